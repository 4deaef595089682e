package com.dorrafen.psa.activity.timesheet;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetEmpDocListModel;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The lines of one timesheet waiting for approval (GET /app/tdl/tsdocdetail by the "docid" extra).
 * A tap opens the line in ApproveTsDetailActivity with the whole list, so the approver can go on to
 * the next line; the list reloads after an approval.
 */
public class ApproveTsDocInfoActivity extends RemoteListActivity {

    @Override
    protected int titleRes() {
        return R.string.ts_area_ts_approval;
    }

    @Override
    protected String listUrl() {
        String docId = getIntent().getStringExtra("docid");
        return UrlBuilder.getInstance().buildUrl(this, "/app/tdl/tsdocdetail", "docid", docId == null ? "" : docId);
    }

    @Override
    protected String rowText(JSONObject row) {
        String wbs = text(row, "wbsdesc");
        return text(row, "date") + "  " + text(row, "worktime") + "\n" + text(row, "projdesc")
                + (TextUtils.isEmpty(wbs) ? "" : " / " + wbs);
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
        intent.putExtra("docid", TextUtils.isEmpty(text(row, "docid")) ? getIntent().getStringExtra("docid") : text(row, "docid"));
        intent.putExtra("docemp", TextUtils.isEmpty(text(row, "docemp")) ? getIntent().getStringExtra("docemp") : text(row, "docemp"));
        intent.putExtra("dateStr", text(row, "date"));
        intent.putExtra("comeFrom", "ts_docInfo");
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
