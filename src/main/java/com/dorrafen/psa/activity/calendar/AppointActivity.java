package com.dorrafen.psa.activity.calendar;

/**
 * An appointment entry of the calendar (calendar type 8), read-only.
 */
public class AppointActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "8";
    }
}
