/*
 * Lists the quotations that wait for approval, showing each row's values joined by two spaces.
 * Tapping a row opens ApproveChanceQuotationDetailActivity with the row's "quoteid".
 */
package com.dorrafen.psa.activity.crm.approvechancequotation;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * Sales-chance quotations waiting for the user's approval (/app/tdl/quoteapps); a row opens the quotation.
 */
public class ChanceQuptationApproveActivity extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/tdl/quoteapps";
    }

    @Override
    protected int getTitleRes() {
        return R.string.approve_Quotations;
    }

    @Override
    protected String rowText(JSONObject row) {
        // Joins the row's values with two spaces. For the values "T1" and "Chance A", the row text
        // is "T1  Chance A".
        return TextUtils.join("  ", values(row));
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ApproveChanceQuotationDetailActivity.class);
        // If a row has no "quoteid", optString passes "", and the detail screen makes its request
        // with an empty id.
        intent.putExtra("quoteid", row.optString("quoteid"));
        startActivity(intent);
    }
}
