/*
 * Lists the employees who share their calendar with the user, one text row per record, built by
 * rowText.
 */
package com.dorrafen.psa.activity.calendar;

import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * The people who share their calendar with the user (GET /app/ca/listemp), read-only.
 */
public class CalendarPersonalShareActivity extends PlainListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.ts_area_shared_calendars;
    }

    @Override
    protected int getLimit() {
        return 0;
    }

    @Override
    protected String getListPath() {
        return "/app/ca/listemp";
    }

    @Override
    protected String rowText(JSONObject row) {
        // Falls back to "name" when "empname" is empty, then appends "empid" after two spaces, so
        // a row reads "name  id".
        String name = first(row, "empname");
        if (TextUtils.isEmpty(name)) {
            name = first(row, "name");
        }
        return name + "  " + first(row, "empid");
    }
}
