package com.dorrafen.psa.activity.calendar;

/**
 * A sales communication entry of the calendar (calendar type 2), read-only.
 */
public class SalesCommunicationActivity extends CalendarEventActivity {

    /**
     * Must match the calendar type this screen shows: "2" for sales communications.
     */
    @Override
    protected String eventType() {
        return "2";
    }

    @Override
    protected String changedAction() {
        return "SAVE_SALESCOMMUNICATION_OK";
    }
}
