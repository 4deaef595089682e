/*
 * Shows a calendar appointment: eventType "8" selects the record the base class fetches, and
 * showItem copies its fields into a CalendarAppoint and lays them out.
 */
package com.dorrafen.psa.activity.calendar;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.calendar.CalendarAppoint;

import org.json.JSONObject;

/**
 * An appointment entry of the calendar (calendar type 8), shown as a CalendarAppoint.
 */
public class AppointActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "8";
    }

    @Override
    protected void showItem(JSONObject r) {
        // optString yields "" for a missing key, so absent fields show as empty text rather than
        // null.
        CalendarAppoint appoint = new CalendarAppoint(r.optString("subject"), r.optString("date"), r.optString("btime"),
                r.optString("etime"), r.optString("hours"), r.optString("title"), r.optString("notes"));
        addLine(appoint.getSubject());
        addField(R.string.Date, appoint.getDate() + "  " + appoint.getBtime() + " - " + appoint.getEtime());
        addField(R.string.Hours, appoint.getHours());
        addLine(appoint.getTitle());
        addField(R.string.Notes, appoint.getNotes());
    }
}
