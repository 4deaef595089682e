/*
 * Holds a sticky-list row and looks up its views by id on every call. setText and the visibility
 * and colour setters do nothing when the id is not found, and setText also skips a view that is
 * not a TextView. The two getters cast without any check.
 */
package com.dorrafen.psa.activity.tc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row holder of a sticky list, with short helpers that address the row's views by id.
 */
public class StickyViewHolder extends RecyclerView.ViewHolder {

    public StickyViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        View view = itemView.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public LinearLayout getLinearLayout(int viewId) {
        // Returns null when the id is absent, and throws ClassCastException when the view is of
        // another type.
        return (LinearLayout) itemView.findViewById(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) itemView.findViewById(viewId);
    }

    /** gone: hide the view (GONE), else show it */
    public void setGone(int viewId, boolean gone) {
        // A missing id makes this a no-op rather than an error.
        View view = itemView.findViewById(viewId);
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = itemView.findViewById(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }
}
