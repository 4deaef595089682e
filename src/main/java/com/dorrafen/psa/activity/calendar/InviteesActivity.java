package com.dorrafen.psa.activity.calendar;

import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * The people who belong to an entry, read-only. For an attendance location ("type" extra
 * "attendacelocation", or "attendacelocation_proj" with "proj") the employees who may clock in at
 * it (GET /app/tc/locationemps); otherwise the participants of a calendar entry
 * (GET /app/ca/invitees). The entry is the "reqid" extra.
 */
public class InviteesActivity extends PlainListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.ts_area_invitees;
    }

    @Override
    protected int getLimit() {
        return 0;
    }

    @Override
    protected String getListPath() {
        // startsWith matches both "attendacelocation" and "attendacelocation_proj"; the senders'
        // spelling must match it.
        return extra("type").startsWith("attendacelocation") ? "/app/tc/locationemps" : "/app/ca/invitees";
    }

    @Override
    protected String[] getListParams() {
        if (extra("type").startsWith("attendacelocation")) {
            // For a location the "reqid" extra is sent as "uuid", and "proj" is sent for both
            // location types.
            return new String[]{"uuid", extra("reqid"), "proj", extra("proj")};
        }
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected String rowText(JSONObject row) {
        // "empname" first, then "name" when that is empty, followed by the employee id.
        String name = first(row, "empname");
        if (TextUtils.isEmpty(name)) {
            name = first(row, "name");
        }
        return name + "  " + first(row, "empid");
    }
}
