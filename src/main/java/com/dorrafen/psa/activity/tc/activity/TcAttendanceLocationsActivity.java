package com.dorrafen.psa.activity.tc.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

/**
 * The attendance locations (GET /app/tc/findtcinfo): a tap opens the location, the bar button adds
 * one. When a location was saved, stopped or deleted (broadcast TCATTENDANCELOCATIONDETAILACTIVITY)
 * the list reloads and the attendance screen is told (TCATTENDANCELOCATIONSACTIVITY).
 */
public class TcAttendanceLocationsActivity extends RemoteListActivity {

    @Override
    protected int titleRes() {
        return R.string.TC_AttendLocation;
    }

    @Override
    protected String listUrl() {
        return UrlBuilder.getInstance().buildUrl(this, "/app/tc/findtcinfo");
    }

    @Override
    protected String rowText(JSONObject row) {
        String name = text(row, "deflocationdesc");
        if (TextUtils.isEmpty(name)) {
            name = text(row, "locationdesc");
        }
        String project = text(row, "projdesc");
        String status = text(row, "status");
        return name + (TextUtils.isEmpty(project) ? "" : "\n" + project) + (TextUtils.isEmpty(status) ? "" : "  (" + status + ")");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        TcAttendanceLocationDetailActivity.start(this, text(row, "uuid"), TextUtils.isEmpty(text(row, "isprojlocation")) ? "0" : text(row, "isprojlocation"));
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        super.initTitle(bar);
        bar.setDoneTextView(R.string.ts_area_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TcAttendanceLocationDetailActivity.start(TcAttendanceLocationsActivity.this, "", "0");
            }
        });
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("TCATTENDANCELOCATIONDETAILACTIVITY");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        if (TextUtils.equals("TCATTENDANCELOCATIONDETAILACTIVITY", action)) {
            load();
            mySendBroadcast("TCATTENDANCELOCATIONSACTIVITY", 0, null);
        }
    }
}
