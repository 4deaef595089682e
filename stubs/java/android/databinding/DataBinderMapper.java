/* Stand-in for the data-binding runtime's DataBinderMapper (absent from
 * com.android.databinding:baseLibrary): maps a layout id and its inflated views to the binding
 * class generated for that layout, and names the mappers of the libraries it depends on.
 * DataBindingUtil asks the app's mapper and, in turn, its dependencies. */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Lacks the library's getLayoutId and convertBrIdToString.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with several root views (a merge), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The mappers this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
