package com.dorrafen.psa.activity.calendar;

import android.content.Intent;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

import org.json.JSONObject;

/**
 * A calendar entry of one kind (GET /app/ca/finddetail with the "reqid" extra, the "source"
 * extra, "0" by default, and the kind's type code), shown by showItem (by default each field the
 * server gives, one per line); once shown it can be finished (/app/ca/finishevent) or deleted
 * (/app/ca/deleteEvent with its uuid, id and source) through CalendarScheduleManager, after which
 * the calendar reloads (changedAction) and the screen closes. The tree names no path that creates
 * an entry: without a "reqid" nothing is shown.
 */
public abstract class CalendarEventActivity extends PlainDetailActivity implements View.OnClickListener {

    /**
     * Set in showRecord, and the actions are made visible there too. Delete reads it, so it is
     * only used once the entry has loaded.
     */
    private JSONObject record;
    private CalendarScheduleManager manager;

    /** the type code of the kind of entry */
    protected abstract String eventType();

    /** What the calendar's day page and week view reload on once the entry is finished or deleted. */
    protected String changedAction() {
        return "SAVE_EXTRAOBJECT_OK";
    }

    @Override
    protected int getTitleRes() {
        return R.string.ts_area_event;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_event_detail;
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        findViewById(R.id.ca_event_finish).setOnClickListener(this);
        findViewById(R.id.ca_event_delete).setOnClickListener(this);
        // Built with this kind's type code, which finish and delete use.
        manager = new CalendarScheduleManager(this, eventType());
        manager.setListener(new CalendarScheduleManager.ScheduleListener() {
            @Override
            public void onResult(String type, Object object) {
                // Any result, of finish or delete alike, reloads the calendar, returns RESULT_OK
                // and closes. Type and object are not looked at.
                sendBroadcast(new Intent(changedAction()));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected String getDetailPath() {
        return "/app/ca/finddetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"reqid", extra("reqid"), "type", eventType(), "source", source()};
    }

    private String source() {
        String source = getIntent().getStringExtra("source");
        // A missing "source" extra is sent as "0".
        return source == null ? "0" : source;
    }

    @Override
    protected void requestData() {
        // Without a reqid no request is made, and one "no data" line is shown.
        if (extra("reqid").length() > 0) {
            super.requestData();
        } else {
            addLine(getString(R.string.other_no_data));
        }
    }

    @Override
    protected final void showRecord(JSONObject record) {
        this.record = record;
        showItem(record);
        findViewById(R.id.ca_event_actions).setVisibility(View.VISIBLE);
    }

    /** Shows the entry; by default each field, one per line. */
    protected void showItem(JSONObject record) {
        // Calls the parent's showRecord directly, not this class's final one, which would call
        // showItem again.
        super.showRecord(record);
    }

    /** A "label: value" line. */
    protected void addField(int label, String value) {
        // A null value shows as blank, for example "Notes: ".
        addLine(getString(label) + ": " + (value == null ? "" : value));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ca_event_finish) {
            // Finish uses the reqid extra. Delete uses the loaded record's uuid and id, and its
            // own source, falling back to the extra or "0".
            manager.finishEvent(extra("reqid"), eventType());
        } else if (v.getId() == R.id.ca_event_delete) {
            manager.deleteEvent(record.optString("uuid"), record.optString("id"), record.optString("source", source()), eventType());
        }
    }
}
