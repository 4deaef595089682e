package com.dorrafen.psa.activity.crm.kaipiao;

import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceDetailActivity;

import org.json.JSONObject;

/**
 * Invoice requests waiting for the user's approval (/app/tdl/invoiceapps); a row opens the request in approver mode.
 */
public class K_Activity_KaiPiaoShenPi extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/tdl/invoiceapps";
    }

    @Override
    protected int getTitleRes() {
        return R.string.approve_InvoiceRequests;
    }

    @Override
    protected String rowText(JSONObject row) {
        return TextUtils.join("  ", values(row));
    }

    @Override
    protected void onRowClick(JSONObject row) {
        InvoiceDetailActivity.launch(this, row.optString("reqid"), "1");
    }
}
