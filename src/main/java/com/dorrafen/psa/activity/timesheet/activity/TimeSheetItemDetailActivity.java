/*
 * Shows one timesheet detail entry and lets the user create, edit, save, submit, unsubmit, delete
 * or copy it, with up to twelve configurable custom fields and attachments. Startup reads cached
 * settings, configures the custom rows from cached lookups and reads the intent. With an empty
 * reqId it fills defaults and fetches clock info and valid dates; otherwise it loads the entry
 * from /app/ts/detail. Shared fields such as reqId, uuid, docId, date, projectId, wbsId, editable
 * and the custom keys carry state between these steps, the pickers and the requests. Bottom-bar
 * actions go through validateAndSubmit and submitRequest, whose uploads report back through
 * onSuccess and onFailure.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.timesheet.TSClockinfoModel;
import com.dorrafen.psa.activity.timesheet.model.ProjectPickKeys;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetPeriodModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.OverTimeCookie;
import com.dorrafen.psa.dao.TsLookupDao;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectCustomResActivity;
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
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, touch, calendar and request-result listener, so onClick, onTouch,
 * onDateSelected, onSuccess and onFailure run on this instance and read and write the same fields.
 * The bottom bar, the time picker and the trail handler use separate anonymous listeners declared
 * further down.
 */
public class TimeSheetItemDetailActivity extends BaseActivity implements View.OnClickListener, CalendarDialog.DateSelectedListener, RequestCallback, View.OnTouchListener {

    private boolean dateop6Enabled = false;
    /**
     * Custom-field lookup rows loaded from TsLookupDao; several rows can share one mark, being the
     * options of a selectable field. Stays null unless optField is not "-1" and the TsLookup cache
     * map is non-empty, and applyLookupValues returns early while it is null.
     */
    private List<Lookup> lookups = null;
    /**
     * Options of the three selectable text fields, rebuilt by initLookupFields from the rows of
     * lookups whose marks are txtop1 to txtop3.
     */
    private List<Lookup> txtop1Lookups, txtop2Lookups, txtop3Lookups = null;
    /**
     * Name, security and classify of the free-text fields txtop4 to txtop6 (and, on the next line,
     * of the date fields). applyLookupValues replaces them with copies that also carry the saved
     * value.
     */
    private Lookup txtop4Lookup, txtop5Lookup, txtop6Lookup;
    private Lookup dateop4Lookup, dateop5Lookup, dateop6Lookup;
    /**
     * Raw date strings for dateop4 to dateop6, sent unchanged by submitRequest while the value
     * views show them through DateFormatter. The pickers write yyyy-MM-dd text, and an empty value
     * is replaced by today's date before the calendar opens.
     */
    private String customDate1, customDate2, customDate3 = null;
    /**
     * For txtop1 to txtop3 the key is what submitRequest sends and what validateAndSubmit checks
     * for required fields, while the value is only the text shown. Both come from an
     * initLookupFields default, a loaded entry or the selector result.
     */
    private String txtop1Value, txtop2Value = null;
    private String txtop1Key = "", txtop2Key = "", txtop3Key = "";
    private String txtop3Value = "";
    /**
     * Required flags are compared against "1" only, so the initial "10" and "0" both mean optional
     * until applyFieldRequirement returns "1" for a security of "2" or "4". Example: txtop4 with
     * security "2" gets "1", and an empty customEdit4 then blocks the request.
     */
    private String txtop1Required = "0", txtop2Required = "0", txtop3Required = "10", txtop4Required = "10", txtop5Required = "10", txtop6Required = "10";
    private String amttop4Required = "10", amttop5Required = "10", amttop6Required = "10";
    private String dateop4Required = "10", dateop5Required = "10", dateop6Required = "10";
    /**
     * Custom-field switch read in bindCustomViews. When it equals "-1" the custom views are not
     * bound and stay null, which is why the custom-field paths below test it before touching them.
     */
    private String optField;
    /**
     * isScan "1" locks the same fields as a "scan" createType. showSettlement "1" shows the
     * settlement row; it is first read from the login cache and later replaced by the loaded
     * entry's value.
     */
    private String isScan, showSettlement;
    private String newAttendEnabled;
    /**
     * Sent as isnextday only on the scan submit path, as "0" when null.
     */
    private String isNextDay;
    /**
     * Debounce timestamp shared by the bottom bar and the custom rows: a click is accepted only
     * when more than 1000 ms separate it from the last accepted one, so tapping save right after a
     * custom row is ignored as well.
     */
    private int lastClickTime = 0;
    /**
     * Overtime flag "0" or "1", sent as isot. setupBottomButtons resets it to "0" and applyDetail
     * takes the saved value.
     */
    private String isOt = "0";
    /**
     * Sent as validbudget on submit. Reset to "1" on every bottom-bar click and set to "0" only by
     * the code "8" branch of onFailure just before it resubmits.
     */
    private String validBudget = "1";
    /**
     * Approver last passed to submitRequest, kept so that the code "8" retry in onFailure submits
     * with the same approver; cleared on each bottom-bar click.
     */
    private String nextApprover = "";
    /**
     * Empty means the screen is creating a new entry, which steers setupBottomButtons,
     * fillDetailFields and updateEditState. Filled from the intent and from responses in onSuccess
     * and onFailure, and emptied again by copy.
     */
    private String reqId;
    private String docId;
    private String showFlow;
    /**
     * Tags stored in timePickTarget so that onTimeSet knows whether the begin or the end time was
     * picked.
     */
    private String beginTimeTag = "TIMESIGN_BTIME";
    private String endTimeTag = "TIMESIGN_ETIME";
    private String timePickTarget;
    /**
     * Times are strings whose first four characters are HHmm; onTimeSet stores eight characters by
     * appending "0000". Example: picking 08:30 stores "08300000", shown as "08:30".
     */
    private String lunchEndTime;
    private String lunchBeginTime;
    private String endTime;
    private String beginTime;
    private String workTime;
    /**
     * Read from the isEnableDocKey cache entry. "1" offers save (action 28) instead of submit
     * (action 1), hides the bottom bar for read-only entries and drops unsubmit; onSuccess reloads
     * after a save only when it is exactly "0".
     */
    private String saveMode;

    /**
     * From the login time-format setting: "1" shows the begin/end row, lets the pickers recompute
     * hours and sends the picked times; any other value hides the row and sends the cached default
     * times instead.
     */
    private String workingHoursMode;
    /**
     * isotAllowed "1" shows the overtime row for a new entry; isotEditable "0" keeps the overtime
     * switch disabled whatever editable says.
     */
    private String isotAllowed;
    private String isotEditable;
    /**
     * Entry status as text. "1" marks a submitted entry; setupStatusButtons also treats "0", "3"
     * and "9" as editable, "2" as copy-only and any other value as read-only.
     */
    private String status;
    private LinearLayout wbsDescLayout;
    private LinearLayout isotLayout;
    private LinearLayout periodLayout;
    private LinearLayout timeLayout;
    private LinearLayout clockTimeLayout;
    private LinearLayout clockInLayout;
    private LinearLayout clockOutLayout;
    private LinearLayout bottomButtonLayout;
    /**
     * Whether the entry may be changed. Set by setupBottomButtons, applyDetail, setupStatusButtons
     * and copy, and pushed to the views by updateEditState.
     */
    private boolean editable;
    /**
     * Display pattern read from the config preferences and passed to DateFormatter for the shown
     * dates; it defaults to an empty string.
     */
    private String dateFormat;
    private EditText contentEdit;
    private ImageView contentIcon;
    private TextView projectDescView;
    private TextView wbsDescLabel;
    private TextView wbsDescView;
    private TextView isotLabel;
    private ImageView isotIcon;
    private TextView periodLabel;
    private TextView periodView;
    private TextView dateLabel;
    private TextView dateView;
    private TextView beginTimeView;
    private TextView endTimeView;
    private QianFenWeiEditText workTimeEdit;
    private TextView timeLabel;
    private TextView clockTimeLabel;
    private TextView clockTimeView;
    private TextView clockInLabel;
    private TextView clockInView;
    private TextView clockOutLabel;
    private TextView clockOutView;
    private ImageView mainIcon;
    private LinearLayout mainLayout;
    /**
     * Mark id of the last bottom-bar item pressed; onSuccess checks it so that a deleted entry
     * (action 2) is not reloaded.
     */
    private int actionType = -1;
    private MoreAttachLayoutUtils attachLayout;
    private TimeSheetDetail timeSheetDetail;
    /**
     * Request codes for the finder date result and the task picker. projectRequestCode is declared
     * further down, while 210 to 213 and 160 appear literally in onActivityResult.
     */
    private int periodRequestCode = 2101;
    private int wbsRequestCode = 2102;
    /**
     * Flag from the login cache: "1" shows the notes asterisk and makes submitRequest reject blank
     * notes.
     */
    private String notesRequired;
    /**
     * Builds the bottom buttons into bottomButtonLayout; each item's mark id is what
     * bottomBarListener switches on.
     */
    private ItemRowBuilder bottomBar;
    /**
     * Custom rows 1 to 3 are selectable text fields, 4 to 6 free text, 7 to 9 amounts and 10 to 12
     * dates, matching the marks txtop1–3, txtop4–6, amttop4–6 and dateop4–6.
     */
    private LinearLayout customRowLayout1;
    private LinearLayout customRowLayout2;
    private LinearLayout customRowLayout3;
    private LinearLayout customRowLayout4;
    private LinearLayout customRowLayout5;
    private LinearLayout customRowLayout6;
    private LinearLayout customRowLayout7;
    private LinearLayout customRowLayout8;
    private LinearLayout customRowLayout9;
    private LinearLayout customRowLayout10;
    private LinearLayout customRowLayout11;
    private LinearLayout customRowLayout12;
    private TextView customLabel1;
    private TextView customLabel2;
    private TextView customLabel3;
    private TextView customLabel4;
    private TextView customLabel5;
    private TextView customLabel6;
    private TextView customLabel7;
    private TextView customLabel8;
    private TextView customLabel9;
    private TextView customLabel10;
    private TextView customLabel11;
    private TextView customLabel12;
    private TextView customValue1;
    private TextView customValue2;
    private TextView customValue3;
    private EditText customEdit4;
    private EditText customEdit5;
    private EditText customEdit6;
    private QianFenWeiEditText customAmount7;
    private QianFenWeiEditText customAmount8;
    private QianFenWeiEditText customAmount9;

    private TextView customValue10;
    private TextView customValue11;
    private TextView customValue12;
    /**
     * Divider shown by loadLookupVisibility when any cached field flag other than txtop3 is on.
     */
    private View customerView;
    /**
     * Decide which custom values submitRequest sends. They are set true from the TsLookup cache
     * flags and set false again by initLookupFields when a field's security hides its row.
     */
    private boolean amttop4Enabled, amttop5Enabled, amttop6Enabled;
    private boolean txtop1Enabled, txtop2Enabled, txtop3Enabled, txtop4Enabled, txtop5Enabled, txtop6Enabled;
    private boolean dateop4Enabled, dateop5Enabled;
    /**
     * Team calendar view: applyDetail removes the bottom bar and forces the entry read-only.
     */
    private boolean teamCalendar;
    /**
     * Creation type from the intent; "scan" locks project, task, date and times, hides copy and
     * sends submit to /app/ts/scdetailsubmit.
     */
    private String createType;
    private String uuid;
    /**
     * When true, a code "6" success finishes the screen instead of reloading the entry; copy sets
     * it false.
     */
    private boolean formProject;
    private String date;
    /**
     * Current project and task ids, sent as proj and wbs. Choosing another project clears the
     * task.
     */
    private String projectId;
    private String wbsId;
    /**
     * Settlement flag "0" or "1", sent as issettlement and as "0" when null.
     */
    private String settlement;
    private LinearLayout settlementLayout;
    private ImageView settlementIcon;
    private TextView settlementLabel;
    /**
     * Set by copy so that tapping the date opens the calendar even though docId is still set;
     * cleared on the next bottom-bar click and at startup.
     */
    private boolean isCopied = false;
    @Override
    protected int getLayoutId() {
        return R.layout.timesheet_create_layout;
    }

