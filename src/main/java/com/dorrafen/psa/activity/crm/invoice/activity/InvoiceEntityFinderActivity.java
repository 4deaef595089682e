package com.dorrafen.psa.activity.crm.invoice.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;
import com.dorrafen.psa.model.InvoiceEntityModel;

import org.json.JSONObject;

/**
 * Picks the entity (business-owning company) of an invoice request from /app/contract/entitylist
 * (extra "customerentity" narrows it); the entity goes back under "data".
 */
public class InvoiceEntityFinderActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/contract/entitylist";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"customerentity", extra("customerentity"), "start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.Invoice_Entity;
    }

    @Override
    protected String[] rowKeys() {
        return new String[]{"entity", "entityname"};
    }

    @Override
    protected void onRowClick(JSONObject row) {
        InvoiceEntityModel model = new InvoiceEntityModel();
        model.setEntity(row.optString("entity"));
        model.setEntityname(row.optString("entityname", row.optString("desc")));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
