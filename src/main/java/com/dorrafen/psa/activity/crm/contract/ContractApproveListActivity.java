package com.dorrafen.psa.activity.crm.contract;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

import org.json.JSONObject;

/**
 * Sales contracts waiting for the user's approval (/app/tdl/contractapps); a row opens the contract.
 */
public class ContractApproveListActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractapps";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.approve_SalesContracts;
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ContractApproveDetailActivity.class);
        intent.putExtra("contractid", row.optString("contractid"));
        startActivity(intent);
    }
}
