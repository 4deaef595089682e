package com.dorrafen.psa.activity.vender;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

import org.json.JSONObject;

/**
 * New-vendor requests waiting for the user's approval (/app/tdl/vendorapps); a row opens the request.
 */
public class ActivityVenderMain extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/vendorapps";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.approve_Vendors;
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ActivityVenderDetail.class);
        intent.putExtra("reqid", row.optString("reqid"));
        startActivity(intent);
    }
}
