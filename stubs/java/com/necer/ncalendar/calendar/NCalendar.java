/* Stand-in for the NCalendar view of the ncalendar library: a month grid of day cells (weeks
 * starting on Monday) with a header to step between months, built from plain views in code.
 * A tap on a day selects it; stepping to another month selects the same day of that month. Each
 * new selection, and the first one (today) once the listener is set, goes to the listener as a
 * DateTime at the start of that day. Day cells show the marks the screen hands in: a day's
 * description, or its hours when it has a work entry, and days closed to new timesheets greyed. */
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.ncalendar.model.TsCalendarItemWork;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import q.i.a.e.a_2;

/**
 * Unlike the ncalendar library's NCalendar, which joins a month view and a week view that the user
 * folds between by dragging, this stub has only the month grid. It has no week view and no
 * folding.
 */
public class NCalendar extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final int SELECTED_COLOR = 0xFF2F7DE1;
    private static final int TODAY_COLOR = 0xFF2F7DE1;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int CLOSED_COLOR = 0xFFAAAAAA;
    private static final int MARK_COLOR = 0xFFE0843A;
    private static final DateTimeFormatter DAY_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH_FORMAT = DateTimeFormat.forPattern("yyyy-MM");

    private final TextView titleView;
    private final TextView[] cells = new TextView[ROWS * COLUMNS];
    private final LocalDate[] cellDates = new LocalDate[ROWS * COLUMNS];
    private LocalDate selected = LocalDate.now();
    private a_2 listener;
    private final Set<LocalDate> closedDays = new HashSet<>();
    private final Map<LocalDate, TsCalendarItemWork> workDays = new HashMap<>();
    private final Map<LocalDate, String> descriptions = new HashMap<>();

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton(context, "<");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(TEXT_COLOR);
        TextView next = headerButton(context, ">");
        header.addView(previous, new LayoutParams(dp(48), dp(40)));
        header.addView(titleView, new LayoutParams(0, dp(40), 1));
        header.addView(next, new LayoutParams(dp(48), dp(40)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(selected.minusMonths(1));
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(selected.plusMonths(1));
            }
        });

        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < COLUMNS; column++) {
                final int index = row * COLUMNS + column;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellDates[index] != null) {
                            select(cellDates[index]);
                        }
                    }
                });
                cells[index] = cell;
                rowLayout.addView(cell, new LayoutParams(0, dp(48), 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    /** Sets the listener and hands it the current selection once the view is attached. */
    public void setOnCalendarChangedListener(a_2 listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                notifySelected();
            }
        });
    }

    /** Days (yyyy-MM-dd) that take no new timesheet; they are shown greyed. */
    public void setNoAddTimeSheet(List<String> dates) {
        closedDays.clear();
        if (dates != null) {
            for (String date : dates) {
                LocalDate day = parse(date);
                if (day != null) {
                    closedDays.add(day);
                }
            }
        }
        render();
    }

    /** Work entries by day (yyyy-MM-dd); a day with one shows its hours, or a dot. */
    public void setPoint(Map<String, TsCalendarItemWork> points) {
        workDays.clear();
        if (points != null) {
            for (Map.Entry<String, TsCalendarItemWork> entry : points.entrySet()) {
                LocalDate day = parse(entry.getKey());
                if (day != null && entry.getValue() != null) {
                    workDays.put(day, entry.getValue());
                }
            }
        }
        render();
    }

    /** Descriptions by day (yyyy-MM-dd), shown under the day number. */
    public void setDesc(Map<String, String> desc) {
        descriptions.clear();
        if (desc != null) {
            for (Map.Entry<String, String> entry : desc.entrySet()) {
                LocalDate day = parse(entry.getKey());
                if (day != null && !TextUtils.isEmpty(entry.getValue())) {
                    descriptions.put(day, entry.getValue());
                }
            }
        }
        render();
    }

    private void select(LocalDate day) {
        selected = day;
        render();
        notifySelected();
    }

    private void notifySelected() {
        if (listener != null) {
            listener.a(selected.toDateTimeAtStartOfDay());
        }
    }

    private void render() {
        LocalDate today = LocalDate.now();
        LocalDate first = selected.withDayOfMonth(1);
        // Monday is 1 in joda, so the first row starts on the Monday on or before the 1st.
        int offset = first.getDayOfWeek() - 1;
        int length = first.dayOfMonth().getMaximumValue();
        titleView.setText(MONTH_FORMAT.print(first));
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > length) {
                cellDates[i] = null;
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setClickable(false);
                continue;
            }
            LocalDate day = first.withDayOfMonth(dayOfMonth);
            cellDates[i] = day;
            cell.setClickable(true);
            String mark = descriptions.get(day);
            if (mark == null && workDays.containsKey(day)) {
                String hours = workDays.get(day).getHours();
                mark = TextUtils.isEmpty(hours) ? "\u2022" : hours;
            }
            String number = String.valueOf(dayOfMonth);
            SpannableString text = new SpannableString(mark == null ? number : number + "\n" + mark);
            if (mark != null) {
                text.setSpan(new RelativeSizeSpan(0.7f), number.length() + 1, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setTypeface(null, day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            if (day.equals(selected)) {
                cell.setBackgroundColor(SELECTED_COLOR);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                if (closedDays.contains(day)) {
                    cell.setTextColor(CLOSED_COLOR);
                } else if (day.equals(today)) {
                    cell.setTextColor(TODAY_COLOR);
                } else if (mark != null) {
                    cell.setTextColor(MARK_COLOR);
                } else {
                    cell.setTextColor(TEXT_COLOR);
                }
            }
        }
    }

    private TextView headerButton(Context context, String label) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(TEXT_COLOR);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static LocalDate parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // A time after the date ("2024-05-01 08:00") is ignored.
            return DAY_FORMAT.parseLocalDate(date.trim().split(" ")[0]);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
