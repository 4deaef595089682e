/*
 * Fills one list row from an ApproveItemViewModel. setItem registers the model as observable field
 * 0, marks bit 0x1 and binds at once, and executeBindings copies the model's values into the row's
 * image and text views. Later model notifications for select, readFlag or all properties mark the
 * row dirty and schedule a rebind. The content click listener reads whichever model is bound at
 * tap time. Bit 0x2 is the invalidate-all bit, but executeBindings never looks at the bits and
 * always rewrites every view from the current model.
 */
package com.dorrafen.psa.i;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.BR;
import com.dorrafen.psa.activity.mvvm_util.ApproveItemViewModel;

/**
 * Binding of layout projectstartstopadapter_item: one project start or hold row bound to its ApproveItemViewModel (variable item).
 * Tapping the content opens the detail; the row itself is left to the list's item click.
 */
public class ProjectStartStopItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectImage, 1);
        sViewsWithIds.put(R.id.headerText, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.dateText, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.notesText, 7);
        sViewsWithIds.put(R.id.processorText, 8);
        sViewsWithIds.put(R.id.unreadText, 9);
    }

    public final ImageView selectImage;
    public final TextView headerText;
    public final LinearLayout contentLayout;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView titleText;
    public final TextView notesText;
    public final TextView processorText;
    public final TextView unreadText;
    private final LinearLayout mboundView0;

    private ApproveItemViewModel mItem;
    /**
     * Bit 0x1 means the item or one of its watched properties changed, and bit 0x2 means
     * invalidateAll. The initial -1 sets every bit until the constructor's invalidateAll replaces
     * it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ProjectStartStopItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProjectStartStopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, for the item that setItem registers.
        super(bindingComponent, root, 1);
        this.selectImage = (ImageView) bindings[1];
        this.headerText = (TextView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.nameText = (TextView) bindings[4];
        this.dateText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[6];
        this.notesText = (TextView) bindings[7];
        this.processorText = (TextView) bindings[8];
        this.unreadText = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read at click time, so a recycled row opens the detail of its
                // current item, and a tap before any item is set does nothing.
                ApproveItemViewModel item = mItem;
                if (item != null) {
                    item.openDetail(v);
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only the item variable is accepted. An object of another type passed under that id makes
        // the cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((ApproveItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(ApproveItemViewModel item) {
        // Registering first replaces the observer on the previous item, so a recycled row stops
        // reacting to the model it showed before.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Rows are rebound at once, as ListView recycles them while scrolling.
        executePendingBindings();
    }

    public ApproveItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications from field 0 for all properties, select or readFlag cause a rebind. A
        // change to another property, say the notes, does not refresh the row until the item is
        // set again.
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.select || fieldId == BR.readFlag)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before mItem is read, so a change that arrives during this
            // pass leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        ApproveItemViewModel item = mItem;
        // With no item, nothing is written and the views keep whatever they showed last.
        if (item == null) {
            return;
        }
        ApproveItemViewModel.setSelectedBackground(selectImage, item.getSelect());
        ApproveItemViewModel.bindHeaderText(headerText, item);
        nameText.setText(item.getEmpName());
        dateText.setText(item.getReqDate());
        // In this row type, titleText shows the project description.
        titleText.setText(item.getProjDesc());
        notesText.setText(item.getNotes());
        ApproveItemViewModel.bindProcessors(processorText, item.getApprover());
        ApproveItemViewModel.setVisibleIfZero(unreadText, item.getReadFlag());
    }

    public static ProjectStartStopItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.projectstartstopadapter_item, root, attachToRoot);
    }

    public static ProjectStartStopItemBinding bind(View view) {
        if (!"layout-mdpi/projectstartstopadapter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectStartStopItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
