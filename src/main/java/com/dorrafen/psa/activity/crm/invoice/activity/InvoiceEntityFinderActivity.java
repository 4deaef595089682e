/*
 * Lists the entities from /app/contract/entitylist, narrowed by the "customerentity" extra, and
 * returns the tapped one as an InvoiceEntityModel. PlainListActivity shows the list; this class
 * supplies the path, parameter, title, row keys and row handler.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.InvoiceEntityModel;

import org.json.JSONObject;

/**
 * Picks the entity (business-owning company) of an invoice request from /app/contract/entitylist
 * (extra "customerentity" narrows it); the entity goes back under "data".
 */
public class InvoiceEntityFinderActivity extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/contract/entitylist";
    }

    @Override
    protected String[] getListParams() {
        return new String[]{"customerentity", extra("customerentity")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.Invoice_Entity;
    }

    @Override
    protected String[] getRowKeys() {
        return new String[]{"entity", "entityname"};
    }

    @Override
    protected void onRowClick(JSONObject row) {
        InvoiceEntityModel model = new InvoiceEntityModel();
        model.setEntity(row.optString("entity"));
        // A row without entityname uses its desc instead, e.g. {"entity":"E1","desc":"North"}
        // gives entityname "North"; with neither key, org.json's optString yields "".
        model.setEntityname(row.optString("entityname", row.optString("desc")));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        intent.putExtras(bundle);
        // The result carries the model under "data", and finish closes the picker right after the
        // tap.
        setResult(RESULT_OK, intent);
        finish();
    }
}
