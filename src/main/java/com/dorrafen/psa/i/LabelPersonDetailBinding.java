/*
 * Binds labelpersondetailactivity_layout, whose root LinearLayout is its only bound view, so there
 * are no variables, no observed fields and nothing for executeBindings to write. The public
 * constructor maps the tree into a one-slot array. The private constructor then keeps the root,
 * drops its layout tag, attaches the binding to it and requests a rebind.
 */
package com.dorrafen.psa.i;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dorrafen.eworkpad.R;

/**
 * Binding of layout labelpersondetailactivity_layout.
 */
public class LabelPersonDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public LabelPersonDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the slot count: slot 0 holds the root, and with sViewsWithIds null no other
        // view is kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LabelPersonDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange returns false unconditionally and
        // setVariable accepts no variable id.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the plain tag is null, calling bind on this same root again throws; the binding
        // stays reachable from the root through setRootTag instead.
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
            // Clearing the flags is the whole binding pass, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    public static LabelPersonDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.labelpersondetailactivity_layout, root, attachToRoot);
    }

    public static LabelPersonDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LabelPersonDetailBinding bind(View view) {
        if (!"layout-mdpi/labelpersondetailactivity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LabelPersonDetailBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
