/*
 * Tells PlainListActivity which path and title to use, how to write a row and what a tap does. A
 * tap passes the row's reqid on to ContractPauseDetailActivity.
 */
package com.dorrafen.psa.activity.crm.contractpauseapps.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * Contract pause requests waiting for the user's approval (/app/tdl/contractpauseapps); a row opens the request.
 */
public class ContractPauseMainActivity extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/tdl/contractpauseapps";
    }

    @Override
    protected int getTitleRes() {
        return R.string.ContPause_NavTitlePlural;
    }

    @Override
    protected String rowText(JSONObject row) {
        // Joins all of the row's values two spaces apart, in the order values(row) gives them.
        return TextUtils.join("  ", values(row));
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ContractPauseDetailActivity.class);
        // optString gives "" when the row has no reqid, so the detail screen then asks with an
        // empty id.
        intent.putExtra("reqid", row.optString("reqid"));
        startActivity(intent);
    }
}
