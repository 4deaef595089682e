package com.dorrafen.psa.activity.crm.approvechancequotation;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

import org.json.JSONObject;

/**
 * Sales-chance quotations waiting for the user's approval (/app/tdl/quoteapps); a row opens the quotation.
 */
public class ChanceQuptationApproveActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/quoteapps";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.approve_Quotations;
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ApproveChanceQuotationDetailActivity.class);
        intent.putExtra("quoteid", row.optString("quoteid"));
        startActivity(intent);
    }
}
