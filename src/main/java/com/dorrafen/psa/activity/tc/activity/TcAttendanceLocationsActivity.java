/*
 * Fills a PlainListActivity with attendance locations. The base class fetches the list path and
 * asks rowText for each row's text and onRowClick for each tap. This class adds the add button and
 * reloads when the detail screen broadcasts. Each such reload also notifies the attendance screen.
 */
package com.dorrafen.psa.activity.tc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * The attendance locations (GET /app/tc/findtcinfo): a tap opens the location, the bar button adds
 * one. When a location was saved, stopped or deleted (broadcast TCATTENDANCELOCATIONDETAILACTIVITY)
 * the list reloads and the attendance screen is told (TCATTENDANCELOCATIONSACTIVITY).
 */
public class TcAttendanceLocationsActivity extends PlainListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.TC_AttendLocation;
    }

    @Override
    protected int getLimit() {
        return 0;
    }

    @Override
    protected String getListPath() {
        return "/app/tc/findtcinfo";
    }

    @Override
    protected String rowText(JSONObject row) {
        // The default location name is preferred; the plain location name is used when it is
        // empty.
        String name = first(row, "deflocationdesc");
        if (TextUtils.isEmpty(name)) {
            name = first(row, "locationdesc");
        }
        String project = first(row, "projdesc");
        String status = first(row, "status");
        // Project and status are added only when present; e.g. name "Gate", project "P1" and
        // status "1" give "Gate", a line "P1", then "  (1)".
        return name + (TextUtils.isEmpty(project) ? "" : "\n" + project) + (TextUtils.isEmpty(status) ? "" : "  (" + status + ")");
    }

    @Override
    protected void onRowClick(JSONObject row) {
        // An empty isprojlocation is passed as "0".
        TcAttendanceLocationDetailActivity.start(this, first(row, "uuid"), TextUtils.isEmpty(first(row, "isprojlocation")) ? "0" : first(row, "isprojlocation"));
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        super.initTitle(bar);
        bar.setDoneTextView(R.string.ts_area_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty uuid with flag "0" opens the detail screen without an existing
                // location.
                TcAttendanceLocationDetailActivity.start(TcAttendanceLocationsActivity.this, "", "0");
            }
        });
    }

    @Override
    protected String[] getReloadActions() {
        return new String[]{"TCATTENDANCELOCATIONDETAILACTIVITY"};
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        if (TextUtils.equals("TCATTENDANCELOCATIONDETAILACTIVITY", action)) {
            // The list reloads first and the attendance screen is told next, so both refresh after
            // the same change.
            requestData();
            mySendBroadcast("TCATTENDANCELOCATIONSACTIVITY", 0, null);
        }
    }
}
