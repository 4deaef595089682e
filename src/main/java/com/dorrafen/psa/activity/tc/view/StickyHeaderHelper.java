/*
 * Gives the header rows of a list the full width of a grid layout. The first overload installs a
 * span lookup on a GridLayoutManager. The second marks one bound holder of a staggered grid as
 * full span. With any other layout manager, or other layout params, both overloads leave the list
 * as it is.
 */
package com.dorrafen.psa.activity.tc.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Makes the header rows of a sticky list span the whole width when the list is laid out as a
 * grid.
 */
public class StickyHeaderHelper {

    /**
     * Replaces any span lookup the grid already had. Later changes to the adapter's view types are
     * picked up, because the lookup asks the adapter on every call.
     */
    public static void attach(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int headerType) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a header position takes 3 spans and every other
                    // position takes 1, so each header fills a row of its own.
                    return adapter.getItemViewType(position) == headerType ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Works on one holder at a time, so it has to run for each holder as it is bound. It reads the
     * holder's current layout position to find the view type.
     */
    public static void attach(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int headerType) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && adapter.getItemViewType(holder.getLayoutPosition()) == headerType) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
