package com.dorrafen.psa.activity.timesheet.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

/**
 * The lines of a timesheet (GET /app/ts/tslist by the "docid" extra, or by the period starting at
 * the "bdate" extra). A tap opens the line; the bar button adds a line to the same timesheet. The
 * list reloads when a line was saved or deleted.
 */
public class TimeSheetMainActivity extends RemoteListActivity {

    public static void start(Context context, String docId, String bdate) {
        Intent intent = new Intent(context, TimeSheetMainActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("bdate", bdate);
        context.startActivity(intent);
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected int titleRes() {
        return R.string.timesheet;
    }

    @Override
    protected String listUrl() {
        return UrlBuilder.getInstance().buildUrl(this, "/app/ts/tslist", "docid", extra("docid"), "bdate", extra("bdate"));
    }

    @Override
    protected String rowText(JSONObject row) {
        String wbs = text(row, "wbsdesc");
        String status = text(row, "statusdesc");
        if (TextUtils.isEmpty(status)) {
            status = text(row, "status");
        }
        return text(row, "date") + "  " + text(row, "worktime") + "\n" + text(row, "projdesc")
                + (TextUtils.isEmpty(wbs) ? "" : " / " + wbs) + (TextUtils.isEmpty(status) ? "" : "\n" + status);
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        String docId = TextUtils.isEmpty(text(row, "docid")) ? extra("docid") : text(row, "docid");
        TimeSheetItemDetailActivity.startDetailActivity(this, null, docId, text(row, "reqid"), text(row, "date"),
                text(row, "status"), text(row, "uuid"), "", false);
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        super.initTitle(bar);
        bar.setDoneTextView(R.string.ts_area_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSheetDetail detail = new TimeSheetDetail();
                detail.setDate(TextUtils.isEmpty(extra("bdate")) ? AmountUtils.getToday() : extra("bdate"));
                TimeSheetEntryActivity.start(TimeSheetMainActivity.this, detail, extra("docid"));
            }
        });
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("TIMESHEETMAINACTIVITY_REFRESH");
        filter.addAction("TIMESHEETITEMDETAILACTIVITY_DELITEM");
        filter.addAction("TIMESHEETITEMDETAILACTIVITY_SAVEITEM");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        load();
    }
}
