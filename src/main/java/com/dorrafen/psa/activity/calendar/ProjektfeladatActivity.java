/*
 * Shows a project task entry: eventType "1" selects the record, which fastjson binds to a
 * CalendarProjectTaskModel for showItem.
 */
package com.dorrafen.psa.activity.calendar;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.calendar.CalendarProjectTaskModel;

import org.json.JSONObject;

/**
 * A project task entry of the calendar (calendar type 1), shown as a CalendarProjectTaskModel.
 */
public class ProjektfeladatActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "1";
    }

    @Override
    protected void showItem(JSONObject r) {
        // The record is serialised back to text so fastjson can bind it to the model's getters.
        CalendarProjectTaskModel task = JSON.parseObject(r.toString(), CalendarProjectTaskModel.class);
        addField(R.string.Project, task.getProjdesc());
        addField(R.string.Task, task.getWbsdesc());
        addField(R.string.Date, task.getDate() + "  " + task.getBtime() + " - " + task.getEtime());
        addField(R.string.Notes, task.getComments());
    }

    @Override
    protected String changedAction() {
        // Sent after a finish or delete instead of the default SAVE_EXTRAOBJECT_OK.
        return "SAVE_PROJEKTFEL_OK";
    }
}
