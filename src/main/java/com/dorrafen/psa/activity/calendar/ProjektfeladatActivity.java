package com.dorrafen.psa.activity.calendar;

/**
 * A project task entry of the calendar (calendar type 1), read-only.
 */
public class ProjektfeladatActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "1";
    }
}