    /**
     * Binds the fixed views, configures the work-time box, hides the period row, broadcasts
     * TIMESHEETENTRYACTIVITY and sets the localized labels. loadSettings dereferences these views,
     * so they must be bound before it runs.
     */
    @Override
    protected void findViewById() {
        mainIcon = (ImageView) findViewById(R.id.iv_main);
        projectDescView = (TextView) findViewById(R.id.tv_projdesc);
        wbsDescLayout = (LinearLayout) findViewById(R.id.ll_wbsdesc);
        wbsDescLabel = (TextView) findViewById(R.id.tv_wbsdescres);
        wbsDescView = (TextView) findViewById(R.id.tv_wbsdesc);
        isotLayout = (LinearLayout) findViewById(R.id.ll_isot);
        isotLabel = (TextView) findViewById(R.id.tv_isotres);
        isotIcon = (ImageView) findViewById(R.id.iv_isot);
        periodLayout = (LinearLayout) findViewById(R.id.ll_period);
        periodLabel = (TextView) findViewById(R.id.tv_periodres);
        periodView = (TextView) findViewById(R.id.tv_period);
        dateLabel = (TextView) findViewById(R.id.tv_dateres);
        dateView = (TextView) findViewById(R.id.tv_date);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        beginTimeView = (TextView) findViewById(R.id.tv_btime);
        endTimeView = (TextView) findViewById(R.id.tv_etime);
        workTimeLabel = (TextView) findViewById(R.id.tv_worktimeres);
        workTimeEdit = (QianFenWeiEditText) findViewById(R.id.et_worktime);
        clockTimeLayout = (LinearLayout) findViewById(R.id.ll_clocktime);
        clockTimeLabel = (TextView) findViewById(R.id.tv_clocktimeres);
        clockTimeView = (TextView) findViewById(R.id.tv_clocktime);
        clockInLayout = (LinearLayout) findViewById(R.id.ll_clockin);
        clockInLabel = (TextView) findViewById(R.id.tv_clockinres);
        clockInView = (TextView) findViewById(R.id.tv_clockin);
        clockOutLayout = (LinearLayout) findViewById(R.id.ll_clockout);
        clockOutLabel = (TextView) findViewById(R.id.tv_clockoutres);
        clockOutView = (TextView) findViewById(R.id.tv_clockout);
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentIcon = (ImageView) findViewById(R.id.iv_content);
        timeLabel = (TextView) findViewById(R.id.tv_timeres);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        workTimeEdit.setQianFenWei_Dnum(this, "2");
        settlementLabel = (TextView) findViewById(R.id.tv_issettlementres);
        settlementIcon = (ImageView) findViewById(R.id.iv_issettlement);
        settlementLayout = (LinearLayout) findViewById(R.id.ll_issettlement);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        mainIcon = (ImageView) findViewById(R.id.iv_main);
        attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
        // 隐藏周期项
        periodLayout.setVisibility(View.GONE);
        mySendBroadcast("TIMESHEETENTRYACTIVITY", 0, null);
        setLabelTexts();

    }

    @Override
    protected void oonReceive(String intentAction, int intExtra, Bundle extras) {

    }

    /**
     * Delegates to loadSettings, which reads the cached settings and builds the page.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        loadSettings();
    }

    /**
     * 处理初始化数据
     */
    private void loadSettings() {
        // Starts every load with isCopied cleared so that the date row follows the docId rule in
        // onClick.
        isCopied = false;
        // The bottom bar must exist before setupBottomButtons or setupStatusButtons add items to
        // it.
        bottomBar = new ItemRowBuilder(TimeSheetItemDetailActivity.this, bottomButtonLayout);
        bottomBar.setItemClickListener(bottomBarListener);
        SharedPreferences pre = getSharedPreferences("config", 4);
        // An empty pattern is handed on to DateFormatter as is.
        dateFormat = pre.getString("dateformat", "");

        // newAttendEnabled "1" switches showClockInfo to the newer attendance rules.
        newAttendEnabled = CookieTool.getString(this, "AttendanceLicense_Sp", "isenablenewattend", 4);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[] {CookieTool.LoginKeys.notesReqKey});
        // Also checked in submitRequest, where "1" rejects notes that are blank after trimming.
        notesRequired = map.get("notesreq");

        if ("1".equals(notesRequired)) {
            contentIcon.setVisibility(View.VISIBLE);
        } else {
            // 隐藏*号
            contentIcon.setVisibility(View.INVISIBLE);
        }

