/*
 * Lists the new-vendor requests from /app/tdl/vendorapps through PlainListActivity, which calls
 * rowText for each JSON row and onRowClick on a tap. A tap opens ActivityVenderDetail with the
 * row's reqid.
 */
package com.dorrafen.psa.activity.vender;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * New-vendor requests waiting for the user's approval (/app/tdl/vendorapps); a row opens the request.
 */
public class ActivityVenderMain extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/tdl/vendorapps";
    }

    @Override
    protected int getTitleRes() {
        return R.string.approve_Vendors;
    }

    /**
     * Every value that values extracts from the row is shown on one line, two spaces apart.
     */
    @Override
    protected String rowText(JSONObject row) {
        return TextUtils.join("  ", values(row));
    }

    @Override
    protected void onRowClick(JSONObject row) {
        Intent intent = new Intent(this, ActivityVenderDetail.class);
        // optString yields "" when the row has no reqid, so the detail screen is still opened,
        // with an empty id.
        intent.putExtra("reqid", row.optString("reqid"));
        startActivity(intent);
    }
}
