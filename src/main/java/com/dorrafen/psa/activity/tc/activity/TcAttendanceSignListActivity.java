package com.dorrafen.psa.activity.tc.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

/**
 * The user's retroactive clock-ins (GET /app/tc/newsignlist, with the "type" extra, e.g. "PROJ"
 * from project attendance). A tap opens the sign screen; it reloads when a sign was saved.
 */
public class TcAttendanceSignListActivity extends RemoteListActivity {

    @Override
    protected int titleRes() {
        return R.string.attendance_bu;
    }

    @Override
    protected String listUrl() {
        String type = getIntent().getStringExtra("type");
        return UrlBuilder.getInstance().buildUrl(this, "/app/tc/newsignlist", "type", type == null ? "" : type);
    }

    @Override
    protected String rowText(JSONObject row) {
        ResourceCache labels = ResourceCache.getInstance(this);
        String kind = labels.getLabel(TextUtils.equals("1", text(row, "clockinouttype")) ? R.string.TC_AttendClockout : R.string.TC_AttendClockin);
        String status = text(row, "status");
        return text(row, "date") + "  " + kind + "  " + hhmm(text(row, "time"))
                + (TextUtils.isEmpty(status) ? "" : "\n" + status);
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        TcAttendanceSignActivity.start(this, text(row, "reqid"), text(row, "clockinouttype"), text(row, "date"), "0", null, 0, 0);
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("TCATTENDANCESIGNACTIVITY");
        filter.addAction("TCSIGN_UPDATE");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        load();
    }
}
