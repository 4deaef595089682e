package com.dorrafen.psa.activity.calendar;

/**
 * A customer communication entry of the calendar (calendar type 4), read-only.
 */
public class BusinessPartnerActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "4";
    }

    @Override
    protected String changedAction() {
        // Broadcast after finish or delete instead of the default SAVE_EXTRAOBJECT_OK.
        return "SAVE_BUSINESS_OK";
    }
}
