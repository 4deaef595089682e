package com.dorrafen.psa.activity.crm.contractstartapps.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

import org.json.JSONObject;

/**
 * Contract start requests waiting for the user's approval (/app/tdl/contractstartapps); a row opens the request.
 */
public class ContractStartMainActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractstartapps";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.ContStart_NavTitlePlural;
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ContractStartDetailActivity.class);
        intent.putExtra("reqid", row.optString("reqid"));
        startActivity(intent);
    }
}
