package com.dorrafen.psa.activity.timesheet.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.timesheet.ApproveTsDetailActivity;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetEmpDocListModel;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Timesheet lines waiting for the user's approval one by one (GET /app/tdl/tsdetailapps). A tap
 * opens the line in ApproveTsDetailActivity with the whole list; the list reloads after an
 * approval.
 */
public class TimeSheetEmpApproveActivity extends RemoteListActivity {

    @Override
    protected int titleRes() {
        return R.string.ts_area_ts_approval;
    }

    @Override
    protected String listUrl() {
        return UrlBuilder.getInstance().buildUrl(this, "/app/tdl/tsdetailapps", "start", "0", "limit", "100");
    }

    @Override
    protected String rowText(JSONObject row) {
        String wbs = text(row, "wbsdesc");
        return text(row, "empname") + "  " + text(row, "date") + "  " + text(row, "worktime") + "\n"
                + text(row, "projdesc") + (TextUtils.isEmpty(wbs) ? "" : " / " + wbs);
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        List<TimeSheetEmpDocListModel> list = new ArrayList<>();
        for (JSONObject item : rows) {
            TimeSheetEmpDocListModel model = new TimeSheetEmpDocListModel();
            model.setTid(text(item, "tid"));
            model.setReqid(text(item, "reqid"));
            list.add(model);
        }
        Intent intent = new Intent(this, ApproveTsDetailActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("tid", text(row, "tid"));
        intent.putExtra("reqid", text(row, "reqid"));
        intent.putExtra("docid", text(row, "docid"));
        intent.putExtra("docemp", text(row, "docemp"));
        intent.putExtra("dateStr", text(row, "date"));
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
