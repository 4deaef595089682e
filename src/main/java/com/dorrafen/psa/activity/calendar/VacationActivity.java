package com.dorrafen.psa.activity.calendar;

/**
 * A vacation entry of the calendar (calendar type 3), read-only.
 */
public class VacationActivity extends CalendarEventActivity {

    /**
     * Vacation entries are calendar type "3". Unlike sales communications, changedAction is left
     * as the base class has it.
     */
    @Override
    protected String eventType() {
        return "3";
    }
}
