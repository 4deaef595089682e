/*
 * A ListView without dividers that measures to the full height of its content, so it can sit
 * inside another list. It reports through StatusChecker whether its last or first row is fully in
 * view, and both checks return false for an empty list.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.dorrafen.psa.listener.StatusChecker;

public class ChildListView extends ListView implements StatusChecker {
    public ChildListView(Context context) {
        super(context);
        setDividerHeight(0);
    }

    public ChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight(0);
    }

    public ChildListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDividerHeight(0);
    }

    public ChildListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setDividerHeight(0);
    }

    @Override
    public boolean isReady() {
        if (getCount() == 0) {
            return false;
        }

        // getChildAt takes an index among visible children, so the adapter position is offset by
        // the first visible position. The result is true only when the last row is shown and its
        // bottom lies within the view.
        if (getLastVisiblePosition() == getCount() - 1
                && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
                && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isDone() {
        if (getCount() == 0) {
            return false;
        }

        // True when row 0 is the first child and its top is not cut off.
        if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按全部内容测量高度，以便嵌套在其他列表中完整显示
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
