/*
 * Calls the calendar and schedule endpoints for one viewer, either the logged-in user's own
 * schedule or a shared team member's, and reports the results back. The constructor reads the
 * logged-in employee id, date format and clock from stored settings. Callers then set year, month
 * and day (for example through resetToToday) and, for team views, teamEmpId. Schedule lists and
 * finish or delete outcomes come back through ScheduleListener.onResult tagged with a type string,
 * while calendar dates and shared persons go through parseData to a caller's Handler. The type
 * given at construction selects which employee and endpoint the list and date requests use.
 */
package com.dorrafen.psa.activity.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.model.parsedata.Calendar_ParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.FlowHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日历 ，日程 相关一系列借口调用类
 */
public class CalendarScheduleManager {

    //获取个人日程的标识
    public static String typePersonalNotModel = "TYPE_PERSONAL_NOTMODEL";
    public static String typePersonal = "TYPE_PERSONAL";
    //获取共享接口
    public static String typeTeam = "TYPE_TEAM";
    //完成事件
    public static String typeFinishEvent = "TYPE_FINISHEVENT";
    public static String finishEventUrl = "/app/ca/finishevent";
    //删除
    public static String typeDeleteEvent = "TYPE_DELETEEVENT";

    private String personalListUrl = "/app/ca/personalschedulelist";
    private String teamListUrl = "/app/ca/teamschedulelist";
    private String deleteEventUrl = "/app/ca/deleteEvent";
    /**
     * Local store used by saveDisplayData, created in the constructor from the same context.
     */
    public FlowHelper scheduleStore;
    private Context context;
    public String type;
    public String empId;
    /**
     * Employee whose schedule a team view loads; it stays empty until a caller sets it, and
     * loadCalendarDates sends it instead of empId for every type other than typePersonal.
     */
    public String teamEmpId = "";
    /**
     * Not assigned in this class; callers set it before calling loadCalendarDates or
     * loadSharedPersons, which both delegate to it.
     */
    public Calendar_ParseData parseData;
    //年:
    public String year;
    /**
     * When set by resetToToday, month and day hold two-digit strings such as "03" and "07".
     */
    public String month;
    public String day;
    public String dateFormat;
    public String clock = "";
    public ScheduleListener listener;

