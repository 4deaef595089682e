/*
 * Lists the user's retroactive clock-in entries fetched with the screen's "type" extra. Each row
 * shows its date, a clock-in or clock-out label, the time as HH:mm and an optional status line. A
 * tap hands the row to the sign screen.
 */
package com.dorrafen.psa.activity.tc.activity;

import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.app.ResourceCache;

import org.json.JSONObject;

/**
 * The user's retroactive clock-ins (GET /app/tc/newsignlist, with the "type" extra, e.g. "PROJ"
 * from project attendance). A tap opens the sign screen; it reloads when a sign was saved.
 */
public class TcAttendanceSignListActivity extends PlainListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.attendance_bu;
    }

    @Override
    protected int getLimit() {
        return 0;
    }

    @Override
    protected String getListPath() {
        return "/app/tc/newsignlist";
    }

    @Override
    protected String[] getListParams() {
        return new String[]{"type", extra("type")};
    }

    @Override
    protected String rowText(JSONObject row) {
        ResourceCache labels = ResourceCache.getInstance(this);
        // A clockinouttype of "1" picks the clock-out label; any other value, including a missing
        // one, picks clock-in.
        String kind = labels.getLabel(TextUtils.equals("1", first(row, "clockinouttype")) ? R.string.TC_AttendClockout : R.string.TC_AttendClockin);
        String status = first(row, "status");
        // The status goes on its own second line, and only when it is not empty.
        return first(row, "date") + "  " + kind + "  " + hhmm(first(row, "time"))
                + (TextUtils.isEmpty(status) ? "" : "\n" + status);
    }

    @Override
    protected void onRowClick(JSONObject row) {
        // Passes the row's reqid, clock type and date; the other four arguments are the same for
        // every row.
        TcAttendanceSignActivity.start(this, first(row, "reqid"), first(row, "clockinouttype"), first(row, "date"), "0", null, 0, 0);
    }

    /** "HHmm..." shown as "HH:mm" */
    private static String hhmm(String time) {
        // "0930" becomes "09:30" and "093015" becomes "09:30" because only the first four
        // characters are kept; "09:30", "930" and null come back unchanged.
        return time != null && time.length() >= 4 && time.indexOf(':') < 0 ? time.substring(0, 2) + ":" + time.substring(2, 4) : time;
    }

    @Override
    protected String[] getReloadActions() {
        return new String[]{"TCATTENDANCESIGNACTIVITY", "TCSIGN_UPDATE"};
    }
}
