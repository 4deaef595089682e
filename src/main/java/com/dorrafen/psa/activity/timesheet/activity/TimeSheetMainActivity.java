/*
 * Lists the lines of a timesheet, selected by the docid and bdate extras that start puts in. Each
 * row shows the date, work time, project, an optional WBS and a status. A tap opens the line in
 * TimeSheetItemDetailActivity. The bar's add button starts TimeSheetEntryActivity with a new line
 * for the same docid. The three reload actions cover refresh, delete and save broadcasts, so the
 * list reloads after another screen changes a line.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.tool.AmountUtils;

import org.json.JSONObject;

/**
 * The lines of a timesheet (GET /app/ts/tslist by the "docid" extra, or by the period starting at
 * the "bdate" extra). A tap opens the line; the bar button adds a line to the same timesheet. The
 * list reloads when a line was saved or deleted.
 */
public class TimeSheetMainActivity extends PlainListActivity {

    /**
     * Either value may be empty; the calendar screen passes an empty docId together with a date.
     */
    public static void start(Context context, String docId, String bdate) {
        Intent intent = new Intent(context, TimeSheetMainActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("bdate", bdate);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.timesheet;
    }

    @Override
    protected int getLimit() {
        return 0;
    }

    @Override
    protected String getListPath() {
        return "/app/ts/tslist";
    }

    @Override
    protected String[] getListParams() {
        // Both pairs are sent on every load, whichever one the caller filled.
        return new String[]{"docid", extra("docid"), "bdate", extra("bdate")};
    }

    @Override
    protected String rowText(JSONObject row) {
        String wbs = first(row, "wbsdesc");
        String status = first(row, "statusdesc");
        // statusdesc is preferred and the raw status is the fallback; when both are empty no third
        // line is added.
        if (TextUtils.isEmpty(status)) {
            status = first(row, "status");
        }
        return first(row, "date") + "  " + first(row, "worktime") + "\n" + first(row, "projdesc")
                + (TextUtils.isEmpty(wbs) ? "" : " / " + wbs) + (TextUtils.isEmpty(status) ? "" : "\n" + status);
    }

    @Override
    protected void onRowClick(JSONObject row) {
        // A row without its own docid uses the one this screen was opened with.
        String docId = TextUtils.isEmpty(first(row, "docid")) ? extra("docid") : first(row, "docid");
        TimeSheetItemDetailActivity.startDetailActivity(this, null, docId, first(row, "reqid"), first(row, "date"),
                first(row, "status"), first(row, "uuid"), "", false);
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        super.initTitle(bar);
        bar.setDoneTextView(R.string.ts_area_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSheetDetail detail = new TimeSheetDetail();
                // A new line takes the bdate extra as its date, or today when bdate is empty.
                detail.setDate(TextUtils.isEmpty(extra("bdate")) ? AmountUtils.getToday() : extra("bdate"));
                // Passing this screen's docid ties the new line to the timesheet shown.
                TimeSheetEntryActivity.start(TimeSheetMainActivity.this, detail, extra("docid"));
            }
        });
    }

    @Override
    protected String[] getReloadActions() {
        return new String[]{"TIMESHEETMAINACTIVITY_REFRESH", "TIMESHEETITEMDETAILACTIVITY_DELITEM", "TIMESHEETITEMDETAILACTIVITY_SAVEITEM"};
    }
}
