/*
 * Lists the timesheet lines awaiting the user's approval across employees, through the
 * PlainListActivity hooks with a limit of 100. Each row shows the employee, date, work time,
 * project and an optional WBS. A tap sends every loaded row's tid and reqid, plus the tapped row's
 * ids, docid, docemp and date, to ApproveTsDetailActivity. Unlike ApproveTsDocInfoActivity, it
 * sends no comeFrom or display settings and takes docid and docemp only from the row.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.timesheet.ApproveTsDetailActivity;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetEmpDocListModel;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Timesheet lines waiting for the user's approval one by one (GET /app/tdl/tsdetailapps). A tap
 * opens the line in ApproveTsDetailActivity with the whole list; the list reloads after an
 * approval.
 */
public class TimeSheetEmpApproveActivity extends PlainListActivity {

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
        return "/app/tdl/tsdetailapps";
    }

    @Override
    protected String rowText(JSONObject row) {
        String wbs = first(row, "wbsdesc");
        // An empty wbsdesc drops the " / " part, so the second line is the project alone.
        return first(row, "empname") + "  " + first(row, "date") + "  " + first(row, "worktime") + "\n"
                + first(row, "projdesc") + (TextUtils.isEmpty(wbs) ? "" : " / " + wbs);
    }

    @Override
    protected void onRowClick(JSONObject row) {
        // Covers every loaded row in list order so the detail can move between lines; each entry
        // carries only tid and reqid.
        List<TimeSheetEmpDocListModel> list = new ArrayList<>();
        for (JSONObject item : rows) {
            TimeSheetEmpDocListModel model = new TimeSheetEmpDocListModel();
            model.setTid(first(item, "tid"));
            model.setReqid(first(item, "reqid"));
            list.add(model);
        }
        Intent intent = new Intent(this, ApproveTsDetailActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("tid", first(row, "tid"));
        intent.putExtra("reqid", first(row, "reqid"));
        intent.putExtra("docid", first(row, "docid"));
        intent.putExtra("docemp", first(row, "docemp"));
        intent.putExtra("dateStr", first(row, "date"));
        startActivity(intent);
    }

    @Override
    protected String[] getReloadActions() {
        return new String[]{"ApproveTsDetailActivity"};
    }
}
