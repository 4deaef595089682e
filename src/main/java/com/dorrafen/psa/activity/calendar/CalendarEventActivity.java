package com.dorrafen.psa.activity.calendar;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * A calendar entry of one kind, read-only (GET /app/ca/finddetail with the "reqid" extra, the
 * "source" extra, "0" by default, and the kind's type code): each field the server gives, one per
 * line.
 */
public abstract class CalendarEventActivity extends PlainDetailActivity {

    /** the type code of the kind of entry */
    protected abstract String eventType();

    @Override
    protected int getTitleRes() {
        return R.string.ts_area_event;
    }

    @Override
    protected String getDetailPath() {
        return "/app/ca/finddetail";
    }

    @Override
    protected String[] getDetailParams() {
        String source = getIntent().getStringExtra("source");
        return new String[]{"reqid", extra("reqid"), "type", eventType(), "source", source == null ? "0" : source};
    }
}
