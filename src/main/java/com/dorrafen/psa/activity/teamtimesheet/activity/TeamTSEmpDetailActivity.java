/*
 * Shows and edits one employee's team timesheet entry: hours, overtime and settlement switches,
 * optional begin and end times, notes, and up to twelve configurable custom fields driven by
 * stored lookup definitions. A caller opens it through start() and receives the edited or deleted
 * entry through the static detailListener. Setup runs findViewById (views, listeners, custom field
 * rows and their definitions), then initDate, which reads the intent and either binds the passed
 * entry at once or fetches it from the server first. Saving checks required custom fields, asks
 * for confirmation on zero hours, copies the enabled fields into the entry, reports it and
 * finishes.
 */
package com.dorrafen.psa.activity.teamtimesheet.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailItemModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dao.TsLookupDao;
import com.dorrafen.psa.dialog.SelectCustomResActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.tslookup.Lookup;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纬项团队排班员工详情页面
 *
 */
public class TeamTSEmpDetailActivity extends BaseActivity implements View.OnClickListener, CalendarDialog.DateSelectedListener, View.OnTouchListener {
    /**
     * Views of the main section, found in findViewById. isOtSwitch and settlementSwitch are image
     * buttons whose background drawable shows the item's "0" or "1" flag; tapping them flips the
     * flag on the item and then redraws the drawable.
     */
    protected TextView mainLabel;
    protected TextView empNameLabel;
    protected TextView empNameValue;
    protected ImageView isOtSwitch;
    protected LinearLayout isOtLayout;
    protected TextView isOtLabel;
    protected TextView beginTimeView;
    protected TextView endTimeView;
    protected TextView workTimeLabel;
    protected QianFenWeiEditText workTimeEdit;
    protected EditText notesEdit;
    protected LinearLayout docNoLayout;
    protected TextView docNoLabel;
    protected TextView docNoValue;
    protected LinearLayout statusLayout;
    protected TextView statusLabel;
    protected TextView statusValue;
    protected LinearLayout settlementLayout;
    protected TextView settlementLabel;
    protected ImageView settlementSwitch;
    protected LinearLayout bottomLayout;
    // 传递过来的数据对象
    protected TeamTSDetailItemModel item;
    // 传递过来的日期
    protected String date;
    /**
     * Document id from the launch intent; getIntentData turns a missing extra into an empty
     * string, and loadDetail sends it as the docid query parameter.
     */
    protected String docId;

    // 是否可编辑
    protected boolean editable;

    /**
     * Created only by bindItem, and only when the entry ends up editable; it holds a save item
     * marked 28 and a delete item marked 2, which bottomBarListener tells apart by those marks.
     */
    protected ItemRowBuilder bottomBar;

    /**
     * Localized status texts, filled by setLabels before bindItem maps the item's status codes "0"
     * to "6" onto them.
     */
    protected String openLabel;
    protected String pendingLabel;
    protected String approvedLabel;
    protected String rejectedLabel;
    protected String postedLabel;
    protected String postingLabel;
    protected String unpostingLabel;

    // 系统参数，当前选中的时间字段
    protected String currentTimeMark;
    // 开始时间名称，系统参数使用
    protected String beginTimeMark = "TIMESIGN_BTIME";
    // 结束时间名称，系统参数使用
    protected String endTimeMark = "TIMESIGN_ETIME";
    // 系统参数，是否开启考勤记录录入开始和结束时间功能
    protected String lunchSetting;
    // 系统参数，上午下班时间
    protected String lunchStart;
    // 系统参数，下午上班时间
    protected String lunchEnd;
    //纬项呼叫用的变量
    private View customerView;
    //纬项呼叫col1是否启用
    private boolean txtop1Enabled;
    //纬项呼叫col2是否启用
    private boolean txtop2Enabled;
    //纬项呼叫col3是否启用
    private boolean txtop3Enabled;
    //纬项呼叫col4是否启用
    private boolean txtop4Enabled;
    //纬项呼叫col5是否启用
    private boolean txtop5Enabled;
    //纬项呼叫col6是否启用
    private boolean txtop6Enabled;
    //纬项呼叫col7是否启用
    private boolean amttop4Enabled;
    //纬项呼叫col8是否启用
    private boolean amttop5Enabled;
    //纬项呼叫col9是否启用
    private boolean amttop6Enabled;
    //纬项呼叫col10是否启用
    private boolean dateop4Enabled;
    //纬项呼叫col11是否启用
    private boolean dateop5Enabled;
    //纬项呼叫col12是否启用
    private boolean dateop6Enabled = false;

    /**
     * Custom field rows, in a fixed order: rows 1 to 3 are picker fields txtop1 to txtop3, rows 4
     * to 6 free text txtop4 to txtop6, rows 7 to 9 amounts amttop4 to amttop6, rows 10 to 12 dates
     * dateop4 to dateop6. They are found only when optfld is not "-1".
     */
    private LinearLayout layoutCr1;
    private LinearLayout layoutCr2;
    private LinearLayout layoutCr3;
    private LinearLayout layoutCr4;
    private LinearLayout layoutCr5;
    private LinearLayout layoutCr6;
    private LinearLayout layoutCr7;
    private LinearLayout layoutCr8;
    private LinearLayout layoutCr9;
    private LinearLayout layoutCr10;
    private LinearLayout layoutCr11;
    private LinearLayout layoutCr12;

    /**
     * Every lookup definition read from TsLookupDao, each carrying a mark that names its field. It
     * stays null until applyLookupVisibility reaches the DAO call, which happens only when optfld
     * is not "-1" and the stored switches are not empty.
     */
    private List<Lookup> lookups = null;
    /**
     * Options of picker fields 1 to 3, rebuilt by bindLookups with one entry per definition of
     * that mark.
     */
    private List<Lookup> txtop1Lookups, txtop2Lookups, txtop3Lookups; //角标对应的选设值列表

    /**
     * Text views showing the picked option of fields 1 to 3 and the formatted dates of fields 4 to
     * 6; validateAndSave and the selection callbacks swap their background between a red stroke
     * and White.
     */
    private TextView txtop1ValueView, txtop2ValueView, txtop3ValueView, dateop4ValueView, dateop5ValueView, dateop6ValueView;
    private EditText txtop4Edit, txtop5Edit, txtop6Edit;
    private QianFenWeiEditText amttop4Edit, amttop5Edit, amttop6Edit;
    private TextView txtop1NameView, txtop2NameView, txtop3NameView, txtop4NameView, txtop5NameView, txtop6NameView, amttop4NameView, amttop5NameView, amttop6NameView;
    private TextView dateop4NameView, dateop5NameView, dateop6NameView;
    /**
     * Keys picked for fields 1 to 3. An empty key counts as nothing picked, which validateAndSave
     * rejects for a required field; save() writes the key, not the shown value, into the item.
     */
    private String txtop1Key = "", txtop2Key = "", txtop3Key = "", dateop6Value = null;//角标对应的值保存的key
    private String txtop1Value, txtop2Value, txtop3Value = "";
    /**
     * Rebuilt from a definition by bindLookups and applyLookupSelection; save() reads the edit
     * fields and date strings rather than these objects.
     */
    private Lookup txtop4Lookup, txtop5Lookup, txtop6Lookup, dateop4Lookup, dateop5Lookup, dateop6Lookup;
    /**
     * Raw date strings of fields 4 and 5, as passed between CalendarDialog, DateFormatter and the
     * item; the shown text is formatted separately through dateFormat.
     */
    private String dateop4Value, dateop5Value;//值
    /**
     * When this is "-1" the whole custom field feature is off: bindCustomViews finds no row views,
     * applyLookupVisibility does nothing, and bindItem binds no field values.
     */
    private String optFieldValue;//optfld

    // 纬项呼叫字段是否必填，"1"为必填
    private String txtop1Security = "0";
    private String txtop2Security = "0";
    private String txtop3Security = "0";
    private String txtop4Security = "0";
    private String txtop5Security = "0";
    private String txtop6Security = "0";
    private String amttop4Security = "0";
    private String amttop5Security = "0";
    private String amttop6Security = "0";
    private String dateop4Security = "0";
    private String dateop5Security = "0";
    private String dateop6Security = "0";


    /**
     * 订阅员工首页的子页面数据的接口
     */
    public static DetailResultListener detailListener;

    // 日期格式，系统参数使用
    private String dateFormat;
    // 防快速点击相关标识
    private int lastClickTime = 0;

