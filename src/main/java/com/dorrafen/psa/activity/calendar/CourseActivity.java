package com.dorrafen.psa.activity.calendar;

/**
 * A course entry of the calendar (calendar type 11), read-only.
 */
public class CourseActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "11";
    }
}
