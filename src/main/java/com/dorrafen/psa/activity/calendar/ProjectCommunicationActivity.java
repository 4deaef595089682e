package com.dorrafen.psa.activity.calendar;

/**
 * A project communication entry of the calendar (calendar type 5), read-only.
 */
public class ProjectCommunicationActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "5";
    }

    @Override
    protected String changedAction() {
        // Broadcast after finish or delete instead of the default SAVE_EXTRAOBJECT_OK.
        return "SAVE_PROJCOMMUNICATION_OK";
    }
}
