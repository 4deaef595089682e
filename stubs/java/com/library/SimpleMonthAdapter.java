/* Stand-in for the date picker library's SimpleMonthAdapter: the months DayPickerView lists, one
 * item per month with a row of weekday names and a grid of day cells, built from plain views in
 * code. It keeps the selection (one day, or a range), the earliest and latest pickable days, and
 * answers taps through the controller. Months are zero-based, as in java.util.Calendar.
 * The list runs from the minimum date (else January ten years back) to the maximum date (else
 * December of the controller's last year), widened to take in the selection. */
package com.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SimpleMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A day: year, zero-based month, day of month. */
    public static class CalendarDay {
        final int year;
        final int month;
        final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** The start of the day in the device's time zone. */
        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        int monthIndex() {
            return year * 12 + month;
        }

        int key() {
            return monthIndex() * 32 + day;
        }
    }

    /** The first and last picked days of a selection; last is null while a range is half picked. */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public K getLast() {
            return last;
        }
    }

    private static final int PAST_YEARS = 10;
    private static final int ROWS = 6;
    private static final int SELECTED_COLOR = 0xFF2F7DE1;
    private static final int RANGE_COLOR = 0xFFCFE0F8;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DISABLED_COLOR = 0xFFBBBBBB;

    private final Context context;
    private final b_2 controller;
    private final boolean rangeMode;
    private final DayPickerView.b_2 selectionListener;
    private final SelectedDays<CalendarDay> selection = new SelectedDays<>();
    private CalendarDay minDay;
    private CalendarDay maxDay;
    private int firstMonth;
    private int lastMonth;

    SimpleMonthAdapter(Context context, b_2 controller, boolean rangeMode,
                       DayPickerView.b_2 selectionListener) {
        this.context = context;
        this.controller = controller;
        this.rangeMode = rangeMode;
        this.selectionListener = selectionListener;
        computeMonths();
    }

    /** Selects the range start..end (yyyy-MM-dd), without telling the controller. */
    public void a(String start, String end) {
        CalendarDay first = parse(start);
        CalendarDay last = parse(end);
        if (first != null && last != null) {
            select(first, last, false);
        }
    }

    /** Days after maxDate (yyyy-MM-dd) cannot be picked. */
    public void a(String maxDate) {
        maxDay = parse(maxDate);
        computeMonths();
        notifyDataSetChanged();
    }

    /** Days before minDate (yyyy-MM-dd) cannot be picked. */
    public void b(String minDate) {
        minDay = parse(minDate);
        computeMonths();
        notifyDataSetChanged();
    }

    /** Sets the selection; with notify the controller hears it as if it had been tapped. */
    void select(CalendarDay first, CalendarDay last, boolean notify) {
        selection.first = first;
        selection.last = first == null ? null : (last != null ? last : first);
        computeMonths();
        notifyDataSetChanged();
        if (notify && first != null && controller != null) {
            controller.a(first.year, first.month, first.day);
            if (rangeMode) {
                controller.a(selection);
            }
        }
        if (selectionListener != null) {
            selectionListener.a(selection.first != null);
        }
    }

    /** The position of the selected month, else of the current month. */
    int startPosition() {
        int month = selection.first != null ? selection.first.monthIndex() : todayMonthIndex();
        return Math.max(0, Math.min(month, lastMonth) - firstMonth);
    }

    @Override
    public int getItemCount() {
        return lastMonth - firstMonth + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MonthHolder) holder).bind(firstMonth + position);
    }

    private void onDayTapped(CalendarDay day) {
        if (rangeMode && selection.first != null && selection.last == null) {
            selection.last = day;
        } else {
            selection.first = day;
            selection.last = rangeMode ? null : day;
        }
        notifyDataSetChanged();
        if (controller != null) {
            controller.a(day.year, day.month, day.day);
            if (rangeMode && selection.last != null) {
                controller.a(selection);
            }
        }
        if (selectionListener != null) {
            selectionListener.a(true);
        }
    }

    private void computeMonths() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        firstMonth = minDay != null ? minDay.monthIndex() : (thisYear - PAST_YEARS) * 12;
        int lastYear = controller != null ? Math.max(controller.a(), thisYear) : thisYear;
        lastMonth = maxDay != null ? maxDay.monthIndex() : lastYear * 12 + 11;
        if (minDay == null && selection.first != null) {
            firstMonth = Math.min(firstMonth, lowest(selection.first, selection.last).monthIndex());
        }
        if (maxDay == null && selection.first != null) {
            lastMonth = Math.max(lastMonth, highest(selection.first, selection.last).monthIndex());
        }
        if (lastMonth < firstMonth) {
            lastMonth = firstMonth;
        }
    }

    private boolean pickable(CalendarDay day) {
        return (minDay == null || day.key() >= minDay.key()) && (maxDay == null || day.key() <= maxDay.key());
    }

    private static CalendarDay lowest(CalendarDay a, CalendarDay b) {
        return b == null || a.key() <= b.key() ? a : b;
    }

    private static CalendarDay highest(CalendarDay a, CalendarDay b) {
        return b == null || a.key() >= b.key() ? a : b;
    }

    private static int todayMonthIndex() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }

    private static CalendarDay parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date.trim()));
            return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            return null;
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** One month: title, weekday names, six rows of seven day cells. */
    private class MonthHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView[] cells = new TextView[ROWS * 7];
        private final CalendarDay[] cellDays = new CalendarDay[ROWS * 7];
        private final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(0, dp(8), 0, dp(8));

            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(TEXT_COLOR);
            title.setTypeface(null, Typeface.BOLD);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36)));

            String[] names = new DateFormatSymbols().getShortWeekdays();
            LinearLayout header = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                name.setTextColor(DISABLED_COLOR);
                name.setText(names[(firstDayOfWeek - 1 + column) % 7 + 1]);
                header.addView(name, new LinearLayout.LayoutParams(0, dp(24), 1));
            }
            root.addView(header);

            for (int row = 0; row < ROWS; row++) {
                LinearLayout rowLayout = new LinearLayout(context);
                for (int column = 0; column < 7; column++) {
                    final int index = row * 7 + column;
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CalendarDay day = cellDays[index];
                            if (day != null && pickable(day)) {
                                onDayTapped(day);
                            }
                        }
                    });
                    cells[index] = cell;
                    rowLayout.addView(cell, new LinearLayout.LayoutParams(0, dp(40), 1));
                }
                root.addView(rowLayout);
            }
        }

        void bind(int monthIndex) {
            int year = monthIndex / 12;
            int month = monthIndex % 12;
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, 1);
            title.setText(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
            int offset = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            Calendar now = Calendar.getInstance();
            int todayKey = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)).key();
            CalendarDay low = selection.first == null ? null : lowest(selection.first, selection.last);
            CalendarDay high = selection.first == null ? null : highest(selection.first, selection.last);

            for (int i = 0; i < cells.length; i++) {
                TextView cell = cells[i];
                int dayOfMonth = i - offset + 1;
                if (dayOfMonth < 1 || dayOfMonth > length) {
                    cellDays[i] = null;
                    cell.setText("");
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    cell.setClickable(false);
                    continue;
                }
                CalendarDay day = new CalendarDay(year, month, dayOfMonth);
                cellDays[i] = day;
                cell.setText(String.valueOf(dayOfMonth));
                cell.setTypeface(null, day.key() == todayKey ? Typeface.BOLD : Typeface.NORMAL);
                boolean enabled = pickable(day);
                cell.setClickable(enabled);
                boolean endpoint = low != null && (day.key() == low.key() || day.key() == high.key());
                boolean inside = low != null && day.key() > low.key() && day.key() < high.key();
                if (endpoint) {
                    cell.setBackgroundColor(SELECTED_COLOR);
                    cell.setTextColor(Color.WHITE);
                } else {
                    cell.setBackgroundColor(inside ? RANGE_COLOR : Color.TRANSPARENT);
                    cell.setTextColor(enabled ? TEXT_COLOR : DISABLED_COLOR);
                }
            }
        }
    }
}
