/*
 * Shows the lines of one timesheet waiting for approval and hands a tapped line to
 * ApproveTsDetailActivity. The PlainListActivity hooks give the path, the docid parameter taken
 * from this screen's own extra, and the row text. getLimit returns 0 here, where ApproveTsActivity
 * asks for 100. A tap sends every loaded row's tid and reqid, the tapped row's ids, and the
 * display settings this screen got from ApproveTsActivity. A broadcast with action
 * "ApproveTsDetailActivity" reloads the list.
 */
package com.dorrafen.psa.activity.timesheet;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetEmpDocListModel;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The lines of one timesheet waiting for approval (GET /app/tdl/tsdocdetail by the "docid" extra).
 * A tap opens the line in ApproveTsDetailActivity with the whole list, so the approver can go on to
 * the next line; the list reloads after an approval.
 */
public class ApproveTsDocInfoActivity extends PlainListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.ts_area_ts_approval;
    }

    @Override
    protected int getLimit() {
        return 0;
    }

    @Override
    protected String getListPath() {
        return "/app/tdl/tsdocdetail";
    }

    @Override
    protected String[] getListParams() {
        return new String[]{"docid", extra("docid")};
    }

    @Override
    protected String rowText(JSONObject row) {
        String wbs = first(row, "wbsdesc");
        // With an empty wbsdesc the second line is the project alone; otherwise " / " and the WBS
        // follow it.
        return first(row, "date") + "  " + first(row, "worktime") + "\n" + first(row, "projdesc")
                + (TextUtils.isEmpty(wbs) ? "" : " / " + wbs);
    }

    @Override
    protected void onRowClick(JSONObject row) {
        // Built from all loaded rows in list order, not only the tapped one, so the detail screen
        // can step on to the other lines; each entry carries only tid and reqid.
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
        // A row without its own docid or docemp falls back to the value this screen was opened
        // with.
        intent.putExtra("docid", TextUtils.isEmpty(first(row, "docid")) ? getIntent().getStringExtra("docid") : first(row, "docid"));
        intent.putExtra("docemp", TextUtils.isEmpty(first(row, "docemp")) ? getIntent().getStringExtra("docemp") : first(row, "docemp"));
        intent.putExtra("dateStr", first(row, "date"));
        // Marks the detail as opened from one timesheet's lines; TimeSheetEmpApproveActivity sends
        // no comeFrom.
        intent.putExtra("comeFrom", "ts_docInfo");
        // These four settings belong to the document row in ApproveTsActivity, not to the line
        // rows, so they are copied from this screen's own intent.
        for (String key : new String[]{"tmformat", "showot", "isot", "showtransfer"}) {
            intent.putExtra(key, getIntent().getStringExtra(key));
        }
        startActivity(intent);
    }

    @Override
    protected String[] getReloadActions() {
        return new String[]{"ApproveTsDetailActivity"};
    }
}