    public CalendarScheduleManager(Context context, String type) {
        this.context = context;
        this.type = type;
        // Reads the stored login record and takes its "empid" entry as the employee used for
        // personal requests.
        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});
        this.empId = map.get("empid");
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        this.dateFormat = preferences.getString("dateformat", "");
        scheduleStore = new FlowHelper(context);
        clock = AmountUtils.getClock(context);
        // clock falls back to an empty string, so the value later placed in schedule URLs is never
        // null.
        if (clock == null) {
            clock = "";
        }
    }

    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }


    /**
     * 请求获取对应日程列表
     */
    public void loadSchedules() {
        // Without a context no URL can be built, so the call returns without a request or
        // callback.
        if (context == null) {
            return;
        }
        // Joins the current fields with hyphens, e.g. month "03" and day "07" give "<year>-03-07".
        String date = year + "-" + month + "-" + day;
        String url = null;
        // Personal lists send only date and clock; team lists also send teamEmpId as empid.
        if (typePersonal.equals(type)) {
            url = UrlBuilder.getInstance().buildUrlWithParams(context, personalListUrl, "date", date, "clock", clock);
        } else if (typeTeam.equals(type)) {
            url = UrlBuilder.getInstance().buildUrlWithParams(context, teamListUrl, "date", date, "empid", teamEmpId, "clock", clock);
        }
        AsyncHttpController.getInstance(context).doGet(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object object) {
                try {
                    // Only a code of "2" counts as data; any other code returns without calling
                    // the listener.
                    String code = ((JSONObject) object).getString("code");
                    if (!"2".equals(code)) {
                        return;
                    }
                    JSONArray jsonArray = ((JSONObject) object).getJSONArray("datas");
                    if (jsonArray == null) {
                        listener.onResult(type, null);
                        return;
                    }
                    // An empty array, like a missing one, is reported as null rather than an empty
                    // list, so listeners check for null.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // fastjson maps each array element onto ScheduleListModel, and the result
                        // is copied into a mutable ArrayList before being handed to the listener
                        // tagged with the manager's type.
                        List<ScheduleListModel> scheduleListModels = new ArrayList<>(
                                JSON.parseArray(jsonArray.toString(), ScheduleListModel.class));
                        listener.onResult(type, scheduleListModels);
                    } else {
                        listener.onResult(type, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    /**
     * 请求获取指定月份的日历数据
     *
     * @param handler
     */
    public void loadCalendarDates(Handler handler) {
        if (context == null) {
            return;
        }
        // The employee ids go as a JSON array string such as ["E1"], holding empId for personal
        // views and teamEmpId for every other type.
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/ca/listdate");
        JSONArray jarray = new JSONArray();
        if (typePersonal.equals(type)) {
            jarray.put(empId);
        } else {
            jarray.put(teamEmpId);
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("empids", jarray.toString());
        requestParams.put("year", year);
        requestParams.put("month", month);
        Log.i("tag", "requestParams==" + requestParams);
        // The response is delivered by parseData through the given Handler, not through the
        // listener.
        parseData.postCalendar(handler, url, requestParams);
    }

    /**
     * 重置到今天
     */
    public void resetToToday() {
        // Calendar.MONTH counts from 0, hence the +1 before padding.
        Calendar mCal = Calendar.getInstance();
        year = String.valueOf(mCal.get(Calendar.YEAR));
        month = formatTwoDigits(mCal.get(Calendar.MONTH) + 1);
        day = formatTwoDigits(mCal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 转换两位格式
     *
     * @param num
     * @return
     */
    public String formatTwoDigits(int num) {
        // Pads to at least two digits: 7 becomes "07", and 12 stays "12".
        return String.format("%02d", num);
    }

    /**
     * 重新刷新数据
     */
    public void refresh(Handler handler) {
        // Both requests run asynchronously, so calendar dates reach the Handler and the schedule
        // list reaches the listener in no fixed order.
        loadCalendarDates(handler);
        loadSchedules();
    }

    /**
     * 加载分享共享日历人员
     *
     * @param handler
     */
    public void loadSharedPersons(Handler handler) {
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/ca/listemp");
        parseData.getCalendarPersonalShare(handler, url);
    }

    /**
     * 保存展示列表数据
     *
     * @param storeType
     * @param month
     * @param data
     */
    public void saveDisplayData(String storeType, String month, String data) {
        // Entries are keyed by storeType and month in the FlowHelper store.
        scheduleStore.store(storeType, month, data);
    }

    /**
     * 完成事件
     *
     * @param reqId
     * @param type
     */
    public void finishEvent(String reqId, String type) {
        // The type parameter here shadows the field and is sent only as the request's type value.
        String url = UrlBuilder.getInstance().buildUrlWithParams(context, finishEventUrl);
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqid", reqId);
        requestParams.put("type", type);
        AsyncHttpController.getInstance(context).doPost(context, url, requestParams, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object object) {
                try {
                    String code = ((JSONObject) object).getString("code");
                    // Success is signalled by code "0" here, unlike the "2" checked for lists; any
                    // other code produces no callback.
                    if ("0".equals(code)) {
                        listener.onResult(typeFinishEvent, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }

    /**
     * 删除事件
     *
     * @param uuid
     * @param id
     * @param source
     * @param type
     */
    public void deleteEvent(String uuid, String id, String source, String type) {
        String url = UrlBuilder.getInstance().buildUrlWithParams(context, deleteEventUrl);
        RequestParams requestParams = new RequestParams();
        // All four identifiers are posted as form fields to deleteEventUrl.
        requestParams.put("uuid", uuid);
        requestParams.put("id", id);
        requestParams.put("source", source);
        requestParams.put("type", type);
        AsyncHttpController.getInstance(context).doPost(context, url, requestParams, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object object) {
                try {
                    String code = ((JSONObject) object).getString("code");
                    if ("0".equals(code)) {
                        // The listener receives typeDeleteEvent with no payload, so the callback
                        // alone does not say which event was deleted.
                        listener.onResult(typeDeleteEvent, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }


    /**
     * Single callback for every result of this manager; type is typeFinishEvent, typeDeleteEvent,
     * or the manager's own type for schedule lists.
     */
    public interface ScheduleListener {
        void onResult(String type, Object object);
    }


}
