/*
 * Lets the user create or edit one timesheet entry and save or submit it. An entry holds a date,
 * project and WBS, begin and end time, work hours, overtime and settlement switches, notes,
 * attachments and up to twelve configurable custom fields. onCreateView binds the views and reads
 * the bundle and SharedPreferences settings, then refreshDisplay either seeds a new entry with a
 * date and clock-in data or fetches a saved draft from /app/ts/detail and fills the form when it
 * arrives. Pickers are started through the host activity, which must pass their results to
 * handlePickerResult; calendar picks arrive in onDateSelected. The bottom button goes through
 * validateBeforeSave to saveTimeSheet, which uploads every field as request headers; onSuccess and
 * onFailure then branch on a type code, for example chaining to approver selection or
 * resubmitting. Document ids, times, WBS and custom-field keys live in shared mutable fields read
 * and written by all of these callbacks.
 */
package com.dorrafen.psa.activity.timesheet.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.timesheet.TSClockinfoModel;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetEntryActivity;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetMainActivity;
import com.dorrafen.psa.activity.timesheet.model.ProjectPickKeys;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetPeriodModel;
import com.dorrafen.psa.activity.timesheet.utils.TimeSheetFlags;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.OverTimeCookie;
import com.dorrafen.psa.dao.TsLookupDao;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectCustomResActivity;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.tslookup.Lookup;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the listener for view clicks, calendar picks, upload results and the
 * work-time touch. onClick, onDateSelected, onSuccess and onFailure each dispatch on a view id, a
 * request code or a type string.
 */
public class TimeSheetEditFragment extends Fragment implements View.OnClickListener, CalendarDialog.DateSelectedListener, RequestCallback, View.OnTouchListener {
    // 常量区
    private static final String TAG_PERIOD_PICKER = "FIND_TIMESHEET_PERIOD";
    /**
     * Passed as the "sign" extra to FinderActivity when the date row is tapped on an entry that
     * already has a docId; a new entry uses the calendar dialog instead.
     */
    private static final String TAG_DATE_PICKER = "FIND_TIMESHEET_DATE";
    /**
     * Tag set on every upload request built in saveTimeSheet.
     */
    private static final String SAVE_POST_TAG = "POST_SUCCESS";
    /**
     * Passed to openLookupPicker as its requestType. That method maps 1, 2 and 3 to the activity
     * request codes 10, 11 and 12, which handlePickerResult matches, so these values never come
     * back as result codes themselves.
     */
    private static final int REQUEST_OPTION1 = 1;
    private static final int REQUEST_OPTION2 = 2;
    private static final int REQUEST_OPTION3 = 3;
    /**
     * Request code handed to CalendarDialog for the main entry date and matched in onDateSelected.
     */
    private static final int CALENDAR_DATE_PICKER = 4;
    /**
     * CALENDAR_OPTION4 to 6 reuse the values 1 to 3. They only travel through CalendarDialog into
     * onDateSelected, so they do not meet REQUEST_OPTION1 to 3, which only travel through
     * openLookupPicker.
     */
    private static final int CALENDAR_OPTION4 = 1;
    private static final int CALENDAR_OPTION5 = 2;
    private static final int CALENDAR_OPTION6 = 3;
    /**
     * Mark ids carried by the bottom buttons through SpinnerPopTypeBean; saveTimeSheet also uses
     * them to pick the endpoint: delete, detailsave or detailsavesubmit.
     */
    private static final int SUBMIT_BUTTON_FLAG = 1;
    private static final int DELETE_BUTTON_FLAG = 2;
    private static final int SAVE_BUTTON_FLAG = 28;
    /**
     * Request code for SelectApproveActivity started in onSuccess; handlePickerResult turns the
     * chosen approver into a submit.
     */
    private static final int REQUEST_SELECT_APPROVER = 13;
    /**
     * For this request code, handlePickerResult passes the result Intent straight to attachLayout.
     */
    private static final int REQUEST_ATTACH = 160;

    // 视图引用区
    private LinearLayout llPeriod;
    private LinearLayout llMain;
    private TextView tvDate;
    private TextView tvPeriod;
    private LinearLayout llIsOt;
    private ImageView ivIsOt;
    private TextView tvWbsDesc;
    private LinearLayout llWbsDesc;
    private QianFenWeiEditText etWorkTime;
    private TextView tvBeginTime, tvEndTime;
    private EditText etContent;
    private ImageView ivContent;
    private LinearLayout llTime;
    private LinearLayout llClockTime;
    private TextView tvClockTime;
    private LinearLayout llClockIn;
    private TextView tvClockIn;
    private LinearLayout llClockOut;
    private TextView tvClockOut;
    private MoreAttachLayoutUtils attachLayout;
    private TextView tvIsSettlementRes;
    private LinearLayout llIsSettlement;
    private ImageView ivIsSettlement;

    // 底部常见按钮容器
    private LinearLayout llBottomButton;

    // 增加自定义字段控件
    private LinearLayout llCustom1;
    private LinearLayout llCustom2;
    private LinearLayout llCustom3;
    private LinearLayout llCustom4;
    private LinearLayout llCustom5;
    private LinearLayout llCustom6;
    private LinearLayout llCustom7;
    private LinearLayout llCustom8;
    private LinearLayout llCustom9;
    private LinearLayout llCustom10;
    private LinearLayout llCustom11;
    private LinearLayout llCustom12;

    private View viewCustomer;

    private TextView tvCustomLabel1;
    private TextView tvCustomLabel2;
    private TextView tvCustomLabel3;
    private TextView tvCustomLabel4;
    private TextView tvCustomLabel5;
    private TextView tvCustomLabel6;
    private TextView tvCustomLabel7;
    private TextView tvCustomLabel8;
    private TextView tvCustomLabel9;
    private TextView tvCustomLabel10;
    private TextView tvCustomLabel11;
    private TextView tvCustomLabel12;
    private TextView tvOpt1;
    private TextView tvOpt2;
    private TextView tvOpt3;

    // 数字输入框
    private QianFenWeiEditText etAmt4;
    private QianFenWeiEditText etAmt5;
    private QianFenWeiEditText etAmt6;

    // 文本输入框
    private EditText etOpt4;
    private EditText etOpt5;
    private EditText etOpt6;

    // 日期选择显示框
    private TextView tvDateOpt4;
    private TextView tvDateOpt5;
    private TextView tvDateOpt6;

    /**
     * Display text of the selected option for custom selection fields 1 to 3. The matching opt*Key
     * fields hold the key that is actually sent.
     */
    private String opt1Value;
    private String opt2Value;
    private String opt3Value = "";

    // 优化：解决重复点击的问题
    private int lastClickTime = 0;

    private ItemRowBuilder bottomButtonBar;
    // 多语言标签视图
    private TextView tvPeriodRes, tvDateRes, tvTimeRes, tvIsOtRes, tvWbsDescRes;
    private TextView tvClockTimeRes;
    private TextView tvClockInRes;
    private TextView tvClockOutRes;
    private TextView tvWorkTimeRes;
    private TextView tvProjDesc;

    /**
     * Entry being edited. It comes from the "data" argument or showDetail and is replaced by
     * applyDetailList; fillDetailViews reads project, WBS and notes from it, so it must be
     * non-null whenever that method runs.
     */
    private TimeSheetDetail detail;
    private Context context;
    /**
     * docId, reqId and uuid identify the document on the server. An empty reqId makes
     * refreshDisplay treat the form as a new entry; server replies in onSuccess and onFailure
     * overwrite these ids, and saveTimeSheet sends them back.
     */
    private String docId;
    private String reqId;
    private String status;
    private String uuid;
    private String date;
    /**
     * Begin and end time strings in the eight-character HHmm0000 form that timeSetListener writes;
     * only the first four digits are shown as HH:mm. The lunch times are read from preferences and
     * used only in calculateHours.
     */
    private String beginTime;
    private String endTime;
    private String beginLunch;
    private String endLunch;
    /**
     * Work hours as text. timeSetListener recomputes it from the time range, and
     * validateBeforeSave and saveTimeSheet read it back from etWorkTime, so an edit made by hand
     * wins unless a time is changed afterwards.
     */
    private String workTime;
    /**
     * "1" when the overtime switch is on, "0" otherwise. refreshDisplay resets it to "0", and
     * applyDetailList later restores a draft's saved value.
     */
    private String isOt = "0";
    /**
     * Approver sent as "nextapp". Each bottom-button tap clears it, saveTimeSheet stores the value
     * it is called with, and onFailure type "8" reuses it when it resubmits.
     */
    private String nextApprover;
    /**
     * Sent as "validbudget". A button tap sets it to "1"; onFailure type "8" sets it to "0" before
     * submitting again.
     */
    private String validBudget;
    /**
     * Value of the SAVE_ONLY preference. "1" shows a Save button and later opens the main
     * timesheet screen; any other value shows Submit, and "0" may lead on to approver selection.
     */
    private String submitFlag;
    /**
     * "1" makes notes mandatory: readArguments shows the marker icon and saveTimeSheet refuses
     * empty notes.
     */
    private String notesReq;
    /**
     * "1" means settlement is on; any other value, including null, counts as off in the display,
     * in toggleSettlement and in saveTimeSheet.
     */
    private String settlement;
    /**
     * Value of the SETTLEMENT login preference. refreshDisplay shows the settlement row only when
     * it is "1".
     */
    private String wbsEnabledFlag;
    /**
     * Default begin and end times from preferences, never null after readArguments. They are sent
     * instead of the edited times when the time-range mode is off.
     */
    private String savedBeginTime;
    private String savedEndTime;
    /**
     * Compared with timeTag in timeSetListener to decide whether the picked time belongs to the
     * begin or the end field.
     */
    private String beginTimeTag = "TIMESIGN_BTIME";
    private String endTimeTag = "TIMESIGN_ETIME";
    // 日期格式
    private String dateFormat;
    /**
     * Set by showTimePicker before the dialog opens, so the shared timeSetListener knows which
     * field to update.
     */
    private String timeTag;
    /**
     * Concatenation of the selected period's begin and end dates. It is also passed as the
     * preselected value when the period finder opens.
     */
    private String periodKey;
    /**
     * projId and wbsId are sent with every save. An empty wbsId stops saveTimeSheet before any
     * request; changing the project clears wbsId.
     */
    private String projId;
    private String wbsId;
    /**
     * "1" shows the begin/end time row and sends the edited times; anything else hides the row and
     * labels the hours field as total hours.
     */
    private String useTimeRange;
    /**
     * overtimeConfig "1" shows the overtime row. attachConfig, read from the OVERTIME_EDIT key,
     * disables the overtime switch in setFieldsEnabled when it is "0".
     */
    private String overtimeConfig;
    private String attachConfig;
    /**
     * When "1", showClockInfo uses the istscheckat-only visibility rule and may add the next-day
     * prefix to clock-out.
     */
    private String newAttendanceFlag;

    // 自定义字段开关
    private boolean opt1Enabled;
    private boolean opt2Enabled;
    private boolean opt3Enabled;
    private boolean opt4Enabled;
    private boolean opt5Enabled;
    private boolean opt6Enabled;
    private boolean amt4Enabled;
    private boolean amt5Enabled;
    private boolean amt6Enabled;
    private boolean dateOpt4Enabled;
    private boolean dateOpt5Enabled;
    private boolean dateOpt6Enabled = false;

    /**
     * "optfld" login preference. When it is "-1", bindOptionalViews binds no custom views, so the
     * code checks it before touching any custom widget.
     */
    private String optFieldFlag;

