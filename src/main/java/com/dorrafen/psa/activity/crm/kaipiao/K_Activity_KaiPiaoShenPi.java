package com.dorrafen.psa.activity.crm.kaipiao;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceDetailActivity;

import org.json.JSONObject;

/**
 * Invoice requests waiting for the user's approval (/app/tdl/invoiceapps); a row opens the request in approver mode.
 */
public class K_Activity_KaiPiaoShenPi extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/invoiceapps";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.approve_InvoiceRequests;
    }

    @Override
    protected void onRowClick(JSONObject row) {
        InvoiceDetailActivity.launch(this, row.optString("reqid"), "1");
    }
}
