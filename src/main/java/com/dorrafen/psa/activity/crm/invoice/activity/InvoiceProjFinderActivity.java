/*
 * Lists the projects from /app/invoice/findproject for the customer, currency and contract given
 * as extras, and turns the tapped row into an InvoiceProjModel. Wherever the row leaves customer,
 * contract or currency empty, they are taken from the same extras. With "isfinish" the model goes
 * back to the caller; otherwise the term finder opens with it. The FINDERACTIVITY_FINISH broadcast
 * closes this screen from elsewhere.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.InvoiceProjModel;

import org.json.JSONObject;

/**
 * Picks the project of an invoice request (/app/invoice/findproject with extras "customer",
 * "currency", "contract"). With "isfinish" the project goes back under "data"; otherwise the term
 * finder opens for it. Closes on the broadcast FINDERACTIVITY_FINISH.
 */
public class InvoiceProjFinderActivity extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/invoice/findproject";
    }

    @Override
    protected String[] getListParams() {
        return new String[]{"customer", extra("customer"), "currency", extra("currency"),
                "contract", extra("contract")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.Proj_Query;
    }

    @Override
    protected String[] getRowKeys() {
        return new String[]{"proj", "projdesc", "managername"};
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("FINDERACTIVITY_FINISH");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // This broadcast lets another screen close this one; on the path that opens the term
        // finder, this screen does not finish itself.
        if (TextUtils.equals("FINDERACTIVITY_FINISH", action)) {
            finish();
        }
    }

    @Override
    protected void onRowClick(JSONObject row) {
        // Fastjson maps the row's keys onto the model's setters; keys without a matching setter
        // are dropped.
        InvoiceProjModel model = JSON.parseObject(row.toString(), InvoiceProjModel.class);
        // Customer id, description and entity are filled as one group, and only when the row has
        // no customer, so a row's own customer never gets a description taken from the extras.
        // Contract id and description are handled the same way below.
        if (TextUtils.isEmpty(model.getCustomer())) {
            model.setCustomer(extra("customer"));
            model.setCustomerdesc(extra("customerdesc"));
            model.setCustomerentity(extra("customerentity"));
        }
        if (TextUtils.isEmpty(model.getContractid())) {
            model.setContractid(extra("contract"));
            model.setContractdesc(extra("contractdesc"));
        }
        if (TextUtils.isEmpty(model.getCurrency())) {
            model.setCurrency(extra("currency"));
        }
        // isfinish defaults to false, so without it a tap leads on to choosing a term.
        if (getIntent().getBooleanExtra("isfinish", false)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            InvoiceTermFinderActivity.start(this, model);
        }
    }
}
