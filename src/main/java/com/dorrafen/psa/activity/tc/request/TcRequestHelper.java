/*
 * Wraps three requests. requestList parses the reply's datas array into TcListModel rows.
 * requestSource hands a main-looper handler to Work_attendanceParseData for the attendance places.
 * submitCheckIn posts a clock-in and forwards the reply to the caller's handler. The list and
 * place results go back only when the Context given to the constructor implements Listener;
 * otherwise they are dropped.
 */
package com.dorrafen.psa.activity.tc.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.tc.model.TcListModel;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.AttendancePlace;
import com.dorrafen.psa.model.parsedata.Work_attendanceParseData;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the legacy clock-in list. Lists go back to the context when it is a {@link Listener};
 * the clock-in reply goes to the handler given (CHECKIN_DONE with the reply, CHECKIN_FAILED).
 */
public class TcRequestHelper {
    /**
     * Used as Message.what on the caller's handler, with the raw reply as obj.
     */
    public static final int CHECKIN_DONE = 1;
    public static final int CHECKIN_FAILED = 2;

    /** Receives the lists this helper loads. */
    public interface Listener {
        void onListLoaded(List<TcListModel> list, String dated);

        void onSourceLoaded(List<AttendancePlace> places);
    }

    private Context context;

    public TcRequestHelper(Context context) {
        this.context = context;
    }

    /**
     * The reply must be a JSONObject, or the cast throws. {"code":"2","datas":[...]} yields the
     * array, while {"code":"1"} or a reply with no datas yields null.
     */
    private static JSONArray datas(Object reply) {
        JSONObject json = (JSONObject) reply;
        return "2".equals(json.optString("code")) ? json.optJSONArray("datas") : null;
    }

    /** the clock-in records of a day; dated is handed back with the list */
    public void requestList(String url, final String dated) {
        AsyncHttpController.getInstance(context).doGet(context, url, 1, true, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object jsonObject) {
                JSONArray array = datas(jsonObject);
                List<TcListModel> list = new ArrayList<>();
                // A null array still delivers an empty list along with dated, so the listener
                // always hears from a successful reply.
                if (array != null) {
                    // The org.json array is turned into text so fastjson can map it onto
                    // TcListModel.
                    list.addAll(JSON.parseArray(array.toString(), TcListModel.class));
                }
                if (context instanceof Listener) {
                    ((Listener) context).onListLoaded(list, dated);
                }
            }

            @Override
            public void onHaiSuccessOther(Object jsonObject) {
            }
        });
    }

    /** the clock-in points (with their check and place types) */
    public void requestSource(String url) {
        // Runs on the main looper so onSourceLoaded lands on the UI thread. Only messages with
        // what 1941 are forwarded, and msg.obj is cast without a check.
        Work_attendanceParseData.getInstance().getAttendancePlace(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1941 && context instanceof Listener) {
                    ((Listener) context).onSourceLoaded((List<AttendancePlace>) msg.obj);
                }
            }
        }, url);
    }

    /** posts a clock-in */
    public void submitCheckIn(String url, RequestParams params, final Handler handler) {
        AsyncHttpController.getInstance(context).doPost(context, url, params, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object jsonObject) {
                // A null handler means both outcomes are dropped.
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, CHECKIN_DONE, jsonObject));
                }
            }

            @Override
            public void onHaiSuccessOther(Object jsonObject) {
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, CHECKIN_FAILED, jsonObject));
                }
            }
        });
    }
}
