/*
 * Shows one vacation plan entry read-only: it takes a request id from the launching intent,
 * fetches the plan detail and fills labelled text fields from the first returned record. The base
 * activity hooks look up the views, set the title and run initDate, which creates the progress
 * dialog, loads preferences and then issues the request. Results arrive on the handler under three
 * message codes, for success, request failure and server-reported failure, and each of these cases
 * dismisses the dialog first.
 */
package com.dorrafen.psa.activity.calendar;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.calendar.CalendarVacationPlan;
import com.dorrafen.psa.model.parsedata.Calendar_ParseData;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class VacationPlanActivity extends BaseActivity {

    private String logTag = "VacationPlanActivity";
    private SharedPreferences preferences;
    private Calendar_ParseData mData = new Calendar_ParseData();
    private String dateFormat = "";
    private TextView tv_subject;
    private TextView tv_etime;
    private TextView tv_btime;
    private TextView tv_hour;
    private TextView tv_type;
    private TextView tv_apply;
    private TextView tv_date;
    private EditText et_comment;
    /**
     * source is fixed at "0" and sent with reqid in the detail request; startTime, endTime and
     * date are copied from the displayed plan.
     */
    private String reqid, source = "0", startTime, endTime, date;
    private List<CalendarVacationPlan> list;

    @Override
    protected void Destroy() {
    }

    @Override
    protected void findViewById() {
        // All views are looked up here, so showPlans relies on this having run before a response
        // arrives.
        bind();
    }

    private void bind() {
        tv_subject = (TextView) findViewById(R.id.tv_vacationplan_subject);
        tv_etime = (TextView) findViewById(R.id.tv_vacationplan_etime);
        tv_btime = (TextView) findViewById(R.id.tv_vacationplan_btime);
        tv_date = (TextView) findViewById(R.id.tv_vacationplan_date);
        tv_hour = (TextView) findViewById(R.id.tv_vacationplan_hour);
        tv_type = (TextView) findViewById(R.id.tv_vacationplan_type);
        tv_apply = (TextView) findViewById(R.id.tv_vacationplan_apply);
        et_comment = (EditText) findViewById(R.id.et_vacationplan_comment);
        bigLabel();
    }

    private void bigLabel() {
        TextView tv_subject_left = (TextView) findViewById(R.id.tv_vacationplan_left_subject);
        TextView tv_date_left = (TextView) findViewById(R.id.tv_vacationplan_left_date);
        TextView tv_hour_left = (TextView) findViewById(R.id.tv_vacationplan_left_hour);
        TextView tv_type_left = (TextView) findViewById(R.id.tv_vacationplan_left_type);
        TextView tv_apply_left = (TextView) findViewById(R.id.tv_vacationplan_left_apply);
        TextView tv_comment_left = (TextView) findViewById(R.id.tv_vacationplan_left_comment);

        // Left-hand labels take their text from ResourceCache rather than directly from string
        // resources.
        tv_subject_left.setText(ResourceCache.getInstance(this).getLabel(R.string.subject));
        tv_date_left.setText(ResourceCache.getInstance(this).getLabel(R.string.Date));
        tv_hour_left.setText(ResourceCache.getInstance(this).getLabel(R.string.hour));
        tv_type_left.setText(ResourceCache.getInstance(this).getLabel(R.string.vacationtype));
        tv_apply_left.setText(ResourceCache.getInstance(this).getLabel(R.string.vacationapply));
        tv_comment_left.setText(ResourceCache.getInstance(this).getLabel(R.string.Notes));

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Order matters: the dialog must exist before requestDetail shows it, and loadPreferences
        // must read reqid and dateFormat before the URL and the date display use them.
        createProgressDialog(this);
        loadPreferences();
        requestDetail();
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.vacationplan);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {

    }

    @Override
    protected void oonReceive(String action, int tag, Bundle bundle) {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vacationplanactivity_layout;
    }

    private void requestDetail() {
        // Builds the URL by hand from the stored login base URL plus the detail path and query,
        // e.g. base + "/app/ca/finddetail?token=...&docemp=...&reqid=...&type=10&source=0".
        String urlHead = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey,
                CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);
		urlHead += "/app/ca/finddetail";
        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey,
                Context.MODE_MULTI_PROCESS);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,
                 new String[]{CookieTool.LoginKeys.empIdKey});
        try {
            // token and empid are URL-encoded, while reqid and the fixed type and source values
            // are appended as they are.
            urlHead += "?token=" + URLEncoder.encode(token, "utf-8");
            String empId = URLEncoder.encode(map.get("empid"), "utf-8");
            urlHead += "&docemp=" + empId + "&reqid=" + reqid + "&type=" + "10" + "&source=" + source;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.forTag(logTag).debug("来到....." + urlHead);

        // The dialog stays up until one of the handler's cases dismisses it.
        pDialog.show();
        mData.getCalendarVacationPlan(handler, urlHead);
    }


    private void loadPreferences() {
        // dateFormat defaults to an empty string when the preference is missing and is passed
        // unchanged to DateFormatter in showPlans.
        preferences = getSharedPreferences("config", Context.MODE_MULTI_PROCESS); // 设置文件	
        dateFormat = preferences.getString("dateformat", "");

        // reqid is null when the launching intent has no "reqid" extra.
        reqid = getIntent().getStringExtra("reqid");
    }


    //handler处理返回的消息
    @SuppressWarnings("unchecked")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity starts finishing are ignored, so no dialog is
            // shown on a closing window.
            if (isFinishing())
                return;
            switch (msg.what) {
                case 1285: // request error, arg1 holds the HTTP status
                    dismissDialog();
                    // arg1 carries the HTTP status that the error dialog displays.
                    int statusCode = msg.arg1;
                    try {
                        DialogHelper.getInstance().showResultErrorDialog(VacationPlanActivity.this, R.string.error, statusCode, R.string.ok);
                    } catch (Exception mE) {
                        Logger.forTag(logTag).debug(mE.getMessage());
                    }
                    break;
                case 1411: // detail loaded
                    dismissDialog();
                    // obj is cast unchecked to the plan list; a null or empty list leaves every
                    // field blank.
                    list = (List<CalendarVacationPlan>) msg.obj;
                    if (list == null || list.size() == 0) return;
                    showPlans(list);
                    break;

                case 1412: // detail request failed
                    dismissDialog();
                    try {
                        // A failure without a FailureMsgBean only dismisses the dialog, and any
                        // exception while showing the message is swallowed.
                        if (msg.obj != null) {
                            FailureMsgBean beam = (FailureMsgBean) msg.obj;
                            String failMsg = beam.getDesc();

                            DialogHelper.getInstance().showNumberedMessage(VacationPlanActivity.this, R.string.error, failMsg, R.string.ok, null, false);
                        }
                    } catch (Exception mE) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void showPlans(List<CalendarVacationPlan> list) {
        // Only the first plan is displayed; any further entries in the list are ignored.
        CalendarVacationPlan calendarVacationPlan = list.get(0);
        if (calendarVacationPlan == null) return;
        tv_subject.setText(calendarVacationPlan.getSubject());
        startTime = calendarVacationPlan.getBtime();
        endTime = calendarVacationPlan.getEtime();
        date = calendarVacationPlan.getDate();
        if (!TextUtils.isEmpty(startTime)) {
            // Times are expected as at least four characters in HHmm form, e.g. "0930" shows as
            // "09:30".
            tv_btime.setText(startTime.substring(0, 2) + ":" + startTime.substring(2, 4));
        }
        if (!TextUtils.isEmpty(endTime)) {
            tv_etime.setText(endTime.substring(0, 2) + ":" + endTime.substring(2, 4));
        }
        // The raw date is reformatted with the stored date format preference.
        tv_date.setText(DateFormatter.format(this, date, dateFormat));
        tv_hour.setText(calendarVacationPlan.getHours());
        tv_type.setText(calendarVacationPlan.getTypedesc());
        // The apply field shows the plan's request id.
        tv_apply.setText(calendarVacationPlan.getReqid());
        // Notes go into a disabled EditText, which keeps the whole screen read-only.
        et_comment.setEnabled(false);
        et_comment.setText(calendarVacationPlan.getNotes());
    }

}