    /**
     * Left empty: this page answers false to registerReceiver and adds nothing to the broadcast
     * filter, so it has no broadcast actions of its own to handle.
     */
    @Override
    protected void oonReceive(String action, int requestCode, Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.teamts_empdetail_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {

    }

    /**
     * Order matters here: the main views must be found before setListeners wires them, and
     * bindCustomViews must find the custom rows before applyLookupVisibility sets their visibility
     * and fills them from the definitions.
     */
    @Override
    protected void findViewById() {

        mainLabel = (TextView) findViewById(R.id.tv_mainres);
        empNameLabel = (TextView) findViewById(R.id.tv_empnameres);
        empNameValue = (TextView) findViewById(R.id.tv_empname);
        isOtLayout = (LinearLayout) findViewById(R.id.ll_isot);
        isOtLabel = (TextView) findViewById(R.id.tv_isotres);
        isOtSwitch = (ImageView) findViewById(R.id.iv_isot);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        timeLabel = (TextView) findViewById(R.id.tv_timeres);
        beginTimeView = (TextView) findViewById(R.id.tv_btime);
        endTimeView = (TextView) findViewById(R.id.tv_etime);
        workTimeLabel = (TextView) findViewById(R.id.tv_worktimeres);
        workTimeEdit = (QianFenWeiEditText) findViewById(R.id.et_worktime);
        docNoLayout = (LinearLayout) findViewById(R.id.ll_docno);
        docNoLabel = (TextView) findViewById(R.id.tv_docnores);
        docNoValue = (TextView) findViewById(R.id.tv_docno);
        statusLayout = (LinearLayout) findViewById(R.id.ll_status);
        statusLabel = (TextView) findViewById(R.id.tv_statusres);
        statusValue = (TextView) findViewById(R.id.tv_status);
        settlementLayout = (LinearLayout) findViewById(R.id.ll_issettlement);
        settlementLabel = (TextView) findViewById(R.id.tv_issettlementres);
        settlementSwitch = (ImageView) findViewById(R.id.iv_issettlement);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);

        notesEdit = (EditText) findViewById(R.id.et_content);
        workTimeEdit.setQianFenWei_Dnum(this, "2");

        // 绑定事件
        setListeners();

        // Only the optfld entry is kept from this read; it decides whether custom fields are set
        // up at all.
        Map<String, String> loginMap = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.optFldKey);
        Map<String, String> optFieldMap = loginMap;
        optFieldValue = optFieldMap.get("optfld");

