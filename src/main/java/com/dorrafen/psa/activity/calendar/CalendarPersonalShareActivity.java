package com.dorrafen.psa.activity.calendar;

import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

/**
 * The people who share their calendar with the user (GET /app/ca/listemp), read-only.
 */
public class CalendarPersonalShareActivity extends RemoteListActivity {

    @Override
    protected int titleRes() {
        return R.string.ts_area_shared_calendars;
    }

    @Override
    protected String listUrl() {
        return UrlBuilder.getInstance().buildUrl(this, "/app/ca/listemp");
    }

    @Override
    protected String rowText(JSONObject row) {
        String name = text(row, "empname");
        if (TextUtils.isEmpty(name)) {
            name = text(row, "name");
        }
        return name + "  " + text(row, "empid");
    }
}
