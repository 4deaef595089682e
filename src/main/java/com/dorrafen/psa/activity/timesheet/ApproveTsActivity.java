package com.dorrafen.psa.activity.timesheet;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

/**
 * Timesheets waiting for the user's approval (GET /app/tdl/tsapps). A tap opens the timesheet's
 * lines for approval; the list reloads when a line was approved, rejected or saved (broadcast ApproveTsDetailActivity).
 */
public class ApproveTsActivity extends RemoteListActivity {

    @Override
    protected int titleRes() {
        return R.string.ts_area_ts_approval;
    }

    @Override
    protected String listUrl() {
        return UrlBuilder.getInstance().buildUrl(this, "/app/tdl/tsapps", "start", "0", "limit", "100");
    }

    @Override
    protected String rowText(JSONObject row) {
        return text(row, "empname") + "  " + text(row, "docid") + "\n" + text(row, "bdate") + " - "
                + text(row, "edate") + "  " + text(row, "hours");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        Intent intent = new Intent(this, ApproveTsDocInfoActivity.class);
        intent.putExtra("docid", text(row, "docid"));
        intent.putExtra("docemp", text(row, "docemp"));
        startActivity(intent);
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("ApproveTsDetailActivity");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        load();
    }
}
