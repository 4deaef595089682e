/*
 * Maps layout resource ids to generated binding classes for the data-binding framework. A static
 * table turns each of seven layout ids into a local index 1 to 7. getDataBinder checks the root
 * view's tag against the one tag string accepted for that layout and constructs the matching
 * binding. An unknown layout yields null, a missing tag raises RuntimeException and any other tag
 * raises IllegalArgumentException. The multi-view overload creates no binding at all, and
 * collectDependencies returns the library's base-adapter mapper as the only dependency.
 */
package com.dorrafen.psa;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.i.LabelDetailActivityBinding;
import com.dorrafen.psa.i.LabelListActivityBinding;
import com.dorrafen.psa.i.LabelListItemBinding;
import com.dorrafen.psa.i.LabelPersonDetailBinding;
import com.dorrafen.psa.i.MvvmApplicationBinding;
import com.dorrafen.psa.i.ProjectStartStopItemBinding;
import com.dorrafen.psa.i.ReportedApplicationItemBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Capacity 7 matches the seven entries put below. SparseIntArray.get returns 0 for an absent
     * key, which is why the local indexes start at 1: 0 means the layout is not in this table.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(7);
    
    static {
        layoutIds.put(R.layout.labeldetailactivity_layout, 1);
        layoutIds.put(R.layout.labellistactivity_item, 2);
        layoutIds.put(R.layout.labellistactivity_layout, 3);
        layoutIds.put(R.layout.labelpersondetailactivity_layout, 4);
        layoutIds.put(R.layout.mvvmapplicationactivity, 5);
        layoutIds.put(R.layout.projectstartstopadapter_item, 6);
        layoutIds.put(R.layout.reportedapplicationadapter_item, 7);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example R.layout.mvvmapplicationactivity gives 5, while a layout missing from the
        // table gives 0 and skips straight to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the layout-mdpi variant ending in _0; a view from
            // any other variant of the same layout is rejected with IllegalArgumentException.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout-mdpi/labeldetailactivity_layout_0".equals(tag)) {
                        return new LabelDetailActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for labeldetailactivity_layout is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout-mdpi/labellistactivity_item_0".equals(tag)) {
                        return new LabelListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for labellistactivity_item is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout-mdpi/labellistactivity_layout_0".equals(tag)) {
                        return new LabelListActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for labellistactivity_layout is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout-mdpi/labelpersondetailactivity_layout_0".equals(tag)) {
                        return new LabelPersonDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for labelpersondetailactivity_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout-mdpi/mvvmapplicationactivity_0".equals(tag)) {
                        return new MvvmApplicationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mvvmapplicationactivity is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout-mdpi/projectstartstopadapter_item_0".equals(tag)) {
                        return new ProjectStartStopItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for projectstartstopadapter_item is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout-mdpi/reportedapplicationadapter_item_0".equals(tag)) {
                        return new ReportedApplicationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for reportedapplicationadapter_item is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the given layout id.
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns before views[0] is read, so a null or empty array cannot cause an index or
        // null-pointer error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For a known layout only the first view's tag is checked, and a null tag throws;
        // otherwise no binding is built, so the method returns null in every non-throwing case.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dataBinderMapperList = new ArrayList<DataBinderMapper>(1);
        // Fully qualified because this class has the same simple name.
        dataBinderMapperList.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dataBinderMapperList;
    }
}