    // 自定义字段值
    private List<Lookup> lookupsOpt1;
    private List<Lookup> lookupsOpt2;
    private List<Lookup> lookupsOpt3 = null;
    /**
     * Every custom-field definition from the local TsLookupDao. It stays null until
     * loadOptionalFields gets past its config check; fillLookupValues returns early on null.
     */
    private List<Lookup> allLookups = null;
    private Lookup opt4Lookup;
    private Lookup opt5Lookup;
    private Lookup opt6Lookup;
    private Lookup dateOpt4Lookup;
    private Lookup dateOpt5Lookup;
    private Lookup dateOpt6Lookup;
    /**
     * Custom date values kept as raw date strings (the calendar pickers produce yyyy-MM-dd), apart
     * from the formatted text shown. These are what saveTimeSheet sends as dateop4–6.
     */
    private String dateOpt4Value;
    private String dateOpt5Value;
    private String dateOpt6Value = null;

    // 选中的选项及其安全性
    private String opt1Key = "";
    private String opt2Key = "";
    private String opt3Key = "";
    /**
     * validateBeforeSave treats a field as required only when its value is exactly "1". The
     * starting values "0" and "10" are not "1", so every field is optional until applySecurity
     * returns "1" for it.
     */
    private String opt1Security = "0";
    private String opt2Security = "0";
    private String opt3Security = "10";
    private String opt4Security = "10";
    private String opt5Security = "10";
    private String opt6Security = "10";
    private String amt4Security = "10";
    private String amt5Security = "10";
    private String amt6Security = "10";
    private String dateOpt4Security = "10";
    private String dateOpt5Security = "10";
    private String dateOpt6Security = "10";

    // 启动子页面所需的请求码
    private int periodRequest = 100;
    private int dateRequest = 101;
    private int wbsRequest = 102;
    private int projectRequest = 104;

    /**
     * Keeps the context for the fragment's lifetime. Other methods cast it to Activity, and
     * openFinder and openLookupPicker cast it to TimeSheetEntryActivity, so those paths need that
     * activity as host.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Routes each tap by view id. Rows that open a picker or calendar are debounced through
     * lastClickTime; the time rows, switches and project row are not.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wbsdesc:
                openTaskFinder();
                break;
            case R.id.iv_isot:
                toggleOvertime();
                break;
            case R.id.tv_period:
                openFinder(TAG_PERIOD_PICKER, periodKey, periodRequest);
                break;
            case R.id.tv_date: {
                // The millisecond clock is narrowed to int and only the gap between two taps is
                // used. Example: taps at ...5000 and ...5600 differ by 600, so the second tap is
                // dropped; a tap at ...6100 would open the picker.
                int currentTime = (int) System.currentTimeMillis();
                if (Math.abs(currentTime - lastClickTime) > 1000) {
                    lastClickTime = currentTime;
                    // 新建单据时用日历选择，已有单据时进入查找页面
                    if (TextUtils.isEmpty(docId)) {
                        if (TextUtils.isEmpty(date)) {
                            // Default to today so the calendar opens on a valid day when no date
                            // has been set yet.
                            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        }
                        CalendarDialog calendarDialog = new CalendarDialog(context, this, CALENDAR_DATE_PICKER, false);
                        calendarDialog.selectDay(date);
                        calendarDialog.show();
                        // Leaving the switch here keeps the finder below from opening as well.
                        break;
                    }
                    openFinder(TAG_DATE_PICKER, date, dateRequest);
                }
                break;
            }
            // showTimePicker parses the label, so the label must already hold HH:mm text, as
            // written by fillDetailViews or timeSetListener.
            case R.id.tv_btime:
                showTimePicker(tvBeginTime.getText().toString(), beginTimeTag);
                break;
            case R.id.tv_etime:
                showTimePicker(tvEndTime.getText().toString(), endTimeTag);
                break;
            case R.id.iv_issettlement:
                toggleSettlement();
                break;
            // Started on the host activity, so the chosen project comes back to handlePickerResult
            // under projectRequest; "UriType" "ts" is passed to the search screen.
            case R.id.ll_main: {
                Intent projIntent = new Intent(this.getActivity(), ProjectSearchActivity.class);
                projIntent.putExtra("UriType", "ts");
                ((Activity) context).startActivityForResult(projIntent, projectRequest);
                break;
            }
            // Custom selection rows 1 to 3 open SelectCustomResActivity with only that field's
            // options; the chosen option returns under request code 10, 11 or 12.
            case R.id.timesheet_ll_cr1: {
                int currentTime = (int) System.currentTimeMillis();
                if (Math.abs(currentTime - lastClickTime) > 1000) {
                    lastClickTime = currentTime;
                    openLookupPicker("txtop1", REQUEST_OPTION1);
                }
                break;
            }
            case R.id.timesheet_ll_cr2: {
                int currentTime2 = (int) System.currentTimeMillis();
                if (Math.abs(currentTime2 - lastClickTime) > 1000) {
                    lastClickTime = currentTime2;
                    openLookupPicker("txtop2", REQUEST_OPTION2);
                }
                break;
            }
            case R.id.timesheet_ll_cr3: {
                int currentTime3 = (int) System.currentTimeMillis();
                if (Math.abs(currentTime3 - lastClickTime) > 1000) {
                    lastClickTime = currentTime3;
                    openLookupPicker("txtop3", REQUEST_OPTION3);
                }
                break;
            }
            // Custom date rows default to today when empty so the calendar has a day to preselect;
            // the pick returns to onDateSelected with CALENDAR_OPTION4, 5 or 6.
            case R.id.timesheet_ll_cr10: {
                int currentTime4 = (int) System.currentTimeMillis();
                if (Math.abs(currentTime4 - lastClickTime) > 1000) {
                    lastClickTime = currentTime4;
                    // 点击日期选择
                    if (TextUtils.isEmpty(dateOpt4Value)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = new Date();
                        dateOpt4Value = sdf.format(d);
                    }
                    dateOpt4Value.split("-");
                    CalendarDialog calendarDialog = new CalendarDialog(context, this, CALENDAR_OPTION4, false);
                    calendarDialog.selectDay(dateOpt4Value);
                    calendarDialog.show();
                }
                break;
            }
            case R.id.timesheet_ll_cr11: {
                int currentTime5 = (int) System.currentTimeMillis();
                if (Math.abs(currentTime5 - lastClickTime) > 1000) {
                    lastClickTime = currentTime5;
                    // 点击日期选择
                    if (TextUtils.isEmpty(dateOpt5Value)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = new Date();
                        dateOpt5Value = sdf.format(d);
                    }
                    dateOpt5Value.split("-");
                    CalendarDialog calendarDialog = new CalendarDialog(context, this, CALENDAR_OPTION5, false);
                    calendarDialog.selectDay(dateOpt5Value);
                    calendarDialog.show();
                }
                break;
            }
            case R.id.timesheet_ll_cr12: {
                int currentTime6 = (int) System.currentTimeMillis();
                if (Math.abs(currentTime6 - lastClickTime) > 1000) {
                    lastClickTime = currentTime6;
                    // 点击日期选择
                    if (TextUtils.isEmpty(dateOpt6Value)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = new Date();
                        dateOpt6Value = sdf.format(d);
                    }
                    dateOpt6Value.split("-");
                    CalendarDialog calendarDialog = new CalendarDialog(context, this, CALENDAR_OPTION6, false);
                    calendarDialog.selectDay(dateOpt6Value);
                    calendarDialog.show();
                }
                break;
            }
        }
    }

    /*
     * 创建视图并初始化页面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: bindViews must run before readArguments, which writes to ivContent,
        // llTime and llBottomButton and may start a network load. bindOptionalViews must run
        // before loadOptionalFields, because it reads optFieldFlag and binds the llCustom rows
        // that loadOptionalFields shows and hides.
        View view = inflater.inflate(R.layout.timesheet_create_layout, container, false);

        bindViews(view);
        readArguments();
        bindOptionalViews(view);
        loadOptionalFields();
        bindClickListeners();

        setLabelTexts();

        return view;
    }

    /*
     * 点击工作时间，全选该内容
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Select-all is switched on at each touch so that focusing the field selects the old
        // hours. Returning false lets the EditText still handle the touch itself.
        etWorkTime.setSelectAllOnFocus(true);
        return false;
    }

    /**
     * 初始化多语言文本
     */
    private void setLabelTexts() {
        // Labels come from ResourceCache rather than straight from resources, so translated text
        // is used.
        ResourceCache rc = ResourceCache.getInstance(context);
        tvWbsDescRes.setText(rc.getLabel(R.string.Task));
        tvIsOtRes.setText(rc.getLabel(R.string.overTime));
        tvPeriodRes.setText(rc.getLabel(R.string.ts_period));
        tvDateRes.setText(rc.getLabel(R.string.Date));
        tvClockTimeRes.setText(rc.getLabel(R.string.TS_AttendanceTime));
        tvClockInRes.setText(rc.getLabel(R.string.Timesheet_ClockIn));
        tvClockOutRes.setText(rc.getLabel(R.string.Timesheet_ClockOut));
        tvTimeRes.setText(rc.getLabel(R.string.attendance_date));
        etContent.setHint(rc.getLabel(R.string.Notes));
        tvIsSettlementRes.setText(rc.getLabel(R.string.TeamS_IsSettlement));
    }

    /**
     * 绑定所有可点击视图的 OnClickListener
     */
    private void bindClickListeners() {
        // 基础控件点击监听
        tvWbsDesc.setOnClickListener(this);
        // Custom rows get their listeners in bindOptionalViews, and only when custom fields are
        // configured; the hours field gets a touch listener, not a click listener.
        ivIsOt.setOnClickListener(this);
        tvPeriod.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        etWorkTime.setOnTouchListener(this);
        ivIsSettlement.setOnClickListener(this);
        llMain.setOnClickListener(this);
    }

    /**
     * 构建并显示底部按钮区
     */
    private void showBottomButtons() {
        // Clears the container and adds exactly one button, Save when submitFlag is "1" and Submit
        // otherwise. bottomButtonBar must already exist, which readArguments ensures.
        llBottomButton.removeAllViews();
        llBottomButton.setVisibility(View.VISIBLE);

        if (TextUtils.equals("1", submitFlag)) {
            bottomButtonBar.addItem(R.string.save, SAVE_BUTTON_FLAG, 0, R.color.White, 0);
        } else {
            bottomButtonBar.addItem(R.string.submit, SUBMIT_BUTTON_FLAG, 0, R.color.White, 0);
        }

        setFieldsEnabled(true);
    }

    /**
     * 打开任务/WBS选择器页面
     */
    private void openTaskFinder() {
        // Passes the current WBS and project so the finder can show the present choice; the result
        // comes back to handlePickerResult under wbsRequest.
        FindTaskActvitiy.start(context, FindTaskActvitiy.TYPE_TIMESHEET, wbsId, projId, wbsRequest);
    }

