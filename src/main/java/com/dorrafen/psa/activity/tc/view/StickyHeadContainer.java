package com.dorrafen.psa.activity.tc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view pinned over the top of a list that shows the header of the section in view. Its owner
 * fills it through the DataCallback when the pinned position changes.
 */
public class StickyHeadContainer extends FrameLayout {

    public interface DataCallback {
        void onDataChange(int pos);
    }

    private DataCallback dataCallback;
    /**
     * -1 means no header is pinned.
     */
    private int headerPosition = -1;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setHeaderPosition(int position) {
        // Calls back only on a change, so the per-frame calls from a scrolling list rebind the
        // pinned view once per section.
        if (position != headerPosition) {
            headerPosition = position;
            if (dataCallback != null) {
                dataCallback.onDataChange(position);
            }
        }
    }

    public void clearHeader() {
        // Does not call back. It only resets the position, so the next setHeaderPosition fires
        // even for the same position as before.
        headerPosition = -1;
    }
}