        // 获取上下班时间设置情况
        workingHoursMode = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tmFormatKeyLogin, 4);
        // 获取加班配置
        Map<String, String> cookiemap = CookieTool.getStrings(this, OverTimeCookie.overTimeSpName, new String[] {OverTimeCookie.isShowOtKey, OverTimeCookie.isEditOtKey});
        isotAllowed = cookiemap.get(OverTimeCookie.isShowOtKey);
        isotEditable = cookiemap.get(OverTimeCookie.isEditOtKey);


        Map<String, String> cookeimap = CookieTool.getStrings(TimeSheetItemDetailActivity.this, CookieTool.WorkTimeKeys.loginTimeKey, new String[] {CookieTool.WorkTimeKeys.workTimeKey, CookieTool.WorkTimeKeys.beginTimeKey, CookieTool.WorkTimeKeys.endTimeKey, CookieTool.WorkTimeKeys.beginLunchKey, CookieTool.WorkTimeKeys.endLunchKey, CookieTool.WorkTimeKeys.isEnableDocKey});
        workTime = cookeimap.get("worktime");
        saveMode = cookeimap.get(CookieTool.WorkTimeKeys.isEnableDocKey);

        // The defaults are kept apart because beginTime and endTime get replaced by "00000000",
        // picked times or the loaded entry, while submitRequest still needs the cached values
        // whenever the time row is hidden; a missing value becomes "".
        defaultBeginTime = cookeimap.get("btime") == null ? "" : cookeimap.get("btime");
        defaultEndTime = cookeimap.get("etime") == null ? "" : cookeimap.get("etime");
        // With mode "1" the lunch times feed calculateHours in onTimeSet; otherwise they stay
        // null, the time row is hidden and the hours label reads total hours.
        if (workingHoursMode.equals("1")) {
            beginTime = cookeimap.get("btime");
            endTime = cookeimap.get("etime");
            lunchBeginTime = cookeimap.get("blunch");
            lunchEndTime = cookeimap.get("elunch");
            timeLayout.setVisibility(View.VISIBLE);
            workTimeLabel.setText(ResourceCache.getInstance(TimeSheetItemDetailActivity.this).getLabel(R.string.TS_Workinghours));
        } else {
            beginTime = "00000000";
            endTime = "00000000";
            timeLayout.setVisibility(View.GONE);
            workTimeLabel.setText(ResourceCache.getInstance(TimeSheetItemDetailActivity.this).getLabel(R.string.TS_TotalHours));
        }
        // 是否允许结算
        Map<String, String> pricemap = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[] {CookieTool.LoginKeys.isShowSettlementKey});
        showSettlement = pricemap.get(CookieTool.LoginKeys.isShowSettlementKey);

        // Order matters: bindCustomViews reads optField and binds the views that
        // loadLookupVisibility configures, getIntentData must set reqId before setupBottomButtons
        // picks new versus edit, and updateEditState then applies the resulting editable flag.
        bindCustomViews();
        loadLookupVisibility();
        getIntentData();
        setupBottomButtons();
        setClickListeners();
        updateEditState();

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter mFilter) {

    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.TS_NewTimesheetDetail);
        // The back arrow leaves through mqttBackBtn when the screen was opened with the MqttMsg
        // extra and finishes otherwise; onKeyDown repeats this for the back key.
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((getIntent() != null) && (getIntent().getBooleanExtra("MqttMsg", false))) {
                    mqttBackBtn(TimeSheetItemDetailActivity.this);
                } else {
                    finish();
                }

            }
        });
    }

    private void setupBottomButtons() {
        // Clears earlier buttons, then shows the overtime switch off with isOt "0" whether or not
        // overtime is allowed.
        bottomButtonLayout.removeAllViews();
        if ("1".equals(isotAllowed)) {
            isotLayout.setVisibility(View.VISIBLE);
            isotIcon.setBackgroundResource(R.drawable.switchbutton_off);
            isOt = "0";
        } else {
            isOt = "0";
            isotLayout.setVisibility(View.GONE);
        }
        // An empty reqId means a new entry: defaults are filled locally and clock info and valid
        // dates are fetched; otherwise the entry is loaded from the server and applyDetail builds
        // the page.
        if (TextUtils.isEmpty(reqId)) {
            // 判断是否允许结算
            if ("1".equals(showSettlement)) {
                settlementLayout.setVisibility(View.VISIBLE);
            } else {
                settlementLayout.setVisibility(View.GONE);
            }

            // 新增
            editable = true;
            // 获取考勤信息和周期
            reloadDynamicData();

            // reloadDynamicData runs just before this; both of its requests are asynchronous, so
            // this fill happens first and applyPeriods may later blank the date it shows.
            // fillDetailFields reads timeSheetDetail directly, so a new entry relies on the caller
            // passing a TimeSheetDetail in the data extra, as startDetailActivity does.
            fillDetailFields();
            reqId = "";
            this.validBudget = "1";
            workTimeEdit.setText(DialogHelper.getInstance().formatAmount(workTime));
            // Attachment mode "0" goes with an editable entry and "2" with a read-only one (see
            // applyDetail); a null list starts with no attachments.
            attachLayout.setAttachList("0", (List) null);
            contentEdit.setText("");
            // The mark ids 28 and 1 are what bottomBarListener dispatches to validateAndSubmit.
            if ("1".equals(saveMode)) {
                bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
            } else {
                bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
            }
        } else {
            // 编辑
            loadDetail();
        }
    }
    private TextView workTimeLabel;
    /**
     * Cached begin and end times, sent in place of beginTime and endTime when workingHoursMode is
     * not "1".
     */
    private String defaultBeginTime;
    private String defaultEndTime;

    /**
     * 绑定布局中的控件
     */
    private void bindCustomViews() {
        optField = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[] {CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.optFldKey}).get("optfld");
        // With "-1" none of the custom views are bound; code paths that use them test optField
        // first.
        if (!optField.equals("-1")) {
            customRowLayout1 = (LinearLayout) findViewById(R.id.timesheet_ll_cr1);
            customRowLayout2 = (LinearLayout) findViewById(R.id.timesheet_ll_cr2);
            customRowLayout3 = (LinearLayout) findViewById(R.id.timesheet_ll_cr3);
            customRowLayout4 = (LinearLayout) findViewById(R.id.timesheet_ll_cr4);
            customRowLayout5 = (LinearLayout) findViewById(R.id.timesheet_ll_cr5);
            customRowLayout6 = (LinearLayout) findViewById(R.id.timesheet_ll_cr6);
            customRowLayout7 = (LinearLayout) findViewById(R.id.timesheet_ll_cr7);
            customRowLayout8 = (LinearLayout) findViewById(R.id.timesheet_ll_cr8);
            customRowLayout9 = (LinearLayout) findViewById(R.id.timesheet_ll_cr9);
            customRowLayout10 = (LinearLayout) findViewById(R.id.timesheet_ll_cr10);
            customRowLayout11 = (LinearLayout) findViewById(R.id.timesheet_ll_cr11);
            customRowLayout12 = (LinearLayout) findViewById(R.id.timesheet_ll_cr12);
            customValue1 = (TextView) findViewById(R.id.timesheet_tv_cr1);
            customValue2 = (TextView) findViewById(R.id.timesheet_tv_cr2);
            customValue3 = (TextView) findViewById(R.id.timesheet_tv_cr3);

            customValue10 = (TextView) findViewById(R.id.timesheet_tv_cr10);
            customValue11 = (TextView) findViewById(R.id.timesheet_tv_cr11);
            customValue12 = (TextView) findViewById(R.id.timesheet_tv_cr12);
            customEdit4 = (EditText) findViewById(R.id.timesheet_et_cr4);
            customEdit5 = (EditText) findViewById(R.id.timesheet_et_cr5);
            customEdit6 = (EditText) findViewById(R.id.timesheet_et_cr6);
            customAmount7 = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr7);
            customAmount8 = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr8);
            customAmount9 = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr9);
            customerView = findViewById(R.id.view_customer);
            customLabel1 = (TextView) findViewById(R.id.tv_tcr1);
            customLabel2 = (TextView) findViewById(R.id.tv_tcr2);
            customLabel3 = (TextView) findViewById(R.id.tv_tcr3);
            customLabel4 = (TextView) findViewById(R.id.tv_tcr4);
            customLabel5 = (TextView) findViewById(R.id.tv_tcr5);
            customLabel6 = (TextView) findViewById(R.id.tv_tcr6);
            customLabel7 = (TextView) findViewById(R.id.tv_tcr7);
            customLabel8 = (TextView) findViewById(R.id.tv_tcr8);
            customLabel9 = (TextView) findViewById(R.id.tv_tcr9);
            customLabel10 = (TextView) findViewById(R.id.tv_tcr10);
            customLabel11 = (TextView) findViewById(R.id.tv_tcr11);
            customLabel12 = (TextView) findViewById(R.id.tv_tcr12);
            // Only the selector rows 1 to 3 and the date rows 10 to 12 get click listeners; rows 4
            // to 9 are edited directly through their input boxes.
            customRowLayout1.setOnClickListener(this);
            customRowLayout2.setOnClickListener(this);
            customRowLayout3.setOnClickListener(this);
            customRowLayout10.setOnClickListener(this);
            customRowLayout11.setOnClickListener(this);
            customRowLayout12.setOnClickListener(this);
        }
    }

    private void getIntentData() {
        // Missing string extras become "", so the later TextUtils.isEmpty checks treat a missing
        // reqid as a new entry. startDetailActivity sets neither teamcalendar nor MqttMsg, so both
        // default to false when the screen is started from there.
        Intent intent = getIntent();
        if (intent != null) {
            timeSheetDetail = (TimeSheetDetail) intent.getSerializableExtra("data");
            reqId = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");
            docId = intent.getStringExtra("docid") == null ? "" : intent.getStringExtra("docid");
            date = intent.getStringExtra("date") == null ? "" : intent.getStringExtra("date");
            status = intent.getStringExtra("status") == null ? "" : intent.getStringExtra("status");
            uuid = intent.getStringExtra("uuid") == null ? "" : intent.getStringExtra("uuid");
            createType = intent.getStringExtra("createtype") != null ? intent.getStringExtra("createtype") : "";
            teamCalendar = intent.getBooleanExtra("teamcalendar", false);
            formProject = intent.getBooleanExtra("formproj", false);
            if (timeSheetDetail != null) {
                // settlement falls back to "0" when the passed detail has none; without a detail
                // it stays null and submitRequest sends "0".
                settlement = TextUtils.isEmpty(timeSheetDetail.getIssettlement()) ? "0" : timeSheetDetail.getIssettlement();
            }
        }
    }

    /**
     * 加载明细数据
     */
    private void loadDetail() {
        // Requests the entry by reqid and docid with source "0", sending nulls as empty strings.
        String timesheetDetaildatas = UrlBuilder.getInstance().build(this, "/app/ts/detail", new String[] {"reqid", reqId == null ? "" : reqId, "docid", docId == null ? "" : docId, "source", "0"});
        AsyncHttpController.getInstance(this).doGet(this, timesheetDetaildatas, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object obj) {
                List<TimeSheetDetail> list_data = new ArrayList<TimeSheetDetail>();
                try {
                    JSONObject jo = (JSONObject) obj;
                    String code = jo.getString("code");
                    // Only a "2" code with a non-empty datas array yields data; any other response
                    // reaches applyDetail with an empty list, which returns without changing the
                    // page.
                    if ("2".equals(code)) {
                        JSONArray ja = jo.getJSONArray("datas");
                        if ((ja != null) && (ja.length() > 0)) {
                            // JSON.parseArray maps the whole array, but the custom values are read
                            // from the first object only, because the page shows one entry.
                            list_data = new ArrayList<>(JSON.parseArray(ja.toString(), TimeSheetDetail.class));
                            // 将自定义字段的结果放入明细
                            JSONObject detailobj = ja.getJSONObject(0);
                            // Each custom field has its own try block: getString throws
                            // JSONException for a missing key, so an absent field is skipped while
                            // the others are still collected.
                            List<Lookup> lpdatas = new ArrayList<>();
                            try {
                                // For the selectable fields the stored code goes into key, which
                                // applyLookupValues matches against the option keys to find the
                                // display text.
                                String txtop1 = detailobj.getString("txtop1");
                                Lookup lookup1 = new Lookup();
                                lookup1.setMark("txtop1");
                                lookup1.setKey(txtop1);
                                lpdatas.add(lookup1);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop2 = detailobj.getString("txtop2");
                                Lookup lookup2 = new Lookup();
                                lookup2.setMark("txtop2");
                                lookup2.setKey(txtop2);
                                lpdatas.add(lookup2);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop3 = detailobj.getString("txtop3");
                                Lookup lookup3 = new Lookup();
                                lookup3.setMark("txtop3");
                                lookup3.setKey(txtop3);
                                lpdatas.add(lookup3);
                            } catch (Exception e) {
                            }
                            // Free-text, amount and date fields keep the saved text in value
                            // instead of key, which is where applyLookupValues reads them.
                            try {
                                String txtop4 = detailobj.getString("txtop4");
                                Lookup lookup4 = new Lookup();
                                lookup4.setMark("txtop4");
                                lookup4.setValue(txtop4);
                                lpdatas.add(lookup4);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop5 = detailobj.getString("txtop5");
                                Lookup lookup5 = new Lookup();
                                lookup5.setMark("txtop5");
                                lookup5.setValue(txtop5);
                                lpdatas.add(lookup5);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop6 = detailobj.getString("txtop6");
                                Lookup lookup6 = new Lookup();
                                lookup6.setMark("txtop6");
                                lookup6.setValue(txtop6);
                                lpdatas.add(lookup6);
                            } catch (Exception e) {
                            }

                            try {
                                String amttop4 = detailobj.getString("amttop4");
                                Lookup lookupamt4 = new Lookup();
                                lookupamt4.setMark("amttop4");
                                lookupamt4.setValue(amttop4);
                                lpdatas.add(lookupamt4);
                            } catch (Exception e) {
                            }

                            try {
                                String amttop5 = detailobj.getString("amttop5");
                                Lookup lookupamt5 = new Lookup();
                                lookupamt5.setMark("amttop5");
                                lookupamt5.setValue(amttop5);
                                lpdatas.add(lookupamt5);
                            } catch (Exception e) {
                            }
                            try {
                                String amttop6 = detailobj.getString("amttop6");
                                Lookup lookupamt6 = new Lookup();
                                lookupamt6.setMark("amttop6");
                                lookupamt6.setValue(amttop6);
                                lpdatas.add(lookupamt6);
                            } catch (Exception e) {
                            }


                            try {
                                String dateop4 = detailobj.getString("dateop4");
                                Lookup lookupdate4 = new Lookup();
                                lookupdate4.setMark("dateop4");
                                lookupdate4.setValue(dateop4);
                                lpdatas.add(lookupdate4);
                            } catch (Exception e) {
                            }
                            try {
                                String dateop5 = detailobj.getString("dateop5");
                                Lookup lookupdate5 = new Lookup();
                                lookupdate5.setMark("dateop5");
                                lookupdate5.setValue(dateop5);
                                lpdatas.add(lookupdate5);
                            } catch (Exception e) {
                            }
                            try {
                                String dateop6 = detailobj.getString("dateop6");
                                Lookup lookupdate6 = new Lookup();
                                lookupdate6.setMark("dateop6");
                                lookupdate6.setValue(dateop6);
                                lpdatas.add(lookupdate6);
                            } catch (Exception e) {
                            }

                            //设置自定义字段详情数据
                            list_data.get(0).setLpDatas(lpdatas);
                        }
                    }
                    // The collected list rides on the first entry so that applyDetail can pass it
                    // to applyLookupValues; exceptions here are only printed and leave the page as
                    // it was.
                    applyDetail(list_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object obj) {
            }
        });
    }

    /**
     * 显示明细数据
     * @param list_data
     */
    private void applyDetail(List<TimeSheetDetail> list_data) {
        // Copies the first loaded entry into the shared fields, fills the fixed fields, custom
        // values and clock info, then chooses buttons and edit state. Example: status "3" outside
        // the team calendar gives editable true and submit, delete and copy buttons (save instead
        // of submit under saveMode "1").
        if ((list_data == null) || (list_data.size() == 0)) {
            return;
        }
        timeSheetDetail = list_data.get(0);
        status = timeSheetDetail.getStatus() + "";
        date = timeSheetDetail.getDate();
        beginTime = timeSheetDetail.getBtime();
        endTime = timeSheetDetail.getEtime();
        isOt = timeSheetDetail.getIsot();
        workTime = timeSheetDetail.getWorktime();
        settlement = timeSheetDetail.getIssettlement();
        showFlow = timeSheetDetail.getShowflow();
        uuid = timeSheetDetail.getUuid();
        docId = timeSheetDetail.getDocid();
        isScan = timeSheetDetail.getIsscan();
        isNextDay = timeSheetDetail.getIsnextday();
        showSettlement = timeSheetDetail.getIsshowsettl();

        // This provisional editable value is what fillDetailFields and updateBottomBar see;
        // setupStatusButtons below sets it again from the full status list unless teamCalendar
        // applies.
        if ("1".equals(status)) {
            // 已提交
            editable = false;
        } else {
            editable = true;
        }

        fillDetailFields();

        if (!optField.equals("-1")) {
            applyLookupValues(timeSheetDetail.getLpDatas());
        }

        // 显示考勤信息
        TSClockinfoModel clockinfoModel = new TSClockinfoModel();
        // Clock details arrive with the entry, so no separate findclockinfo request is made for an
        // existing entry; the isnextday flag is not copied into this model.
        clockinfoModel.setShowpunchcard(timeSheetDetail.getShowpunchcard());
        clockinfoModel.setClockin(timeSheetDetail.getClockin());
        clockinfoModel.setClockout(timeSheetDetail.getClockout());
        clockinfoModel.setClocktime(timeSheetDetail.getClocktime());
        clockinfoModel.setIstscheckat(timeSheetDetail.getIstscheckat());
        showClockInfo(clockinfoModel);

        // 设置底部项
        if (teamCalendar) {
            // teamCalendar wins over status: the bar is removed and the entry forced read-only
            // before updateEditState runs.
            bottomButtonLayout.removeAllViews();
            bottomButtonLayout.setVisibility(View.GONE);
            editable = false;
        } else {
            setupStatusButtons();
        }
        updateEditState();

        // Both saveMode branches end the same way: when the entry is read-only and custom fields
        // exist, they are disabled.
        if ("1".equals(saveMode)) {
            if (!editable) {
                if (!optField.equals("-1")) {
                    // 不可编辑，自定义字段设置成不可编辑
                    setCustomFieldsEnabled(false);
                }
            }
        } else {
            if (!optField.equals("-1")) {
                if (!editable) {
                    setCustomFieldsEnabled(false);
                }
            }
        }
        // Mode "0" for an editable entry and "2" for a read-only one, passed to the attachment
        // component together with the saved attachments.
        if (editable) {
            attachLayout.setAttachList("0", timeSheetDetail.getAttach());
        } else {
            attachLayout.setAttachList("2", timeSheetDetail.getAttach());
        }
        // The entry's own showot and isshowsettl flags override the row visibility that
        // setupBottomButtons chose from the cached settings.
        if ("1".equals(timeSheetDetail.getShowot())) {
            isotLayout.setVisibility(View.VISIBLE);
        } else {
            isotLayout.setVisibility(View.GONE);
        }
        if ("1".equals(timeSheetDetail.getIsshowsettl())) {
            settlementLayout.setVisibility(View.VISIBLE);
        } else {
            settlementLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 将明细中的扩展字段值填充到页面
     *
     * @param lookupValues 明细中的扩展字段数据
     */
    private void applyLookupValues(List<Lookup> lookupValues) {
        // Nested scan: for each saved value it walks the configured lookup rows with the same
        // mark. Selectable fields keep the saved key and show the text of the option whose key
        // matches; the other fields get a fresh Lookup holding the saved value. Example: saved
        // txtop1 key "A" with options {A, Alpha} and {B, Beta} sets txtop1Key to "A" and shows
        // "Alpha".
        if (lookups == null) {
            return;
        }
        for (int i = 0; i < lookupValues.size(); i++) {
            Lookup lookupKey = lookupValues.get(i);
            for (int j = 0; j < lookups.size(); j++) {
                Lookup lookupValue = lookups.get(j);
                String key = lookupValue.getValue();
                String security = lookupValue.getSecurity();
                if (lookupValue.getMark().equals("txtop1") && lookupKey.getMark().equals("txtop1")) {
                    customLabel1.setText(lookupValue.getName());
                    // The saved key is kept even when no option matches, so submitRequest sends it
                    // back unchanged while the shown text keeps the default chosen in
                    // initLookupFields.
                    txtop1Key = lookupKey.getKey();
                    if (lookupKey.getKey().equals(lookupValue.getKey())) {
                        txtop1Value = lookupValue.getValue();
                        customValue1.setText(txtop1Value);
                    }
                }
                if (lookupValue.getMark().equals("txtop2") && lookupKey.getMark().equals("txtop2")) {
                    customLabel2.setText(lookupValue.getName());
                    txtop2Key = lookupKey.getKey();
                    if (lookupKey.getKey().equals(lookupValue.getKey())) {
                        txtop2Value = lookupValue.getValue();
                        customValue2.setText(txtop2Value);
                    }
                }
                if (lookupValue.getMark().equals("txtop3") && lookupKey.getMark().equals("txtop3")) {
                    customLabel3.setText(lookupValue.getName());
                    txtop3Key = lookupKey.getKey();
                    if (lookupKey.getKey().equals(lookupValue.getKey())) {
                        txtop3Value = lookupValue.getValue();
                        customValue3.setText(txtop3Value);
                    }
                }
                if (lookupValue.getMark().equals("txtop4") && lookupKey.getMark().equals("txtop4")) {
                    // The saved text travels in the value slot of the new Lookup and is written
                    // into the edit box, replacing whatever initLookupFields left there.
                    txtop4Lookup = new Lookup("txtop4", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel4.setText(txtop4Lookup.getName());
                    customEdit4.setText(txtop4Lookup.getValue());
                }
                if (lookupValue.getMark().equals("txtop5") && lookupKey.getMark().equals("txtop5")) {
                    txtop5Lookup = new Lookup("txtop5", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel5.setText(txtop5Lookup.getName());
                    customEdit5.setText(txtop5Lookup.getValue());
                }
                if (lookupValue.getMark().equals("txtop6") && lookupKey.getMark().equals("txtop6")) {
                    txtop6Lookup = new Lookup("txtop6", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel6.setText(txtop6Lookup.getName());
                    customEdit6.setText(txtop6Lookup.getValue());
                }

                if (lookupValue.getMark().equals("amttop4") && lookupKey.getMark().equals("amttop4")) {
                    Lookup amttop4Lookup = new Lookup("amttop4", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel7.setText(lookupValue.getName());
                    // Amounts are shown through AmountUtils.formatAmount; submitRequest turns the
                    // shown text back with AmountUtils.toPlainAmount before sending.
                    customAmount7.setText(AmountUtils.formatAmount(TimeSheetItemDetailActivity.this, lookupKey.getValue()));
                }
                if (lookupValue.getMark().equals("amttop5") && lookupKey.getMark().equals("amttop5")) {
                    Lookup amttop5Lookup = new Lookup("amttop5", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel8.setText(lookupValue.getName());
                    customAmount8.setText(AmountUtils.formatAmount(TimeSheetItemDetailActivity.this, lookupKey.getValue()));
                }
                if (lookupValue.getMark().equals("amttop6") && lookupKey.getMark().equals("amttop6")) {
                    Lookup amttop6Lookup = new Lookup("amttop6", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel9.setText(lookupValue.getName());
                    customAmount9.setText(AmountUtils.formatAmount(TimeSheetItemDetailActivity.this, lookupKey.getValue()));
                }
                if (lookupValue.getMark().equals("dateop4") && lookupKey.getMark().equals("dateop4")) {
                    dateop4Lookup = new Lookup("dateop4", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel10.setText(dateop4Lookup.getName());
                    // A saved date replaces the today default from initLookupFields; an empty
                    // saved date clears both the raw value and the view.
                    if (!TextUtils.isEmpty(dateop4Lookup.getValue())) {
                        customDate1 = lookupKey.getValue();
                        customValue10.setText(DateFormatter.formatDate(this, dateop4Lookup.getValue(), dateFormat));

                    } else {
                        customDate1 = "";
                        customValue10.setText("");
                    }

                }
                if (lookupValue.getMark().equals("dateop5") && lookupKey.getMark().equals("dateop5")) {
                    dateop5Lookup = new Lookup("dateop5", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel11.setText(dateop5Lookup.getName());
                    if (!TextUtils.isEmpty(dateop5Lookup.getValue())) {
                        customDate2 = lookupKey.getValue();
                        customValue11.setText(DateFormatter.formatDate(this, dateop5Lookup.getValue(), dateFormat));
                    } else {
                        customDate2 = "";
                        customValue11.setText("");
                    }
                }
                if (lookupValue.getMark().equals("dateop6") && lookupKey.getMark().equals("dateop6")) {
                    dateop6Lookup = new Lookup("dateop6", lookupValue.getName(), lookupValue.getSecurity(), null, lookupKey.getValue(), lookupValue.getClassify(), "");
                    customLabel12.setText(dateop6Lookup.getName());
                    if (!TextUtils.isEmpty(dateop6Lookup.getValue())) {
                        customDate3 = lookupKey.getValue();
                        customValue12.setText(DateFormatter.formatDate(this, dateop6Lookup.getValue(), dateFormat));
                    } else {
                        customDate3 = "";
                        customValue12.setText("");
                    }
                }

            }
        }
        customValue1.getText().toString();
        customValue2.getText().toString();
        customValue3.getText().toString();
        customEdit4.getText().toString();
        customEdit5.getText().toString();
        customEdit6.getText().toString();
        customAmount7.getText().toString();
        customAmount8.getText().toString();
        customAmount9.getText().toString();
        customValue10.getText().toString();
        customValue11.getText().toString();
        customValue12.getText().toString();
    }

    /**
     * 初始化扩展数据，并显示
     */
    private void initLookupFields() {
        // Builds the option lists for txtop1 to txtop3 and applies each row's security to its
        // field. The first option with deftxt "1" becomes the field's default key and text, and
        // the pending flags stop later defaults from replacing it.
        txtop1Lookups = new ArrayList<Lookup>();
        txtop2Lookups = new ArrayList<Lookup>();
        txtop3Lookups = new ArrayList<Lookup>();

        boolean txtop1DefaultPending = true;
        boolean txtop2DefaultPending = true;
        boolean txtop3DefaultPending = true;

        for (int i = 0; i < lookups.size(); i++) {
            Lookup lookup = lookups.get(i);
            String key = lookup.getValue();
            String security = lookup.getSecurity();
            String deftxt = lookup.getDeftxt();
            if (lookup.getMark().equals("txtop1")) {
                txtop1Lookups.add(lookup);
                customLabel1.setText(lookup.getName());
                if (TextUtils.equals("1", deftxt)) {
                    if (txtop1DefaultPending) {
                        txtop1Key = lookup.getKey();
                        txtop1Value = lookup.getValue();
                        customValue1.setText(txtop1Value);
                        txtop1DefaultPending = false;
                    }
                }
                // Each option row re-applies visibility and the required flag, so for a field with
                // several rows the last row's security decides. A missing or "0" security hides
                // the row and clears the enabled flag, so submitRequest leaves the field out even
                // though the cache flag turned it on.
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout1.setVisibility(View.VISIBLE);
                    txtop1Required = applyFieldRequirement(security, customRowLayout1, customLabel1);
                } else {
                    customRowLayout1.setVisibility(View.GONE);
                    txtop1Enabled = false;
                }
            }
            if (lookup.getMark().equals("txtop2")) {
                txtop2Lookups.add(lookup);
                customLabel2.setText(lookup.getName());
                if (TextUtils.equals("1", deftxt)) {
                    if (txtop2DefaultPending) {
                        txtop2Key = lookup.getKey();
                        txtop2Value = lookup.getValue();
                        customValue2.setText(txtop2Value);
                        txtop2DefaultPending = false;
                    }
                }
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout2.setVisibility(View.VISIBLE);
                    txtop2Required = applyFieldRequirement(security, customRowLayout2, customLabel2);
                } else {
                    customRowLayout2.setVisibility(View.GONE);
                    txtop2Enabled = false;
                }
            }
            if (lookup.getMark().equals("txtop3")) {
                txtop3Lookups.add(lookup);
                customLabel3.setText(lookup.getName());
                if (TextUtils.equals("1", deftxt)) {
                    if (txtop3DefaultPending) {
                        txtop3Key = lookup.getKey();
                        txtop3Value = lookup.getValue();
                        customValue3.setText(txtop3Value);
                        txtop3DefaultPending = false;
                    }
                }
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout3.setVisibility(View.VISIBLE);
                    txtop3Required = applyFieldRequirement(security, customRowLayout3, customLabel3);
                } else {
                    customRowLayout3.setVisibility(View.GONE);
                    txtop3Enabled = false;
                }
            }
            if (lookup.getMark().equals("txtop4")) {
                // Free-text fields are configured by one row; the new Lookup starts with no key
                // and no value.
                txtop4Lookup = new Lookup("txtop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel4.setText(lookup.getName());
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout4.setVisibility(View.VISIBLE);
                    txtop4Required = applyFieldRequirement(security, customEdit4, customLabel4);
                } else {
                    customRowLayout4.setVisibility(View.GONE);
                    txtop4Enabled = false;
                }
            }
            if (lookup.getMark().equals("txtop5")) {
                txtop5Lookup = new Lookup("txtop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel5.setText(lookup.getName());
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout5.setVisibility(View.VISIBLE);
                    txtop5Required = applyFieldRequirement(security, customEdit5, customLabel5);
                } else {
                    customRowLayout5.setVisibility(View.GONE);
                    txtop5Enabled = false;
                }
            }
            if (lookup.getMark().equals("txtop6")) {
                txtop6Lookup = new Lookup("txtop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel6.setText(lookup.getName());
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout6.setVisibility(View.VISIBLE);
                    txtop6Required = applyFieldRequirement(security, customEdit6, customLabel6);
                } else {
                    customRowLayout6.setVisibility(View.GONE);
                    txtop6Enabled = false;
                }
            }

            if (lookup.getMark().equals("amttop4")) {
                Lookup amttop4Lookup = new Lookup("amttop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel7.setText(lookup.getName());
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout7.setVisibility(View.VISIBLE);
                    amttop4Required = applyFieldRequirement(security, customAmount7, customLabel7);
                } else {
                    customRowLayout7.setVisibility(View.GONE);
                    amttop4Enabled = false;
                }
            }
            if (lookup.getMark().equals("amttop5")) {
                Lookup amttop5Lookup = new Lookup("amttop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel8.setText(lookup.getName());
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout8.setVisibility(View.VISIBLE);
                    amttop5Required = applyFieldRequirement(security, customAmount8, customLabel8);
                } else {
                    customRowLayout8.setVisibility(View.GONE);
                    amttop5Enabled = false;
                }
            }
            if (lookup.getMark().equals("amttop6")) {
                Lookup amttop6Lookup = new Lookup("amttop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel9.setText(lookup.getName());
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout9.setVisibility(View.VISIBLE);
                    amttop6Required = applyFieldRequirement(security, customAmount9, customLabel9);
                } else {
                    customRowLayout9.setVisibility(View.GONE);
                    amttop6Enabled = false;
                }
            }

            if (lookup.getMark().equals("dateop4")) {
                dateop4Lookup = new Lookup("dateop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel10.setText(lookup.getName());
                // 默认显示当前日期
                customValue10.setText(DateFormatter.formatDate(this, AmountUtils.getToday(), dateFormat));
                // Date fields start at today, both shown and as the raw value that would be sent;
                // applyLookupValues overwrites this for a loaded entry.
                customDate1 = AmountUtils.getToday();
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout10.setVisibility(View.VISIBLE);
                    dateop4Required = applyFieldRequirement(security, customRowLayout10, customLabel10);
                } else {
                    customRowLayout10.setVisibility(View.GONE);
                    dateop4Enabled = false;
                }
            }
            if (lookup.getMark().equals("dateop5")) {
                dateop5Lookup = new Lookup("dateop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel11.setText(lookup.getName());
                // 默认显示当前日期
                customValue11.setText(DateFormatter.formatDate(this, AmountUtils.getToday(), dateFormat));
                customDate2 = AmountUtils.getToday();
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout11.setVisibility(View.VISIBLE);
                    dateop5Required = applyFieldRequirement(security, customRowLayout11, customLabel11);
                } else {
                    customRowLayout11.setVisibility(View.GONE);
                    dateop5Enabled = false;
                }
            }
            if (lookup.getMark().equals("dateop6")) {
                dateop6Lookup = new Lookup("dateop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                customLabel12.setText(lookup.getName());

                // 默认显示当前日期
                customValue12.setText(DateFormatter.formatDate(this, AmountUtils.getToday(), dateFormat));
                customDate3 = AmountUtils.getToday();
                if ((!TextUtils.isEmpty(security)) && (!"0".equals(security))) {
                    // 显示
                    customRowLayout12.setVisibility(View.VISIBLE);
                    dateop6Required = applyFieldRequirement(security, customRowLayout12, customLabel12);
                } else {
                    customRowLayout12.setVisibility(View.GONE);
                    dateop6Enabled = false;
                }
            }

        }
    }

    /**
     * Reads one flag per custom field from the TsLookup cache: "1" marks the field enabled and
     * shows its row, anything else hides it. It then loads lookups and runs initLookupFields,
     * which may hide rows again by security. With an empty cache map nothing here changes
     * visibility, lookups stays null and no field is enabled.
     */
    private void loadLookupVisibility() {
        Map<String, String> map = CookieTool.getStrings(this, "TsLookup", new String[] {"txtop1", "txtop2", "txtop3", "txtop4", "txtop5", "txtop6",
                "amttop4", "amttop5", "amttop6",
                "dateop4", "dateop5", "dateop6",
                });
        if (!optField.equals("-1")) {
            if (!map.isEmpty()) {
                // txtop3 不影响分隔线的显示
                boolean visible = false;
                if (map.get("txtop1").equals("1")) {
                    txtop1Enabled = true;
                    customRowLayout1.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout1.setVisibility(View.GONE);
                }
                if (map.get("txtop2").equals("1")) {
                    txtop2Enabled = true;
                    customRowLayout2.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout2.setVisibility(View.GONE);
                }
                if (map.get("txtop3").equals("1")) {
                    txtop3Enabled = true;
                    customRowLayout3.setVisibility(View.VISIBLE);
                } else {
                    customRowLayout3.setVisibility(View.GONE);
                }
                if (map.get("txtop4").equals("1")) {
                    txtop4Enabled = true;
                    customRowLayout4.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout4.setVisibility(View.GONE);
                }
                if (map.get("txtop5").equals("1")) {
                    txtop5Enabled = true;
                    customRowLayout5.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout5.setVisibility(View.GONE);
                }
                if (map.get("txtop6").equals("1")) {
                    txtop6Enabled = true;
                    customRowLayout6.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout6.setVisibility(View.GONE);
                }
                if (map.get("amttop4").equals("1")) {
                    amttop4Enabled = true;
                    customRowLayout7.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout7.setVisibility(View.GONE);
                }
                if (map.get("amttop5").equals("1")) {
                    amttop5Enabled = true;
                    customRowLayout8.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout8.setVisibility(View.GONE);
                }
                if (map.get("amttop6").equals("1")) {
                    amttop6Enabled = true;
                    customRowLayout9.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout9.setVisibility(View.GONE);
                }
                if (map.get("dateop4").equals("1")) {
                    dateop4Enabled = true;
                    customRowLayout10.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout10.setVisibility(View.GONE);
                }
                if (map.get("dateop5").equals("1")) {
                    dateop5Enabled = true;
                    customRowLayout11.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout11.setVisibility(View.GONE);
                }

                if (map.get("dateop6").equals("1")) {
                    dateop6Enabled = true;
                    customRowLayout12.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    customRowLayout12.setVisibility(View.GONE);
                }
                // lookups must be loaded before initLookupFields, which iterates it directly.
                lookups = new TsLookupDao(this).getTsLookups();
                initLookupFields();
                if (visible) {
                    customerView.setVisibility(View.VISIBLE);
                } else {
                    customerView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 填充明细数据到页面
     */
    private void fillDetailFields() {
        // Writes date, times, project, task, switches, hours and notes into the views from the
        // shared fields and timeSheetDetail, then refreshes the bottom bar. An empty date leaves
        // the date view as it was.
        if (!TextUtils.isEmpty(date)) {
            dateView.setText(DateFormatter.formatDate(this, date, dateFormat));
        }

        // The cache holds the project, task and task text written by the last successful save or
        // submit in onSuccess.
        Map<String, String> cachemap = CookieTool.getStrings(TimeSheetItemDetailActivity.this, ProjectPickKeys.spName, new String[] {ProjectPickKeys.projKey, ProjectPickKeys.wbsKey, ProjectPickKeys.wbsDescKey});
        String cache_projId = cachemap.get(ProjectPickKeys.projKey);

        // A null or shorter-than-four-character time makes substring throw, and the view is then
        // left empty. Example: "13450000" shows "13:45", and "00000000" shows "00:00".
        try {
            beginTimeView.setText(beginTime.substring(0, 2) + ":" + beginTime.substring(2, 4));
        } catch (Exception e) {
            beginTimeView.setText("");
        }
        try {
            endTimeView.setText(endTime.substring(0, 2) + ":" + endTime.substring(2, 4));
        } catch (Exception e) {
            endTimeView.setText("");
        }

        // 编辑时取明细的任务；新增时若项目与缓存的项目相同，则取缓存的任务
        projectId = timeSheetDetail.getProj();// 项目
        projectDescView.setText(timeSheetDetail.getProjdesc());

        // For a new entry whose project equals the cached one, the cached task is reused and
        // pushed into timeSheetDetail. Example: after saving project P1 with task T3, a new P1
        // entry opens with T3, while a P2 entry takes the task from the passed detail.
        if (TextUtils.isEmpty(reqId)) {// 新增
            if (TextUtils.equals(cache_projId, projectId)) {
                wbsId = cachemap.get(ProjectPickKeys.wbsKey);
                wbsDescView.setText(cachemap.get(ProjectPickKeys.wbsDescKey));
                // 更新
                if (timeSheetDetail != null) {
                    timeSheetDetail.setWbs(wbsId);
                }
            } else {
                wbsId = timeSheetDetail.getWbs();
                wbsDescView.setText(timeSheetDetail.getWbsdesc());
            }
        } else {// 编辑
            wbsId = timeSheetDetail.getWbs();
            wbsDescView.setText(timeSheetDetail.getWbsdesc());
        }

        // Anything other than "0", including null, shows the overtime switch on.
        if (TextUtils.equals("0", isOt)) {
            isotIcon.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            isotIcon.setBackgroundResource(R.drawable.switchbutton_on);
        }
        // Any value other than "1", including null, shows the switch as off.
        if (!TextUtils.equals("1", settlement)) {
            settlementIcon.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            settlementIcon.setBackgroundResource(R.drawable.switchbutton_on);
        }


        // Hours are shown through DialogHelper.formatAmount; validateAndSubmit later parses the
        // box text as a float.
        workTimeEdit.setText(DialogHelper.getInstance().formatAmount(workTime));
        contentEdit.setText(timeSheetDetail.getNotes());
        updateBottomBar();
    }

    /**
     * 加载考勤信息和周期
     */
    private void reloadDynamicData() {
        // Two independent requests; their callbacks may finish in either order, and applyPeriods
        // may change date after loadClockInfo has already used it.
        loadClockInfo();
        loadPeriods();
    }

    private void setLabelTexts() {
        ResourceCache cache = ResourceCache.getInstance(this);
        wbsDescLabel.setText(cache.getLabel(R.string.Task));
        isotLabel.setText(cache.getLabel(R.string.overTime));
        periodLabel.setText(cache.getLabel(R.string.ts_period));
        dateLabel.setText(cache.getLabel(R.string.Date));
        clockTimeLabel.setText(cache.getLabel(R.string.TS_AttendanceTime));
        clockInLabel.setText(cache.getLabel(R.string.Timesheet_ClockIn));
        clockOutLabel.setText(cache.getLabel(R.string.Timesheet_ClockOut));
        contentEdit.setHint(cache.getLabel(R.string.Notes));
        timeLabel.setText(cache.getLabel(R.string.attendance_date));
        settlementLabel.setText(cache.getLabel(R.string.TeamS_IsSettlement));

    }

    /**
     * 设置页面元素是否可以编辑
     */
    private void updateEditState() {
        // Applies editable to the fixed inputs and the project row, then layers two overrides:
        // isotEditable "0" keeps overtime locked, and scanned entries keep project, task, date,
        // times and hours locked even when the rest is editable.
        wbsDescView.setEnabled(editable);
        periodView.setEnabled(editable);
        dateView.setEnabled(editable);
        beginTimeView.setEnabled(editable);
        endTimeView.setEnabled(editable);
        workTimeEdit.setEnabled(editable);
        contentEdit.setEnabled(editable);
        settlementIcon.setEnabled(editable);
        mainLayout.setEnabled(editable);
        if (editable) {
            mainIcon.setVisibility(View.VISIBLE);
        } else {
            mainIcon.setVisibility(View.GONE);
        }
        // isotEditable "0" disables the switch regardless of editable; any other value, including
        // null, follows editable.
        if (TextUtils.equals("0", isotEditable)) {
            isotIcon.setEnabled(false);
        } else {
            isotIcon.setEnabled(editable);
        }
        if (TextUtils.isEmpty(reqId)) {
            dateLabel.setTextColor(getResources().getColor(R.color.black));
        }
        // With saveMode "1" a read-only entry has no actions, so the bar is hidden; otherwise it
        // stays visible and may still hold unsubmit, copy or trail.
        if ("1".equals(saveMode)) {
            if (editable) {
                bottomButtonLayout.setVisibility(View.VISIBLE);
            } else {
                bottomButtonLayout.setVisibility(View.GONE);
            }
        } else {
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }
        // 扫描创建或扫描导入的记录不可修改项目、任务、日期和时间
        if (TextUtils.equals("scan", createType) || TextUtils.equals("1", isScan)) {
            mainLayout.setEnabled(false);
            wbsDescView.setEnabled(false);
            dateView.setEnabled(false);
            beginTimeView.setEnabled(false);
            endTimeView.setEnabled(false);
            workTimeEdit.setEnabled(false);
            // Scanned entries show the time row even when workingHoursMode would hide it.
            timeLayout.setVisibility(View.VISIBLE);
            // Grey labels mark the locked fields only while the rest of the entry is editable;
            // read-only entries keep black labels.
            if (editable) {
                mainIcon.setVisibility(View.GONE);
                wbsDescLabel.setTextColor(getResources().getColor(R.color.greay));
                dateLabel.setTextColor(getResources().getColor(R.color.greay));
                timeLabel.setTextColor(getResources().getColor(R.color.greay));
                workTimeLabel.setTextColor(getResources().getColor(R.color.greay));
            } else {
                mainIcon.setVisibility(View.GONE);
                wbsDescLabel.setTextColor(getResources().getColor(R.color.black));
                dateLabel.setTextColor(getResources().getColor(R.color.black));
                timeLabel.setTextColor(getResources().getColor(R.color.black));
                workTimeLabel.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * 设置点击事件
     */
    private void setClickListeners() {
        // The project row and the task text open pickers; the work-time box gets a touch listener
        // instead of a click listener so that typing into it still works.
        wbsDescView.setOnClickListener(this);
        isotIcon.setOnClickListener(this);
        settlementIcon.setOnClickListener(this);
        periodView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        workTimeEdit.setOnTouchListener(this);
        mainLayout.setOnClickListener(this);
    }

    /**
     * 更新底部栏状态
     */
    private void updateBottomBar() {
        // Called from fillDetailFields with the editable value set just before it, so an entry
        // loaded as read-only has its custom fields locked before setupStatusButtons runs.
        if ("1".equals(saveMode)) {
            if (editable) {
                bottomButtonLayout.setVisibility(View.VISIBLE);
            } else {
                bottomButtonLayout.setVisibility(View.GONE);
                if (!optField.equals("-1")) {
                    setCustomFieldsEnabled(false);
                }
            }
        } else {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (!optField.equals("-1")) {
                if (!editable) {
                    setCustomFieldsEnabled(false);
                }
            }
        }

    }

    /**
     * 根据状态设置底部按钮
     */
    private void setupStatusButtons() {
        // Chooses buttons and editable from status; the mark ids are 28 save, 1 submit, 2 delete,
        // 9 copy, 3 trail and 4 unsubmit. Example: status "3", saveMode "0", not scanned and
        // showFlow "1" gives submit, delete, copy and trail.
        bottomButtonLayout.removeAllViews();
        if (TextUtils.equals("0", status) || (TextUtils.equals("3", status)) || (TextUtils.equals("9", status))) {
            editable = true;
            if ("1".equals(saveMode)) {
                bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
                bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
                // Copy is offered only for entries that were neither created by scan nor flagged
                // isScan "1".
                if (!(TextUtils.equals("scan", createType) || TextUtils.equals("1", isScan))) {
                    bottomBar.addItem(R.string.copy, 9, 0, R.color.White, 0);
                }
            } else {
                bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
                bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
                if (!(TextUtils.equals("scan", createType) || TextUtils.equals("1", isScan))) {
                    bottomBar.addItem(R.string.copy, 9, 0, R.color.White, 0);
                }
            }
            if (TextUtils.equals("1", showFlow)) {
                bottomBar.addItem(R.string.trail_title, 3, 0, R.color.White, 0);
            }
        } else if (TextUtils.equals("1", status)) {// 已提交
            editable = false;
            // A submitted entry can be unsubmitted only when saveMode is not "1".
            if (!"1".equals(saveMode)) {
                bottomBar.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
            }
            if (!(TextUtils.equals("scan", createType) || TextUtils.equals("1", isScan))) {
                bottomBar.addItem(R.string.copy, 9, 0, R.color.White, 0);
            }
            if (TextUtils.equals("1", showFlow)) {
                bottomBar.addItem(R.string.trail_title, 3, 0, R.color.White, 0);
            }
        } else if (TextUtils.equals("2", status)) {
            editable = false;
            if (!(TextUtils.equals("scan", createType) || TextUtils.equals("1", isScan))) {
                bottomBar.addItem(R.string.copy, 9, 0, R.color.White, 0);
            }
            if (TextUtils.equals("1", showFlow)) {
                bottomBar.addItem(R.string.trail_title, 3, 0, R.color.White, 0);
            }
        } else {
            editable = false;

            if (TextUtils.equals("1", showFlow)) {
                bottomBar.addItem(R.string.trail_title, 3, 0, R.color.White, 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves the same way as the nav-bar arrow.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((getIntent() != null) && (getIntent().getBooleanExtra("MqttMsg", false))) {
                    mqttBackBtn(TimeSheetItemDetailActivity.this);
                } else {
                    finish();
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Selecting all on focus lets a newly typed number replace the hours; returning false lets
        // the touch continue to the box.
        workTimeEdit.setSelectAllOnFocus(true);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_isot:
                toggleIsOt();
                break;
            case R.id.iv_issettlement:
                toggleSettlement();
                break;
            case R.id.tv_date:
                // New entries, including a just-copied one, pick any day from the calendar; an
                // existing entry picks through the finder with sign FIND_TIMESHEET_DATE, whose
                // result comes back under periodRequestCode.
                if ((TextUtils.isEmpty(docId)) || (isCopied)) {
                    // 新增
                    if (TextUtils.isEmpty(date)) {
                        // Without a date the calendar opens on today, and that day is kept in date
                        // even if the dialog is cancelled.
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                        date = sim.format(new Date());
                    }
                    // Index 4 is the case onDateSelected treats as the entry date; the custom date
                    // rows pass 1 to 3.
                    CalendarDialog dialog = new CalendarDialog(TimeSheetItemDetailActivity.this, TimeSheetItemDetailActivity.this, 4, false);
                    dialog.selectDay(date);
                    dialog.show();
                } else {
                    openFinder("FIND_TIMESHEET_DATE", date, periodRequestCode);
                }
                break;
            case R.id.tv_btime:
                // showTimePicker parses the shown "HH:mm" text, so the begin and end views must
                // hold at least five characters.
                showTimePicker(beginTimeView.getText().toString(), beginTimeTag);
                break;
            case R.id.tv_etime:
                showTimePicker(endTimeView.getText().toString(), endTimeTag);
                break;
            case R.id.tv_wbsdesc:
                openFindTask();
                break;
            case R.id.ll_main:
                // The chosen project comes back to onActivityResult under projectRequestCode.
                Intent intent = new Intent(this, ProjectSearchActivity.class);
                intent.putExtra("UriType", "ts");
                startActivityForResult(intent, projectRequestCode);
                break;
            case R.id.timesheet_ll_cr1:
                // Shares lastClickTime with the other debounced controls: a second tap within 1000
                // ms of the last accepted click is ignored.
                int time1 = (int) System.currentTimeMillis();
                if (Math.abs(time1 - lastClickTime) > 1000) {
                    lastClickTime = time1;
                    openLookupSelector("txtop1", 1);
                }
                break;
            case R.id.timesheet_ll_cr2:
                int time2 = (int) System.currentTimeMillis();
                if (Math.abs(time2 - lastClickTime) > 1000) {
                    lastClickTime = time2;
                    openLookupSelector("txtop2", 2);
                }
                break;
            case R.id.timesheet_ll_cr3:
                int time3 = (int) System.currentTimeMillis();
                if (Math.abs(time3 - lastClickTime) > 1000) {
                    lastClickTime = time3;
                    openLookupSelector("txtop3", 3);
                }
                break;

            case R.id.timesheet_ll_cr10:
                int time10 = (int) System.currentTimeMillis();
                if (Math.abs(time10 - lastClickTime) > 1000) {
                    lastClickTime = time10;
                    // An empty custom date is replaced by today so the calendar opens on it; that
                    // value stays in customDate1 and would be sent even if the dialog is
                    // cancelled.
                    if (TextUtils.isEmpty(customDate1)) {
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                        customDate1 = sim.format(new Date());
                    }
                    customDate1.split("-");
                    CalendarDialog dialog = new CalendarDialog(TimeSheetItemDetailActivity.this, TimeSheetItemDetailActivity.this, 1, false);
                    dialog.selectDay(customDate1);
                    dialog.show();
                }
                break;
            case R.id.timesheet_ll_cr11:
                int time11 = (int) System.currentTimeMillis();
                if (Math.abs(time11 - lastClickTime) > 1000) {
                    lastClickTime = time11;
                    if (TextUtils.isEmpty(customDate2)) {
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                        customDate2 = sim.format(new Date());
                    }
                    customDate2.split("-");
                    CalendarDialog dialog = new CalendarDialog(TimeSheetItemDetailActivity.this, TimeSheetItemDetailActivity.this, 2, false);
                    dialog.selectDay(customDate2);
                    dialog.show();
                }
                break;
            case R.id.timesheet_ll_cr12:
                int time12 = (int) System.currentTimeMillis();
                if (Math.abs(time12 - lastClickTime) > 1000) {
                    lastClickTime = time12;
                    if (TextUtils.isEmpty(customDate3)) {
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                        customDate3 = sim.format(new Date());
                    }
                    customDate3.split("-");
                    CalendarDialog dialog = new CalendarDialog(TimeSheetItemDetailActivity.this, TimeSheetItemDetailActivity.this, 3, false);
                    dialog.selectDay(customDate3);
                    dialog.show();
                }
                break;

            default:
                break;
        }
    }

    private void toggleSettlement() {
        // Anything other than "1", including null, switches settlement on; "1" switches it off.
        if (!TextUtils.equals("1", settlement)) {
            settlement = "1";
            settlementIcon.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            settlement = "0";
            settlementIcon.setBackgroundResource(R.drawable.switchbutton_off);
        }

    }

    /**
     * 打开任务选择页面
     */
    private void openFindTask() {
        // Passes the current task and project so the picker knows what to offer; the chosen Wbs
        // comes back under wbsRequestCode.
        FindTaskActvitiy.start(this, FindTaskActvitiy.TYPE_TIMESHEET, wbsId, projectId, wbsRequestCode);
    }

    private int projectRequestCode = 2104;

    private void loadClockInfo() {
        // With no date there is nothing to look up, and the clock rows keep their current state.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        String url = UrlBuilder.getInstance().build(this, "/app/ts/findclockinfo", new String[] {"date", date});
        AsyncHttpController.getInstance(this).doGet(this, url, 1, false, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object obj) {
                List<TSClockinfoModel> datas = new ArrayList<TSClockinfoModel>();
                try {
                    JSONObject jo = (JSONObject) obj;
                    String code = jo.getString("code");
                    // A "2" code with data shows the first record; "2" without data or any other
                    // code hides the rows; a JSONException is only printed and leaves the rows as
                    // they were.
                    if ("2".equals(code)) {
                        JSONArray ja = jo.getJSONArray("datas");
                        if ((ja != null) && (ja.length() > 0)) {
                            datas = new ArrayList<TSClockinfoModel>(JSON.parseArray(ja.toString(), TSClockinfoModel.class));
                            showClockInfo(datas.get(0));
                        } else {
                            showClockInfo(null);
                        }
                    } else {
                        showClockInfo(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object obj) {

            }

        });
    }

    private void showClockInfo(TSClockinfoModel clockinfoModel) {
        // null hides the three clock rows. With newAttendEnabled "1" the rows hide only when
        // istscheckat is "0" and clock-out may get a next-day prefix; otherwise they hide when
        // showpunchcard or istscheckat is "0".
        if (clockinfoModel == null) {
            clockTimeLayout.setVisibility(View.GONE);
            clockInLayout.setVisibility(View.GONE);
            clockOutLayout.setVisibility(View.GONE);
        } else {
            // 判断新打卡
            if (TextUtils.equals("1", newAttendEnabled)) {
                if (TextUtils.equals("0", clockinfoModel.getIstscheckat())) {// 后台配置是否显示考勤时间
                    clockTimeLayout.setVisibility(View.GONE);
                    clockInLayout.setVisibility(View.GONE);
                    clockOutLayout.setVisibility(View.GONE);
                } else {
                    clockTimeLayout.setVisibility(View.VISIBLE);
                    clockInLayout.setVisibility(View.VISIBLE);
                    clockOutLayout.setVisibility(View.VISIBLE);
                    try {
                        // Clock times are HHmm text, so "0845" shows as "08:45"; a null or short
                        // value falls back to the unClock label.
                        clockInView.setText(clockinfoModel.getClockin().substring(0, 2) + ":" + clockinfoModel.getClockin().substring(2, 4));
                    } catch (Exception e) {
                        clockInView.setText(ResourceCache.getInstance(this).getLabel(R.string.unClock));
                    }
                    try {
                        // isnextday "1" puts the localized next-day label and a space before the
                        // clock-out time.
                        if (TextUtils.equals("1", clockinfoModel.getIsnextday())) {
                            String day = ResourceCache.getInstance(this).getLabel(R.string.TC_NextDay) + " ";
                            clockOutView.setText(day + clockinfoModel.getClockout().substring(0, 2) + ":" + clockinfoModel.getClockout().substring(2, 4));
                        } else {
                            clockOutView.setText(clockinfoModel.getClockout().substring(0, 2) + ":" + clockinfoModel.getClockout().substring(2, 4));
                        }
                    } catch (Exception e) {
                        clockOutView.setText(ResourceCache.getInstance(this).getLabel(R.string.unClock));
                    }
                    clockTimeView.setText(clockinfoModel.getClocktime());
                }

            } else {
                if (TextUtils.equals("0", clockinfoModel.getShowpunchcard()) || TextUtils.equals("0", clockinfoModel.getIstscheckat())) {
                    clockTimeLayout.setVisibility(View.GONE);
                    clockInLayout.setVisibility(View.GONE);
                    clockOutLayout.setVisibility(View.GONE);
                } else {
                    clockTimeLayout.setVisibility(View.VISIBLE);
                    clockInLayout.setVisibility(View.VISIBLE);
                    clockOutLayout.setVisibility(View.VISIBLE);
                    try {
                        clockInView.setText(clockinfoModel.getClockin().substring(0, 2) + ":" + clockinfoModel.getClockin().substring(2, 4));
                    } catch (Exception e) {
                        clockInView.setText(ResourceCache.getInstance(this).getLabel(R.string.unClock));
                    }
                    try {
                        clockOutView.setText(clockinfoModel.getClockout().substring(0, 2) + ":" + clockinfoModel.getClockout().substring(2, 4));
                    } catch (Exception e) {
                        clockOutView.setText(ResourceCache.getInstance(this).getLabel(R.string.unClock));
                    }
                    clockTimeView.setText(clockinfoModel.getClocktime());
                }
            }
        }
    }

    private void loadPeriods() {

        // Asks the server which dates may take entries, passing the current date, which may still
        // be empty at this point.
        String url = UrlBuilder.getInstance().build(this, "/app/ts/finddates", new String[] {"date", date});
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object obj) {
                List<TimeSheetPeriodModel> periodModels = new ArrayList<TimeSheetPeriodModel>();
                try {
                    JSONObject jo = (JSONObject) obj;
                    String code = jo.getString("code");
                    // The first period object gives bdate and edate (optString yields "" when a
                    // key is absent), and datas lists the valid dates. A missing period or datas
                    // array throws JSONException, which is printed, and date stays unchanged.
                    if ("2".equals(code)) {
                        String bdate = "";
                        String edate = "";
                        JSONArray pa = jo.getJSONArray("period");
                        if ((pa != null) && (pa.length() > 0)) {
                            JSONObject temp = pa.getJSONObject(0);
                            bdate = temp.optString("bdate");
                            edate = temp.optString("edate");
                        }

                        JSONArray ja = jo.getJSONArray("datas");
                        if ((ja != null) && (ja.length() > 0)) {
                            periodModels = new ArrayList<TimeSheetPeriodModel>(JSON.parseArray(ja.toString(), TimeSheetPeriodModel.class));
                        }
                        applyPeriods(bdate, edate, periodModels);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object obj) {

            }

        });
    }

    // 日期不在可用日期内时改用周期开始日期
    private void applyPeriods(String bdate, String edate, List<TimeSheetPeriodModel> periodModels) {
        // No valid dates clears both date and its view. When the current date is not in the list,
        // date becomes bdate but the view is blanked, so submitRequest still flags the empty date
        // until the user picks one; edate is not used.
        if ((periodModels == null) || (periodModels.size() == 0)) {
            date = "";
            dateView.setText("");
        } else {
            boolean unExists = true;
            for (TimeSheetPeriodModel model : periodModels) {
                if (TextUtils.equals(date, model.getDate())) {
                    unExists = false;
                    break;
                }
            }
            if (unExists) {
                date = bdate;
                dateView.setText("");
            }
        }
    }

    /**
     * Starts the screen without waiting for a result, so callers learn of changes only through the
     * broadcasts sent after requests. mdid travels as the docid extra and create as createtype.
     */
    public static void startDetailActivity(Context context, TimeSheetDetail detail, String mdid, String reqid, String date, String status, String uuid, String create, boolean formProject) {
        Intent intent = new Intent(context, TimeSheetItemDetailActivity.class);
        intent.putExtra("data", detail);
        intent.putExtra("docid", mdid);
        intent.putExtra("reqid", reqid);
        intent.putExtra("date", date);
        intent.putExtra("status", status);
        intent.putExtra("uuid", uuid);
        intent.putExtra("formproj", formProject);
        intent.putExtra("createtype", create);
        context.startActivity(intent);
    }

    /**
     * 打开查找页面
     *
     * @param sign
     * @param select
     * @param requestCode
     */
    private void openFinder(String sign, String select, int requestCode) {
        // Opens FinderActivity with the search sign, the current selection and the project; the
        // current date goes under the company extra, and the pick returns to onActivityResult
        // under requestCode.
        Intent intent = new Intent(TimeSheetItemDetailActivity.this, FinderActivity.class);
        intent.putExtra("sign", sign);
        intent.putExtra("select", select);
        intent.putExtra("projid", projectId);
        intent.putExtra("company", this.date);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Routes each picker result by its request code alone; most branches return early on a null
     * intent or a null extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == projectRequestCode) {
            if (intent == null) {
                return;
            }
            Project project = (Project) intent.getExtras().getSerializable("project");
            if (project == null) {
                return;
            }
            // Picking the same project keeps the current task; a different one clears the task so
            // that a task of the old project is not sent.
            if (TextUtils.equals(projectId, project.getProj())) {
                return;
            }
            // 切换了项目
            projectId = project.getProj();
            wbsId = "";
            projectDescView.setText(project.getProjdesc());
            wbsDescView.setText("");
            if (timeSheetDetail != null) {
                timeSheetDetail.setProj(projectId);
                timeSheetDetail.setWbs(wbsId);
            }
        } else if (requestCode == wbsRequestCode) {
            if (intent == null) {
                return;
            }
            Wbs wbsmodel = (Wbs) intent.getExtras().getSerializable("data");
            if (wbsmodel == null) {
                return;
            }
            if (!TextUtils.equals(wbsId, wbsmodel.getWbs())) {
                // 切换了Task
                wbsId = wbsmodel.getWbs();
                wbsDescView.setText(wbsmodel.getWbsdesc());
                // 更新
                if (timeSheetDetail != null) {
                    timeSheetDetail.setWbs(wbsId);
                    timeSheetDetail.setWbsdesc(wbsmodel.getWbsdesc());
                }
            }
            // Clearing the background removes a red stroke left by submitRequest's validation.
            wbsDescView.setBackgroundResource(0);
        } else if (requestCode == periodRequestCode) {
            if (intent == null) {
                return;
            }
            TimeSheetPeriodModel periodModel = (TimeSheetPeriodModel) intent.getExtras().getSerializable("data");
            if (periodModel == null) {
                return;
            }
            // A period result with a date refreshes the clock rows for that day; an empty date
            // just blanks the view.
            date = periodModel.getDate();
            if (TextUtils.isEmpty(date)) {
                dateView.setText("");
            } else {
                dateView.setBackgroundResource(0);
                dateView.setText(DateFormatter.formatDate(this, date, dateFormat));
                clockTimeView.setText("");
                clockInView.setText("");
                clockOutView.setText("");
                loadClockInfo();
            }

        } else if (requestCode == 210) {
            if (intent == null) {
                return;
            }
            Lookup bean = (Lookup) intent.getExtras().getSerializable("lookup");
            txtop1Key = bean.getKey();
            txtop1Value = bean.getValue();
            customValue1.setText(txtop1Value);
            customValue1.setBackgroundResource(R.color.White);
        } else if (requestCode == 211) {
            if (intent == null) {
                return;
            }
            Lookup bean = (Lookup) intent.getExtras().getSerializable("lookup");
            txtop2Key = bean.getKey();
            txtop2Value = bean.getValue();
            customValue2.setText(txtop2Value);
            customValue2.setBackgroundResource(R.color.White);
        } else if (requestCode == 212) {
            if (intent == null) {
                return;
            }
            Lookup bean = (Lookup) intent.getExtras().getSerializable("lookup");
            txtop3Key = bean.getKey();
            txtop3Value = bean.getValue();
            customValue3.setText(txtop3Value);
            customValue3.setBackgroundResource(R.color.White);
        } else if (requestCode == 160) {// 添加照片
            attachLayout.addAttachFromIntent(intent);
        } else if (requestCode == 213) {
            if (intent == null) {
                return;
            }
            AppgrousModel gourpmodel = (AppgrousModel) intent.getExtras().getSerializable("approverInfo");
            // 213 is the approver screen opened by onSuccess after a code "2" response; reqId and
            // uuid were stored there, and the chosen approver is submitted as action 1.
            submitRequest(1, gourpmodel.getApprover(), true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 100 opens the attachment chooser once permission is granted (result 0); a denied
        // storage permission shows a toast, and other denials are ignored.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                attachLayout.openAttach(this);
            } else if (permissions != null && permissions.length > 0
                    && (permissions[0] == null ? "" : permissions[0]).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses BeginDate only. Indices 1 to 3 are the custom date rows 10 to 12 and 4 is the entry
     * date, matching the values onClick gives CalendarDialog; each case clears a validation stroke
     * by resetting the background.
     */
    @Override
    public void onDateSelected(String BeginDate, String EndDate, int index) {
        switch (index) {
            case 1:
                customDate1 = BeginDate;
                customValue10.setText(DateFormatter.formatDate(this, BeginDate, dateFormat));
                customValue10.setBackgroundResource(R.color.White);
                break;
            case 2:
                customDate2 = BeginDate;
                customValue11.setText(DateFormatter.formatDate(TimeSheetItemDetailActivity.this, BeginDate, dateFormat));
                customValue11.setBackgroundResource(R.color.White);
                break;
            case 3:
                customDate3 = BeginDate;
                customValue12.setText(DateFormatter.formatDate(TimeSheetItemDetailActivity.this, BeginDate, dateFormat));
                customValue12.setBackgroundResource(R.color.White);
                break;
            case 4:
                // A new entry date clears the old clock values and reloads clock info; the
                // valid-date list is not fetched again here.
                date = BeginDate;
                dateView.setText(DateFormatter.formatDate(TimeSheetItemDetailActivity.this, BeginDate, dateFormat));
                dateView.setBackgroundResource(0);
                clockTimeView.setText("");
                clockInView.setText("");
                clockOutView.setText("");
                loadClockInfo();
                break;
        }

    }

    /**
     * Collects options with the given mark and a non-empty value, passes the current value as
     * lookvalue, and maps fields 1, 2 and 3 to request codes 210, 211 and 212, which
     * onActivityResult reads back; any other number starts nothing.
     */
    private void openLookupSelector(String mark, int requestCode) {
        ArrayList<Lookup> list = new ArrayList<Lookup>();
        for (int i = 0; i < lookups.size(); i++) {
            Lookup lookup = lookups.get(i);
            String value = lookup.getValue();
            if (lookup.getMark().equals(mark)) {
                if (!TextUtils.isEmpty(value)) {
                    list.add(lookup);
                }
            }
        }
        Intent intent = new Intent(TimeSheetItemDetailActivity.this, SelectCustomResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        if (requestCode == 1) {
            bundle.putString("lookvalue", txtop1Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 210);
        } else if (requestCode == 2) {
            bundle.putString("lookvalue", txtop2Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 211);
        } else if (requestCode == 3) {
            bundle.putString("lookvalue", txtop3Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 212);
        }
    }

    public ItemRowBuilder.ItemClickListener bottomBarListener = new ItemRowBuilder.ItemClickListener() {

        @Override
        public void onItemClick(View v) {
            // Every press first clears isCopied and nextApprover and resets validBudget to "1",
            // then records the mark id in actionType for onSuccess.
            SpinnerPopTypeBean actionType1 = (SpinnerPopTypeBean) v.getTag();
            isCopied = false;
            validBudget = "1";
            nextApprover = "";
            actionType = actionType1.getMarkId();
            switch (actionType1.getMarkId()) {
                case 28:
                    // 保存
                    int time1 = (int) System.currentTimeMillis();
                    if (Math.abs(time1 - lastClickTime) > 1000) {
                        lastClickTime = time1;
                        // Save and submit share validateAndSubmit, which checks the hours and
                        // required custom fields before submitRequest checks task, date and notes.
                        validateAndSubmit(28);
                    }
                    break;
                case 1:
                    // 提交
                    int time = (int) System.currentTimeMillis();
                    if (Math.abs(time - lastClickTime) > 1000) {
                        lastClickTime = time;
                        validateAndSubmit(1);
                    }
                    break;
                case 2:
                    // 删除
                    int time2 = (int) System.currentTimeMillis();
                    if (Math.abs(time2 - lastClickTime) > 1000) {
                        lastClickTime = time2;
                        // Delete asks for confirmation; only the confirm button sends action 2,
                        // which posts the reqid to /app/ts/delete.
                        DialogHelper.getInstance().showResConfirmDialog(TimeSheetItemDetailActivity.this, R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                submitRequest(2, "", true);
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false);
                    }

                    break;
                case 4:
                    int time4 = (int) System.currentTimeMillis();
                    if (Math.abs(time4 - lastClickTime) > 1000) {
                        lastClickTime = time4;
                        submitRequest(4, "", true);
                    }

                    break;
                case 3:
                    int time5 = (int) System.currentTimeMillis();
                    if (Math.abs(time5 - lastClickTime) > 1000) {
                        lastClickTime = time5;
                        // The trail is fetched by uuid; the result arrives in handler as message
                        // 1028 or 1029.
                        loanParser.requestTrailData(handler, uuid, TimeSheetItemDetailActivity.this);
                    }

                    break;
                case 9:
                    // 复制
                    formProject = false;
                    int time3 = (int) System.currentTimeMillis();
                    if (Math.abs(time3 - lastClickTime) > 1000) {
                        lastClickTime = time3;
                        // Copy keeps the loaded values but clears reqId and uuid, so the next save
                        // or submit goes out without them, and isCopied lets the date be picked by
                        // calendar. Attachments are reset and only save or submit is offered.
                        isCopied = true;
                        reqId = "";
                        uuid = "";
                        dateView.setEnabled(true);
                        dateLabel.setTextColor(getResources().getColor(R.color.black));
                        validBudget = "1";
                        editable = true;
                        updateEditState();
                        if (!optField.equals("-1")) {
                            setCustomFieldsEnabled(true);
                        }
                        attachLayout.setAttachList("0", (List) null);
                        bottomButtonLayout.removeAllViews();
                        if ("1".equals(saveMode)) {
                            bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
                        } else {
                            bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
                        }
                    }

                    break;
            }

        }
    };

    private void validateAndSubmit(int requestCode) {
        boolean result = true;
        // Hours are taken from the box as typed, so submitRequest sends the user's text rather
        // than a computed value.
        workTime = workTimeEdit.getText().toString();
        try {
            // A value that cannot be parsed as a float (for example an empty box) throws here. The
            // catch below then marks the work time with a red stroke, and nothing is sent.
            float time = Float.parseFloat(workTime);
            new EditTextBackgroundUtil().resetBackground(workTimeEdit, 0);
            // Selectable fields are checked by key, so shown text without a key still fails. The
            // text and amount boxes below reset their background first, so a corrected field loses
            // its old stroke.
            if (TextUtils.equals("1", txtop1Required)) {
                if (TextUtils.isEmpty(txtop1Key)) {
                    customValue1.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }
            if (TextUtils.equals("1", txtop2Required)) {
                if (TextUtils.isEmpty(txtop2Key)) {
                    customValue2.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }
            if (TextUtils.equals("1", txtop3Required)) {
                if (TextUtils.isEmpty(txtop3Key)) {
                    customValue3.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }


            if (TextUtils.equals("1", txtop4Required)) {
                new EditTextBackgroundUtil().resetBackground(customEdit4, 0);
                if (TextUtils.isEmpty(customEdit4.getText().toString())) {
                    customEdit4.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }
            if (TextUtils.equals("1", txtop5Required)) {
                new EditTextBackgroundUtil().resetBackground(customEdit5, 0);
                if (TextUtils.isEmpty(customEdit5.getText().toString())) {
                    customEdit5.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }
            if (TextUtils.equals("1", txtop6Required)) {
                new EditTextBackgroundUtil().resetBackground(customEdit6, 0);
                if (TextUtils.isEmpty(customEdit6.getText().toString())) {
                    customEdit6.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }


            if (TextUtils.equals("1", amttop4Required)) {
                new EditTextBackgroundUtil().resetBackground(customAmount7, 0);
                if (TextUtils.isEmpty(customAmount7.getText().toString())) {
                    customAmount7.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }

            if (TextUtils.equals("1", amttop5Required)) {
                new EditTextBackgroundUtil().resetBackground(customAmount8, 0);
                if (TextUtils.isEmpty(customAmount8.getText().toString())) {
                    customAmount8.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }

            if (TextUtils.equals("1", amttop6Required)) {
                new EditTextBackgroundUtil().resetBackground(customAmount9, 0);
                if (TextUtils.isEmpty(customAmount9.getText().toString())) {
                    customAmount9.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }

            // Date fields are checked by their shown text, not by the raw customDate values.
            if (TextUtils.equals("1", dateop4Required)) {
                if (TextUtils.isEmpty(customValue10.getText().toString())) {
                    customValue10.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }

            if (TextUtils.equals("1", dateop5Required)) {
                if (TextUtils.isEmpty(customValue11.getText().toString())) {
                    customValue11.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }
            if (TextUtils.equals("1", dateop6Required)) {
                if (TextUtils.isEmpty(customValue12.getText().toString())) {
                    customValue12.setBackgroundResource(R.drawable.read_stroke);
                    result = false;
                }
            }

            // Only when no required field is empty does the request go out. Each empty field gets
            // a red stroke border instead. A zero-hour entry then asks for confirmation first;
            // continuing always sends a save (28), even when submit was pressed.
            if (result && time == 0) {
                DialogHelper.getInstance().showResConfirmDialog(TimeSheetItemDetailActivity.this, R.string.TS_SaveDetailMessage, R.string.Message, R.string.cancel, R.string.Public_Continue, null, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // 继续保存
                        submitRequest(28, "", true);
                        DialogHelper.getInstance().dismissContentDialog();
                    }
                }, false);
            } else if (result) {
                submitRequest(requestCode, "", true);
            }
        } catch (Exception e) {
            workTimeEdit.setBackgroundResource(R.drawable.read_stroke);
        }
    }

    /**
     * Parser for the approval trail request; it reports back through handler.
     */
    private Loan_ParseData loanParser = new Loan_ParseData();

    /**
     * 请求成功后的回调
     *
     * @param code 返回码
     * @param data
     */
    @Override
    public void onSuccess(String code, Object data) {
        // Branches on the response code. "0" broadcasts DELITEM and leaves, except that under
        // saveMode "0" after anything but delete it reloads. "2" caches project and task,
        // broadcasts SAVEITEM, then finishes under saveMode "1" or opens the approver screen. "6"
        // caches, broadcasts unless MqttMsg, then finishes when formProject or reloads by the
        // returned reqid. Other codes do nothing.
        if (TextUtils.equals("0", code)) {
            mySendBroadcast("TIMESHEETITEMDETAILACTIVITY_DELITEM", 0, null);
            if ((getIntent() != null) && (getIntent().getBooleanExtra("MqttMsg", false))) {
                mqttBackBtn(TimeSheetItemDetailActivity.this);
            } else {
                if (TextUtils.equals("0", saveMode) && (actionType != 2)) {
                    loadDetail();
                } else {
                    finish();
                }
            }
        } else if (TextUtils.equals("2", code)) {
            // Caching project, task and task text lets the next new entry on the same project
            // start with this task (see fillDetailFields).
            CookieTool.putStrings(TimeSheetItemDetailActivity.this, ProjectPickKeys.spName, new String[] {ProjectPickKeys.projKey, projectId, ProjectPickKeys.wbsKey, wbsId, ProjectPickKeys.wbsDescKey,
                    wbsDescView.getText().toString()});
            mySendBroadcast("TIMESHEETITEMDETAILACTIVITY_SAVEITEM", 0, null);
            if ("1".equals(saveMode)) {
                finish();
            } else {
                // Only the first approval record is used; its reqId and uuid are kept so that the
                // submit after approver selection (request 213) targets this entry.
                List<ApproveInfo> dataModels = ((DataModel<ApproveInfo>) data).getDatas();
                if ((dataModels != null) && (dataModels.size() > 0)) {
                    ArrayList<AppgrousModel> appgrousModels = dataModels.get(0).getAppgroups();// 拿到数据
                    reqId = dataModels.get(0).getReqid();
                    uuid = dataModels.get(0).getUuid();
                    Intent intent = new Intent(TimeSheetItemDetailActivity.this, SelectApproveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", appgrousModels);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 213);
                }
            }
        } else if (TextUtils.equals("6", code)) {
            CookieTool.putStrings(TimeSheetItemDetailActivity.this, ProjectPickKeys.spName, new String[] {ProjectPickKeys.projKey, projectId, ProjectPickKeys.wbsKey, wbsId, ProjectPickKeys.wbsDescKey,
                    wbsDescView.getText().toString()});
            if ((getIntent() != null) && (getIntent().getBooleanExtra("MqttMsg", false))) {
                mqttBackBtn(TimeSheetItemDetailActivity.this);
            } else {
                mySendBroadcast("TIMESHEETITEMDETAILACTIVITY_SAVEITEM", 0, null);
                if (formProject) {
                    finish();
                } else {
                    // Reloading by the returned reqid moves the screen from the new entry to the
                    // stored one.
                    reqId = ((DataModel<LoanDocListModel>) data).getDatas().get(0).getReqid();
                    loadDetail();
                }
            }
        }
    }

    /**
     * 请求返回其他结果时的回调
     *
     * @param code 返回码 3:重新加载明细 8:不校验预算再次提交
     * @param message
     * @param data
     */
    @Override
    public void onFailure(String code, String message, Object data) {

        if (TextUtils.equals("3", code)) {
            reqId = ((DataModel<LoanDocListModel>) data).getDatas().get(0).getReqid();
            loadDetail();
        } else if (TextUtils.equals(code, "8")) {
            // Any code other than "3" and "8" is ignored here. The returned uuid, docid and reqid
            // replace the screen's ids, and validBudget "0" is sent with the retry.
            List<LoanDocListModel> list = ((DataModel<LoanDocListModel>) data).getDatas();
            uuid = list.get(0).getUuid();
            docId = list.get(0).getDocid();
            reqId = list.get(0).getReqid();
            validBudget = "0";
            submitRequest(1, nextApprover, true);
        }

    }

    /**
     * 加班开关
     */
    private void toggleIsOt() {
        // Any isOt other than "0", including null, is switched off.
        if (TextUtils.equals("0", isOt)) {
            isOt = "1";
            isotIcon.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            isOt = "0";
            isotIcon.setBackgroundResource(R.drawable.switchbutton_off);
        }
    }


    /**
     * Reads hours from characters 0 to 2 and minutes from 3 to 5 of the shown text, so "09:30"
     * opens a 24-hour picker at 9:30; text shorter than five characters makes substring throw.
     * timePickTarget tells timeSetListener which field to update.
     */
    private void showTimePicker(String time, String targetTag) {
        timePickTarget = targetTag;
        TimePickerDialog timePicker;
        int h = Integer.parseInt(time.substring(0, 2));
        int m = Integer.parseInt(time.substring(3, 5));
        timePicker = new TimePickerDialog(this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, h, m, true);
        timePicker.show();
    }

    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Hour and minute become four digits and gain "0000", matching the eight-character
            // stored form. Example: 9:05 gives "0905", stored as "09050000" and shown as "09:05".
            String hour = padTwoDigits(hourOfDay);
            String min = padTwoDigits(minute);
            String time = hour + min;
            String strTime;
            if (TextUtils.equals(timePickTarget, beginTimeTag)) {
                beginTime = time + "0000";
                strTime = beginTime.substring(0, 2) + ":" + beginTime.substring(2, 4);
                beginTimeView.setText(strTime);
            } else if (TextUtils.equals(timePickTarget, endTimeTag)) {
                endTime = time + "0000";
                strTime = endTime.substring(0, 2) + ":" + endTime.substring(2, 4);
                endTimeView.setText(strTime);
            }
            // 更新时长
            workTime = DialogHelper.getInstance().calculateHours(beginTime, endTime, lunchBeginTime, lunchEndTime);
            // Hours are recomputed from both times and the lunch break after either time changes,
            // overwriting anything typed into the hours box.
            workTimeEdit.setText(DialogHelper.getInstance().formatAmount(workTime));
        }
    };

    /**
     * 进行保存、提交、删除或撤回动作
     *
     * @param requestCode 1 提交，2 删除，4 撤回，28 保存
     */
    public void submitRequest(int requestCode, String gourpAppr, boolean showDialog) {
        // All parameters travel in the header map handed to RequestOptions2; token and docemp come
        // from the login cache.
        String pathUrl = "";
        // Remembered so that a code "8" response in onFailure can resubmit with the same approver.
        nextApprover = gourpAppr;
        List<File> addPhotos = new ArrayList<File>();
        LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
        Map<String, String> cacheheader = CookieTool.getStrings(TimeSheetItemDetailActivity.this, CookieTool.LoginKeys.loginKey, new String[] {CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        header.put("token", cacheheader.get("token"));
        header.put("docemp", cacheheader.get("docemp"));
        boolean valid = true;
        // Delete sends a JSON array holding the one reqid, for example ["R1"].
        if (requestCode == 2) {// 删除的条目
            JSONArray ja = new JSONArray();
            ja.put(reqId);
            header.put("reqids", ja.toString());
            pathUrl = "/app/ts/delete";
        } else if (requestCode == 4) {
            header.put("reqid", reqId);
            header.put("uuid", uuid == null ? "" : uuid);
            pathUrl = "/app/ts/detailunsubmit";
        } else if (requestCode == 28 || requestCode == 1) {
            String savePath;
            if (requestCode == 28) {// 保存
                header.put("uuid", uuid == null ? "" : uuid);
                savePath = "/app/ts/detailsave";
            } else {// 提交
                if (TextUtils.equals("scan", createType)) {
                    header.put("isnextday", isNextDay == null ? "0" : isNextDay);
                    savePath = "/app/ts/scdetailsubmit";
                } else {
                    savePath = "/app/ts/detailsavesubmit";
                }
                header.put("validbudget", validBudget);
                header.put("nextapp", gourpAppr);
                header.put("uuid", uuid == null ? "" : uuid);
            }
            // The task is required only while its row is visible; the date is checked through the
            // shown text, so a date that applyPeriods blanked fails here. A failed check marks the
            // field and returns before anything is sent.
            if (TextUtils.isEmpty(wbsId) && wbsDescLayout.getVisibility() == View.VISIBLE) {
                wbsDescView.setBackgroundResource(R.drawable.read_stroke);
                valid = false;
            }
            if (TextUtils.isEmpty(dateView.getText().toString())) {
                dateView.setBackgroundResource(R.drawable.read_stroke);
                valid = false;
            }
            if (!TextUtils.isEmpty(notesRequired)) {
                if ("1".equals(notesRequired)) {
                    new EditTextBackgroundUtil().resetBackground(contentEdit, R.color.white);
                    if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                        contentEdit.setBackgroundResource(R.drawable.read_stroke);
                        valid = false;
                    }
                }
            }
            if (!valid) {
                return;
            }
            // 参数
            header.put("reqid", reqId == null ? "" : reqId);
            header.put("date", date);
            header.put("proj", projectId);
            // Without a task the project id is sent as wbs and also stored in wbsId. Example:
            // project P with no task sends wbs=P.
            if (TextUtils.isEmpty(wbsId)) {
                wbsId = projectId;
            }
            header.put("wbs", wbsId);
            // With workingHoursMode "1" the picked times are sent, otherwise the cached defaults,
            // since beginTime and endTime then hold "00000000".
            header.put("btime", TextUtils.equals(workingHoursMode, "1") ? beginTime : defaultBeginTime);
            header.put("etime", TextUtils.equals(workingHoursMode, "1") ? endTime : defaultEndTime);
            header.put("worktime", workTime == null ? "0" : workTime);
            header.put("notes", contentEdit.getText().toString());
            header.put("docid", docId);
            header.put("isot", isOt);
            header.put("issettlement", settlement == null ? "0" : settlement);// 是否结算
            // Custom values go out only for enabled fields: keys for txtop1 to txtop3, trimmed
            // text for txtop4 to txtop6, amounts converted by AmountUtils.toPlainAmount and raw
            // date strings for the dates.
            if (txtop1Enabled) {
                header.put("txtop1", txtop1Key);
            }
            if (txtop2Enabled) {
                header.put("txtop2", txtop2Key);
            }
            if (txtop3Enabled) {
                header.put("txtop3", txtop3Key);
            }
            if (txtop4Enabled) {
                header.put("txtop4", customEdit4.getText().toString().trim());
            }
            if (txtop5Enabled) {
                header.put("txtop5", customEdit5.getText().toString().trim());
            }
            if (txtop6Enabled) {
                header.put("txtop6", customEdit6.getText().toString().trim());
            }

            if (amttop4Enabled) {
                header.put("amttop4", AmountUtils.toPlainAmount(customAmount7.getText().toString().trim()));
            }
            if (amttop5Enabled) {
                header.put("amttop5", AmountUtils.toPlainAmount(customAmount8.getText().toString().trim()));
            }
            if (amttop6Enabled) {
                header.put("amttop6", AmountUtils.toPlainAmount(customAmount9.getText().toString().trim()));
            }

            if (dateop4Enabled) {
                header.put("dateop4", customDate1);
            }
            if (dateop5Enabled) {
                header.put("dateop5", customDate2);
            }

            if (dateop6Enabled) {
                header.put("dateop6", customDate3);
            }

            // New attachment files are uploaded under the photo part, while removed attachment ids
            // go as a JSON array in photoid, an empty array when none were removed.
            addPhotos = attachLayout.getAddAttachList();
            List<String> deletePhotos = attachLayout.getDeleteAttachList();
            JSONArray ja = new JSONArray();
            if (deletePhotos != null && deletePhotos.size() > 0) {
                for (int i = 0; i < deletePhotos.size(); i++) {
                    ja.put(deletePhotos.get(i));
                }
            }
            header.put("photoid", ja.toString());
            header.put("nextapp", gourpAppr);
            pathUrl = savePath;
        }
        // 调用接口
        DownloadManager downloadManager = DownloadManager.getInstance();
        RequestOptions2 requestOptions2 = RequestOptions2.create();
        requestOptions2.setHeaders(header);
        requestOptions2.setTag("POST_SUCCESS");
        Type type = new TypeToken<DataModel<LoanDocListModel>>() {
        }.getType();
        // The response is parsed as DataModel<LoanDocListModel> and delivered to onSuccess or
        // onFailure of this activity.
        downloadManager.upload(pathUrl, requestOptions2, this, type, "photo", addPhotos);
    }

    /**
     * 处理审批流程轨迹的返回
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving while the activity is finishing are dropped, so no dialog is shown
            // on a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // 1028 carries the trail list for the dialog, 1029 an error text; both dismiss the
                // progress dialog first, and a null object shows nothing.
                case 1028: // 工作流
                    dismissDialog();
                    if (msg.obj != null) {
                        List trailList = (List) msg.obj;
                        DialogHelper.getInstance().showApproveTrail(trailList, TimeSheetItemDetailActivity.this);
                    }
                    break;
                case 1029: // 工作流错误
                    dismissDialog();
                    try {
                        if (msg.obj != null) {
                            String msgRetString = (String) msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(TimeSheetItemDetailActivity.this, R.string.error, msgRetString, R.string.ok, null, false);
                        }
                    } catch (Exception e) {
                    }

                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Maps a security value to the row state and the required flag: "2" and "4" enable the row,
     * star the label and return "1"; "1" and "3" enable and return "0"; anything else disables,
     * greys the label and returns "0". Bounds are set because setCompoundDrawables draws nothing
     * without them.
     */
    private String applyFieldRequirement(String security, LinearLayout customRowLayout, TextView tvLable) {
        Drawable drawable1 = getResources().getDrawable(R.drawable.starthao);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        if (security.equals("1")) { // 可编辑可见 选填
            customRowLayout.setEnabled(true);
            return "0";
        }
        if (security.equals("2")) { // 可编辑可见 必填
            customRowLayout.setEnabled(true);
            tvLable.setCompoundDrawables(drawable1, null, null, null);
            return "1";
        }

        if (security.equals("3")) { // 可编辑可见 选填
            customRowLayout.setEnabled(true);
            return "0";
        }
        if (security.equals("4")) { // 可编辑可见 必填
            customRowLayout.setEnabled(true);
            tvLable.setCompoundDrawables(drawable1, null, null, null);
            return "1";
        }

        customRowLayout.setEnabled(false);
        tvLable.setTextColor(getResources().getColor(R.color.greay));
        return "0";
    }

    /**
     * Same mapping as the row version, applied to a free-text box.
     */
    private String applyFieldRequirement(String security, EditText customEdit, TextView tvLable) {
        Drawable drawable1 = getResources().getDrawable(R.drawable.starthao);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        if (security.equals("1")) { // 可编辑可见 选填
            customEdit.setEnabled(true);
            return "0";
        }
        if (security.equals("2")) { // 可编辑可见 必填
            customEdit.setEnabled(true);
            tvLable.setCompoundDrawables(drawable1, null, null, null);
            return "1";
        }

        if (security.equals("3")) { // 可编辑可见 选填
            customEdit.setEnabled(true);
            return "0";
        }
        if (security.equals("4")) { // 可编辑可见 必填
            customEdit.setEnabled(true);
            tvLable.setCompoundDrawables(drawable1, null, null, null);
            return "1";
        }

        customEdit.setEnabled(false);
        tvLable.setTextColor(getResources().getColor(R.color.greay));
        return "0";
    }

    /**
     * Same mapping as the row version, applied to an amount box.
     */
    private String applyFieldRequirement(String security, QianFenWeiEditText customAmount, TextView tvLable) {
        Drawable drawable1 = getResources().getDrawable(R.drawable.starthao);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        if (security.equals("1")) { // 可编辑可见 选填
            customAmount.setEnabled(true);
            return "0";
        }
        if (security.equals("2")) { // 可编辑可见 必填
            customAmount.setEnabled(true);
            tvLable.setCompoundDrawables(drawable1, null, null, null);
            return "1";
        }

        if (security.equals("3")) { // 可编辑可见 选填
            customAmount.setEnabled(true);
            return "0";
        }
        if (security.equals("4")) { // 可编辑可见 必填
            customAmount.setEnabled(true);
            tvLable.setCompoundDrawables(drawable1, null, null, null);
            return "1";
        }

        customAmount.setEnabled(false);
        tvLable.setTextColor(getResources().getColor(R.color.greay));
        return "0";
    }

    /**
     * Pads to at least two digits: 7 gives "07" and 12 stays "12".
     */
    private String padTwoDigits(int digit) {
        return String.format("%02d", digit);
    }

    /**
     * Changes only whether the controls respond, not their visibility; for rows 4 to 9 the input
     * boxes are toggled rather than the rows.
     */
    private void setCustomFieldsEnabled(boolean status) {
        customRowLayout1.setEnabled(status);
        customRowLayout2.setEnabled(status);
        customRowLayout3.setEnabled(status);

        customRowLayout10.setEnabled(status);
        customRowLayout11.setEnabled(status);
        customRowLayout12.setEnabled(status);
        customEdit4.setEnabled(status);
        customEdit5.setEnabled(status);
        customEdit6.setEnabled(status);
        customAmount7.setEnabled(status);
        customAmount8.setEnabled(status);
        customAmount9.setEnabled(status);
    }

    @Override
    protected void Destroy() {
    }

}
