package com.dorrafen.psa.activity.calendar;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * A calendar entry of one kind, read-only (GET /app/ca/finddetail with the "reqid" extra, the
 * "source" extra, "0" by default, and the kind's type code): each field the server gives, one per
 * line.
 */
public abstract class CalendarEventActivity extends RemoteListActivity {

    /** the type code of the kind of entry */
    protected abstract String eventType();

    @Override
    protected int titleRes() {
        return R.string.ts_area_event;
    }

    @Override
    protected String listUrl() {
        String reqid = getIntent().getStringExtra("reqid");
        String source = getIntent().getStringExtra("source");
        return UrlBuilder.getInstance().buildUrl(this, "/app/ca/finddetail", "reqid", reqid == null ? "" : reqid,
                "type", eventType(), "source", source == null ? "0" : source);
    }

    @Override
    protected String rowText(JSONObject row) {
        StringBuilder text = new StringBuilder();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = row.opt(key);
            if (value == null || value == JSONObject.NULL || value instanceof org.json.JSONArray
                    || value instanceof JSONObject || String.valueOf(value).length() == 0) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(key).append(": ").append(value);
        }
        return text.toString();
    }
}
