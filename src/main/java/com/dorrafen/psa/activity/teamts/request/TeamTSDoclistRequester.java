/*
 * Issues a GET for a team timesheet document list and turns a reply with code "2" into document
 * rows. It posts the rows and the total on the default EventBus as a TimesheetResponse tagged
 * doclistCode. Screens receive the rows through their EventBus subscription rather than a return
 * value. Other replies post nothing.
 */
package com.dorrafen.psa.activity.teamts.request;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDoclistModel;
import com.dorrafen.psa.activity.timesheet.TimesheetResponse;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the team timesheet document list request and posts the reply as a TimesheetResponse
 * (code doclistCode, the documents and the total) on EventBus.
 */
public class TeamTSDoclistRequester {
    private Activity activity;

    public TeamTSDoclistRequester(Activity activity) {
        this.activity = activity;
    }

    /** hidden: no loading dialog */
    public void sendRequest(String url, boolean hidden) {
        // Passes !hidden as the fourth argument, so a hidden request runs without its loading
        // dialog.
        AsyncHttpController.getInstance(activity).doGet(activity, url, 1, !hidden, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object jsonObject) {
                JSONObject reply = (JSONObject) jsonObject;
                // Any code other than "2" ends the handler without posting, so subscribers get no
                // event for such a reply.
                if (!"2".equals(reply.optString("code"))) {
                    return;
                }
                List<TeamTSDoclistModel> items = new ArrayList<>();
                JSONArray datas = reply.optJSONArray("datas");
                if (datas != null) {
                    // A missing "datas" array gives an empty list, not an error.
                    items.addAll(JSON.parseArray(datas.toString(), TeamTSDoclistModel.class));
                }
                // Without a "total" key the total equals the number of rows parsed, for example 20
                // rows give 20.
                int total = reply.optInt("total", items.size());
                EventBus.getDefault().post(new TimesheetResponse(TimesheetResponse.doclistCode, items, total));
            }

            @Override
            public void onHaiSuccessOther(Object jsonObject) {
            }
        });
    }
}
