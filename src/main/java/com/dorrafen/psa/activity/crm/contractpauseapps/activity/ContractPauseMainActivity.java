package com.dorrafen.psa.activity.crm.contractpauseapps.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

import org.json.JSONObject;

/**
 * Contract pause requests waiting for the user's approval (/app/tdl/contractpauseapps); a row opens the request.
 */
public class ContractPauseMainActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractpauseapps";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.ContPause_NavTitlePlural;
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ContractPauseDetailActivity.class);
        intent.putExtra("reqid", row.optString("reqid"));
        startActivity(intent);
    }
}
