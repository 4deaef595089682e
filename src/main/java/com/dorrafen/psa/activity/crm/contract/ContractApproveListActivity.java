/*
 * Lists approval items from the server path through PlainListActivity, showing each row as its
 * values joined by two spaces. Tapping a row opens ContractApproveDetailActivity with that row's
 * contract id.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * Sales contracts waiting for the user's approval (/app/tdl/contractapps); a row opens the contract.
 */
public class ContractApproveListActivity extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/tdl/contractapps";
    }

    @Override
    protected int getTitleRes() {
        return R.string.approve_SalesContracts;
    }

    @Override
    protected String rowText(JSONObject row) {
        // The text is every value of the row in the order values() gives, separated by two spaces.
        return TextUtils.join("  ", values(row));
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ContractApproveDetailActivity.class);
        // optString yields an empty string when the row has no contractid, so the detail screen
        // then opens with an empty id.
        intent.putExtra("contractid", row.optString("contractid"));
        startActivity(intent);
    }
}
