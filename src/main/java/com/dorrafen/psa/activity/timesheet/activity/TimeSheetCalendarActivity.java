/*
 * Shows a calendar, and each day the user selects opens TimeSheetMainActivity with an empty docid
 * and that day as its bdate. Only findViewById and initTitle do any work: the date listener is
 * attached while the calendar view is looked up. No data is loaded here and no broadcasts are
 * received.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.CalendarView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;

/**
 * The timesheet module entry in calendar mode: a tapped day opens the timesheet lines of that day's
 * period, where lines are added.
 */
public class TimeSheetCalendarActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ts_calendar_layout;
    }

    @Override
    protected void findViewById() {
        CalendarView calendar = (CalendarView) findViewById(R.id.ts_calendar);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months start at 0, hence month + 1; month 0 and day 5 become "01"
                // and "05" after the four-digit year, joined by dashes.
                String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                // No document id is known here, so the list is asked for by the selected date.
                TimeSheetMainActivity.start(TimeSheetCalendarActivity.this, "", date);
            }
        });
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        this.navBarLayout = bar;
        bar.setTitle(R.string.timesheet);
        bar.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void Destroy() {
    }
}
