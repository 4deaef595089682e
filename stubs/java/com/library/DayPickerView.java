/* Stand-in for the date picker library's DayPickerView: a vertical list of months, each a grid of
 * day cells (see SimpleMonthAdapter), built from plain views in code. Taps go to the controller
 * given to setController; the b_2 listener hears whether there is a selection to confirm. */
package com.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DayPickerView extends RecyclerView {

    /** Told after each change of the selection whether a day or range is now selected. */
    public interface b_2 {
        void a(boolean selected);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Fills the list. With showConfirm and rangeSelect both set, two taps pick a range; otherwise
     * each tap picks a single day (without a confirm button the first tap is final).
     */
    public void setController(com.library.b_2 controller, boolean showConfirm, boolean rangeSelect,
                              b_2 listener) {
        SimpleMonthAdapter adapter = new SimpleMonthAdapter(getContext(), controller,
                showConfirm && rangeSelect, listener);
        setAdapter(adapter);
        scrollToPosition(adapter.startPosition());
    }

    /** Selects first..last (last may equal first), scrolls to it, and tells the controller if notify. */
    public void setNotifyDay(SimpleMonthAdapter.CalendarDay first, SimpleMonthAdapter.CalendarDay last,
                             boolean notify) {
        SimpleMonthAdapter adapter = (SimpleMonthAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.select(first, last, notify);
        scrollToPosition(adapter.startPosition());
    }
}
