package com.dorrafen.psa.activity.timesheet;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.ApproveTsDocInfo;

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
        ApproveTsDocInfo doc = JSON.parseObject(row.toString(), ApproveTsDocInfo.class);
        // Rows read "empname  docid" on the first line and "bdate - edate  worktime" on the
        // second.
        return doc.getEmpname() + "  " + doc.getDocid() + "\n" + doc.getBdate() + " - " + doc.getEdate() + "  " + doc.getWorktime();
    }

    /** Opens the timesheet's lines with the document's display settings, which its lines' detail reads. */
    @Override
    protected void onRowClick(JSONObject row) {
        // The row is parsed again on tap. Nothing from rowText is kept.
        ApproveTsDocInfo doc = JSON.parseObject(row.toString(), ApproveTsDocInfo.class);
        Intent intent = new Intent(this, ApproveTsDocInfoActivity.class);
        intent.putExtra("docid", doc.getDocid());
        intent.putExtra("docemp", doc.getDocemp());
        intent.putExtra("tmformat", doc.getTmformat());
        intent.putExtra("showot", doc.getShowot());
        intent.putExtra("isot", doc.getIsot());
        intent.putExtra("showtransfer", doc.getShowtransfer());
        startActivity(intent);
    }

    @Override
    protected String[] getReloadActions() {
        // The reload action is the detail screen's class name as a string. Renaming that class
        // does not change it.
        return new String[]{"ApproveTsDetailActivity"};
    }
}
