package com.dorrafen.psa.activity.crm.contractfinishapps.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

import org.json.JSONObject;

/**
 * Contract close requests waiting for the user's approval (/app/tdl/contractfinishapps); a row opens the request.
 */
public class ContractFinishMainActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractfinishapps";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.ContractFinish_NavTitlePlural;
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ContractFinishDetailActivity.class);
        intent.putExtra("reqid", row.optString("reqid"));
        startActivity(intent);
    }
}