    /**
     * 加载打卡信息并显示
     */
    private void loadClockInfo() {
        // No request is made without a date. Only a reply whose code is "2" with a non-empty
        // "datas" array shows the first record; any other reply hides the three clock rows, and a
        // JSONException leaves them unchanged.
        if (TextUtils.isEmpty(date)) return;
        String configurlfindclockinfo = UrlBuilder.getInstance().buildUrl(context, "/app/ts/findclockinfo", "date", date);

        AsyncHttpController.getInstance(context).doGet(context, configurlfindclockinfo, 1, false, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccessOther(Object retobj) {

            }

            @Override
            public void onHaiSuccess(Object retobj) {
                try {
                    if("2".equals(((JSONObject) retobj).getString("code"))) {
                        JSONArray dataArray = ((JSONObject) retobj).getJSONArray("datas");
                        if(dataArray!=null && dataArray.length()>0){
                            // The array is parsed a second time with fastjson into typed models,
                            // and only the first element is used.
                            List<TSClockinfoModel> clockinfos = new ArrayList<TSClockinfoModel>(JSON.parseArray(dataArray.toString(), TSClockinfoModel.class));
                            TSClockinfoModel clockinfo = clockinfos.get(0);
                            showClockInfo(clockinfo);
                        }else{
                            showClockInfo(null);
                        }
                    }else{
                        showClockInfo(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载已保存草稿的时间表详情
     */
    private void loadTimeSheetDetail() {
        // Fetches the saved draft by reqid and docid with source "0". A reply whose code is not
        // "2", or whose data array is empty, returns silently and leaves the form as
        // refreshDisplay drew it.
        String detailUrl = UrlBuilder.getInstance().buildUrl(context, "/app/ts/detail", "reqid", reqId, "docid", docId, "source", "0");

        AsyncHttpController.getInstance(context).doGet(context, detailUrl, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccessOther(Object retObj) {
            }

            @Override
            public void onHaiSuccess(Object retObj) {
                try {
                    if (!"2".equals(((JSONObject) retObj).getString("code"))) {
                        return;
                    }
                    JSONArray dataArray = ((JSONObject) retObj).getJSONArray("datas");
                    if (dataArray == null || dataArray.length() <= 0) return;

                    // The typed models carry the standard fields; the custom fields are read below
                    // from the raw first JSON object and attached to the first model as Lookups
                    // tagged with their mark.
                    List<TimeSheetDetail> details = new ArrayList<TimeSheetDetail>(JSON.parseArray(dataArray.toString(), TimeSheetDetail.class));
                    JSONObject data0 = dataArray.getJSONObject(0);
                    List<Lookup> lpDatas = new ArrayList<Lookup>();
                    // Each custom field gets its own try block because getString throws when the
                    // key is absent; a missing field is simply left out of lpDatas and the other
                    // fields are still collected.
                    try {
                        String op1Value = data0.getString("txtop1");
                        Lookup lookup = new Lookup();
                        lookup.setMark("txtop1");
                        lookup.setKey(op1Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    try {
                        String op2Value = data0.getString("txtop2");
                        Lookup lookup = new Lookup();
                        lookup.setMark("txtop2");
                        lookup.setKey(op2Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    try {
                        String op3Value = data0.getString("txtop3");
                        Lookup lookup = new Lookup();
                        lookup.setMark("txtop3");
                        lookup.setKey(op3Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    // Selection fields 1 to 3 are stored as keys and resolved to display text
                    // later in fillLookupValues; text, amount and date fields are stored as values
                    // and shown as they are.
                    try {
                        String op4Value = data0.getString("txtop4");
                        Lookup lookup = new Lookup();
                        lookup.setMark("txtop4");
                        lookup.setValue(op4Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    try {
                        String op5Value = data0.getString("txtop5");
                        Lookup lookup = new Lookup();
                        lookup.setMark("txtop5");
                        lookup.setValue(op5Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    try {
                        String op6Value = data0.getString("txtop6");
                        Lookup lookup = new Lookup();
                        lookup.setMark("txtop6");
                        lookup.setValue(op6Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    // Amounts are kept as the raw server string here; fillLookupValues formats
                    // them for display.
                    try {
                        String amt4Value = data0.getString("amttop4");
                        Lookup lookup = new Lookup();
                        lookup.setMark("amttop4");
                        lookup.setValue(amt4Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    try {
                        String amt5Value = data0.getString("amttop5");
                        Lookup lookup = new Lookup();
                        lookup.setMark("amttop5");
                        lookup.setValue(amt5Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    try {
                        String amt6Value = data0.getString("amttop6");
                        Lookup lookup = new Lookup();
                        lookup.setMark("amttop6");
                        lookup.setValue(amt6Value);
                        lpDatas.add(lookup);
                    } catch (Exception e) {

                    }

                    try {
                        String amt6Value = data0.getString("dateop4");
                        Lookup look = new Lookup();
                        look.setMark("dateop4");
                        look.setValue(amt6Value);
                        lpDatas.add(look);
                    } catch (Exception e) {

                    }

                    try {
                        String amt6Value = data0.getString("dateop5");
                        Lookup look = new Lookup();
                        look.setMark("dateop5");
                        look.setValue(amt6Value);
                        lpDatas.add(look);
                    } catch (Exception e) {

                    }

                    try {
                        String amt6Value = data0.getString("dateop6");
                        Lookup look = new Lookup();
                        look.setMark("dateop6");
                        look.setValue(amt6Value);
                        lpDatas.add(look);
                    } catch (Exception e) {

                    }
                    // The collected Lookups travel on the first detail into applyDetailList, which
                    // passes them to fillLookupValues only when custom fields are configured.
                    details.get(0).setLpDatas(lpDatas);
                    applyDetailList(details);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新整个页面显示
     */
    private void refreshDisplay() {
        // Both branches reset isOt to "0", so each redisplay starts with overtime off. For drafts,
        // applyDetailList restores the saved value once the detail arrives.
        if (TextUtils.equals("1", overtimeConfig)) {
            llIsOt.setVisibility(View.VISIBLE);
            ivIsOt.setBackgroundResource(R.drawable.switchbutton_off);
            isOt = "0";
        } else {
            isOt = "0";
            llIsOt.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", wbsEnabledFlag)) {
            llIsSettlement.setVisibility(View.VISIBLE);
        } else {
            llIsSettlement.setVisibility(View.GONE);
        }

        // An empty reqId marks a new entry. fillDetailViews reads the detail passed in the
        // arguments, so a new entry still needs that argument.
        if (TextUtils.isEmpty(reqId)) {
            // 新增：初始化默认日期并填充初始数据
            initDefaultDate();
            fillDetailViews();
            // Turns a null reqId into "" so later checks and the "reqid" header see an empty id.
            reqId = "";
            llPeriod.setVisibility(View.GONE);
            // A new entry starts with the preference work time, shown in amount format.
            etWorkTime.setText(DialogHelper.getInstance().formatAmount(workTime));
            // Starts the attachment area with status "0" and no existing files.
            attachLayout.setAttachList("0", null);
            etContent.setText("");
        } else {
            // 从服务器加载已保存的草稿
            llPeriod.setVisibility(View.GONE);
            // The draft path hides the period row and fills the form only when the detail request
            // returns; the buttons below are shown before that.
            loadTimeSheetDetail();
        }

        showBottomButtons();
    }

    /**
     * 初始化选择视图用的查找对象
     */
    private void bindLookupFields() {
        lookupsOpt1 = new ArrayList<Lookup>();
        lookupsOpt2 = new ArrayList<Lookup>();
        lookupsOpt3 = new ArrayList<Lookup>();
        boolean isShowOpt1 = true;
        boolean isShowOpt2 = true;
        boolean isShowOpt3 = true;

        for (int i = 0; i < allLookups.size(); i++) {
            Lookup tsLookup = allLookups.get(i);
            String value = tsLookup.getValue();
            String security = tsLookup.getSecurity();
            String deftxt = tsLookup.getDeftxt();

            if (tsLookup.getMark().equals("txtop1")) {
                lookupsOpt1.add(tsLookup);
                tvCustomLabel1.setText(tsLookup.getName());
                // The isShowOpt flag keeps only the first default; a later entry that is also
                // marked default does not replace it.
                if (TextUtils.equals("1", deftxt) && isShowOpt1) {
                    opt1Key = tsLookup.getKey();
                    opt1Value = tsLookup.getValue();
                    tvOpt1.setText(opt1Value);
                    isShowOpt1 = false;
                }
                // Only non-empty security values other than "0" reach applySecurity, so that
                // method never sees those two values.
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom1.setVisibility(View.VISIBLE);
                    opt1Security = applySecurity(security, llCustom1, tvCustomLabel1);
                } else {
                    llCustom1.setVisibility(View.GONE);
                    opt1Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("txtop2")) {
                lookupsOpt2.add(tsLookup);
                tvCustomLabel2.setText(tsLookup.getName());
                if (TextUtils.equals("1", deftxt) && isShowOpt2) {
                    opt2Key = tsLookup.getKey();
                    opt2Value = tsLookup.getValue();
                    tvOpt2.setText(opt2Value);
                    isShowOpt2 = false;
                }
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom2.setVisibility(View.VISIBLE);
                    opt2Security = applySecurity(security, llCustom2, tvCustomLabel2);
                } else {
                    llCustom2.setVisibility(View.GONE);
                    opt2Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("txtop3")) {
                lookupsOpt3.add(tsLookup);
                tvCustomLabel3.setText(tsLookup.getName());
                if (TextUtils.equals("1", deftxt) && isShowOpt3) {
                    opt3Key = tsLookup.getKey();
                    opt3Value = tsLookup.getValue();
                    tvOpt3.setText(opt3Value);
                    isShowOpt3 = false;
                }
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom3.setVisibility(View.VISIBLE);
                    opt3Security = applySecurity(security, llCustom3, tvCustomLabel3);
                } else {
                    llCustom3.setVisibility(View.GONE);
                    opt3Enabled = false;
                }
            }

            // Text fields keep a Lookup with only name, security and classify; the entered text is
            // read straight from etOpt4–6 when saving.
            if (tsLookup.getMark().equals("txtop4")) {
                opt4Lookup = new Lookup("txtop4", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel4.setText(tsLookup.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom4.setVisibility(View.VISIBLE);
                    opt4Security = applySecurity(security, etOpt4, tvCustomLabel4);
                } else {
                    llCustom4.setVisibility(View.GONE);
                    opt4Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("txtop5")) {
                opt5Lookup = new Lookup("txtop5", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel5.setText(tsLookup.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom5.setVisibility(View.VISIBLE);
                    opt5Security = applySecurity(security, etOpt5, tvCustomLabel5);
                } else {
                    llCustom5.setVisibility(View.GONE);
                    opt5Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("txtop6")) {
                opt6Lookup = new Lookup("txtop6", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel6.setText(tsLookup.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom6.setVisibility(View.VISIBLE);
                    opt6Security = applySecurity(security, etOpt6, tvCustomLabel6);
                } else {
                    llCustom6.setVisibility(View.GONE);
                    opt6Enabled = false;
                }
            }

            // Amount fields apply security to the formatted QianFenWeiEditText; the text entered
            // is normalized when saving.
            if (tsLookup.getMark().equals("amttop4")) {
                Lookup amt4Lookup = new Lookup("amttop4", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel7.setText(tsLookup.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom7.setVisibility(View.VISIBLE);
                    amt4Security = applySecurity(security, etAmt4, tvCustomLabel7);
                } else {
                    llCustom7.setVisibility(View.GONE);
                    amt4Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("amttop5")) {
                Lookup amt5Lookup = new Lookup("amttop5", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel8.setText(tsLookup.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom8.setVisibility(View.VISIBLE);
                    amt5Security = applySecurity(security, etAmt5, tvCustomLabel8);
                } else {
                    llCustom8.setVisibility(View.GONE);
                    amt5Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("amttop6")) {
                Lookup amt6Lookup = new Lookup("amttop6", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel9.setText(tsLookup.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom9.setVisibility(View.VISIBLE);
                    amt6Security = applySecurity(security, etAmt6, tvCustomLabel9);
                } else {
                    llCustom9.setVisibility(View.GONE);
                    amt6Enabled = false;
                }
            }

            // Custom date fields are preset to today, both the shown text and the value sent, so a
            // new entry submits today unless the user picks another day or a draft overrides it.
            if (tsLookup.getMark().equals("dateop4")) {
                dateOpt4Lookup = new Lookup("dateop4", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel10.setText(tsLookup.getName());
                tvDateOpt4.setText(DateFormatter.format(context, AmountUtils.getToday(), this.dateFormat));
                dateOpt4Value = AmountUtils.getToday();
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom10.setVisibility(View.VISIBLE);
                    dateOpt4Security = applySecurity(security, llCustom10, tvCustomLabel10);
                } else {
                    llCustom10.setVisibility(View.GONE);
                    dateOpt4Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("dateop5")) {
                dateOpt5Lookup = new Lookup("dateop5", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel11.setText(tsLookup.getName());
                tvDateOpt5.setText(DateFormatter.format(context, AmountUtils.getToday(), this.dateFormat));
                dateOpt5Value = AmountUtils.getToday();
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom11.setVisibility(View.VISIBLE);
                    dateOpt5Security = applySecurity(security, llCustom11, tvCustomLabel11);
                } else {
                    llCustom11.setVisibility(View.GONE);
                    dateOpt5Enabled = false;
                }
            }

            if (tsLookup.getMark().equals("dateop6")) {
                dateOpt6Lookup = new Lookup("dateop6", tsLookup.getName(), tsLookup.getSecurity(), null, null, tsLookup.getClassify(), "");
                tvCustomLabel12.setText(tsLookup.getName());
                tvDateOpt6.setText(DateFormatter.format(context, AmountUtils.getToday(), this.dateFormat));
                dateOpt6Value = AmountUtils.getToday();
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    llCustom12.setVisibility(View.VISIBLE);
                    dateOpt6Security = applySecurity(security, llCustom12, tvCustomLabel12);
                } else {
                    llCustom12.setVisibility(View.GONE);
                    dateOpt6Enabled = false;
                }
            }
        }
    }

    /**
     * 根据配置显示或隐藏自定义字段
     */
    private void loadOptionalFields() {
        // Reads the twelve on/off flags stored under "TsLookup". Nothing runs when optFieldFlag is
        // "-1" or no flags are stored. A flag of "1" enables and shows its row; bindLookupFields
        // may then hide it again because of security. The divider viewCustomer is shown when at
        // least one flag is on.
        Map<String, String> lookupMap = CookieTool.getStrings(context, "TsLookup", "txtop1", "txtop2", "txtop3", "txtop4",
                "txtop5", "txtop6", "amttop4", "amttop5", "amttop6", "dateop4", "dateop5", "dateop6");
        if (!optFieldFlag.equals("-1") && !lookupMap.isEmpty()) {
            boolean showCustomer = false;
            if (lookupMap.get("txtop1").equals("1")) {
                opt1Enabled = true;
                llCustom1.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom1.setVisibility(View.GONE);
            }
            if (lookupMap.get("txtop2").equals("1")) {
                opt2Enabled = true;
                llCustom2.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom2.setVisibility(View.GONE);
            }
            if (lookupMap.get("txtop3").equals("1")) {
                opt3Enabled = true;
                llCustom3.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom3.setVisibility(View.GONE);
            }
            if (lookupMap.get("txtop4").equals("1")) {
                opt4Enabled = true;
                llCustom4.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom4.setVisibility(View.GONE);
            }
            if (lookupMap.get("txtop5").equals("1")) {
                opt5Enabled = true;
                llCustom5.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom5.setVisibility(View.GONE);
            }
            if (lookupMap.get("txtop6").equals("1")) {
                opt6Enabled = true;
                llCustom6.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom6.setVisibility(View.GONE);
            }
            if (lookupMap.get("amttop4").equals("1")) {
                amt4Enabled = true;
                llCustom7.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom7.setVisibility(View.GONE);
            }
            if (lookupMap.get("amttop5").equals("1")) {
                amt5Enabled = true;
                llCustom8.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom8.setVisibility(View.GONE);
            }
            if (lookupMap.get("amttop6").equals("1")) {
                amt6Enabled = true;
                llCustom9.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom9.setVisibility(View.GONE);
            }
            if (lookupMap.get("dateop4").equals("1")) {
                dateOpt4Enabled = true;
                llCustom10.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom10.setVisibility(View.GONE);
            }
            if (lookupMap.get("dateop5").equals("1")) {
                dateOpt5Enabled = true;
                llCustom11.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom11.setVisibility(View.GONE);
            }
            if (lookupMap.get("dateop6").equals("1")) {
                dateOpt6Enabled = true;
                llCustom12.setVisibility(View.VISIBLE);
                showCustomer = true;
            } else {
                llCustom12.setVisibility(View.GONE);
            }
            // Definitions are loaded from the local DAO, not the network, and applied at once, so
            // labels, defaults and security come from whatever the DAO holds.
            allLookups = new TsLookupDao(context).getTsLookups();
            bindLookupFields();
            if (showCustomer) {
                viewCustomer.setVisibility(View.VISIBLE);
            } else {
                viewCustomer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 将当前数据填充到页面控件
     */
    private void fillDetailViews() {
        // Fills the basic views from fields and from detail. The last project and WBS are read
        // from preferences that onSuccess writes after a successful save.
        Map<String, String> projMap = CookieTool.getStrings(context, ProjectPickKeys.spName,
                ProjectPickKeys.projKey, ProjectPickKeys.wbsKey, ProjectPickKeys.wbsDescKey);
        String savedProj = projMap.get(ProjectPickKeys.projKey);
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText(DateFormatter.format(context, date, this.dateFormat));
        }
        try {
            // Shows the first four digits as HH:mm; "09300000" becomes "09:30". A null or short
            // value throws, is caught, and leaves the label as it was.
            tvBeginTime.setText(beginTime.substring(0, 2) + ":" + beginTime.substring(2, 4));
        } catch (Exception e) {
        }
        try {
            tvEndTime.setText(endTime.substring(0, 2) + ":" + endTime.substring(2, 4));
        } catch (Exception e) {
        }
        projId = detail.getProj();
        tvProjDesc.setText(detail.getProjdesc());
        // 与上次选择的项目一致时沿用上次的WBS
        if (TextUtils.equals(savedProj, projId)) {
            wbsId = projMap.get(ProjectPickKeys.wbsKey);
            tvWbsDesc.setText(projMap.get(ProjectPickKeys.wbsDescKey));
        } else {
            wbsId = detail.getWbs();
            tvWbsDesc.setText(detail.getWbsdesc());
        }
        // Writes the chosen WBS back so the detail and wbsId agree.
        detail.setWbs(wbsId);
        if (TextUtils.equals("0", isOt)) {
            ivIsOt.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            ivIsOt.setBackgroundResource(R.drawable.switchbutton_on);
        }
        if (!TextUtils.equals("1", settlement)) {
            ivIsSettlement.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            ivIsSettlement.setBackgroundResource(R.drawable.switchbutton_on);
        }
        // Shows the current workTime, which for drafts is the saved value set by applyDetailList.
        etWorkTime.setText(DialogHelper.getInstance().formatAmount(workTime));
        etContent.setText(detail.getNotes());
    }

    /**
     * 未指定日期时默认今天，并加载打卡信息
     */
    private void initDefaultDate() {
        // Calendar.MONTH counts from 0, hence the +1: month index 2 becomes "03" and day 5 becomes
        // "05", giving a yyyy-MM-dd string.
        if (TextUtils.isEmpty(date)) {
            Calendar calendar = Calendar.getInstance();
            date = String.valueOf(calendar.get(Calendar.YEAR)) + "-" + formatTwoDigits(calendar.get(Calendar.MONTH) + 1)
                    + "-" + formatTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Clock info is requested whether or not the date was just defaulted.
        loadClockInfo();
    }

    /**
     * Called from onCreateView and showDetail, and each call redraws the whole form. It needs a
     * non-null arguments bundle and bound views. It rebuilds bottomButtonBar, reloads all
     * preference-based settings, and ends in refreshDisplay, which may start a network request.
     */
    public void readArguments() {
        Bundle arguments = this.getArguments();
        detail = (TimeSheetDetail) arguments.getSerializable("data");
        docId = arguments.getString("docid");
        reqId = arguments.getString("reqid");
        status = arguments.getString("status");
        uuid = arguments.getString("uuid");
        // The detail's own date and settlement take precedence over the defaults.
        if (detail != null) {
            date = detail.getDate();
            settlement = detail.getIssettlement();
        }
        // 日期格式
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = sp.getString("dateformat", "");
        newAttendanceFlag = CookieTool.getString(context, "AttendanceLicense_Sp", "isenablenewattend", Context.MODE_MULTI_PROCESS);
        // A new builder is attached to llBottomButton on every call and the public
        // bottomButtonListener is installed on it.
        bottomButtonBar = new ItemRowBuilder(context, llBottomButton);
        bottomButtonBar.setItemClickListener(bottomButtonListener);
        Map<String, String> objMap = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.SP_NAME, CookieTool.LoginKeys.NOTES_REQ);
        notesReq = objMap.get("notesreq");

        //判断备注是否必填
        if ("1".equals(notesReq)) {
            ivContent.setVisibility(View.VISIBLE);
        } else {
            ivContent.setVisibility(View.INVISIBLE);
        }

        // 读取每天时间范围开关和默认开始/结束时间
        useTimeRange = CookieTool.getString(context, CookieTool.LoginKeys.SP_NAME, CookieTool.LoginKeys.TIME_RANGE,
                Context.MODE_MULTI_PROCESS);

        objMap = CookieTool.getStrings(context, OverTimeCookie.SP_NAME, OverTimeCookie.OVERTIME_SHOW, OverTimeCookie.OVERTIME_EDIT);
        overtimeConfig = objMap.get(OverTimeCookie.OVERTIME_SHOW);
        attachConfig = objMap.get(OverTimeCookie.OVERTIME_EDIT);

        objMap = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.SP_NAME, CookieTool.WorkTimeKeys.WORKTIME,
                CookieTool.WorkTimeKeys.BTIME, CookieTool.WorkTimeKeys.ETIME, CookieTool.WorkTimeKeys.BLUNCH,
                CookieTool.WorkTimeKeys.ELUNCH, CookieTool.WorkTimeKeys.SAVE_ONLY);
        workTime = objMap.get("worktime");
        submitFlag = objMap.get(CookieTool.WorkTimeKeys.SAVE_ONLY);
        savedBeginTime = objMap.get("btime") == null ? "" : objMap.get("btime");
        savedEndTime = objMap.get("etime") == null ? "" : objMap.get("etime");

        // With time-range mode on, the preference times become the editable begin, end and lunch
        // values. With it off, both times become "00000000" and the row is hidden; saveTimeSheet
        // then sends savedBeginTime and savedEndTime instead.
        if (useTimeRange.equals("1")) {
            beginTime = objMap.get("btime");
            endTime = objMap.get("etime");
            beginLunch = objMap.get("blunch");
            endLunch = objMap.get("elunch");
            llTime.setVisibility(View.VISIBLE);
            tvWorkTimeRes.setText(ResourceCache.getInstance(context).getLabel(R.string.TS_Workinghours));
        } else {
            beginTime = "00000000";
            endTime = "00000000";
            llTime.setVisibility(View.GONE);
            tvWorkTimeRes.setText(ResourceCache.getInstance(context).getLabel(R.string.TS_TotalHours));
        }

        objMap = CookieTool.getStrings(context, CookieTool.LoginKeys.SP_NAME, CookieTool.LoginKeys.SETTLEMENT);
        wbsEnabledFlag = objMap.get(CookieTool.LoginKeys.SETTLEMENT);

        // Enables the inputs before refreshDisplay draws the form; attachConfig may still disable
        // the overtime switch.
        setFieldsEnabled(true);
        refreshDisplay();
    }

    /**
     * 处理保存/提交请求的返回结果
     */
    @Override
    public void onSuccess(String type, Object retobj) {
        if (TextUtils.equals("0", type)) {
        } else if (TextUtils.equals("2", type)) {
            Intent intent0 = new Intent();
            intent0.setAction("TIMESHEETMAINACTIVITY_PROJFINISH");
            context.sendBroadcast(intent0);
            // fillDetailViews reads these keys, so the next new entry on the same project starts
            // with this WBS.
            CookieTool.putStrings(context, ProjectPickKeys.spName, ProjectPickKeys.projKey, projId, ProjectPickKeys.wbsKey, wbsId, ProjectPickKeys.wbsDescKey, tvWbsDesc.getText().toString());
            if (TimeSheetFlags.refreshFlag) {
                TimeSheetFlags.refreshFlag = false;
                Intent intent = new Intent();
                intent.setAction("TIMESHEETMAINACTIVITY_REFRESH");
                context.sendBroadcast(intent);
            } else {
                DataModel<ApproveInfo> dataModel = (DataModel<ApproveInfo>) retobj;
                List<ApproveInfo> approveInfos = dataModel.getDatas();
                ArrayList<AppgrousModel> appgroups = null;
                if (approveInfos != null && approveInfos.size() > 0) {
                    appgroups = approveInfos.get(0).getAppgroups();
                    docId = approveInfos.get(0).getDocid();
                    uuid = approveInfos.get(0).getUuid();
                    reqId = approveInfos.get(0).getReqid();
                }
                // Save-only mode opens the main screen with the new docId. Submit mode with
                // approver groups opens SelectApproveActivity, and handlePickerResult resubmits
                // with the chosen approver.
                if (TextUtils.equals("1", submitFlag)) {
                    TimeSheetMainActivity.start(context, docId, "");
                } else if (TextUtils.equals("0", submitFlag) && appgroups != null && appgroups.size() > 0) {
                    Intent listsIntent = new Intent(getContext(), SelectApproveActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data", appgroups);
                    listsIntent.putExtras(bundle2);
                    ((Activity) context).startActivityForResult(listsIntent, REQUEST_SELECT_APPROVER);
                }
            }
        } else if (TextUtils.equals("6", type)) {
            // Type "6" stores the same project and WBS memory and opens the main screen with the
            // first returned docId; the reply must hold at least one record.
            CookieTool.putStrings(context, ProjectPickKeys.spName, ProjectPickKeys.projKey, projId, ProjectPickKeys.wbsKey, wbsId, ProjectPickKeys.wbsDescKey, tvWbsDesc.getText().toString());
            DataModel<LoanDocListModel> dataModel1 = (DataModel<LoanDocListModel>) retobj;
            List<LoanDocListModel> loanDocListModels = dataModel1.getDatas();
            docId = loanDocListModels.get(0).getDocid();
            TimeSheetMainActivity.start(context, docId, "");
        }
    }

    @Override
    public void onDateSelected(String date, String text, int requestCode) {
        if (requestCode == CALENDAR_DATE_PICKER) {
            this.date = date;
            tvDate.setText(DateFormatter.format(context, date, this.dateFormat));
            tvDate.setBackgroundResource(0);
            tvClockTime.setText("");
            tvClockIn.setText("");
            tvClockOut.setText("");
            this.loadClockInfo();
        } else if(requestCode == CALENDAR_OPTION4) {
            dateOpt4Value = date;
            tvDateOpt4.setText(DateFormatter.format(context, date, this.dateFormat));
        } else if(requestCode == CALENDAR_OPTION5) {
            dateOpt5Value = date;
            tvDateOpt5.setText(DateFormatter.format(context, date, this.dateFormat));
        } else if(requestCode == CALENDAR_OPTION6) {
            dateOpt6Value = date;
            tvDateOpt6.setText(DateFormatter.format(context, date, this.dateFormat));
        }
    }

    @Override
    public void onFailure(String type, String address, Object retobj) {
        if (TextUtils.equals("3", type)) {
            DataModel<LoanDocListModel> dataModel1 = (DataModel<LoanDocListModel>) retobj;
            List<LoanDocListModel> loanDocListModels = dataModel1.getDatas();
            reqId = loanDocListModels.get(0).getReqid();
            loadTimeSheetDetail();
        } else if (TextUtils.equals(type, "8")) {
            DataModel<LoanDocListModel> dataModel000 = (DataModel<LoanDocListModel>) retobj;
            List<LoanDocListModel> loanDocListModels0 = dataModel000.getDatas();
            uuid = loanDocListModels0.get(0).getUuid();
            docId = loanDocListModels0.get(0).getDocid();
            reqId = loanDocListModels0.get(0).getReqid();
            validBudget = "0";
            saveTimeSheet(SUBMIT_BUTTON_FLAG, nextApprover, true);
        }
    }

    /**
     * Public entry for loading another entry into the fragment. It swaps the detail, reruns
     * readArguments (which rereads ids from the original arguments and redraws), then clears
     * custom texts and resets custom dates to today when custom fields exist, and removes the
     * notes outline.
     */
    public void showDetail(TimeSheetDetail detail) {
        this.detail = detail;
        readArguments();

        if (!TextUtils.equals(optFieldFlag, "-1")) {
            tvOpt1.setText("");
            tvOpt2.setText("");
            tvOpt3.setText("");

            etOpt4.setText("");
            etOpt5.setText("");
            etOpt6.setText("");

            etAmt4.setText("");
            etAmt5.setText("");
            etAmt6.setText("");

            tvDateOpt4.setText(DateFormatter.format(context, AmountUtils.getToday(), this.dateFormat));
            dateOpt4Value = AmountUtils.getToday();
            tvDateOpt5.setText(DateFormatter.format(context, AmountUtils.getToday(), this.dateFormat));
            dateOpt5Value = AmountUtils.getToday();
            tvDateOpt6.setText(DateFormatter.format(context, AmountUtils.getToday(), this.dateFormat));
            dateOpt6Value = AmountUtils.getToday();
        }
        etContent.setBackgroundResource(0);
    }

    /*
     * 绑定控件
     * */
    private void bindViews(View view) {
        // Binds the base views that readArguments and the other setup steps use; custom-field
        // views are bound separately in bindOptionalViews.
        tvProjDesc = (TextView) view.findViewById(R.id.tv_projdesc);
        llWbsDesc = (LinearLayout) view.findViewById(R.id.ll_wbsdesc);
        tvWbsDescRes = (TextView) view.findViewById(R.id.tv_wbsdescres);
        tvWbsDesc = (TextView) view.findViewById(R.id.tv_wbsdesc);
        llIsOt = (LinearLayout) view.findViewById(R.id.ll_isot);
        tvIsOtRes = (TextView) view.findViewById(R.id.tv_isotres);
        ivIsOt = (ImageView) view.findViewById(R.id.iv_isot);
        llPeriod = (LinearLayout) view.findViewById(R.id.ll_period);
        tvPeriodRes = (TextView) view.findViewById(R.id.tv_periodres);
        tvPeriod = (TextView) view.findViewById(R.id.tv_period);
        tvDateRes = (TextView) view.findViewById(R.id.tv_dateres);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        tvTimeRes = (TextView) view.findViewById(R.id.tv_timeres);
        tvBeginTime = (TextView) view.findViewById(R.id.tv_btime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_etime);
        tvWorkTimeRes = (TextView) view.findViewById(R.id.tv_worktimeres);
        etWorkTime = (QianFenWeiEditText) view.findViewById(R.id.et_worktime);
        llClockTime = (LinearLayout) view.findViewById(R.id.ll_clocktime);
        tvClockTimeRes = (TextView) view.findViewById(R.id.tv_clocktimeres);
        tvClockTime = (TextView) view.findViewById(R.id.tv_clocktime);
        llClockIn = (LinearLayout) view.findViewById(R.id.ll_clockin);
        tvClockInRes = (TextView) view.findViewById(R.id.tv_clockinres);
        tvClockIn = (TextView) view.findViewById(R.id.tv_clockin);
        llClockOut = (LinearLayout) view.findViewById(R.id.ll_clockout);
        tvClockOutRes = (TextView) view.findViewById(R.id.tv_clockoutres);
        tvClockOut = (TextView) view.findViewById(R.id.tv_clockout);
        etContent = (EditText) view.findViewById(R.id.et_content);
        ivContent = (ImageView) view.findViewById(R.id.iv_content);
        llMain = (LinearLayout) view.findViewById(R.id.ll_main);
        etWorkTime.setQianFenWei_Dnum(context, "2");
        tvIsSettlementRes = (TextView) view.findViewById(R.id.tv_issettlementres);
        ivIsSettlement = (ImageView) view.findViewById(R.id.iv_issettlement);
        llIsSettlement = (LinearLayout) view.findViewById(R.id.ll_issettlement);
        attachLayout = (MoreAttachLayoutUtils) view.findViewById(R.id.moreAttachLayoutUtils);
        llBottomButton = (LinearLayout) view.findViewById(R.id.ll_bottombutton);
    }

    /*
     * 展示详情
     * */
    private void applyDetailList(List<TimeSheetDetail> detailList) {
        // Copies the draft's date, times, overtime, hours and settlement into fields before
        // fillDetailViews, which reads them. Custom values are resolved only when custom fields
        // are configured. Attachments are shown with the fragment's status, and clock info comes
        // from the detail's own fields without a second request.
        if (detailList == null || detailList.size() == 0)
            return;
        TimeSheetDetail detail = detailList.get(0);
        this.detail = detail;
        this.date = detail.getDate();
        this.beginTime = detail.getBtime();
        this.endTime = detail.getEtime();
        this.isOt = detail.getIsot();
        this.workTime = detail.getWorktime();
        this.settlement = detail.getIssettlement();
        fillDetailViews();
        if (!optFieldFlag.equals("-1")) {
            fillLookupValues(detail.getLpDatas());
        }

        // 附件回显
        this.attachLayout.setAttachList(status, detail.getAttach());
        TSClockinfoModel clockinfo = new TSClockinfoModel();
        clockinfo.setShowpunchcard(detail.getShowpunchcard());
        clockinfo.setClockin(detail.getClockin());
        clockinfo.setClockout(detail.getClockout());
        clockinfo.setClocktime(detail.getClocktime());
        clockinfo.setIstscheckat(detail.getIstscheckat());
        showClockInfo(clockinfo);
    }

    /**
     * A null model hides all three clock rows. With the new attendance flag "1", rows hide only
     * when istscheckat is "0" and clock-out may get the next-day prefix. Otherwise rows hide when
     * showpunchcard or istscheckat is "0". Times are shown as HH:mm from their first four digits,
     * and a missing or short value shows the unClock label.
     */
    private void showClockInfo(TSClockinfoModel clockinfo) {
        if (clockinfo == null) {
            llClockTime.setVisibility(View.GONE);
            llClockIn.setVisibility(View.GONE);
            llClockOut.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("1", newAttendanceFlag)) {
                if (TextUtils.equals("0", clockinfo.getIstscheckat())) {
                    llClockTime.setVisibility(View.GONE);
                    llClockIn.setVisibility(View.GONE);
                    llClockOut.setVisibility(View.GONE);
                } else {
                    llClockTime.setVisibility(View.VISIBLE);
                    llClockIn.setVisibility(View.VISIBLE);
                    llClockOut.setVisibility(View.VISIBLE);
                    try {
                        tvClockIn.setText(clockinfo.getClockin().substring(0, 2) + ":" + clockinfo.getClockin().substring(2, 4));
                    } catch (Exception e) {
                        tvClockIn.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.unClock));
                    }

                    try {
                        // The next-day prefix is added only in the new-attendance branch; the
                        // branch below formats clock-out the same way without it.
                        if(TextUtils.equals("1",clockinfo.getIsnextday())) {
                            String dueOnDate = ResourceCache.getInstance(getActivity()).getLabel(R.string.TC_NextDay)+" ";
                            tvClockOut.setText(dueOnDate+clockinfo.getClockout().substring(0, 2) + ":" + clockinfo.getClockout().substring(2, 4));
                        }else{
                            tvClockOut.setText(clockinfo.getClockout().substring(0, 2) + ":" + clockinfo.getClockout().substring(2, 4));
                        }
                    } catch (Exception e) {
                        tvClockOut.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.unClock));
                    }

                    // Total clock time is shown as received, with no formatting.
                    tvClockTime.setText(clockinfo.getClocktime());
                }
            } else if ("0".equals(clockinfo.getShowpunchcard()) || TextUtils.equals("0", clockinfo.getIstscheckat())) {
                llClockTime.setVisibility(View.GONE);
                llClockIn.setVisibility(View.GONE);
                llClockOut.setVisibility(View.GONE);
            } else {
                llClockTime.setVisibility(View.VISIBLE);
                llClockIn.setVisibility(View.VISIBLE);
                llClockOut.setVisibility(View.VISIBLE);
                try {
                    tvClockIn.setText(clockinfo.getClockin().substring(0, 2) + ":" + clockinfo.getClockin().substring(2, 4));
                } catch (Exception e) {
                    tvClockIn.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.unClock));
                }

                try {
                    tvClockOut.setText(clockinfo.getClockout().substring(0, 2) + ":" + clockinfo.getClockout().substring(2, 4));
                } catch (Exception e) {
                    tvClockOut.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.unClock));
                }

                tvClockTime.setText(clockinfo.getClocktime());
            }
        }
    }

    // 设置页面的一些属性
    private void setFieldsEnabled(boolean flag) {
        tvWbsDesc.setEnabled(flag);
        ivIsOt.setEnabled(flag);
        tvPeriod.setEnabled(flag);
        tvDate.setEnabled(flag);
        tvBeginTime.setEnabled(flag);
        tvEndTime.setEnabled(flag);
        ivIsSettlement.setEnabled(flag);
        if (TextUtils.equals("0", attachConfig))
            ivIsOt.setEnabled(false);
        else
            ivIsOt.setEnabled(flag);

    }

    /**
     * Opens the shared finder for a period or a date; the "company" extra carries the current date
     * as the search start. The result comes back to handlePickerResult under the given request
     * code.
     */
    private void openFinder(String sign, String selected, int request) {

        Intent i = new Intent(context, FinderActivity.class);
        i.putExtra("sign", sign); // 要启动的查找类型标记: FIND_TIMESHEET_PERIOD/FIND_TIMESHEET_DATE
        i.putExtra("select", selected); // 之前已选项
        i.putExtra("projid", projId); // 项目ID
        i.putExtra("company", date); // 开始查找的日期

        ((TimeSheetEntryActivity) context).startActivityForResult(i, request);
    }

    /*
     * 显示时间选择器
     * @param curTime 要显示的初始时间，格式HH:mm，24小时
     */
    private void showTimePicker(String curTime, String tag) {
        // curTime must be HH:mm: characters 0–1 give the hour and 3–4 the minute, so "09:30" opens
        // on 9 and 30 in 24-hour mode. timeTag records which field the dialog edits.
        timeTag = tag;
        int hour = Integer.parseInt(curTime.substring(0, 2));
        int minute = Integer.parseInt(curTime.substring(3, 5));
        TimePickerDialog dpd = new TimePickerDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, hour, minute, true);
        dpd.show();
    }

    /**
     * 选择页面返回后设置对应字段
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handlePickerResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == projectRequest) {
            if (data == null)
                return;
            Project project = (Project) data.getExtras().getSerializable("project");
            if (project == null)
                return;
            // A new project clears the WBS so one from the previous project is not saved with it;
            // picking the same project again changes nothing.
            if (!TextUtils.equals(projId, project.getProj())) { // 项目变更
                projId = project.getProj();
                wbsId = "";
                tvProjDesc.setText(project.getProjdesc());
                tvWbsDesc.setText("");
                if (detail != null) { // 若之前已选择过WBS则需要清空已选项
                    detail.setProj(projId);
                    detail.setWbs(wbsId);
                }
            }
        } else if (requestCode == wbsRequest) {
            if (data == null)
                return;
            Wbs wbs = (Wbs) data.getExtras().getSerializable("data");
            if (wbs == null)
                return;
            if (!TextUtils.equals(wbsId, wbs.getWbs())) {
                wbsId = wbs.getWbs();
                tvWbsDesc.setText(wbs.getWbsdesc());
                if (detail != null) {
                    detail.setWbs(wbsId);
                }
                // Removes the red outline saveTimeSheet adds when no WBS is chosen.
                tvWbsDesc.setBackgroundResource(0);
            }
        } else if (requestCode == periodRequest) {
            if (data == null)
                return;
            TimeSheetPeriodModel period = (TimeSheetPeriodModel) data.getExtras().getSerializable("data");
            if (period == null)
                return;
            if (!TextUtils.equals(periodKey, period.getDate() + period.getEdate())) {
                // The key is begin date followed by end date, so a period from B to E gives "BE".
                // The entry date moves to the period start while the date label and clock texts
                // are cleared.
                periodKey = period.getBdate() + period.getEdate();
                date = period.getBdate();//保存当前选中周期的开始日期
                tvDate.setText("");
                tvClockTime.setText("");
                tvClockIn.setText("");
                tvClockOut.setText("");
                String txp = "";
                String txr = "";
                txp = DateFormatter.format(context, period.getBdate(), this.dateFormat);
                txr = DateFormatter.format(context, period.getEdate(), this.dateFormat);
                tvPeriod.setText(txp + " ~ " + txr);

            }
        } else if (requestCode == dateRequest) {
            if (data == null)
                return;
            TimeSheetPeriodModel period = (TimeSheetPeriodModel) data.getExtras().getSerializable("data");
            if (period == null)
                return;
            // An empty date from the finder clears the label; otherwise the outline is removed,
            // the label is formatted and clock info is fetched for that date.
            date = period.getDate();
            if (TextUtils.isEmpty(date)) {
                tvDate.setText("");
            } else {
                tvDate.setBackgroundResource(0);
                tvDate.setText(DateFormatter.format(context, date, this.dateFormat));
                tvClockTime.setText("");
                tvClockIn.setText("");
                tvClockOut.setText("");
                this.loadClockInfo();
            }
        } else if (requestCode == 10) {
            // Codes 10, 11 and 12 come from openLookupPicker; the chosen key and value are stored,
            // and the white background removes a required-field outline.
            if (data == null)
                return;
            Lookup lookup = (Lookup) data.getExtras().getSerializable("lookup");

            //取key
            opt1Key = lookup.getKey();
            //取值
            opt1Value = lookup.getValue();
            tvOpt1.setText(opt1Value);
            tvOpt1.setBackgroundResource(R.color.White);
        } else if (requestCode == 11) {
            if (data == null)
                return;
            Lookup lookup = (Lookup) data.getExtras().getSerializable("lookup");

            //取key
            opt2Key = lookup.getKey();
            //取值
            opt2Value = lookup.getValue();
            tvOpt2.setText(opt2Value);
            tvOpt2.setBackgroundResource(R.color.White);
        } else if (requestCode == 12) {
            if (data == null)
                return;
            Lookup lookup = (Lookup) data.getExtras().getSerializable("lookup");

            //取key
            opt3Key = lookup.getKey();
            //取值
            opt3Value = lookup.getValue();
            tvOpt3.setText(opt3Value);
            tvOpt3.setBackgroundResource(R.color.White);
        } else if (requestCode == REQUEST_ATTACH) {
            attachLayout.addAttachFromIntent(data);
        } else if (requestCode == REQUEST_SELECT_APPROVER) {
            if (data == null)
                return;
            // The approver from the chosen group goes into a submit, which saveTimeSheet sends as
            // "nextapp".
            AppgrousModel appmodel = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
            String nextapprover = appmodel.getApprover();
            boolean needcancel = true;
            saveTimeSheet(SUBMIT_BUTTON_FLAG, nextapprover, needcancel);
        }
    }

    /*
     * 显示附件上传对话框
     */
    public void showAttachPicker() {
        // Public so the host can open the attachment picker; files come back through
        // REQUEST_ATTACH.
        attachLayout.openAttach(getContext());
    }

    // 时间变化监听器，时间保存格式HHmm0000
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            String s1 = formatTwoDigits(hour);
            String s2 = formatTwoDigits(minute);
            String curTime = s1 + s2;
            if (TextUtils.equals(timeTag, beginTimeTag)) {
                beginTime = curTime + "0000";
                tvBeginTime.setText(beginTime.substring(0, 2) + ":" + beginTime.substring(2, 4));
            } else if (TextUtils.equals(timeTag, endTimeTag)) {
                endTime = curTime + "0000";
                tvEndTime.setText(endTime.substring(0, 2) + ":" + endTime.substring(2, 4));
            }
            workTime = DialogHelper.getInstance().calculateHours(beginTime, endTime, beginLunch, endLunch);
            etWorkTime.setText(DialogHelper.getInstance().formatAmount(workTime));
        }
    };

    /**
     * Public so readArguments can install it on bottomButtonBar. Each tap resets nextApprover and
     * sets validBudget to "1", so values from an earlier budget override or approver choice are
     * not carried over. The tapped view's tag must be a SpinnerPopTypeBean.
     */
    public ItemRowBuilder.ItemClickListener bottomButtonListener = new ItemRowBuilder.ItemClickListener() {

        @Override
        public void onItemClick(View v) {
            nextApprover = "";
            validBudget = "1";
            SpinnerPopTypeBean o = (SpinnerPopTypeBean) v.getTag();
            switch (o.getMarkId()) {
                case SUBMIT_BUTTON_FLAG:
                    validateBeforeSave(SUBMIT_BUTTON_FLAG);
                    break;
                case DELETE_BUTTON_FLAG:
                    // Deletion runs only after the user confirms in the dialog, and the dialog is
                    // dismissed after the request starts.
                    DialogHelper.getInstance().showResConfirmDialog(context, R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveTimeSheet(DELETE_BUTTON_FLAG, "", true);
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false);
                    break;
                case SAVE_BUTTON_FLAG:
                    validateBeforeSave(SAVE_BUTTON_FLAG);
                    break;
            }
        }
    };

    // 格式化时间，如1转化为01
    private String formatTwoDigits(int time) {
        // Pads to at least two digits: 7 becomes "07", while 12 stays "12".
        return String.format("%02d", time);
    }

    /**
     * Sends the entry as request headers plus attachment files. Token and docemp from the login
     * preferences go with every request. Delete sends only the current reqId as a JSON array. Save
     * and submit validate, then add every field, with submit adding uuid. The reply is parsed as
     * DataModel<LoanDocListModel> and goes to onSuccess or onFailure.
     */
    public void saveTimeSheet(final int saveFlag, final String nextapprover, boolean needcancel) {
        this.nextApprover = nextapprover;
        ArrayList<File> attachList = new ArrayList<File>();
        LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
        Map<String, String> objMap = CookieTool.getStrings(context, CookieTool.LoginKeys.SP_NAME, CookieTool.LoginKeys.TOKEN,
                CookieTool.LoginKeys.DOCEMP);
        headers.put("token", objMap.get("token"));
        headers.put("docemp", objMap.get("docemp"));
        String url = "";

        boolean flag = true;
        if (saveFlag == DELETE_BUTTON_FLAG) {
            JSONArray tops = new JSONArray();
            tops.put(reqId);
            headers.put("reqids", tops.toString());
            url = "/app/ts/delete";
        } else if (saveFlag == SAVE_BUTTON_FLAG || saveFlag == SUBMIT_BUTTON_FLAG) {
            if (SAVE_BUTTON_FLAG == saveFlag) {
                url = "/app/ts/detailsave";
            } else {
                headers.put("uuid", uuid == null ? "" : uuid);
                url = "/app/ts/detailsavesubmit";
            }
            //先验证项目是否选择
            if (TextUtils.isEmpty(wbsId)) {
                flag = false;
                tvWbsDesc.setBackgroundResource(R.drawable.read_stroke);
            }
            String dDate = tvDate.getText().toString();
            if (TextUtils.isEmpty(dDate)) {
                flag = false;
                tvDate.setBackgroundResource(R.drawable.read_stroke);
            }
            if (!TextUtils.isEmpty(notesReq) && "1".equals(notesReq)) {
                // The notes background is reset first so an outline from an earlier attempt
                // disappears once notes are filled in.
                new EditTextBackgroundUtil().resetBackground(etContent, R.color.white);

                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    flag = false;
                    etContent.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (!flag) {
                return;
            }

            // Hours are sent as the text in the field; when that text is null, "0" is sent.
            workTime = etWorkTime.getText().toString();
            headers.put("reqid", reqId == null ? "" : reqId);
            headers.put("date", date);
            headers.put("proj", projId);
            if (TextUtils.isEmpty(wbsId)) {
                wbsId = projId;
            }
            headers.put("wbs", wbsId);
            // Time-range mode sends the edited begin and end times; otherwise the default times
            // from preferences are sent.
            headers.put("btime", TextUtils.equals(useTimeRange, "1") ? beginTime : savedBeginTime);
            headers.put("etime", TextUtils.equals(useTimeRange, "1") ? endTime : savedEndTime);


            headers.put("worktime", workTime == null ? "0" : workTime);
            String content = etContent.getText().toString();
            headers.put("notes", content);
            headers.put("docid", docId == null ? "" : docId);
            headers.put("isot", isOt);
            headers.put("issettlement", settlement != null ? settlement : "0");
            headers.put("validbudget", validBudget != null ? validBudget : "1");
            // Only enabled custom fields are sent; selection fields send the option key, not its
            // display text.
            if (opt1Enabled)
                headers.put("txtop1", opt1Key);
            if (opt2Enabled)
                headers.put("txtop2", opt2Key);
            if (opt3Enabled)
                headers.put("txtop3", opt3Key);
            if (opt4Enabled) {
                String opt4 = etOpt4.getText().toString().trim();
                headers.put("txtop4", opt4);
            }

            if (opt5Enabled) {
                String opt5 = etOpt5.getText().toString().trim();
                headers.put("txtop5", opt5);
            }

            if (opt6Enabled) {
                String opt6 = etOpt6.getText().toString().trim();
                headers.put("txtop6", opt6);
            }

            if (amt4Enabled) {
                String amt4 = etAmt4.getText().toString().trim();
                //去千分位符
                String amtString = AmountUtils.normalizeAmount(amt4);
                headers.put("amttop4", amtString);
            }

            if (amt5Enabled) {
                String amt5 = etAmt5.getText().toString().trim();
                //去千分位符
                String amtString = AmountUtils.normalizeAmount(amt5);
                headers.put("amttop5", amtString);
            }

            if (amt6Enabled) {
                String amt6 = etAmt6.getText().toString().trim();
                //去千分位符
                String amtString = AmountUtils.normalizeAmount(amt6);
                headers.put("amttop6", amtString);
            }

            if (dateOpt4Enabled) {
                headers.put("dateop4", dateOpt4Value);
            }

            if (dateOpt5Enabled) {
                headers.put("dateop5", dateOpt5Value);
            }

            if (dateOpt6Enabled) {
                headers.put("dateop6", dateOpt6Value);
            }

            // New files are uploaded as "photo" parts; ids of removed attachments go in the
            // "photoid" header as a JSON array, "[]" when nothing was removed.
            attachList = attachLayout.getAddAttachList();
            List<String> deleteList = attachLayout.getDeleteAttachList();
            JSONArray saveDeletePhotoArray = new JSONArray();
            if (deleteList != null && deleteList.size() > 0) {
                for (int i = 0; i < deleteList.size(); i++) {
                    saveDeletePhotoArray.put(deleteList.get(i));
                }
            }
            headers.put("photoid", saveDeletePhotoArray.toString());
            headers.put("nextapp", nextapprover == null ? "" : nextapprover);
        }

        DownloadManager downloadManager = DownloadManager.getInstance();
        RequestOptions2 requestOptions = RequestOptions2.create();
        requestOptions.setHeaders(headers);
        requestOptions.setTag(SAVE_POST_TAG);

        Type type = new TypeToken<DataModel<LoanDocListModel>>() {
        }.getType();

        // The fragment is the callback, so the result comes back to onSuccess or onFailure with
        // the type codes handled there.
        downloadManager.upload(url, requestOptions, this, type, "photo", attachList);

    }

    /**
     * Matches each saved value against every global definition with the same mark. Selection
     * fields copy the key and show text only when an option with that key exists. Example: saved
     * key K2 with options K1 and K2 shows K2's value, while an unknown key is stored but leaves
     * the text unchanged. Text fields show the saved value and amounts are formatted. A saved mark
     * with no global definition is ignored.
     */
    private void fillLookupValues(List<Lookup> detailLookups) {
        if (allLookups == null)
            return;
        for (int i = 0; i < detailLookups.size(); i++) {
            Lookup tsLookup = detailLookups.get(i);

            for (int j = 0; j < allLookups.size(); j++) {
                Lookup globalLookup = allLookups.get(j);
                String globalValue = globalLookup.getValue();
                String globalSecurity = globalLookup.getSecurity();

                if (globalLookup.getMark().equals("txtop1") && tsLookup.getMark().equals("txtop1")) {
                    tvCustomLabel1.setText(globalLookup.getName());
                    opt1Key = tsLookup.getKey();
                    if (tsLookup.getKey().equals(globalLookup.getKey())) {
                        opt1Value = globalLookup.getValue();
                        tvOpt1.setText(opt1Value);
                    }
                }

                if (globalLookup.getMark().equals("txtop2") && tsLookup.getMark().equals("txtop2")) {
                    tvCustomLabel2.setText(globalLookup.getName());
                    opt2Key = tsLookup.getKey();
                    if (tsLookup.getKey().equals(globalLookup.getKey())) {
                        opt2Value = globalLookup.getValue();
                        tvOpt2.setText(opt2Value);
                    }
                }

                if (globalLookup.getMark().equals("txtop3") && tsLookup.getMark().equals("txtop3")) {
                    tvCustomLabel3.setText(globalLookup.getName());
                    opt3Key = tsLookup.getKey();
                    if (tsLookup.getKey().equals(globalLookup.getKey())) {
                        opt3Value = globalLookup.getValue();
                        tvOpt3.setText(opt3Value);
                    }
                }

                if (globalLookup.getMark().equals("txtop4") && tsLookup.getMark().equals("txtop4")) {
                    // The rebuilt Lookup combines the global name, security and classify with the
                    // saved text.
                    opt4Lookup = new Lookup("txtop4", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel4.setText(opt4Lookup.getName());
                    etOpt4.setText(opt4Lookup.getValue());
                }

                if (globalLookup.getMark().equals("txtop5") && tsLookup.getMark().equals("txtop5")) {
                    opt5Lookup = new Lookup("txtop5", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel5.setText(opt5Lookup.getName());
                    etOpt5.setText(opt5Lookup.getValue());
                }

                if (globalLookup.getMark().equals("txtop6") && tsLookup.getMark().equals("txtop6")) {
                    opt6Lookup = new Lookup("txtop6", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel6.setText(opt6Lookup.getName());
                    etOpt6.setText(opt6Lookup.getValue());
                }

                if (globalLookup.getMark().equals("amttop4") && tsLookup.getMark().equals("amttop4")) {
                    // AmountUtils.formatAmount formats the raw saved amount before it is shown in
                    // the field.
                    Lookup look = new Lookup("amttop4", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel7.setText(globalLookup.getName());
                    etAmt4.setText(AmountUtils.formatAmount(context, tsLookup.getValue()));
                }

                if (globalLookup.getMark().equals("amttop5") && tsLookup.getMark().equals("amttop5")) {
                    Lookup look = new Lookup("amttop5", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel8.setText(globalLookup.getName());
                    etAmt5.setText(AmountUtils.formatAmount(context, tsLookup.getValue()));
                }

                if (globalLookup.getMark().equals("amttop6") && tsLookup.getMark().equals("amttop6")) {
                    Lookup look = new Lookup("amttop6", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel9.setText(globalLookup.getName());
                    etAmt6.setText(AmountUtils.formatAmount(context, tsLookup.getValue()));
                }

                // The rebuilt date Lookup keeps the global name and security with the saved date
                // string.
                if (globalLookup.getMark().equals("dateop4") && tsLookup.getMark().equals("dateop4")) {
                    dateOpt4Lookup = new Lookup("dateop4", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel10.setText(dateOpt4Lookup.getName());
                    // An empty stored date clears both dateOptNValue and the display. The required
                    // check reads the display.
                    if (!TextUtils.isEmpty(dateOpt4Lookup.getValue())) {
                        dateOpt4Value = tsLookup.getValue();
                        tvDateOpt4.setText(DateFormatter.format(context, dateOpt4Lookup.getValue(),this.dateFormat));
                    } else {
                        dateOpt4Value = "";
                        tvDateOpt4.setText("");
                    }
                }

                if (globalLookup.getMark().equals("dateop5") && tsLookup.getMark().equals("dateop5")) {
                    dateOpt5Lookup = new Lookup("dateop5", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel11.setText(dateOpt5Lookup.getName());
                    if (!TextUtils.isEmpty(dateOpt5Lookup.getValue())) {
                        dateOpt5Value = tsLookup.getValue();
                        tvDateOpt5.setText(DateFormatter.format(context, dateOpt5Lookup.getValue(),this.dateFormat));
                    } else {
                        dateOpt5Value = "";
                        tvDateOpt5.setText("");
                    }
                }

                if (globalLookup.getMark().equals("dateop6") && tsLookup.getMark().equals("dateop6")) {
                    dateOpt6Lookup = new Lookup("dateop6", globalLookup.getName(), globalLookup.getSecurity(), null, tsLookup.getValue(), globalLookup.getClassify(), "");
                    tvCustomLabel12.setText(dateOpt6Lookup.getName());
                    if (!TextUtils.isEmpty(dateOpt6Lookup.getValue())) {
                        dateOpt6Value = tsLookup.getValue();
                        tvDateOpt6.setText(DateFormatter.format(context, dateOpt6Lookup.getValue(),this.dateFormat));
                    } else {
                        dateOpt6Value = "";
                        tvDateOpt6.setText("");
                    }
                }
            }
        }
    }

    /**
     * binds optional/custom field views
     */
    private void bindOptionalViews(View view) {
        // Reads "optfld" from the login preferences. When it is "-1" every custom view field stays
        // null. Otherwise all twelve rows are bound, and only selection rows 1–3 and date rows
        // 10–12 get click listeners, because text and amount fields are edited in place.
        Map<String, String> objMap = CookieTool.getStrings(context, CookieTool.LoginKeys.SP_NAME, CookieTool.LoginKeys.TOKEN,
                CookieTool.LoginKeys.DOCEMP, CookieTool.LoginKeys.OPT_FIELD);
        optFieldFlag = objMap.get("optfld");

        if (!optFieldFlag.equals("-1")) {
            llCustom1 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr1);
            llCustom2 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr2);
            llCustom3 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr3);
            llCustom4 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr4);
            llCustom5 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr5);
            llCustom6 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr6);
            llCustom7 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr7);
            llCustom8 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr8);
            llCustom9 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr9);
            llCustom10 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr10);
            llCustom11 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr11);
            llCustom12 = (LinearLayout) view.findViewById(R.id.timesheet_ll_cr12);

            tvOpt1 = (TextView) view.findViewById(R.id.timesheet_tv_cr1);
            tvOpt2 = (TextView) view.findViewById(R.id.timesheet_tv_cr2);
            tvOpt3 = (TextView) view.findViewById(R.id.timesheet_tv_cr3);
            tvDateOpt4 = (TextView) view.findViewById(R.id.timesheet_tv_cr10);
            tvDateOpt5 = (TextView) view.findViewById(R.id.timesheet_tv_cr11);
            tvDateOpt6 = (TextView) view.findViewById(R.id.timesheet_tv_cr12);

            etOpt4 = (EditText) view.findViewById(R.id.timesheet_et_cr4);
            etOpt5 = (EditText) view.findViewById(R.id.timesheet_et_cr5);
            etOpt6 = (EditText) view.findViewById(R.id.timesheet_et_cr6);
            etAmt4 = (QianFenWeiEditText) view.findViewById(R.id.timesheet_et_cr7);
            etAmt5 = (QianFenWeiEditText) view.findViewById(R.id.timesheet_et_cr8);
            etAmt6 = (QianFenWeiEditText) view.findViewById(R.id.timesheet_et_cr9);

            viewCustomer = view.findViewById(R.id.view_customer);

            tvCustomLabel1 = (TextView) view.findViewById(R.id.tv_tcr1);
            tvCustomLabel2 = (TextView) view.findViewById(R.id.tv_tcr2);
            tvCustomLabel3 = (TextView) view.findViewById(R.id.tv_tcr3);
            tvCustomLabel4 = (TextView) view.findViewById(R.id.tv_tcr4);
            tvCustomLabel5 = (TextView) view.findViewById(R.id.tv_tcr5);
            tvCustomLabel6 = (TextView) view.findViewById(R.id.tv_tcr6);
            tvCustomLabel7 = (TextView) view.findViewById(R.id.tv_tcr7);
            tvCustomLabel8 = (TextView) view.findViewById(R.id.tv_tcr8);
            tvCustomLabel9 = (TextView) view.findViewById(R.id.tv_tcr9);
            tvCustomLabel10 = (TextView) view.findViewById(R.id.tv_tcr10);
            tvCustomLabel11 = (TextView) view.findViewById(R.id.tv_tcr11);
            tvCustomLabel12 = (TextView) view.findViewById(R.id.tv_tcr12);

            // listeners
            llCustom1.setOnClickListener(this);
            llCustom2.setOnClickListener(this);
            llCustom3.setOnClickListener(this);
            llCustom10.setOnClickListener(this);
            llCustom11.setOnClickListener(this);
            llCustom12.setOnClickListener(this);
        }
    }

    /**
     * applies security value to a LinearLayout view; returns "1" if the field is required
     */
    private String applySecurity(String security, LinearLayout targetView, TextView labelView) {
        Drawable image = getResources().getDrawable(R.drawable.starthao);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());

        if (security.equals("1")) {
            targetView.setEnabled(true);
        } else if (security.equals("2")) {
            targetView.setEnabled(true);
            labelView.setCompoundDrawables(image, null, null, null);
            return "1";
        } else if (security.equals("3")) {
            targetView.setEnabled(true);
        } else if (security.equals("4")) {
            targetView.setEnabled(true);
            labelView.setCompoundDrawables(image, null, null, null);
            return "1";
        } else {
            targetView.setEnabled(false);
            labelView.setTextColor(getResources().getColor(R.color.greay));
        }
        return "0";
    }

    /**
     * applies security value to an EditText; returns "1" if the field is required
     */
    private String applySecurity(String security, EditText targetView, TextView labelView) {
        Drawable image = getResources().getDrawable(R.drawable.starthao);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());

        if (security.equals("1")) {
            targetView.setEnabled(true);
        } else if (security.equals("2")) {
            targetView.setEnabled(true);
            labelView.setCompoundDrawables(image, null, null, null);
            return "1";
        } else if (security.equals("3")) {
            targetView.setEnabled(true);
        } else if (security.equals("4")) {
            targetView.setEnabled(true);
            labelView.setCompoundDrawables(image, null, null, null);
            return "1";
        } else {
            targetView.setEnabled(false);
            labelView.setTextColor(getResources().getColor(R.color.greay));
        }
        return "0";
    }

    /**
     * applies security value to a QianFenWeiEditText; returns "1" if the field is required
     */
    private String applySecurity(String security, QianFenWeiEditText targetView, TextView labelView) {
        Drawable image = getResources().getDrawable(R.drawable.starthao);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());

        if (security.equals("1")) {
            targetView.setEnabled(true);
        } else if (security.equals("2")) {
            targetView.setEnabled(true);
            labelView.setCompoundDrawables(image, null, null, null);
            return "1";
        } else if (security.equals("3")) {
            targetView.setEnabled(true);
        } else if (security.equals("4")) {
            targetView.setEnabled(true);
            labelView.setCompoundDrawables(image, null, null, null);
            return "1";
        } else {
            targetView.setEnabled(false);
            labelView.setTextColor(getResources().getColor(R.color.greay));
        }
        return "0";
    }

    /**
     * opens a lookup picker dialog for options 1..3 (requestType: 1 => txtop1, 2 => txtop2, 3 => txtop3)
     */
    private void openLookupPicker(String optionKey, int requestType) {
        ArrayList<Lookup> tsLists = new ArrayList<Lookup>();
        for (int j = 0; j < allLookups.size(); j++) {
            Lookup lookup = allLookups.get(j);
            String src = lookup.getValue();

            if (lookup.getMark().equals(optionKey) && !TextUtils.isEmpty(src)) {
                tsLists.add(lookup);
            }
        }

        Intent intent = new Intent(context, SelectCustomResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", tsLists);

        if (requestType == 1) {
            bundle.putString("lookvalue", this.opt1Value);
            intent.putExtras(bundle);
            ((TimeSheetEntryActivity) context).startActivityForResult(intent, 10);
        } else if (requestType == 2) {
            bundle.putString("lookvalue", this.opt2Value);
            intent.putExtras(bundle);
            ((TimeSheetEntryActivity) context).startActivityForResult(intent, 11);
        } else if (requestType == 3) {
            bundle.putString("lookvalue", this.opt3Value);
            intent.putExtras(bundle);
            ((TimeSheetEntryActivity) context).startActivityForResult(intent, 12);
        }
    }

    /**
     * toggles overtime switch
     */
    private void toggleOvertime() {
        if (TextUtils.equals("0", this.isOt)) {
            this.isOt = "1";
            ivIsOt.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            this.isOt = "0";
            ivIsOt.setBackgroundResource(R.drawable.switchbutton_off);
        }
    }

    /**
     * Calc field validation for save flow.
     */
    private void validateBeforeSave(final int flag) {
        workTime = etWorkTime.getText().toString();
        float fValue = 0;
        try {
            // A non-numeric work time throws here and the outer catch marks the field with a red
            // stroke, so nothing is saved. The value is read raw from the field, so a thousands
            // separator such as "1,234.50" would also fail to parse.
            fValue = Float.parseFloat(workTime);
            new EditTextBackgroundUtil().resetBackground(etWorkTime, 0);
            boolean allValid = true;
            if (TextUtils.equals("1", opt1Security) && TextUtils.isEmpty(opt1Key)) {
                tvOpt1.setBackgroundResource(R.drawable.read_stroke);
                allValid = false;
            }
            if (TextUtils.equals("1", opt2Security) && TextUtils.isEmpty(opt2Key)) {
                tvOpt2.setBackgroundResource(R.drawable.read_stroke);
                allValid = false;
            }
            if (TextUtils.equals("1", opt3Security) && TextUtils.isEmpty(opt3Key)) {
                tvOpt3.setBackgroundResource(R.drawable.read_stroke);
                allValid = false;
            }

            if (TextUtils.equals("1", opt4Security)) {
                EditTextBackgroundUtil background = new EditTextBackgroundUtil();
                background.resetBackground(etOpt4, 0);

                if (TextUtils.isEmpty(etOpt4.getText().toString())) {
                    etOpt4.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", opt5Security)) {
                EditTextBackgroundUtil background = new EditTextBackgroundUtil();
                background.resetBackground(etOpt5, 0);
                if (TextUtils.isEmpty(etOpt5.getText().toString())) {
                    etOpt5.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", opt6Security)) {
                EditTextBackgroundUtil background = new EditTextBackgroundUtil();
                background.resetBackground(etOpt6, 0);
                if (TextUtils.isEmpty(etOpt6.getText().toString())) {
                    etOpt6.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", amt4Security)) {
                EditTextBackgroundUtil background = new EditTextBackgroundUtil();
                background.resetBackground(etAmt4, 0);
                if (TextUtils.isEmpty(etAmt4.getText().toString())) {
                    etAmt4.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", amt5Security)) {
                EditTextBackgroundUtil background = new EditTextBackgroundUtil();
                background.resetBackground(etAmt5, 0);
                if (TextUtils.isEmpty(etAmt5.getText().toString())) {
                    etAmt5.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", amt6Security)) {
                EditTextBackgroundUtil background = new EditTextBackgroundUtil();
                background.resetBackground(etAmt6, 0);
                if (TextUtils.isEmpty(etAmt6.getText().toString())) {
                    etAmt6.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", dateOpt4Security)) {
                if (TextUtils.isEmpty(tvDateOpt4.getText().toString())) {
                    tvDateOpt4.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", dateOpt5Security)) {
                if (TextUtils.isEmpty(tvDateOpt5.getText().toString())) {
                    tvDateOpt5.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            if (TextUtils.equals("1", dateOpt6Security)) {
                if (TextUtils.isEmpty(tvDateOpt6.getText().toString())) {
                    tvDateOpt6.setBackgroundResource(R.drawable.read_stroke);
                    allValid = false;
                }
            }

            // Example: "0" or "0.00" parses to 0 and asks for confirmation before saving; "7.5"
            // saves at once. When any required field is empty, neither branch runs.
            if (allValid && fValue == 0) {
                DialogHelper.getInstance().showResConfirmDialog(getActivity(), R.string.TS_SaveDetailMessage, R.string.Message, R.string.cancel,
                        R.string.Public_Continue, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveTimeSheet(flag, "", true);
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false);
            } else if (allValid) {
                saveTimeSheet(flag, "", true);
            }
        } catch (Exception e) {
            // Any exception in the block above, not only a failed parse, marks the hours field and
            // stops the save.
            etWorkTime.setBackgroundResource(R.drawable.read_stroke);
        }
    }

    /*
     * 切换是否结算状态
     */
    private void toggleSettlement() {
        if (!TextUtils.equals("1", settlement)) {
            settlement = "1";
            ivIsSettlement.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            settlement = "0";
            ivIsSettlement.setBackgroundResource(R.drawable.switchbutton_off);
        }
    }
}
