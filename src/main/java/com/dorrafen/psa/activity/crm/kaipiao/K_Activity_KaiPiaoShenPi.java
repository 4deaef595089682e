/*
 * Fills PlainListActivity's hooks for the approval list: the server path, the title, the reload
 * action names, the row text and the row tap. On a tap it turns every loaded row into an approver
 * row. The tapped row's index and the count go along too, so the detail screen can move to the
 * following request.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceDetailActivity;
import com.dorrafen.psa.activity.crm.invoicing.request.InvoiceRequester;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Invoice requests waiting for the user's approval (/app/tdl/invoiceapps); a row opens the request in approver mode,
 * with the list as "NextModel" for approve-and-next; reloaded when the request was handled.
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
    protected String[] getReloadActions() {
        return new String[]{"K_Activity_ApproveDetail", "APPROVEDETAIL_FINISH"};
    }

    @Override
    protected String rowText(JSONObject row) {
        // A row's text is its values joined by two spaces.
        return TextUtils.join("  ", values(row));
    }

    @Override
    protected void onRowClick(JSONObject row) {
        ArrayList<K_Model_KpShenpi> next = new ArrayList<K_Model_KpShenpi>();
        // Rebuilt from rows on each tap in the same order, so the "position" extra from indexOf
        // indexes straight into NextModel.
        for (JSONObject each : rows) {
            next.add(InvoiceRequester.approveRow(each));
        }
        startActivity(new Intent(this, InvoiceDetailActivity.class).putExtra("reqid", row.optString("reqid")).putExtra("type", "1")
                .putExtra("NextModel", next).putExtra("position", rows.indexOf(row)).putExtra("total", rows.size()));
    }
}
