package com.dorrafen.psa.activity.calendar;

import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.timesheet.common.RemoteListActivity;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

/**
 * The people who belong to an entry, read-only. For an attendance location ("type" extra
 * "attendacelocation", or "attendacelocation_proj" with "proj") the employees who may clock in at
 * it (GET /app/tc/locationemps); otherwise the participants of a calendar entry
 * (GET /app/ca/invitees). The entry is the "reqid" extra.
 */
public class InviteesActivity extends RemoteListActivity {

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected int titleRes() {
        return R.string.ts_area_invitees;
    }

    @Override
    protected String listUrl() {
        if (extra("type").startsWith("attendacelocation")) {
            return UrlBuilder.getInstance().buildUrl(this, "/app/tc/locationemps", "uuid", extra("reqid"), "proj", extra("proj"));
        }
        return UrlBuilder.getInstance().buildUrl(this, "/app/ca/invitees", "reqid", extra("reqid"));
    }

    @Override
    protected String rowText(JSONObject row) {
        String name = text(row, "empname");
        if (TextUtils.isEmpty(name)) {
            name = text(row, "name");
        }
        return name + "  " + text(row, "empid");
    }
}
