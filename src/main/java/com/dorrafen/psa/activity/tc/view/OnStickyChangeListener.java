package com.dorrafen.psa.activity.tc.view;

/**
 * Told when a sticky header must be pinned at the top of the list, or when none is.
 */
public interface OnStickyChangeListener {
    /**
     * position is the adapter position of the header row to pin.
     */
    void onHeaderShown(int position);

    void onHeaderHidden();
}
