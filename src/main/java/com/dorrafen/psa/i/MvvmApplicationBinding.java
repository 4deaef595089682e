/*
 * Binds the mvvmapplicationactivity screen. Nine views found by resource id are exposed as public
 * final fields for the activity to drive directly, and the root sits in slot 0. No variables or
 * observables are declared, so the rebind scheduled at construction only clears the dirty flags.
 */
package com.dorrafen.psa.i;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorrafen.eworkpad.R;

/**
 * Binding of layout mvvmapplicationactivity.
 */
public class MvvmApplicationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and mapBindings places the view
     * carrying that id at that slot. For example, R.id.searchView lands in slot 4 and becomes
     * searchView. A slot number must stay below the count of 10 passed to mapBindings, and the
     * constructor casts each slot to a fixed widget type.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.selectAllView, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.clearButton, 5);
        sViewsWithIds.put(R.id.listContainer, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(R.id.emptyView, 8);
        sViewsWithIds.put(R.id.bottomLayout, 9);
    }
    public final ImageView backButton;
    public final TextView titleView;
    public final TextView selectAllView;
    public final EditText searchView;
    public final ImageView clearButton;
    public final LinearLayout listContainer;
    public final ListView listView;
    public final TextView emptyView;
    public final LinearLayout bottomLayout;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public MvvmApplicationBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 10 is root slot 0 plus the nine id slots, 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MvvmApplicationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the widget type in the layout. For example, if listView's view is
        // changed to a class that is not a ListView, construction fails with ClassCastException.
        this.backButton = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.selectAllView = (TextView) bindings[3];
        this.searchView = (EditText) bindings[4];
        this.clearButton = (ImageView) bindings[5];
        this.listContainer = (LinearLayout) bindings[6];
        this.listView = (ListView) bindings[7];
        this.emptyView = (TextView) bindings[8];
        this.bottomLayout = (LinearLayout) bindings[9];
        // The root comes from slot 0, the tagged view. Clearing its plain tag makes bind reject
        // this root from now on, while setRootTag keeps the binding reachable from it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static MvvmApplicationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.mvvmapplicationactivity, root, attachToRoot);
    }

    public static MvvmApplicationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MvvmApplicationBinding bind(View view) {
        // The check accepts only the layout-mdpi variant's root tag, because equals is called on
        // the literal; any other tag, including null, throws.
        if (!"layout-mdpi/mvvmapplicationactivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MvvmApplicationBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
