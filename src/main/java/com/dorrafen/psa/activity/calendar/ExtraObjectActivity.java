package com.dorrafen.psa.activity.calendar;

/**
 * A task invitation entry of the calendar (calendar type 9), read-only.
 */
public class ExtraObjectActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        // Keeps the default showItem (every field) and the default changedAction
        // SAVE_EXTRAOBJECT_OK.
        return "9";
    }
}
