package com.dorrafen.psa.activity.timesheet;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * Timesheets waiting for the user's approval (GET /app/tdl/tsapps). A tap opens the timesheet's
 * lines for approval; the list reloads when a line was approved, rejected or saved (broadcast ApproveTsDetailActivity).
 */
public class ApproveTsActivity extends PlainListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.ts_area_ts_approval;
    }

    @Override
    protected int getLimit() {
        return 100;
    }

    @Override
    protected String getListPath() {
        return "/app/tdl/tsapps";
    }

    @Override
    protected String rowText(JSONObject row) {
        return first(row, "empname") + "  " + first(row, "docid") + "\n" + first(row, "bdate") + " - "
                + first(row, "edate") + "  " + first(row, "hours");
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ApproveTsDocInfoActivity.class);
        intent.putExtra("docid", first(row, "docid"));
        intent.putExtra("docemp", first(row, "docemp"));
        startActivity(intent);
    }

    @Override
    protected String[] getReloadActions() {
        return new String[]{"ApproveTsDetailActivity"};
    }
}
