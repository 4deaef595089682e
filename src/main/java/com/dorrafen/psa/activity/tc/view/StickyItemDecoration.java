/*
 * On every draw of the list, finds the nearest row of the header type at or above the first
 * visible row and reports it to a listener, or reports that there is none. It does nothing unless
 * a listener, an adapter and a LinearLayoutManager (grids included, as they extend it) are
 * present.
 */
package com.dorrafen.psa.activity.tc.view;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Watches a list as it draws and tells which header row (rows of the given view type) heads the
 * first visible row, so that the container can pin it.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private StickyHeadContainer container;
    private int headerType;
    private OnStickyChangeListener listener;

    public StickyItemDecoration(StickyHeadContainer container, int headerType) {
        this.container = container;
        this.headerType = headerType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Also returns when no listener has been set yet, so calls only begin once
        // setOnStickyChangeListener has run.
        if (listener == null || parent.getAdapter() == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int header = -1;
        // Walks back from the first visible row. With headers at 0 and 5 and row 7 first visible,
        // header becomes 5. When nothing is visible, first is -1, the loop never runs, and
        // onHeaderHidden follows.
        for (int i = first; i >= 0 && i < adapter.getItemCount(); i--) {
            if (adapter.getItemViewType(i) == headerType) {
                header = i;
                break;
            }
        }
        // Fires on every draw, not only when the header changes, so the listener must cope with
        // repeated identical calls.
        if (header >= 0) {
            listener.onHeaderShown(header);
        } else {
            listener.onHeaderHidden();
        }
    }
}