        // 初始化纬项呼叫View
        bindCustomViews();
        // 绑定纬项呼叫数据
        applyLookupVisibility();

    }


    /**
     * 绑定纬项呼叫数据
     */

    private void applyLookupVisibility() {

        // First pass over the stored per-field switches: a value of "1" shows the row and sets its
        // enabled flag, anything else hides it. An empty map returns before the DAO is read, so
        // lookups stays null and applyLookupSelection later binds nothing.
        Map<String, String> storedMap = CookieTool.getStrings(this, "TsLookup", "txtop1", "txtop2", "txtop3", "txtop4", "txtop5", "txtop6", "amttop4", "amttop5", "amttop6", "dateop4", "dateop5", "dateop6");
        if (!(optFieldValue.equals("-1"))) {
            if (storedMap.isEmpty()) {
                return;
            } else {
                Map<String, String> visibilityMap = storedMap;
                boolean showCustomView = false;
                if (visibilityMap.get("txtop1").equals("1")) {
                    showCustomView = true;
                    txtop1Enabled = true;
                    layoutCr1.setVisibility(View.VISIBLE);
                } else {
                    layoutCr1.setVisibility(View.GONE);
                }
                if (visibilityMap.get("txtop2").equals("1")) {
                    showCustomView = true;
                    txtop2Enabled = true;
                    layoutCr2.setVisibility(View.VISIBLE);
                } else {
                    layoutCr2.setVisibility(View.GONE);
                }
                if (visibilityMap.get("txtop3").equals("1")) {
                    showCustomView = true;
                    txtop3Enabled = true;
                    layoutCr3.setVisibility(View.VISIBLE);
                } else {
                    layoutCr3.setVisibility(View.GONE);
                }
                if (visibilityMap.get("txtop4").equals("1")) {
                    showCustomView = true;
                    txtop4Enabled = true;
                    layoutCr4.setVisibility(View.VISIBLE);
                } else {
                    layoutCr4.setVisibility(View.GONE);
                }
                if (visibilityMap.get("txtop5").equals("1")) {
                    showCustomView = true;
                    txtop5Enabled = true;
                    layoutCr5.setVisibility(View.VISIBLE);
                } else {
                    layoutCr5.setVisibility(View.GONE);
                }
                if (visibilityMap.get("txtop6").equals("1")) {
                    showCustomView = true;
                    txtop6Enabled = true;
                    layoutCr6.setVisibility(View.VISIBLE);
                } else {
                    layoutCr6.setVisibility(View.GONE);
                }
                if (visibilityMap.get("amttop4").equals("1")) {
                    showCustomView = true;
                    amttop4Enabled = true;
                    layoutCr7.setVisibility(View.VISIBLE);
                } else {
                    layoutCr7.setVisibility(View.GONE);
                }
                if (visibilityMap.get("amttop5").equals("1")) {
                    showCustomView = true;
                    amttop5Enabled = true;
                    layoutCr8.setVisibility(View.VISIBLE);
                } else {
                    layoutCr8.setVisibility(View.GONE);
                }
                if (visibilityMap.get("amttop6").equals("1")) {
                    showCustomView = true;
                    amttop6Enabled = true;
                    layoutCr9.setVisibility(View.VISIBLE);
                } else {
                    layoutCr9.setVisibility(View.GONE);
                }
                if (visibilityMap.get("dateop4").equals("1")) {
                    showCustomView = true;
                    dateop4Enabled = true;
                    layoutCr10.setVisibility(View.VISIBLE);
                } else {
                    layoutCr10.setVisibility(View.GONE);
                }
                if (visibilityMap.get("dateop5").equals("1")) {
                    showCustomView = true;
                    dateop5Enabled = true;
                    layoutCr11.setVisibility(View.VISIBLE);
                } else {
                    layoutCr11.setVisibility(View.GONE);
                }
                if (visibilityMap.get("dateop6").equals("1")) {
                    showCustomView = true;
                    dateop6Enabled = true;
                    layoutCr12.setVisibility(View.VISIBLE);
                } else {
                    layoutCr12.setVisibility(View.GONE);
                }
                // bindLookups runs after the switch pass and sets visibility again from each
                // definition's security, so its result wins for any field that has a definition.
                // It only ever clears enabled flags, so save() writes a field only when its stored
                // switch was "1" and its definition's security was neither empty nor "0".
                lookups = new TsLookupDao(this).getTsLookups();
                bindLookups();

                // The surrounding view is shown when any stored switch was "1", whatever
                // bindLookups later decided for the individual rows.
                if (showCustomView == true) {
                    customerView.setVisibility(View.VISIBLE);
                } else {
                    customerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化纬项呼叫控件
     */
    private void bindCustomViews() {
        // Only rows 1 to 3 (option picker) and 10 to 12 (calendar) get click listeners; rows 4 to
        // 9 are edit fields typed into directly.
        if (!optFieldValue.equals("-1")) {
            //纬项呼叫
            layoutCr1 = (LinearLayout) findViewById(R.id.timesheet_ll_cr1);
            layoutCr2 = (LinearLayout) findViewById(R.id.timesheet_ll_cr2);
            layoutCr3 = (LinearLayout) findViewById(R.id.timesheet_ll_cr3);
            layoutCr4 = (LinearLayout) findViewById(R.id.timesheet_ll_cr4);
            layoutCr5 = (LinearLayout) findViewById(R.id.timesheet_ll_cr5);
            layoutCr6 = (LinearLayout) findViewById(R.id.timesheet_ll_cr6);
            layoutCr7 = (LinearLayout) findViewById(R.id.timesheet_ll_cr7);
            layoutCr8 = (LinearLayout) findViewById(R.id.timesheet_ll_cr8);
            layoutCr9 = (LinearLayout) findViewById(R.id.timesheet_ll_cr9);
            layoutCr10 = (LinearLayout) findViewById(R.id.timesheet_ll_cr10);
            layoutCr11 = (LinearLayout) findViewById(R.id.timesheet_ll_cr11);
            layoutCr12 = (LinearLayout) findViewById(R.id.timesheet_ll_cr12);
            txtop1ValueView = (TextView) findViewById(R.id.timesheet_tv_cr1);
            txtop2ValueView = (TextView) findViewById(R.id.timesheet_tv_cr2);
            txtop3ValueView = (TextView) findViewById(R.id.timesheet_tv_cr3);
            dateop4ValueView = (TextView) findViewById(R.id.timesheet_tv_cr10);
            dateop5ValueView = (TextView) findViewById(R.id.timesheet_tv_cr11);
            dateop6ValueView = (TextView) findViewById(R.id.timesheet_tv_cr12);
            txtop4Edit = (EditText) findViewById(R.id.timesheet_et_cr4);
            txtop5Edit = (EditText) findViewById(R.id.timesheet_et_cr5);
            txtop6Edit = (EditText) findViewById(R.id.timesheet_et_cr6);

            amttop4Edit = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr7);
            amttop5Edit = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr8);
            amttop6Edit = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr9);


            customerView = findViewById(R.id.view_customer);

            txtop1NameView = (TextView) findViewById(R.id.tv_tcr1);
            txtop2NameView = (TextView) findViewById(R.id.tv_tcr2);
            txtop3NameView = (TextView) findViewById(R.id.tv_tcr3);
            txtop4NameView = (TextView) findViewById(R.id.tv_tcr4);
            txtop5NameView = (TextView) findViewById(R.id.tv_tcr5);
            txtop6NameView = (TextView) findViewById(R.id.tv_tcr6);
            amttop4NameView = (TextView) findViewById(R.id.tv_tcr7);
            amttop5NameView = (TextView) findViewById(R.id.tv_tcr8);
            amttop6NameView = (TextView) findViewById(R.id.tv_tcr9);
            dateop4NameView = (TextView) findViewById(R.id.tv_tcr10);
            dateop5NameView = (TextView) findViewById(R.id.tv_tcr11);
            dateop6NameView = (TextView) findViewById(R.id.tv_tcr12);
            layoutCr1.setOnClickListener(this);
            layoutCr2.setOnClickListener(this);
            layoutCr3.setOnClickListener(this);
            layoutCr10.setOnClickListener(this);
            layoutCr11.setOnClickListener(this);
            layoutCr12.setOnClickListener(this);
        }
    }

    /**
     * Needs the views from findViewById, since it toggles timeLayout. lunchSetting must be read
     * before bindItem, which checks it again, and getIntentData must run before setLabels, which
     * builds the default notes from the item and the date.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        // 获取日期格式
        dateFormat = getSharedPreferences("config", Context.MODE_MULTI_PROCESS).getString("dateformat", "");

        // 系统参数
        lunchSetting = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tmFormatKeyLogin, Context.MODE_MULTI_PROCESS);
        Map<String, String> workTimes = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.WorkTimeKeys.workTimeKey, CookieTool.WorkTimeKeys.beginTimeKey, CookieTool.WorkTimeKeys.endTimeKey, CookieTool.WorkTimeKeys.beginLunchKey, CookieTool.WorkTimeKeys.endLunchKey);
        // With the setting "1" the begin and end time row is shown and the lunch window is loaded
        // for calculateHours; otherwise lunchStart and lunchEnd stay null and the row is hidden.
        if (lunchSetting.equals("1")) {
            lunchStart = workTimes.get("blunch");
            lunchEnd = workTimes.get("elunch");
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        // 1、获得intent传递过来的值
        getIntentData();

        // 2、初始化显示
        setLabels();

        // 3、展示Listview中传递过来的每一条item数据
        if (TextUtils.isEmpty(item.getUuid())) {// 新建，之前没有保存在本地数据库，所以直接就绑定详情
            bindItem(item);
        } else {
            // 从服务器加载详情
            loadDetail();
        }


    }

    /**
     * 绑定纬项呼叫lookup数据
     */

    private void bindLookups() {
        //非固定表结构的纬项呼叫，角标对应的lookup数组
        txtop1Lookups = new ArrayList<Lookup>();
        // Walks every definition once and dispatches on its mark. For fields 1 to 3 each
        // definition is one option; the first whose deftxt is "1" becomes the preselected key and
        // value, and the isInitialized flags make later defaults be ignored. Example: options A
        // (deftxt "0"), B ("1"), C ("1") for txtop1 preselect B.
        txtop2Lookups = new ArrayList<Lookup>();
        txtop3Lookups = new ArrayList<Lookup>();

        boolean isInitialized1 = true, isInitialized2 = true, isInitialized3 = true;//判断纬项呼叫首次进入是否带有默认值
        for (int i = 0; i < lookups.size(); i++) {
            Lookup lookup = lookups.get(i);
            String txtop_key = lookup.getValue();
            String txtopSecurity = lookup.getSecurity();
            String vaule = lookup.getDeftxt();
            if (lookup.getMark().equals("txtop1")) {
                txtop1Lookups.add(lookup);
                txtop1NameView.setText(lookup.getName());
                if (TextUtils.equals("1", vaule) && isInitialized1) {
                    txtop1Key = lookup.getKey();
                    txtop1Value = lookup.getValue();
                    txtop1ValueView.setText(txtop1Value);
                    isInitialized1 = false;
                }
                // This check runs for every option of the mark, so with several options the last
                // one processed leaves the row's final visibility; a required result from
                // applySecurityLayout is kept in txtop1Security.
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr1.setVisibility(View.GONE);
                    txtop1Enabled = false;
                } else {
                    layoutCr1.setVisibility(View.VISIBLE);
                    txtop1Security = applySecurityLayout(txtopSecurity, layoutCr1, txtop1NameView);
                }
            }
            if (lookup.getMark().equals("txtop2")) {
                txtop2Lookups.add(lookup);
                txtop2NameView.setText(lookup.getName());
                if (TextUtils.equals("1", vaule) && isInitialized2) {
                    txtop2Key = lookup.getKey();
                    txtop2Value = lookup.getValue();
                    txtop2ValueView.setText(txtop2Value);
                    isInitialized2 = false;
                }
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr2.setVisibility(View.GONE);
                    txtop2Enabled = false;
                } else {
                    layoutCr2.setVisibility(View.VISIBLE);
                    txtop2Security = applySecurityLayout(txtopSecurity, layoutCr2, txtop2NameView);
                }
            }
            if (lookup.getMark().equals("txtop3")) {
                txtop3Lookups.add(lookup);
                txtop3NameView.setText(lookup.getName());
                if (TextUtils.equals("1", vaule) && isInitialized3) {
                    txtop3Key = lookup.getKey();
                    txtop3Value = lookup.getValue();
                    txtop3ValueView.setText(txtop3Value);
                    isInitialized3 = false;
                }
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr3.setVisibility(View.GONE);
                    txtop3Enabled = false;
                } else {
                    layoutCr3.setVisibility(View.VISIBLE);
                    txtop3Security = applySecurityLayout(txtopSecurity, layoutCr3, txtop3NameView);
                }
            }
            if (lookup.getMark().equals("txtop4")) {
                // Text fields 4 to 6 have a single definition each; only name and security are
                // applied here, and the saved text is filled in later by applyLookupSelection.
                txtop4Lookup = new Lookup("txtop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                txtop4NameView.setText(lookup.getName());
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr4.setVisibility(View.GONE);
                    txtop4Enabled = false;
                } else {
                    layoutCr4.setVisibility(View.VISIBLE);
                    txtop4Security = applySecurityText(txtopSecurity, txtop4Edit, txtop4NameView);
                }
            }
            if (lookup.getMark().equals("txtop5")) {
                txtop5Lookup = new Lookup("txtop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                txtop5NameView.setText(lookup.getName());
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr5.setVisibility(View.GONE);
                    txtop5Enabled = false;
                } else {
                    layoutCr5.setVisibility(View.VISIBLE);
                    txtop5Security = applySecurityText(txtopSecurity, txtop5Edit, txtop5NameView);
                }
            }
            if (lookup.getMark().equals("txtop6")) {
                txtop6Lookup = new Lookup("txtop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                txtop6NameView.setText(lookup.getName());
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr6.setVisibility(View.GONE);
                    txtop6Enabled = false;
                } else {
                    layoutCr6.setVisibility(View.VISIBLE);
                    txtop6Security = applySecurityText(txtopSecurity, txtop6Edit, txtop6NameView);
                }
            }
            if (lookup.getMark().equals("amttop4")) {
                // Amount fields are set up like the text fields but through applySecurityAmount,
                // which works on the thousands-formatting edit control.
                Lookup lookup4 = new Lookup("amttop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                amttop4NameView.setText(lookup.getName());
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr7.setVisibility(View.GONE);
                    amttop4Enabled = false;
                } else {
                    layoutCr7.setVisibility(View.VISIBLE);
                    amttop4Security = applySecurityAmount(txtopSecurity, amttop4Edit, amttop4NameView);
                }
            }
            if (lookup.getMark().equals("amttop5")) {
                Lookup lookup5 = new Lookup("amttop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                amttop5NameView.setText(lookup.getName());
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr8.setVisibility(View.GONE);
                    amttop5Enabled = false;
                } else {
                    layoutCr8.setVisibility(View.VISIBLE);
                    amttop5Security = applySecurityAmount(txtopSecurity, amttop5Edit, amttop5NameView);
                }
            }
            if (lookup.getMark().equals("amttop6")) {
                Lookup lookup6 = new Lookup("amttop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                amttop6NameView.setText(lookup.getName());
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr9.setVisibility(View.GONE);
                    amttop6Enabled = false;
                } else {
                    layoutCr9.setVisibility(View.VISIBLE);
                    amttop6Security = applySecurityAmount(txtopSecurity, amttop6Edit, amttop6NameView);
                }
            }
            if (lookup.getMark().equals("dateop4")) {
                dateop4Lookup = new Lookup("dateop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                dateop4NameView.setText(lookup.getName());
                // Date fields start at the current date, kept both formatted for display and raw
                // in dateop4Value; applyLookupSelection later replaces both with the saved value,
                // including an empty one.
                dateop4ValueView.setText(DateFormatter.formatDate(this, AmountUtils.getCurrentDate(), dateFormat));
                dateop4Value = AmountUtils.getCurrentDate();
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr10.setVisibility(View.GONE);
                    dateop4Enabled = false;
                } else {
                    layoutCr10.setVisibility(View.VISIBLE);
                    dateop4Security = applySecurityLayout(txtopSecurity, layoutCr10, dateop4NameView);
                }
            }
            if (lookup.getMark().equals("dateop5")) {
                dateop5Lookup = new Lookup("dateop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                dateop5NameView.setText(lookup.getName());
                dateop5ValueView.setText(DateFormatter.formatDate(this, AmountUtils.getCurrentDate(), dateFormat));
                dateop5Value = AmountUtils.getCurrentDate();
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr11.setVisibility(View.GONE);
                    dateop5Enabled = false;
                } else {
                    layoutCr11.setVisibility(View.VISIBLE);
                    dateop5Security = applySecurityLayout(txtopSecurity, layoutCr11, dateop5NameView);
                }
            }
            if (lookup.getMark().equals("dateop6")) {
                dateop6Lookup = new Lookup("dateop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                dateop6NameView.setText(lookup.getName());
                dateop6ValueView.setText(DateFormatter.formatDate(this, AmountUtils.getCurrentDate(), dateFormat));
                dateop6Value = AmountUtils.getCurrentDate();
                if (TextUtils.isEmpty(txtopSecurity) || "0".equals(txtopSecurity)) {
                    layoutCr12.setVisibility(View.GONE);
                    dateop6Enabled = false;
                } else {
                    layoutCr12.setVisibility(View.VISIBLE);
                    dateop6Security = applySecurityLayout(txtopSecurity, layoutCr12, dateop6NameView);
                }
            }
        }

    }

    /**
     * 获得intent传递过来的值
     */
    private void getIntentData() {
        // start() puts all three extras; date and docid fall back to empty strings so later string
        // building does not see null.
        Intent intent = getIntent();
        if (intent != null) {
            item = (TeamTSDetailItemModel) intent.getSerializableExtra("data");
            date = intent.getStringExtra("date") == null ? "" : intent.getStringExtra("date");
            docId = intent.getStringExtra("docid") == null ? "" : intent.getStringExtra("docid");
        }
    }

    @Override
    protected void initTitle(NavBarLayout titleLayout) {
        this.navBarLayout = titleLayout;
        titleLayout.setHomeAsUp(this);
        titleLayout.setTitle(R.string.TeamS_TsRecord);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those sent by openLookupSelector. A null result leaves the previous
        // pick in place. Setting the background to White clears a red stroke left by a failed
        // validateAndSave.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 210) // 210是纬项呼叫1
        {
            if (data == null) {
                return;
            }
            Lookup look = (Lookup) data.getExtras().getSerializable("lookup");
            txtop1Key = look.getKey();
            txtop1Value = look.getValue();
            txtop1ValueView.setText(txtop1Value);
            txtop1ValueView.setBackgroundResource(R.color.White);

        } else if (requestCode == 211) // 211是纬项呼叫2
        {
            if (data == null) {
                return;
            }
            Lookup look = (Lookup) data.getExtras().getSerializable("lookup");
            txtop2Key = look.getKey();
            txtop2Value = look.getValue();
            txtop2ValueView.setText(txtop2Value);
            txtop2ValueView.setBackgroundResource(R.color.White);

        } else if (requestCode == 212) // 212是纬项呼叫3
        {
            if (data == null) {
                return;
            }
            // 设置 lookup的key和value
            Lookup look = (Lookup) data.getExtras().getSerializable("lookup");
            txtop3Key = look.getKey();
            txtop3Value = look.getValue();
            txtop3ValueView.setText(txtop3Value);
            txtop3ValueView.setBackgroundResource(R.color.White);

        }
    }

    @Override
    public void onClick(View v) {
        // Both switches flip between "0" and "1" on the item; a value that is neither is left
        // unchanged, and the redraw then keeps the old drawable.
        switch (v.getId()) {
            case R.id.iv_isot:
                if (TextUtils.equals("0", item.getIsot())) { // 关
                    item.setIsot("1");
                } else if (TextUtils.equals("1", item.getIsot())) { // 开
                    item.setIsot("0");
                }

                updateIsOtSwitch();
                break;
            case R.id.iv_issettlement:
                if (TextUtils.equals("0", item.getIssettlement())) { // 关
                    item.setIssettlement("1");
                } else if (TextUtils.equals("1", item.getIssettlement())) { // 开
                    item.setIssettlement("0");
                }

                updateSettlementSwitch();
                break;
            case R.id.tv_btime:
                showTimePicker(beginTimeView.getText().toString(), beginTimeMark);
                break;
            case R.id.tv_etime:
                showTimePicker(endTimeView.getText().toString(), endTimeMark);
                break;
            case R.id.timesheet_ll_cr1:// 弹出纬项呼叫1
                // lastClickTime is shared by all six picker and date rows, so a tap on any row
                // within 1000 ms of the last accepted tap on any row is dropped. Example: accepted
                // tap at time t, a tap on another row at t+400 is ignored, one at t+1200 opens its
                // dialog.
                int curClicktime = (int) System.currentTimeMillis();
                if (!(Math.abs(curClicktime - lastClickTime) > 1000)) {
                    break;
                } else {
                    lastClickTime = curClicktime;
                }
                openLookupSelector("txtop1", 1);
                break;
            case R.id.timesheet_ll_cr2:// 弹出纬项呼叫2
                int clicktime1 = (int) System.currentTimeMillis();
                if (!(Math.abs(clicktime1 - lastClickTime) > 1000)) {
                    break;
                } else {
                    lastClickTime = clicktime1;
                }
                openLookupSelector("txtop2", 2);
                break;
            case R.id.timesheet_ll_cr3:// 弹出纬项呼叫3
                int clicktime2 = (int) System.currentTimeMillis();
                if (!(Math.abs(clicktime2 - lastClickTime) > 1000)) {
                    break;
                } else {
                    lastClickTime = clicktime2;
                }
                openLookupSelector("txtop3", 3);
                break;
            case R.id.timesheet_ll_cr10:// 弹出纬项呼叫日期4
                int clicktime4 = (int) System.currentTimeMillis();
                if (!(Math.abs(clicktime4 - lastClickTime) > 1000)) {
                    break;
                } else {
                    lastClickTime = clicktime4;
                }
                // Without a stored date the calendar opens on today, written as yyyy-MM-dd into
                // dateop4Value before the dialog uses it.
                if (TextUtils.isEmpty(dateop4Value)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateop4Value = dateFormat.format(new Date());
                }
                String dateop4Day[] = dateop4Value.split("-");
                // The third argument is the tag handed back to onDateSelected: 1 for dateop4, 2
                // for dateop5 and 3 for dateop6.
                CalendarDialog dialog4 = new CalendarDialog(this, this, 1, false);
                dialog4.selectDay(dateop4Value);
                dialog4.show();
                break;
            case R.id.timesheet_ll_cr11:// 弹出纬项呼叫日期5
                int clicktime5 = (int) System.currentTimeMillis();
                if (!(Math.abs(clicktime5 - lastClickTime) > 1000)) {
                    break;
                } else {
                    lastClickTime = clicktime5;
                }
                if (TextUtils.isEmpty(dateop5Value)) {
                    SimpleDateFormat dateFormat5 = new SimpleDateFormat("yyyy-MM-dd");
                    dateop5Value = dateFormat5.format(new Date());
                }
                String dateop5Day[] = dateop5Value.split("-");
                CalendarDialog dialog5 = new CalendarDialog(this, this, 2, false);
                dialog5.selectDay(dateop5Value);
                dialog5.show();
                break;
            case R.id.timesheet_ll_cr12:// 弹出纬项呼叫日期6
                int clicktime6 = (int) System.currentTimeMillis();
                if (!(Math.abs(clicktime6 - lastClickTime) > 1000)) {
                    break;
                } else {
                    lastClickTime = clicktime6;
                }
                if (TextUtils.isEmpty(dateop6Value)) {
                    SimpleDateFormat dateFormat6 = new SimpleDateFormat("yyyy-MM-dd");
                    dateop6Value = dateFormat6.format(new Date());
                }
                String dateop6Day[] = dateop6Value.split("-");
                CalendarDialog dialog6 = new CalendarDialog(this, this, 3, false);
                dialog6.selectDay(dateop6Value);
                dialog6.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Makes the hours field select its whole content when focused by touch; returning false
        // lets the touch still reach the field's normal handling.
        workTimeEdit.setSelectAllOnFocus(true);
        return false;
    }

    // 更新是否加班的状态
    private void updateIsOtSwitch() {
        // Only the values "0" and "1" choose a drawable; any other value keeps whatever background
        // the switch already had.
        if (TextUtils.equals("0", item.getIsot())) {
            isOtSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        } else if (TextUtils.equals("1", item.getIsot())) {
            isOtSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        }
    }

    // 更新是否考勤结算的状态
    private void updateSettlementSwitch() {
        if (TextUtils.equals("0", item.getIssettlement())) {
            settlementSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        } else if (TextUtils.equals("1", item.getIssettlement())) {
            settlementSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        }
    }


    @Override
    protected void Destroy() {

    }


    /**
     * Custom rows are wired separately in bindCustomViews, and the bottom buttons are wired in
     * bindItem.
     */
    private void setListeners() {
        isOtSwitch.setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        workTimeEdit.setOnTouchListener(this);
        settlementSwitch.setOnClickListener(this);
    }

    private void setLabels() {
        // Labels come from ResourceCache. The notes field first gets a template filled with the
        // employee name and date, but bindItem later replaces it with the item's own notes.
        ResourceCache resLb = ResourceCache.getInstance(this);
        mainLabel.setText(resLb.getLabel(R.string.Public_Main));
        empNameLabel.setText(resLb.getLabel(R.string.empname));
        isOtLabel.setText(resLb.getLabel(R.string.overTime));
        timeLabel.setText(resLb.getLabel(R.string.attendance_date));
        workTimeLabel.setText(resLb.getLabel(R.string.TS_Workinghours));
        docNoLabel.setText(resLb.getLabel(R.string.customer_docid));
        statusLabel.setText(resLb.getLabel(R.string.status));
        settlementLabel.setText(resLb.getLabel(R.string.TeamS_IsSettlement));
        notesEdit.setText(DialogHelper.getInstance().replacePlaceholders(resLb.getLabel(R.string.TeamS_EmpidNotes), item.getEmpname(), date));

        // 状态
        openLabel = resLb.getLabel(R.string.open);
        pendingLabel = resLb.getLabel(R.string.pending);
        approvedLabel = resLb.getLabel(R.string.approved);
        rejectedLabel = resLb.getLabel(R.string.ca_reject);
        postedLabel = resLb.getLabel(R.string.TeamS_Posted);
        postingLabel = resLb.getLabel(R.string.TeamS_Posting);
        unpostingLabel = resLb.getLabel(R.string.TeamS_UnpostInProgress);
    }

    // 显示时间选择对话框
    private void showTimePicker(String timeString, String timeMark) {
        // Expects text of the form HH:mm. Example: "08:30" gives h = 8 from characters 0 to 2 and
        // m = 30 from characters 3 to 5. currentTimeMark tells timeSetListener which end of the
        // range is being edited.
        currentTimeMark = timeMark;

        int h = Integer.parseInt(timeString.substring(0, 2));
        int m = Integer.parseInt(timeString.substring(3, 5));

        TimePickerDialog timePickerDialog = new TimePickerDialog(TeamTSEmpDetailActivity.this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, h, m, true);
        timePickerDialog.show();
    }

    // 补0
    private String formatTwoDigits(int value) {
        // Pads to two digits: 7 gives "07", 12 stays "12".
        return String.format("%02d", value);
    }

    // 时间选择对话框的回调
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
            // Builds HHmm and stores it with "0000" appended. Example: 9 h 5 min gives "0905",
            // stored as "09050000" and shown as "09:05". The hours are then recomputed from both
            // stored times and the lunch window, kept raw on the item and shown formatted in the
            // hours field.
            String time = formatTwoDigits(hours) + "" + formatTwoDigits(minutes);

            if (TextUtils.equals(currentTimeMark, beginTimeMark)) {
                item.setBtime(time + "0000");
                beginTimeView.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
            } else if (TextUtils.equals(currentTimeMark, endTimeMark)) {
                item.setEtime(time + "0000");
                endTimeView.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
            }

            // 计算时长的逻辑
            String workTime = DialogHelper.getInstance().calculateHours(item.getBtime(), item.getEtime(), lunchStart, lunchEnd);
            item.setWorktime(workTime);
            workTimeEdit.setText(DialogHelper.getInstance().formatAmount(workTime));
        }
    };

    /**
     * 底部的保存、删除按钮的点击事件
     */
    public ItemRowBuilder.ItemClickListener bottomBarListener = new ItemRowBuilder.ItemClickListener() {

        @Override
        public void onItemClick(View v) {
            // Each bottom item's tag carries its mark, set when bindItem added it: 2 for delete,
            // 28 for save.
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean) v.getTag();
            switch (bean.getMarkId()) {
                case 2://删除
                    DialogHelper.getInstance().showResConfirmDialog(TeamTSEmpDetailActivity.this, R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Confirmed delete reports the item with action 0 and closes the page.
                            detailListener.onResult(item, 0);
                            finish();
                        }
                    }, false);
                    break;
                case 28://保存
                    if (detailListener != null) {
                        // Hours and notes are copied into the item before validation, so they are
                        // on the item even when validation stops the save.
                        item.setWorktime(workTimeEdit.getText().toString() == null ? "0" : workTimeEdit.getText().toString());
                        item.setNotes(notesEdit.getText().toString() == null ? "" : notesEdit.getText().toString());
                        validateAndSave();
                    }
                    break;
            }

        }
    };

    private void validateAndSave() {
        // Every required field is checked before returning, so all empty required fields get a red
        // stroke at once rather than one per attempt. A field counts as required when its security
        // string is "1", the value the applySecurity methods return for a required setting.
        boolean isValidate = true;
        String workTime = workTimeEdit.getText().toString();
        try {
            if (TextUtils.equals("1", txtop1Security)) {
                if (TextUtils.isEmpty(txtop1Key)) {
                    isValidate = false;
                    txtop1ValueView.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", txtop2Security)) {
                if (TextUtils.isEmpty(txtop2Key)) {
                    isValidate = false;
                    txtop2ValueView.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", txtop3Security)) {
                if (TextUtils.isEmpty(txtop3Key)) {
                    isValidate = false;
                    txtop3ValueView.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", txtop4Security)) {
                // The edit field's background is reset first, so a field flagged on an earlier
                // attempt loses its stroke once it is filled.
                new EditTextBackgroundUtil().resetBackground(txtop4Edit, 0);
                if (TextUtils.isEmpty(txtop4Edit.getText().toString())) {
                    isValidate = false;
                    txtop4Edit.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", txtop5Security)) {
                new EditTextBackgroundUtil().resetBackground(txtop5Edit, 0);
                if (TextUtils.isEmpty(txtop5Edit.getText().toString())) {
                    isValidate = false;
                    txtop5Edit.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", txtop6Security)) {
                new EditTextBackgroundUtil().resetBackground(txtop6Edit, 0);
                if (TextUtils.isEmpty(txtop6Edit.getText().toString())) {
                    isValidate = false;
                    txtop6Edit.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", amttop4Security)) {
                new EditTextBackgroundUtil().resetBackground(amttop4Edit, 0);
                if (TextUtils.isEmpty(amttop4Edit.getText().toString())) {
                    isValidate = false;
                    amttop4Edit.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", amttop5Security)) {
                new EditTextBackgroundUtil().resetBackground(amttop5Edit, 0);
                if (TextUtils.isEmpty(amttop5Edit.getText().toString())) {
                    isValidate = false;
                    amttop5Edit.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", amttop6Security)) {
                new EditTextBackgroundUtil().resetBackground(amttop6Edit, 0);
                if (TextUtils.isEmpty(amttop6Edit.getText().toString())) {
                    isValidate = false;
                    amttop6Edit.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", dateop4Security)) {
                // Date fields are judged by the shown text, which applyLookupSelection empties
                // when the saved date is empty.
                if (TextUtils.isEmpty(dateop4ValueView.getText().toString())) {
                    isValidate = false;
                    dateop4ValueView.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", dateop5Security)) {
                if (TextUtils.isEmpty(dateop5ValueView.getText().toString())) {
                    isValidate = false;
                    dateop5ValueView.setBackgroundResource(R.drawable.read_stroke);
                }
            }
            if (TextUtils.equals("1", dateop6Security)) {
                if (TextUtils.isEmpty(dateop6ValueView.getText().toString())) {
                    isValidate = false;
                    dateop6ValueView.setBackgroundResource(R.drawable.read_stroke);
                }
            }

            if (!isValidate) {
                return;
            } else {
                // Zero hours asks for confirmation before saving. Text that parseFloat cannot
                // read, such as an empty field or a number with thousands separators, throws and
                // is caught below, which marks the field with a red stroke, and nothing is saved.
                if (Float.parseFloat(workTime) == 0) {
                    DialogHelper.getInstance().showResConfirmDialog(TeamTSEmpDetailActivity.this, R.string.TS_SaveDetailMessage, R.string.Message, R.string.cancel, R.string.Public_Continue, null, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            save();
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false);
                    return;
                } else {
                    save();
                    return;
                }

            }
        } catch (Exception e) {
            // Any exception while checking or parsing lands here and marks the hours field; save()
            // is not reached.
            workTimeEdit.setBackgroundResource(R.drawable.read_stroke);
        }

    }

    /**
     * Display values come from the item field; the model argument supplies only its lookup list,
     * which matters when loadDetail passes the server's copy.
     */
    private void bindItem(TeamTSDetailItemModel model) {
        empNameValue.setText(item.getEmpname());
        workTimeEdit.setText(DialogHelper.getInstance().formatAmount((item.getWorktime())));
        notesEdit.setText(item.getNotes());

        if (lunchSetting.equals("1")) {
            timeLayout.setVisibility(View.VISIBLE);
            // Stored times hold HHmm at the front. Example: "09050000" shows as "09:05".
            beginTimeView.setText(item.getBtime().substring(0, 2) + ":" + item.getBtime().substring(2, 4));
            endTimeView.setText(item.getEtime().substring(0, 2) + ":" + item.getEtime().substring(2, 4));
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        // An entry with no request number hides the number and status rows, is editable, and has
        // overtime reset to "0"; the overtime switch is shown, drawn off, only when isshowot is
        // "1".
        if (TextUtils.isEmpty(item.getReqid())) {
            docNoLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            // 不显示请假单号、状态时，默认设置为可编辑
            setEditable(true);
            if (TextUtils.equals("1", item.getIsshowot())) {
                isOtLayout.setVisibility(View.VISIBLE);
                isOtSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                item.setIsot("0");
            } else {
                item.setIsot("0");
                isOtLayout.setVisibility(View.GONE);
            }
        } else {
            // Starts read only; the status branches below unlock it again for status "0" and "3".
            // Any other status keeps the entry read only.
            setEditable(false);
            if (TextUtils.equals("1", item.getIsshowot())) {
                isOtLayout.setVisibility(View.VISIBLE);

            } else {
                isOtLayout.setVisibility(View.GONE);
            }
            updateIsOtSwitch();
            docNoLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            docNoValue.setText(item.getReqid());

            if (TextUtils.equals("0", item.getStatus())) { // 新建
                setEditable(true);
                statusValue.setText(openLabel);
            } else if (TextUtils.equals("1", item.getStatus())) { // 审批中
                setEditable(false);
                statusValue.setText(pendingLabel);
            } else if (TextUtils.equals("2", item.getStatus())) { // 已批准
                setEditable(false);
                statusValue.setText(approvedLabel);
            } else if (TextUtils.equals("3", item.getStatus())) { // 驳回
                setEditable(true);
                statusValue.setText(rejectedLabel);
            } else if (TextUtils.equals("4", item.getStatus())) { // 已经更新到PSA
                setEditable(false);
                statusValue.setText(postedLabel);
            } else if (TextUtils.equals("5", item.getStatus())) { // 正在更新到PSA
                setEditable(false);
                statusValue.setText(postingLabel);
            } else if (TextUtils.equals("6", item.getStatus())) { // 正在从PSA中撤销
                setEditable(false);
                statusValue.setText(unpostingLabel);
            }
        }
        //纬项呼叫绑定数据
        if (!(optFieldValue.equals("-1"))) {
            // On the first bind the lookup data of the model is used and changedOPF is set; once
            // it is set, later binds build the values from the item's own fields instead.
            if (item.isChangedOPF()) {
                applyLookupSelection(buildLookupsFromItem());
            } else {
                applyLookupSelection(model.getLpDatas());
                item.setChangedOPF(true);
            }
        }
        // The bottom bar exists only when the entry is editable after the status check, so
        // read-only entries cannot be saved or deleted from here.
        if (editable) {
            bottomLayout.setVisibility(View.VISIBLE);
            // 底部按钮
            bottomBar = new ItemRowBuilder(this, bottomLayout);
            bottomBar.setItemClickListener(bottomBarListener);
            bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
            bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
        }

        updateSettlementSwitch();
    }

    /**
     * 从服务器加载详情数据
     */
    private void loadDetail() {
        // The query keys alternate name and value: uuid of the entry, then docid, which falls back
        // to an empty string.
        UrlBuilder urlBuilder = UrlBuilder.getInstance();
        String[] queryKeys = new String[4];
        queryKeys[0] = "uuid";
        queryKeys[1] = item.getUuid();
        queryKeys[2] = "docid";
        queryKeys[3] = docId == null ? "" : docId;
        final String url = urlBuilder.buildUrl(this, "/app/teamts/empdetail", queryKeys);
        AsyncHttpController controller = AsyncHttpController.getInstance(this);
        controller.doGet(TeamTSEmpDetailActivity.this, url, 1, true, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object obj) {
                // 请求返回成功
                try {
                    String status = ((JSONObject) obj).getString("code");
                    // Only a code of "2" is handled; any other code leaves the page without bound
                    // data.
                    if ("2".equals(status)) {
                        // 从obj得到JsonArray类型的datas
                        JSONArray datas = ((JSONObject) obj).getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            // The whole data array is parsed into models, but only the first
                            // element is bound, and its custom fields are read again from the raw
                            // JSON below.
                            List<TeamTSDetailItemModel> detailItem = new ArrayList<TeamTSDetailItemModel>(JSON.parseArray(datas.toString(), TeamTSDetailItemModel.class));
                            JSONObject jsonObj = datas.getJSONObject(0);
                            List<Lookup> tslookups = new ArrayList<Lookup>();
                            Lookup tslookup;
                            // Each field has its own try block, so a missing key skips only that
                            // field. Fields 1 to 3 are stored as keys and the rest as values, the
                            // shape applyLookupSelection matches against.
                            try {
                                String txtop1 = jsonObj.getString("txtop1");
                                tslookup = new Lookup();
                                tslookup.setMark("txtop1");
                                tslookup.setKey(txtop1);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop2 = jsonObj.getString("txtop2");
                                tslookup = new Lookup();
                                tslookup.setMark("txtop2");
                                tslookup.setKey(txtop2);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop3 = jsonObj.getString("txtop3");
                                tslookup = new Lookup();
                                tslookup.setMark("txtop3");
                                tslookup.setKey(txtop3);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop4 = jsonObj.getString("txtop4");
                                tslookup = new Lookup();
                                tslookup.setMark("txtop4");
                                tslookup.setValue(txtop4);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop5 = jsonObj.getString("txtop5");
                                tslookup = new Lookup();
                                tslookup.setMark("txtop5");
                                tslookup.setValue(txtop5);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String txtop6 = jsonObj.getString("txtop6");
                                tslookup = new Lookup();
                                tslookup.setMark("txtop6");
                                tslookup.setValue(txtop6);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String amttop4 = jsonObj.getString("amttop4");
                                tslookup = new Lookup();
                                tslookup.setMark("amttop4");
                                tslookup.setValue(amttop4);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String amttop5 = jsonObj.getString("amttop5");
                                tslookup = new Lookup();
                                tslookup.setMark("amttop5");
                                tslookup.setValue(amttop5);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String amttop6 = jsonObj.getString("amttop6");
                                tslookup = new Lookup();
                                tslookup.setMark("amttop6");
                                tslookup.setValue(amttop6);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String dateop4 = jsonObj.getString("dateop4");
                                tslookup = new Lookup();
                                tslookup.setMark("dateop4");
                                tslookup.setValue(dateop4);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String dateop5 = jsonObj.getString("dateop5");
                                tslookup = new Lookup();
                                tslookup.setMark("dateop5");
                                tslookup.setValue(dateop5);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            try {
                                String dateop6 = jsonObj.getString("dateop6");
                                tslookup = new Lookup();
                                tslookup.setMark("dateop6");
                                tslookup.setValue(dateop6);
                                tslookups.add(tslookup);
                            } catch (Exception e) {
                            }
                            // The parsed custom fields ride on the model into bindItem, which
                            // reads them through getLpDatas on the first bind.
                            detailItem.get(0).setLpDatas(tslookups);
                            bindItem(detailItem.get(0));
                        }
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

    /**
     * 设置是否可编辑
     *
     * @param editable
     */
    private void setEditable(boolean editable) {
        // The flag is read again by bindItem to decide whether the save and delete bar is built.
        // Custom field rows are not touched here; their state comes from the applySecurity
        // methods.
        this.editable = editable;

        settlementSwitch.setEnabled(editable);
        beginTimeView.setEnabled(editable);
        endTimeView.setEnabled(editable);
        notesEdit.setEnabled(editable);
        workTimeEdit.setEnabled(editable);
        // An iseditot of "0" locks the overtime switch even when the rest of the entry is
        // editable.
        if (TextUtils.equals("0", item.getIseditot())) {
            isOtSwitch.setEnabled(false);
        } else {
            isOtSwitch.setEnabled(editable);
        }
    }

    /**
     * 绑定纬项呼叫控件的值
     * optfil不为“-1”时绑定
     */
    private void applyLookupSelection(List<Lookup> lookupsList) {
        // Matches every saved field against every definition with the same mark. Fields 1 to 3
        // take the saved key whether or not a definition has it, but show a value only when a
        // definition's key equals it. Example: saved key "B" with options A and B sets txtop1Key
        // to "B" and shows B's value.
        if (lookups != null && lookupsList != null) {
            if (!(optFieldValue.equals("-1"))) {
                for (int i = 0; i < lookupsList.size(); i++) {
                    Lookup itemLookup = lookupsList.get(i);
                    for (int j = 0; j < lookups.size(); j++) {
                        Lookup lookup = lookups.get(j);
                        String txtop_key = lookup.getValue();
                        String txtopSecurity = lookup.getSecurity();
                        if (lookup.getMark().equals("txtop1") && itemLookup.getMark().equals("txtop1")) {
                            txtop1NameView.setText(lookup.getName());
                            txtop1Key = itemLookup.getKey();
                            if (itemLookup.getKey().equals(lookup.getKey())) {
                                txtop1Value = lookup.getValue();
                                txtop1ValueView.setText(txtop1Value);
                            }
                        }
                        if (lookup.getMark().equals("txtop2") && itemLookup.getMark().equals("txtop2")) {
                            txtop2NameView.setText(lookup.getName());
                            txtop2Key = itemLookup.getKey();
                            if (itemLookup.getKey().equals(lookup.getKey())) {
                                txtop2Value = lookup.getValue();
                                txtop2ValueView.setText(txtop2Value);
                            }
                        }
                        if (lookup.getMark().equals("txtop3") && itemLookup.getMark().equals("txtop3")) {
                            txtop3NameView.setText(lookup.getName());
                            txtop3Key = itemLookup.getKey();
                            if (itemLookup.getKey().equals(lookup.getKey())) {
                                txtop3Value = lookup.getValue();
                                txtop3ValueView.setText(txtop3Value);
                            }
                        }
                        if (lookup.getMark().equals("txtop4") && itemLookup.getMark().equals("txtop4")) {
                            txtop4Lookup = new Lookup("txtop4", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            txtop4NameView.setText(txtop4Lookup.getName());
                            txtop4Edit.setText(txtop4Lookup.getValue());
                        }
                        if (lookup.getMark().equals("txtop5") && itemLookup.getMark().equals("txtop5")) {
                            txtop5Lookup = new Lookup("txtop5", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            txtop5NameView.setText(txtop5Lookup.getName());
                            txtop5Edit.setText(txtop5Lookup.getValue());
                        }
                        if (lookup.getMark().equals("txtop6") && itemLookup.getMark().equals("txtop6")) {
                            txtop6Lookup = new Lookup("txtop6", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            txtop6NameView.setText(txtop6Lookup.getName());
                            txtop6Edit.setText(txtop6Lookup.getValue());

                        }
                        if (lookup.getMark().equals("amttop4") && itemLookup.getMark().equals("amttop4")) {
                            Lookup lookup4 = new Lookup("amttop4", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            amttop4NameView.setText(lookup.getName());
                            // Saved amounts are shown through AmountUtils.formatAmount, and save()
                            // reads them back through AmountUtils.parseAmount.
                            amttop4Edit.setText(AmountUtils.formatAmount(this, itemLookup.getValue()));
                        }
                        if (lookup.getMark().equals("amttop5") && itemLookup.getMark().equals("amttop5")) {
                            Lookup lookup5 = new Lookup("amttop5", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            amttop5NameView.setText(lookup.getName());
                            amttop5Edit.setText(AmountUtils.formatAmount(this, itemLookup.getValue()));
                        }
                        if (lookup.getMark().equals("amttop6") && itemLookup.getMark().equals("amttop6")) {
                            Lookup lookup6 = new Lookup("amttop6", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            amttop6NameView.setText(lookup.getName());
                            amttop6Edit.setText(AmountUtils.formatAmount(this, itemLookup.getValue()));

                        }
                        if (lookup.getMark().equals("dateop4") && itemLookup.getMark().equals("dateop4")) {
                            dateop4Lookup = new Lookup("dateop4", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            dateop4NameView.setText(dateop4Lookup.getName());
                            // A non-empty saved date replaces today's default both raw and
                            // formatted.
                            if (!TextUtils.isEmpty(dateop4Lookup.getValue())) {
                                dateop4Value = itemLookup.getValue();
                                dateop4ValueView.setText(DateFormatter.formatDate(this, dateop4Lookup.getValue(), dateFormat));
                            } else {
                                // An empty saved date clears both the shown date and the date
                                // value, so save() writes it back empty.
                                dateop4Value = itemLookup.getValue();
                                dateop4ValueView.setText("");
                            }
                        }
                        if (lookup.getMark().equals("dateop5") && itemLookup.getMark().equals("dateop5")) {
                            dateop5Lookup = new Lookup("dateop5", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            dateop5NameView.setText(dateop5Lookup.getName());
                            if (!TextUtils.isEmpty(dateop5Lookup.getValue())) {
                                dateop5Value = itemLookup.getValue();
                                dateop5ValueView.setText(DateFormatter.formatDate(this, dateop5Lookup.getValue(), dateFormat));
                            } else {
                                dateop5Value = itemLookup.getValue();
                                dateop5ValueView.setText("");
                            }
                        }
                        if (lookup.getMark().equals("dateop6") && itemLookup.getMark().equals("dateop6")) {
                            dateop6Lookup = new Lookup("dateop6", lookup.getName(), lookup.getSecurity(), null, itemLookup.getValue(), lookup.getClassify(), "");
                            dateop6NameView.setText(dateop6Lookup.getName());
                            if (!TextUtils.isEmpty(dateop6Lookup.getValue())) {
                                dateop6Value = itemLookup.getValue();
                                dateop6ValueView.setText(DateFormatter.formatDate(this, dateop6Lookup.getValue(), dateFormat));
                            } else {
                                dateop6Value = itemLookup.getValue();
                                dateop6ValueView.setText("");
                            }
                        }

                    }
                }
            }
        }
    }

    private void openLookupSelector(String txtColumn, int tag) {
        // Offers only definitions of the requested mark that have a value. The current shown value
        // goes along as lookvalue, and the request code picked below tells onActivityResult which
        // field to fill.
        ArrayList<Lookup> spinnerList = new ArrayList<Lookup>();
        for (int i = 0; i < lookups.size(); i++) {
            if (lookups.get(i).getMark().equals(txtColumn) && !TextUtils.isEmpty(lookups.get(i).getValue())) {
                spinnerList.add(lookups.get(i));
            }
        }
        Intent intent = new Intent(this, SelectCustomResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", spinnerList);
        // tag 1 uses request code 210, tag 2 uses 211 and tag 3 uses 212, the codes
        // onActivityResult checks.
        if (tag == 1) {
            bundle.putString("lookvalue", txtop1Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 210);
        } else if (tag == 2) {
            bundle.putString("lookvalue", txtop2Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 211);
        } else if (tag == 3) {
            bundle.putString("lookvalue", txtop3Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 212);
        }

    }

    @Override
    public void onDateSelected(String selectedDate, String selectedText, int tag) {
        // The tag is the one given when the calendar was created in onClick. The raw date goes to
        // the field's value and a formatted copy to its view, whose White background clears any
        // red stroke.
        if (tag == 1) {
            dateop4Value = selectedDate;
            dateop4ValueView.setText(DateFormatter.formatDate(this, selectedDate, dateFormat));
            dateop4ValueView.setBackgroundResource(R.color.White);

        } else if (tag == 2) {
            dateop5Value = selectedDate;
            dateop5ValueView.setText(DateFormatter.formatDate(this, selectedDate, dateFormat));
            dateop5ValueView.setBackgroundResource(R.color.White);
        } else if (tag == 3) {
            dateop6Value = selectedDate;
            dateop6ValueView.setText(DateFormatter.formatDate(this, selectedDate, dateFormat));
            dateop6ValueView.setBackgroundResource(R.color.White);
        }

    }

    public void save() {
        // Writes back only fields whose enabled flag survived setup; the others keep whatever the
        // item already held. Picker fields store their key, text fields their trimmed text,
        // amounts their parsed number and dates their raw string.
        if (txtop1Enabled) {
            item.setTxtop1(txtop1Key);
        }
        if (txtop2Enabled) {
            item.setTxtop2(txtop2Key);
        }
        if (txtop3Enabled) {
            item.setTxtop3(txtop3Key);
        }
        if (txtop4Enabled) {
            item.setTxtop4(txtop4Edit.getText().toString().trim());
        }
        if (txtop5Enabled) {
            item.setTxtop5(txtop5Edit.getText().toString().trim());
        }
        if (txtop6Enabled) {
            item.setTxtop6(txtop6Edit.getText().toString().trim());
        }
        if (amttop4Enabled) {
            item.setAmttop4(AmountUtils.parseAmount(amttop4Edit.getText().toString().trim()));
        }
        if (amttop5Enabled) {
            item.setAmttop5(AmountUtils.parseAmount(amttop5Edit.getText().toString().trim()));
        }
        if (amttop6Enabled) {
            item.setAmttop6(AmountUtils.parseAmount(amttop6Edit.getText().toString().trim()));
        }
        if (dateop4Enabled) {
            item.setDateop4(dateop4Value);
        }
        if (dateop5Enabled) {
            item.setDateop5(dateop5Value);
        }
        if (dateop6Enabled) {
            item.setDateop6(dateop6Value);
        }
        // Reports action 1 to the listener and closes the page.
        detailListener.onResult(item, 1);
        finish();
    }

    /**
     * Found in findViewById and shown only when lunchSetting is "1".
     */
    protected LinearLayout timeLayout;
    protected TextView timeLabel;


    /**
     * 跳转到详情页之后，需要订阅该接口获取数据
     */
    public interface DetailResultListener {
        /**
         * Receives the item edited on this page with action 0 after a delete or 1 after a save.
         */
        public void onResult(TeamTSDetailItemModel item, int action);
    }

    /**
     * 启动方法
     *
     * @param context 上下文
     * @param item    每一条的记录数据
     * @param date    日期
     */
    public static void start(Context context, TeamTSDetailItemModel item, String date, String docId) {
        // Opened without a result code; the edited entry comes back through the static
        // detailListener, which the caller has to set.
        Intent intent = new Intent(context, TeamTSEmpDetailActivity.class);
        intent.putExtra("data", item);
        intent.putExtra("date", date);
        intent.putExtra("docid", docId);
        context.startActivity(intent);
    }

    /**
     * 根据item中已有的字段生成纬项呼叫数据
     */
    private List<Lookup> buildLookupsFromItem() {
        // Mirrors the shape built by loadDetail: fields 1 to 3 as keys, the rest as values. Null
        // item fields become empty strings, so the equals calls in applyLookupSelection never run
        // on a null key.
        List<Lookup> datas = new ArrayList<Lookup>();
        Lookup tslookup;
        try {
            String txtop1 = item.getTxtop1() == null ? "" : item.getTxtop1();
            tslookup = new Lookup();
            tslookup.setMark("txtop1");
            tslookup.setKey(txtop1);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String txtop2 = item.getTxtop2() == null ? "" : item.getTxtop2();
            tslookup = new Lookup();
            tslookup.setMark("txtop2");
            tslookup.setKey(txtop2);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String txtop3 = item.getTxtop3() == null ? "" : item.getTxtop3();
            tslookup = new Lookup();
            tslookup.setMark("txtop3");
            tslookup.setKey(txtop3);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String txtop4 = item.getTxtop4() == null ? "" : item.getTxtop4();
            tslookup = new Lookup();
            tslookup.setMark("txtop4");
            tslookup.setValue(txtop4);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String txtop5 = item.getTxtop5() == null ? "" : item.getTxtop5();
            tslookup = new Lookup();
            tslookup.setMark("txtop5");
            tslookup.setValue(txtop5);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String txtop6 = item.getTxtop6() == null ? "" : item.getTxtop6();
            tslookup = new Lookup();
            tslookup.setMark("txtop6");
            tslookup.setValue(txtop6);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String amttop4 = item.getAmttop4() == null ? "" : item.getAmttop4();
            tslookup = new Lookup();
            tslookup.setMark("amttop4");
            tslookup.setValue(amttop4);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String amttop5 = item.getAmttop5() == null ? "" : item.getAmttop5();
            tslookup = new Lookup();
            tslookup.setMark("amttop5");
            tslookup.setValue(amttop5);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String amttop6 = item.getAmttop6() == null ? "" : item.getAmttop6();
            tslookup = new Lookup();
            tslookup.setMark("amttop6");
            tslookup.setValue(amttop6);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String dateop4 = item.getDateop4() == null ? "" : item.getDateop4();
            tslookup = new Lookup();
            tslookup.setMark("dateop4");
            tslookup.setValue(dateop4);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String dateop5 = item.getDateop5() == null ? "" : item.getDateop5();
            tslookup = new Lookup();
            tslookup.setMark("dateop5");
            tslookup.setValue(dateop5);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        try {
            String dateop6 = item.getDateop6() == null ? "" : item.getDateop6();
            tslookup = new Lookup();
            tslookup.setMark("dateop6");
            tslookup.setValue(dateop6);
            datas.add(tslookup);
        } catch (Exception e) {
        }
        return datas;
    }

    //判断纬项呼叫的字段权限
    private String applySecurityLayout(String security, LinearLayout layout, TextView textView) {
        // Maps a security code onto a clickable row: "1" and "3" enable it and return "0", "2" and
        // "4" enable it, put the star drawable before the label and return "1", which
        // validateAndSave treats as required; any other code disables the row, greys the label and
        // returns "0". setBounds is needed because setCompoundDrawables draws using the drawable's
        // own bounds.
        String security1 = "0";
        Drawable drawable = getResources().getDrawable(R.drawable.starthao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (security.equals("1")) {
            layout.setEnabled(true);
            security1 = "0";
        } else if (security.equals("2")) {
            layout.setEnabled(true);
            textView.setCompoundDrawables(drawable, null, null, null);
            security1 = "1";
        } else if (security.equals("3")) {
            layout.setEnabled(true);
            security1 = "0";
        } else if (security.equals("4")) {
            layout.setEnabled(true);
            textView.setCompoundDrawables(drawable, null, null, null);
            security1 = "1";
        } else {
            layout.setEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.greay));
            security1 = "0";
        }
        return security1;
    }

    //判断纬项呼叫的字段权限
    private String applySecurityText(String security, EditText editText, TextView textView) {
        // Same code mapping as applySecurityLayout, applied to a free-text edit field: "2" and "4"
        // mark it required with the star and return "1", "1" and "3" just enable it, anything else
        // disables it and greys the label.
        String security1 = "0";
        Drawable drawable = getResources().getDrawable(R.drawable.starthao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (security.equals("1")) {
            editText.setEnabled(true);
            security1 = "0";
        } else if (security.equals("2")) {
            editText.setEnabled(true);
            textView.setCompoundDrawables(drawable, null, null, null);
            security1 = "1";
        } else if (security.equals("3")) {
            editText.setEnabled(true);
            security1 = "0";
        } else if (security.equals("4")) {
            editText.setEnabled(true);
            textView.setCompoundDrawables(drawable, null, null, null);
            security1 = "1";
        } else {
            editText.setEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.greay));
            security1 = "0";
        }
        return security1;
    }

    //判断纬项呼叫的字段权限
    private String applySecurityAmount(String security, QianFenWeiEditText amountEdit, TextView view) {
        // Same code mapping again, applied to an amount edit field; its return value becomes the
        // amttop security string checked by validateAndSave.
        String security1 = "0";
        Drawable drawable = getResources().getDrawable(R.drawable.starthao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (security.equals("1")) {
            amountEdit.setEnabled(true);
            security1 = "0";
        } else if (security.equals("2")) {
            amountEdit.setEnabled(true);
            view.setCompoundDrawables(drawable, null, null, null);
            security1 = "1";
        } else if (security.equals("3")) {
            amountEdit.setEnabled(true);
            security1 = "0";
        } else if (security.equals("4")) {
            amountEdit.setEnabled(true);
            view.setCompoundDrawables(drawable, null, null, null);
            security1 = "1";
        } else {
            amountEdit.setEnabled(false);
            view.setTextColor(getResources().getColor(R.color.greay));
            security1 = "0";
        }
        return security1;
    }
}
