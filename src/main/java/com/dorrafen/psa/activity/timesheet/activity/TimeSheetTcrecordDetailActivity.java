/*
 * Shows a bottom-anchored, dialog-style screen for adding one attendance-calendar timesheet entry.
 * It reads a TimeSheetDetail and attendance rules from the launching Intent, then fills in
 * project, task, start and end times, a computed duration and up to twelve configurable custom
 * fields. Whether each custom field is shown and whether it is required come from stored
 * preferences and a local lookup table. On confirm, validateAndSave marks every empty required
 * field with a red stroke, and submitDetail uploads the header values and attachments to a save or
 * save-and-submit endpoint chosen by a stored flag. Replies arrive in onSuccess and onFailure,
 * which may open an approver picker, re-run the upload or close the screen after sending a
 * broadcast.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.activity.tc.model.AttendanceRulesModel;
import com.dorrafen.psa.activity.timesheet.TSClockinfoModel;
import com.dorrafen.psa.activity.timesheet.model.ProjectPickKeys;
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
import com.dorrafen.psa.model.tslookup.Lookup;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.io.File;
import java.io.Serializable;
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
 * 考勤日历新建条目
 */
public class TimeSheetTcrecordDetailActivity extends Activity implements CalendarDialog.DateSelectedListener, RequestCallback, View.OnClickListener {
    private TextView cancelButton, okButton, titleText, projDescLabel, projDescText, wbsLabel, wbsText;
    private TextView btimeLabel, btimeText, etimeLabel, etimeText, worktimeLabel, overtimeLabel, settlementLabel, clockTimeLabel;
    private LinearLayout overtimeLayout, settlementLayout, wbsLayout;
    private QianFenWeiEditText worktimeInput;
    private EditText notesInput;
    private ImageView settlementSwitch, contentIcon, overtimeSwitch;
    /**
     * Entry being added, read from the Intent extra "data". The project and task pickers change
     * its proj and wbs in place, and submitDetail reads date, proj, wbs, btime and etime from it,
     * so every later step shares this one object.
     */
    private TimeSheetDetail timesheetDetail;

    /**
     * Request code for the task picker opened by openTaskPicker. onActivityResult tells the task
     * result apart from the project result by this value, so the two must stay different from each
     * other and from 10, 11, 12, 160 and 213.
     */
    private int wbsRequestCode = 102;
    private int projRequestCode = 104;

    /**
     * Date display pattern from the "config" preferences, or empty if none is stored. It is passed
     * to DateFormatter each time a custom date value is shown.
     */
    private String dateFormat;
    /**
     * Keys of the chosen lookup rows for the three picker fields. An empty key means nothing is
     * chosen, and validateAndSave treats that as missing when the matching security value is "1".
     */
    private String option1Key = "", option2Key = "", option3Key = "";
    /**
     * String flags shared across the screen. The *Security fields hold the value returned by
     * applyFieldMode, where "1" means required. Their starting values "0" and "10" never equal
     * "1", so no custom field is required until applyLookupFields assigns one. docId, uuid and
     * reqId stay null until a successful reply fills them.
     */
    private String overtimeFlag, settlementFlag, approverId, validBudget, docId, uuid, reqId, isFirstFlag,
            saveMode, notesRequired, unClockText, option1Value, option2Value, option3Value, date4Value, date5Value, date6Value,
            option1Security = "0", option2Security = "0", option3Security = "10", option4Security = "10", option5Security = "10",
            option6Security = "10", amount4Security = "10", amount5Security = "10", amount6Security = "10", date4Security = "10",
            date5Security = "10", date6Security = "10", optFieldMode;
    /**
     * Set true in applyLookupVisibility when the matching preference is "1", and set back to false
     * in applyLookupFields when the lookup row has no security or security "0". submitDetail sends
     * a custom field only while its flag is true.
     */
    private boolean option1Enabled, option2Enabled, option3Enabled, option4Enabled, option5Enabled, option6Enabled,
            amount4Enabled, amount5Enabled, amount6Enabled, date4Enabled, date5Enabled, date6Enabled;
    private EditText optionInput4, optionInput5, optionInput6;
    private QianFenWeiEditText amountInput4, amountInput5, amountInput6;
    private TextView optionValue1, optionValue2, optionValue3, dateValue4, dateValue5, dateValue6;
    private AttendanceRulesModel rulesModel;
    private LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5, optionLayout6;
    private LinearLayout amountLayout4, amountLayout5, amountLayout6;
    private LinearLayout dateLayout4, dateLayout5, clockTimeLayout, dateLayout6;
    private MoreAttachLayoutUtils attachLayout;

    /**
     * Lookup rows from TsLookupDao. They are loaded only inside applyLookupVisibility, and
     * openLookupSelector filters them for the picker lists.
     */
    private List<Lookup> lookups = null, option1Lookups, option2Lookups, option3Lookups;
    private View customerView;
    private TextView optionLabel1, optionLabel2, optionLabel3, optionLabel4, optionLabel5, optionLabel6;
    private TextView amountLabel4, amountLabel5, amountLabel6;
    private TextView dateLabel4, dateLabel5, dateLabel6;

    /**
     * Set inside sendScanBroadcast. The back key and the cancel button check it so they do not
     * send the broadcast a second time after a reply has already sent it.
     */
    private boolean broadcastSent = false;
    /**
     * Set by onFailure when the message is "1". Back and cancel send the broadcast only when this
     * is true and none has been sent yet.
     */
    private boolean scanDone = false;
    private LinearLayout clockInLayout;
    private TextView clockInLabel;
    private TextView clockInText;
    private LinearLayout clockOutLayout;
    private TextView clockOutLabel;
    private TextView clockOutText;
    private TextView clockTimeText;
    /**
     * Time of the last accepted tap on a lookup or date field, as milliseconds cast to int. All
     * six of those fields share this one value for the 1000 ms debounce in onClick.
     */
    private int lastClickTime = 0;


    /**
     * The setup order matters. The window must be styled before it is shown, readIntentData must
     * fill timesheetDetail and rulesModel before initViews, and initViews ends in fillDetail,
     * which reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this line
        // must stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ts_tcrecord_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int serviceHeight = wm.getDefaultDisplay().getHeight();

        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_menu_animStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width -1 is MATCH_PARENT. The height is 80% of the display height; for example, a 2000
        // px display gives (int)(2000 * 0.8) = 1600 px.
        lp.width = -1;
        lp.height = (int) (serviceHeight * 0.8D);
        // Touching outside does not close the screen, so back and cancel are the only user paths
        // that close it, and both run the broadcast check first.
        this.setFinishOnTouchOutside(false);
        AmountUtils.initActivity(this);
        this.readIntentData();
        this.initViews();
    }

    /**
     * Returns false for every key, so keys other than back keep their default handling. On back,
     * the broadcast goes out only if a scan result was flagged and no broadcast has been sent, and
     * then the screen finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (scanDone && !broadcastSent) {
                sendScanBroadcast();
            }
            finish();
        }
        return false;
    }

    /**
     * Binds the views and then runs setup in a set order. applyFieldSettings fills notesRequired,
     * saveMode and overtimeFlag; findOptionViews fills optFieldMode, which applyLookupVisibility
     * reads; applyLabels reads saveMode; and fillDetail reads the overtime and settlement flags.
     */
    private void initViews() {
        this.cancelButton = (TextView) findViewById(R.id.tv_cancel);
        this.okButton = (TextView) findViewById(R.id.tv_ok);
        this.titleText = (TextView) findViewById(R.id.tv_name);
        this.projDescLabel = (TextView) findViewById(R.id.tv_projdescres);
        this.projDescText = (TextView) findViewById(R.id.tv_projdesc);
        this.wbsLayout = (LinearLayout) findViewById(R.id.ll_wbsdesc);
        this.wbsLabel = (TextView) findViewById(R.id.tv_wbsdescres);
        this.wbsText = (TextView) findViewById(R.id.tv_wbsdesc);
        this.btimeLabel = (TextView) findViewById(R.id.tv_btimeres);
        this.btimeText = (TextView) findViewById(R.id.tv_btime);
        this.etimeLabel = (TextView) findViewById(R.id.tv_etimeres);
        this.etimeText = (TextView) findViewById(R.id.tv_etime);
        this.worktimeLabel = (TextView) findViewById(R.id.tv_worktimeres);
        this.worktimeInput = (QianFenWeiEditText) findViewById(R.id.et_worktime);
        this.overtimeLayout = (LinearLayout) findViewById(R.id.ll_isot);
        this.overtimeLabel = (TextView) findViewById(R.id.tv_isotres);
        this.overtimeSwitch = (ImageView) findViewById(R.id.iv_isot);
        this.settlementLabel = (TextView) findViewById(R.id.tv_issettlementres);
        this.settlementSwitch = (ImageView) findViewById(R.id.iv_issettlement);
        this.settlementLayout = (LinearLayout) findViewById(R.id.ll_issettlement);
        this.contentIcon = (ImageView) findViewById(R.id.iv_content);
        this.notesInput = (EditText) findViewById(R.id.et_content);
        this.attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
        this.worktimeInput.setQianFenWei_Dnum(this, "2");

        this.clockTimeLayout = (LinearLayout) findViewById(R.id.ll_clocktime);
        this.clockTimeLabel = (TextView) findViewById(R.id.tv_clocktimeres);
        this.clockTimeText = (TextView) findViewById(R.id.tv_clocktime);
        this.clockInLayout = (LinearLayout) findViewById(R.id.ll_clockin);
        this.clockInLabel = (TextView) findViewById(R.id.tv_clockinres);
        this.clockInText = (TextView) findViewById(R.id.tv_clockin);
        this.clockOutLayout = (LinearLayout) findViewById(R.id.ll_clockout);
        this.clockOutLabel = (TextView) findViewById(R.id.tv_clockoutres);
        this.clockOutText = (TextView) findViewById(R.id.tv_clockout);

        okButton.setText(ResourceCache.getInstance(this).getLabel(R.string.ok));
        cancelButton.setText(ResourceCache.getInstance(this).getLabel(R.string.cancel));
        // Cancel follows the same path as the back key: a pending broadcast is sent once, then the
        // screen finishes.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanDone && !broadcastSent) {
                    sendScanBroadcast();
                }

                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each OK tap starts a fresh check. validBudget goes back to "1" and the approver
                // is cleared, while the retry paths in onFailure (validBudget "0") and
                // onActivityResult 213 (approver set) call validateAndSave without passing through
                // here.
                validBudget = "1";
                approverId = "";
                validateAndSave();
            }
        });
        this.overtimeSwitch.setOnClickListener(this);
        this.settlementSwitch.setOnClickListener(this);
        this.projDescText.setOnClickListener(this);
        this.wbsText.setOnClickListener(this);
        // These calls must run in this order, because each one reads fields or views that the one
        // before it sets up.
        this.applyFieldSettings();
        this.findOptionViews();
        this.applyLookupVisibility();
        this.applyLabels();
        this.fillDetail();
    }

    /**
     * Marks the broadcast as sent before sending it, so the back and cancel checks see it at once.
     * Any receiver registered for the action "TIMESHEETSCANDETAILACTIVITY" is notified.
     */
    private void sendScanBroadcast() {
        broadcastSent = true;
        Intent intent = new Intent();
        intent.setAction("TIMESHEETSCANDETAILACTIVITY");
        sendBroadcast(intent);
    }

    /**
     * Reads stored preferences that shape the fixed part of the form. These are the notes-required
     * marker, whether overtime is shown and editable, the save mode used by applyLabels and
     * submitDetail, and whether the settlement row is shown.
     */
    private void applyFieldSettings() {
        final SharedPreferences sp = this.getSharedPreferences("config", MODE_MULTI_PROCESS);
        dateFormat = sp.getString("dateformat", "");
        Map<String, String> map = CookieTool
                .getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.notesReqKey});
        notesRequired = map.get("notesreq");
        // Only the value "1" makes notes required. INVISIBLE hides the marker icon but keeps its
        // space, so the row does not shift.
        if ("1".equals(notesRequired)) {
            this.contentIcon.setVisibility(View.VISIBLE);
        } else {
            this.contentIcon.setVisibility(View.INVISIBLE);
        }

        Map<String, String> overTimeCookies = CookieTool
                .getStrings(this, OverTimeCookie.overTimeSpName, new String[]{OverTimeCookie.isShowOtKey, OverTimeCookie.isEditOtKey});
        String isShowOt = overTimeCookies.get(OverTimeCookie.isShowOtKey);
        String isEditOt = overTimeCookies.get(OverTimeCookie.isEditOtKey);
        saveMode = CookieTool
                .getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.WorkTimeKeys.isEnableDocKey})
                .get(CookieTool.WorkTimeKeys.isEnableDocKey);
        String isShowSettlement = CookieTool
                .getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.isShowSettlementKey})
                .get(CookieTool.LoginKeys.isShowSettlementKey);
        // With isEditOt "0" the switch is disabled, and Android sends no click events to a
        // disabled view, so toggleOvertime cannot run. Any other value, including a missing one,
        // leaves it editable.
        if(TextUtils.equals("0", isEditOt)){
            overtimeSwitch.setEnabled(false);
        }else {
            overtimeSwitch.setEnabled(true);
        }

        // Both branches set overtimeFlag to "0", so a new entry always starts as not overtime,
        // whether or not the row is visible.
        if (TextUtils.equals("1", isShowOt)) {
            this.overtimeLayout.setVisibility(View.VISIBLE);
            this.overtimeSwitch.setBackgroundResource(R.drawable.switchbutton_off);
            this.overtimeFlag = "0";
        } else {
            this.overtimeFlag = "0";
            this.overtimeLayout.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", isShowSettlement)) {
            this.settlementLayout.setVisibility(View.VISIBLE);
        } else {
            this.settlementLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the "optfld" preference. The value "-1" turns off all custom fields, so no custom
     * views are bound and they stay null, and applyLookupVisibility checks the same value before
     * touching them.
     */
    private void findOptionViews() {
        optFieldMode = CookieTool
                .getStrings(this, CookieTool.LoginKeys.loginKey,
                        new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.optFldKey})
                .get("optfld");

        if (!optFieldMode.equals("-1")) {
            this.optionLayout1 = (LinearLayout) findViewById(R.id.timesheet_ll_cr1);
            this.optionLayout2 = (LinearLayout) findViewById(R.id.timesheet_ll_cr2);
            this.optionLayout3 = (LinearLayout) findViewById(R.id.timesheet_ll_cr3);
            this.optionLayout4 = (LinearLayout) findViewById(R.id.timesheet_ll_cr4);
            this.optionLayout5 = (LinearLayout) findViewById(R.id.timesheet_ll_cr5);
            this.optionLayout6 = (LinearLayout) findViewById(R.id.timesheet_ll_cr6);
            this.amountLayout4 = (LinearLayout) findViewById(R.id.timesheet_ll_cr7);
            this.amountLayout5 = (LinearLayout) findViewById(R.id.timesheet_ll_cr8);
            this.amountLayout6 = (LinearLayout) findViewById(R.id.timesheet_ll_cr9);
            this.dateLayout4 = (LinearLayout) findViewById(R.id.timesheet_ll_cr10);
            this.dateLayout5 = (LinearLayout) findViewById(R.id.timesheet_ll_cr11);
            this.dateLayout6 = (LinearLayout) findViewById(R.id.timesheet_ll_cr12);
            this.optionValue1 = (TextView) findViewById(R.id.timesheet_tv_cr1);
            this.optionValue2 = (TextView) findViewById(R.id.timesheet_tv_cr2);
            this.optionValue3 = (TextView) findViewById(R.id.timesheet_tv_cr3);
            this.dateValue4 = (TextView) findViewById(R.id.timesheet_tv_cr10);
            this.dateValue5 = (TextView) findViewById(R.id.timesheet_tv_cr11);
            this.dateValue6 = (TextView) findViewById(R.id.timesheet_tv_cr12);
            this.optionInput4 = (EditText) findViewById(R.id.timesheet_et_cr4);
            this.optionInput5 = (EditText) findViewById(R.id.timesheet_et_cr5);
            this.optionInput6 = (EditText) findViewById(R.id.timesheet_et_cr6);
            this.amountInput4 = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr7);
            this.amountInput5 = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr8);
            this.amountInput6 = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr9);
            this.customerView = findViewById(R.id.view_customer);
            this.optionLabel1 = (TextView) findViewById(R.id.tv_tcr1);
            this.optionLabel2 = (TextView) findViewById(R.id.tv_tcr2);
            this.optionLabel3 = (TextView) findViewById(R.id.tv_tcr3);
            this.optionLabel4 = (TextView) findViewById(R.id.tv_tcr4);
            this.optionLabel5 = (TextView) findViewById(R.id.tv_tcr5);
            this.optionLabel6 = (TextView) findViewById(R.id.tv_tcr6);
            this.amountLabel4 = (TextView) findViewById(R.id.tv_tcr7);
            this.amountLabel5 = (TextView) findViewById(R.id.tv_tcr8);
            this.amountLabel6 = (TextView) findViewById(R.id.tv_tcr9);
            this.dateLabel4 = (TextView) findViewById(R.id.tv_tcr10);
            this.dateLabel5 = (TextView) findViewById(R.id.tv_tcr11);
            this.dateLabel6 = (TextView) findViewById(R.id.tv_tcr12);
            // Only the three picker fields and the three date fields get click listeners. The text
            // and amount fields 4–6 are edited directly in their inputs.
            this.optionLayout1.setOnClickListener(this);
            this.optionLayout2.setOnClickListener(this);
            this.optionLayout3.setOnClickListener(this);
            this.dateLayout4.setOnClickListener(this);
            this.dateLayout5.setOnClickListener(this);
            this.dateLayout6.setOnClickListener(this);
        }
    }

    /**
     * Turns on each of the twelve custom fields whose "TsLookup" preference is "1". It then loads
     * the lookup rows, and applyLookupFields may hide a field again if its row has no security. If
     * custom fields are off or the map is empty, nothing runs and every *Enabled flag stays false.
     */
    private void applyLookupVisibility() {
        Map<String, String> lookupMap = CookieTool.getStrings(this, "TsLookup", "txtop1", "txtop2",
                "txtop3", "txtop4", "txtop5", "txtop6", "amttop4", "amttop5", "amttop6", "dateop4",
                "dateop5", "dateop6");
        if (!optFieldMode.equals("-1") && !lookupMap.isEmpty()) {
            boolean hasCustomer = false;
            if (lookupMap.get("txtop1").equals("1")) {
                this.option1Enabled = true;
                this.optionLayout1.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.optionLayout1.setVisibility(View.GONE);
            }

            if (lookupMap.get("txtop2").equals("1")) {
                this.option2Enabled = true;
                this.optionLayout2.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.optionLayout2.setVisibility(View.GONE);
            }

            if (lookupMap.get("txtop3").equals("1")) {
                this.option3Enabled = true;
                this.optionLayout3.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.optionLayout3.setVisibility(View.GONE);
            }

            if (lookupMap.get("txtop4").equals("1")) {
                this.option4Enabled = true;
                this.optionLayout4.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.optionLayout4.setVisibility(View.GONE);
            }

            if (lookupMap.get("txtop5").equals("1")) {
                this.option5Enabled = true;
                this.optionLayout5.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.optionLayout5.setVisibility(View.GONE);
            }

            if (lookupMap.get("txtop6").equals("1")) {
                this.option6Enabled = true;
                this.optionLayout6.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.optionLayout6.setVisibility(View.GONE);
            }

            if (lookupMap.get("amttop4").equals("1")) {
                this.amount4Enabled = true;
                this.amountLayout4.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.amountLayout4.setVisibility(View.GONE);
            }

            if (lookupMap.get("amttop5").equals("1")) {
                this.amount5Enabled = true;
                this.amountLayout5.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.amountLayout5.setVisibility(View.GONE);
            }

            if (lookupMap.get("amttop6").equals("1")) {
                this.amount6Enabled = true;
                this.amountLayout6.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.amountLayout6.setVisibility(View.GONE);
            }

            if (lookupMap.get("dateop4").equals("1")) {
                this.date4Enabled = true;
                this.dateLayout4.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.dateLayout4.setVisibility(View.GONE);
            }

            if (lookupMap.get("dateop5").equals("1")) {
                this.date5Enabled = true;
                this.dateLayout5.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.dateLayout5.setVisibility(View.GONE);
            }

            if (lookupMap.get("dateop6").equals("1")) {
                this.date6Enabled = true;
                this.dateLayout6.setVisibility(View.VISIBLE);
                hasCustomer = true;
            } else {
                this.dateLayout6.setVisibility(View.GONE);
            }

            // The rows are loaded after the visibility pass, so the security check in
            // applyLookupFields has the last word on each field.
            TsLookupDao dao = new TsLookupDao(this);
            this.lookups = dao.getTsLookups();
            this.applyLookupFields();
            // The divider view is shown when at least one custom field preference was "1", even if
            // applyLookupFields later hides that field.
            if (hasCustomer) {
                this.customerView.setVisibility(View.VISIBLE);
            } else {
                this.customerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills the labels from ResourceCache. The OK text follows the same saveMode test as
     * submitDetail, so the button reads "save" exactly when the plain save endpoint is used.
     * unClockText is set here, before fillDetail starts the clock request whose reply reads it.
     */
    private void applyLabels() {
        ResourceCache rc = ResourceCache.getInstance(this);
        this.titleText.setText(rc.getLabel(R.string.TS_SCAddTimesheet));
        this.projDescLabel.setText(rc.getLabel(R.string.Project));
        this.wbsLabel.setText(rc.getLabel(R.string.Task));
        this.btimeLabel.setText(rc.getLabel(R.string.TS_SCStartTime));
        this.etimeLabel.setText(rc.getLabel(R.string.TS_SCEndTime));
        this.worktimeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.TS_SCDuration));
        this.overtimeLabel.setText(rc.getLabel(R.string.overTime));
        this.settlementLabel.setText(rc.getLabel(R.string.TeamS_IsSettlement));
        this.notesInput.setHint(rc.getLabel(R.string.Notes));

        this.clockTimeLabel.setText(rc.getLabel(R.string.TS_AttendanceTime));
        this.clockInLabel.setText(rc.getLabel(R.string.Timesheet_ClockIn));
        this.clockOutLabel.setText(rc.getLabel(R.string.Timesheet_ClockOut));

        // The start and end rows get no click listeners in this screen, and the grey label colour
        // matches that they are shown read-only.
        this.btimeLabel.setTextColor(getResources().getColor(R.color.greay));
        this.etimeLabel.setTextColor(getResources().getColor(R.color.greay));
        unClockText = ResourceCache.getInstance(this).getLabel(R.string.unClock);
        if (TextUtils.equals("1", this.saveMode)) {
            this.okButton.setText(ResourceCache.getInstance(this).getLabel(R.string.save));
        } else {
            this.okButton.setText(ResourceCache.getInstance(this).getLabel(R.string.submit));
        }
    }

    /**
     * Walks every lookup row and sets up the field whose mark it carries. Each row of a field
     * overwrites the label, so the name from the last matching row is the one shown. For picker
     * fields 1–3, the first row with deftxt "1" becomes the preselected value. For every field, an
     * empty or "0" security hides and disables it; otherwise applyFieldMode decides whether it is
     * editable and required.
     */
    private void applyLookupFields() {
        option1Lookups = new ArrayList<Lookup>();
        option2Lookups = new ArrayList<Lookup>();
        option3Lookups = new ArrayList<Lookup>();
        // These stay true until a default has been taken for the field. Later rows with deftxt "1"
        // for the same field are then skipped; for example, rows A and B both marked default leave
        // A selected.
        boolean option1 = true;
        boolean option2 = true;
        boolean option3 = true;

        for (int i = 0; i < this.lookups.size(); ++i) {
            Lookup look = this.lookups.get(i);
            String value = look.getValue();
            String security = look.getSecurity();
            String deftxt = look.getDeftxt();
            if (look.getMark().equals("txtop1")) {
                this.option1Lookups.add(look);
                this.optionLabel1.setText(look.getName());
                if (TextUtils.equals("1", deftxt) && option1) {
                    option1 = false;
                    this.option1Key = look.getKey();
                    this.option1Value = look.getValue();
                    this.optionValue1.setText(this.option1Value);
                }

                // Example: a txtop1 row with security "2" keeps the row visible, puts the star on
                // its label, and sets option1Security to "1", so validateAndSave then requires a
                // key.
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.optionLayout1.setVisibility(View.VISIBLE);
                    this.option1Security = applyFieldMode(security, this.optionLayout1, this.optionLabel1);
                } else {
                    this.optionLayout1.setVisibility(View.GONE);
                    this.option1Enabled = false;
                }
            }

            if (look.getMark().equals("txtop2")) {
                this.option2Lookups.add(look);
                this.optionLabel2.setText(look.getName());
                if (TextUtils.equals("1", deftxt) && option2) {
                    option2 = false;
                    this.option2Key = look.getKey();
                    this.option2Value = look.getValue();
                    this.optionValue2.setText(this.option2Value);
                }

                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.optionLayout2.setVisibility(View.VISIBLE);
                    this.option2Security = applyFieldMode(security, this.optionLayout2, this.optionLabel2);
                } else {
                    this.optionLayout2.setVisibility(View.GONE);
                    this.option2Enabled = false;
                }
            }

            if (look.getMark().equals("txtop3")) {
                this.option3Lookups.add(look);
                this.optionLabel3.setText(look.getName());
                if (TextUtils.equals("1", deftxt) && option3) {
                    option3 = false;
                    this.option3Key = look.getKey();
                    this.option3Value = look.getValue();
                    this.optionValue3.setText(this.option3Value);
                }

                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.optionLayout3.setVisibility(View.VISIBLE);
                    this.option3Security = applyFieldMode(security, this.optionLayout3, this.optionLabel3);
                } else {
                    this.optionLayout3.setVisibility(View.GONE);
                    this.option3Enabled = false;
                }
            }

            Lookup lookup;
            if (look.getMark().equals("txtop4")) {
                lookup = new Lookup("txtop4", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.optionLabel4.setText(look.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.optionLayout4.setVisibility(View.VISIBLE);
                    this.option4Security = this.applyFieldMode(security, this.optionInput4, this.optionLabel4);
                } else {
                    this.optionLayout4.setVisibility(View.GONE);
                    this.option4Enabled = false;
                }
            }

            if (look.getMark().equals("txtop5")) {
                lookup = new Lookup("txtop5", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.optionLabel5.setText(look.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.optionLayout5.setVisibility(View.VISIBLE);
                    this.option5Security = this.applyFieldMode(security, this.optionInput5, this.optionLabel5);
                } else {
                    this.optionLayout5.setVisibility(View.GONE);
                    this.option5Enabled = false;
                }
            }

            if (look.getMark().equals("txtop6")) {
                lookup = new Lookup("txtop6", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.optionLabel6.setText(look.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.optionLayout6.setVisibility(View.VISIBLE);
                    this.option6Security = this.applyFieldMode(security, this.optionInput6, this.optionLabel6);
                } else {
                    this.optionLayout6.setVisibility(View.GONE);
                    this.option6Enabled = false;
                }
            }

            if (look.getMark().equals("amttop4")) {
                lookup = new Lookup("amttop4", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.amountLabel4.setText(look.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.amountLayout4.setVisibility(View.VISIBLE);
                    this.amount4Security = this.applyFieldMode(security, this.amountInput4, this.amountLabel4);
                } else {
                    this.amountLayout4.setVisibility(View.GONE);
                    this.amount4Enabled = false;
                }
            }

            if (look.getMark().equals("amttop5")) {
                lookup = new Lookup("amttop5", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.amountLabel5.setText(look.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.amountLayout5.setVisibility(View.VISIBLE);
                    this.amount5Security = this.applyFieldMode(security, this.amountInput5, this.amountLabel5);
                } else {
                    this.amountLayout5.setVisibility(View.GONE);
                    this.amount5Enabled = false;
                }
            }

            if (look.getMark().equals("amttop6")) {
                lookup = new Lookup("amttop6", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.amountLabel6.setText(look.getName());
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.amountLayout6.setVisibility(View.VISIBLE);
                    this.amount6Security = this.applyFieldMode(security, this.amountInput6, this.amountLabel6);
                } else {
                    this.amountLayout6.setVisibility(View.GONE);
                    this.amount6Enabled = false;
                }
            }

            if (look.getMark().equals("dateop4")) {
                lookup = new Lookup("dateop4", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.dateLabel4.setText(look.getName());
                // Date fields start at today's date. date4Value keeps the raw value for the
                // upload, and the view shows it in the stored display pattern.
                this.dateValue4.setText(DateFormatter.formatDate(this, AmountUtils.getToday(), dateFormat));
                this.date4Value = AmountUtils.getToday();
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.dateLayout4.setVisibility(View.VISIBLE);
                    this.date4Security = this.applyFieldMode(security, this.dateLayout4, this.dateLabel4);
                } else {
                    this.dateLayout4.setVisibility(View.GONE);
                    this.date4Enabled = false;
                }
            }

            if (look.getMark().equals("dateop5")) {
                lookup = new Lookup("dateop5", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.dateLabel5.setText(look.getName());
                this.dateValue5.setText(DateFormatter.formatDate(this, AmountUtils.getToday(), dateFormat));
                this.date5Value = AmountUtils.getToday();
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.dateLayout5.setVisibility(View.VISIBLE);
                    this.date5Security = applyFieldMode(security, this.dateLayout5, this.dateLabel5);
                } else {
                    this.dateLayout5.setVisibility(View.GONE);
                    this.date5Enabled = false;
                }
            }

            if (look.getMark().equals("dateop6")) {
                lookup = new Lookup("dateop6", look.getName(), look.getSecurity(), null, null,
                        look.getClassify(), "");
                this.dateLabel6.setText(look.getName());
                this.dateValue6.setText(DateFormatter.formatDate(this, AmountUtils.getToday(), dateFormat));
                this.date6Value = AmountUtils.getToday();
                if (!TextUtils.isEmpty(security) && !"0".equals(security)) {
                    this.dateLayout6.setVisibility(View.VISIBLE);
                    this.date6Security = applyFieldMode(security, this.dateLayout6, this.dateLabel6);
                } else {
                    this.dateLayout6.setVisibility(View.GONE);
                    this.date6Enabled = false;
                }
            }
        }

    }

    /**
     * Starts the clock-info request first; its reply arrives later and only changes the clock
     * rows. Then it shows the project, restores the task only when the stored pick belongs to this
     * same project, sets both switch images, formats the times and computes the duration. Notes
     * and attachments are reset last.
     */
    private void fillDetail() {
        loadClockInfo();
        Map<String, String> project = CookieTool.getStrings(this, ProjectPickKeys.spName, new String[]{
                ProjectPickKeys.projKey, ProjectPickKeys.wbsKey, ProjectPickKeys.wbsDescKey});
        String p = project.get(ProjectPickKeys.projKey);
        this.projDescText.setText(this.timesheetDetail.getProjdesc());
        // The stored task pick is reused only when its project key equals this entry's project.
        // Otherwise the task text is cleared, and validateAndSave will then require a task because
        // getWbs() is empty.
        if (TextUtils.equals(p, this.timesheetDetail.getProj())) {
            this.timesheetDetail.setWbs(project.get(ProjectPickKeys.wbsKey));
            this.wbsText.setText(project.get(ProjectPickKeys.wbsDescKey));
        } else {
            this.wbsText.setText("");
        }

        if (TextUtils.equals("0", this.overtimeFlag)) {
            this.overtimeSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            this.overtimeSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        }

        // A null settlement flag is treated as off for the switch image. On submit a null flag is
        // sent as "0", and the first toggle turns it to "1".
        if (!TextUtils.equals("1", this.settlementFlag)) {
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        }

        // Times arrive as four digits "HHmm"; for example, "0830" is shown as "08:30". If a time
        // is null or shorter than four characters, the exception is swallowed and the text view
        // keeps its old content.
        try {
            this.btimeText.setText(this.timesheetDetail.getBtime().substring(0, 2) + ":" + this.timesheetDetail.getBtime().substring(2, 4));
            if (TextUtils.equals("1", timesheetDetail.getIsnextday())) {
                String nextDayLabel = ResourceCache.getInstance(this).getLabel(R.string.TC_NextDay) + " ";
                this.etimeText.setText(nextDayLabel + this.timesheetDetail.getEtime().substring(0, 2) + ":" + this.timesheetDetail.getEtime().substring(2, 4));
            } else {
                this.etimeText.setText(this.timesheetDetail.getEtime().substring(0, 2) + ":" + this.timesheetDetail.getEtime().substring(2, 4));
            }
        } catch (Exception ignored) {
            ;
        }

        String worktime = "0";

        // For an entry that crosses midnight, the start is placed on tcdate and the end on the day
        // after date. This lets calculateHours see the end as later than the start; for example,
        // 2200 to 0600 becomes 22:00 on the first day and 06:00 on the next.
        if (TextUtils.equals("1", this.timesheetDetail.getIsnextday())) { // 跨天 计算下
            String btime = this.timesheetDetail.getTcdate() + " " + this.timesheetDetail.getBtime().substring(
                    0, 2) + ":" + this.timesheetDetail.getBtime().substring(2, 4);
            DialogHelper.getInstance();
            String nextDay = DialogHelper.nextDay(this.timesheetDetail.getDate());
            String etime = nextDay + " " + this.timesheetDetail.getEtime().substring(
                    0, 2) + ":" + this.timesheetDetail.getEtime().substring(2, 4);
            worktime = AmountUtils.calculateHours(btime, etime);
        } else {
            String b = this.timesheetDetail.getBtime().substring(0, 2) + ":" + this.timesheetDetail.getBtime().substring(2, 4);
            String e = this.timesheetDetail.getEtime().substring(0, 2) + ":" + this.timesheetDetail.getEtime().substring(2, 4);
            // isFirst "1" turns on clamping to the rules' working day. Any other value, including
            // the "" default from readIntentData, takes the plain difference in the outer else.
            if (TextUtils.equals(this.isFirstFlag, "1")) {
                String standardworkingtime = this.rulesModel.getStandardworkingtime().substring(0, 2) + ":" + this.rulesModel.getStandardworkingtime().substring(2, 4);
                String standardclosingtime = this.rulesModel.getStandardclosingtime().substring(0, 2) + ":" + this.rulesModel.getStandardclosingtime().substring(2, 4);
                String noonbreakbtime = this.rulesModel.getNoonbreakbtime().substring(0, 2) + ":" + this.rulesModel.getNoonbreakbtime().substring(2, 4);
                String noonbreaketime = this.rulesModel.getNoonbreaketime().substring(0, 2) + ":" + this.rulesModel.getNoonbreaketime().substring(2, 4);
                // Kept as a string and parsed with Float.parseFloat only when a deduction is
                // applied.
                String noonbreakhours = this.rulesModel.getNoonbreakhours();

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    Date bDate = simpleDateFormat.parse(b);
                    Date eDate = simpleDateFormat.parse(e);
                    Date swDate = simpleDateFormat.parse(standardworkingtime);
                    Date scDate = simpleDateFormat.parse(standardclosingtime);
                    Date nbDate = simpleDateFormat.parse(noonbreakbtime);
                    Date neDate = simpleDateFormat.parse(noonbreaketime);
                    // The start is clamped in five ranges. Before the standard start it moves to
                    // the standard start; inside the noon break it moves to the break end; after
                    // closing it moves to closing time; in the morning or afternoon window it is
                    // kept. For example, 12:30 with a 12:00–13:00 break becomes 13:00.
                    if (bDate.getTime() < swDate.getTime()) {
                        bDate = swDate;
                        b = standardworkingtime;
                    } else if (swDate.getTime() <= bDate.getTime() && bDate.getTime() < nbDate.getTime()) {
                        bDate = bDate;
                        b = b;
                    } else if (nbDate.getTime() <= bDate.getTime() && bDate.getTime() <= neDate.getTime()) {
                        bDate = neDate;
                        b = noonbreaketime;
                    } else if (neDate.getTime() < bDate.getTime() && bDate.getTime() <= scDate.getTime()) {
                        bDate = bDate;
                        b = b;
                    } else {
                        bDate = scDate;
                        b = standardclosingtime;
                    }

                    // The end is clamped in the same way. An end inside the noon break moves back
                    // to the break start, an end in the morning or afternoon window is kept, and
                    // any other end, such as 19:00 with an 18:00 close, becomes the closing time.
                    if (swDate.getTime() <= eDate.getTime() && eDate.getTime() < nbDate.getTime()) {
                        eDate = eDate;
                        e = e;
                    } else if (nbDate.getTime() <= eDate.getTime() && eDate.getTime() <= neDate.getTime()) {
                        eDate = nbDate;
                        e = noonbreakbtime;
                    } else if (neDate.getTime() < eDate.getTime() && eDate.getTime() <= scDate.getTime()) {
                        eDate = eDate;
                        e = e;
                    } else {
                        eDate = scDate;
                        e = standardclosingtime;
                    }

                    //eDate应该大于等于bDate
                    if (eDate.getTime() < bDate.getTime()) {
                        worktime = "0";
                    } else {
                        worktime = AmountUtils.calculateHours(this.timesheetDetail.getDate() + " " + b, this.timesheetDetail.getDate() + " " + e);
                    }

                    //跨过午休时段时扣除午休时长
                    if (bDate.getTime() < nbDate.getTime() && eDate.getTime() > neDate.getTime()) {
                        worktime = Float.parseFloat(worktime) - Float.parseFloat(noonbreakhours) + "";
                    }

                } catch (Exception ignored) {

                }
            } else {
                // Without clamping, both times are placed on the same date, and calculateHours
                // returns the raw span.
                worktime = AmountUtils.calculateHours(
                        this.timesheetDetail.getDate() + " " + this.timesheetDetail.getBtime().substring(0, 2) + ":" + this.timesheetDetail.getBtime().substring(
                                2, 4),
                        this.timesheetDetail.getDate() + " " + this.timesheetDetail.getEtime().substring(0, 2) + ":" + this.timesheetDetail.getEtime().substring(
                                2, 4));
            }
        }

        // Whatever worktime holds here is formatted into the input, including the "0" default if a
        // parse error in the clamped branch was swallowed.
        worktimeInput.setText(DialogHelper.getInstance().formatAmount(worktime));
        this.notesInput.setText("");
        attachLayout.setAttachList("0", (List) null);
    }

    /**
     * Without a tcdate, no request is made and the clock rows keep their layout state. Otherwise
     * one GET is sent for that date, and its reply decides whether the clock rows are shown.
     */
    private void loadClockInfo() {
        if (TextUtils.isEmpty(this.timesheetDetail.getTcdate())) {
            return;
        }
        UrlBuilder urlBuilder = UrlBuilder.getInstance();
        String surl = urlBuilder.buildUrl(this, "/app/ts/findclockinfo", "date", this.timesheetDetail.getTcdate());
        AsyncHttpController.getInstance(this).doGet(this, surl, 1, false, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try {
                    // Only code "2" with a non-empty "datas" array shows clock data, and only the
                    // first item of that array is used. Every other reply hides the rows. A
                    // JSONException is only printed, which leaves the rows as they were.
                    if ("2".equals(((JSONObject) response).getString("code"))) {
                        JSONArray jsonArray = ((JSONObject) response).getJSONArray("datas");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<TSClockinfoModel> clockList = JSON.parseArray(jsonArray.toString(), TSClockinfoModel.class);
                            List<TSClockinfoModel> clockModel = new ArrayList<TSClockinfoModel>(clockList);
                            showClockInfo(clockModel.get(0));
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
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    /**
     * A null model or istscheckat "0" hides all three clock rows. Otherwise they are shown, and
     * each time is formatted as "HH:mm".
     */
    private void showClockInfo(TSClockinfoModel info) {
        if (info == null) {
            this.clockTimeLayout.setVisibility(View.GONE);
            this.clockInLayout.setVisibility(View.GONE);
            this.clockOutLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("0", info.getIstscheckat())) { // 不显示
                this.clockTimeLayout.setVisibility(View.GONE);
                this.clockInLayout.setVisibility(View.GONE);
                this.clockOutLayout.setVisibility(View.GONE);
            } else { // 显示打卡记录
                this.clockTimeLayout.setVisibility(View.VISIBLE);
                this.clockInLayout.setVisibility(View.VISIBLE);
                this.clockOutLayout.setVisibility(View.VISIBLE);

                try {
                    // A clock-in that is missing or shorter than four characters throws in
                    // substring, and the catch shows the "unClock" label instead.
                    this.clockInText.setText(info.getClockin().substring(0, 2) + ":" + info.getClockin().substring(2, 4));
                } catch (Exception e) {
                    this.clockInText.setText(unClockText);
                }
                try {
                    // Clock-out gets the same fallback. With isnextday "1", the next-day label and
                    // a space are put in front of the time.
                    if (TextUtils.equals("1", info.getIsnextday())) {
                        String nextDayLabel = ResourceCache.getInstance(this).getLabel(R.string.TC_NextDay) + " ";
                        this.clockOutText.setText(nextDayLabel + info.getClockout().substring(0, 2) + ":" + info.getClockout().substring(2, 4));
                    } else {
                        this.clockOutText.setText(info.getClockout().substring(0, 2) + ":" + info.getClockout().substring(2, 4));
                    }
                } catch (Exception e) {
                    this.clockOutText.setText(unClockText);
                }

                this.clockTimeText.setText(info.getClocktime());
            }
        }
    }

    /**
     * Maps a lookup security value to an editing mode. "1" and "3" enable the field and return "0"
     * (optional). "2" and "4" enable it, put the star on the label and return "1" (required). Any
     * other value disables the field, greys the label and returns "0". The bounds must be set
     * because setCompoundDrawables draws using the drawable's own bounds.
     */
    private String applyFieldMode(String fieldMode, LinearLayout viewGroup, TextView title) {
        Drawable nav_up = this.getResources().getDrawable(R.drawable.starthao);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        if (fieldMode.equals("1")) {
            viewGroup.setEnabled(true);
            return "0";
        } else if (fieldMode.equals("2")) {
            viewGroup.setEnabled(true);
            title.setCompoundDrawables(nav_up, null, null, null);
            return "1";
        } else if (fieldMode.equals("3")) {
            viewGroup.setEnabled(true);
            return "0";
        } else if (fieldMode.equals("4")) {
            viewGroup.setEnabled(true);
            title.setCompoundDrawables(nav_up, null, null, null);
            return "1";
        } else {
            viewGroup.setEnabled(false);
            title.setTextColor(getResources().getColor(R.color.greay));
            return "0";
        }
    }

    /**
     * Same mapping as the LinearLayout version, applied to the text inputs of fields 4–6 so that
     * disabling stops typing.
     */
    private String applyFieldMode(String fieldMode, EditText viewGroup, TextView title) {
        Drawable nav_up = this.getResources().getDrawable(R.drawable.starthao);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        if (fieldMode.equals("1")) {
            viewGroup.setEnabled(true);
            return "0";
        } else if (fieldMode.equals("2")) {
            viewGroup.setEnabled(true);
            title.setCompoundDrawables(nav_up, null, null, null);
            return "1";
        } else if (fieldMode.equals("3")) {
            viewGroup.setEnabled(true);
            return "0";
        } else if (fieldMode.equals("4")) {
            viewGroup.setEnabled(true);
            title.setCompoundDrawables(nav_up, null, null, null);
            return "1";
        } else {
            viewGroup.setEnabled(false);
            title.setTextColor(getResources().getColor(R.color.greay));
            return "0";
        }
    }

    /**
     * Same mapping again. Java picks this overload for the amount inputs because their declared
     * type matches it exactly.
     */
    private String applyFieldMode(String fieldMode, QianFenWeiEditText viewGroup, TextView title) {
        Drawable nav_up = this.getResources().getDrawable(R.drawable.starthao);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        if (fieldMode.equals("1")) {
            viewGroup.setEnabled(true);
            return "0";
        } else if (fieldMode.equals("2")) {
            viewGroup.setEnabled(true);
            title.setCompoundDrawables(nav_up, null, null, null);
            return "1";
        } else if (fieldMode.equals("3")) {
            viewGroup.setEnabled(true);
            return "0";
        } else if (fieldMode.equals("4")) {
            viewGroup.setEnabled(true);
            title.setCompoundDrawables(nav_up, null, null, null);
            return "1";
        } else {
            viewGroup.setEnabled(false);
            title.setTextColor(getResources().getColor(R.color.greay));
            return "0";
        }
    }

    /**
     * Checks every required field without stopping at the first failure, so all missing fields are
     * marked red in one pass. Then it either asks for confirmation when the duration is empty or
     * zero, or uploads at once. It runs from the OK button, from the budget retry in onFailure,
     * and after an approver is chosen.
     */
    private void validateAndSave() {
        boolean ok = true;
        // Picker and date fields are not reset here. Their red mark is cleared in onActivityResult
        // or onDateSelected when a value is chosen.
        if (TextUtils.equals("1", this.option1Security) && TextUtils.isEmpty(this.option1Key)) {
            this.optionValue1.setBackgroundResource(R.drawable.read_stroke);
            ok = false;
        }

        if (TextUtils.equals("1", this.option2Security) && TextUtils.isEmpty(this.option2Key)) {
            this.optionValue2.setBackgroundResource(R.drawable.read_stroke);
            ok = false;
        }
        if (TextUtils.equals("1", this.option3Security) && TextUtils.isEmpty(this.option3Key)) {
            this.optionValue3.setBackgroundResource(R.drawable.read_stroke);
            ok = false;
        }
        EditTextBackgroundUtil edt;
        // The background is reset before the empty check, so an input that was filled after an
        // earlier failed attempt loses its red stroke on the next tap.
        if (TextUtils.equals("1", this.option4Security)) {
            edt = new EditTextBackgroundUtil();
            edt.resetBackground(this.optionInput4, 0);
            if (TextUtils.isEmpty(this.optionInput4.getText().toString())) {
                this.optionInput4.setBackgroundResource(R.drawable.read_stroke);
                ok = false;
            }
        }

        if (TextUtils.equals("1", this.option5Security)) {
            edt = new EditTextBackgroundUtil();
            edt.resetBackground(this.optionInput5, 0);
            if (TextUtils.isEmpty(this.optionInput5.getText().toString())) {
                this.optionInput5.setBackgroundResource(R.drawable.read_stroke);
                ok = false;
            }
        }

        if (TextUtils.equals("1", this.option6Security)) {
            edt = new EditTextBackgroundUtil();
            edt.resetBackground(this.optionInput6, 0);
            if (TextUtils.isEmpty(this.optionInput6.getText().toString())) {
                this.optionInput6.setBackgroundResource(R.drawable.read_stroke);
                ok = false;
            }
        }

        if (TextUtils.equals("1", this.amount4Security)) {
            edt = new EditTextBackgroundUtil();
            edt.resetBackground(this.amountInput4, 0);
            if (TextUtils.isEmpty(this.amountInput4.getText().toString())) {
                this.amountInput4.setBackgroundResource(R.drawable.read_stroke);
                ok = false;
            }
        }

        if (TextUtils.equals("1", this.amount5Security)) {
            edt = new EditTextBackgroundUtil();
            edt.resetBackground(this.amountInput5, 0);
            if (TextUtils.isEmpty(this.amountInput5.getText().toString())) {
                this.amountInput5.setBackgroundResource(R.drawable.read_stroke);
                ok = false;
            }
        }

        if (TextUtils.equals("1", this.amount6Security)) {
            edt = new EditTextBackgroundUtil();
            edt.resetBackground(this.amountInput6, 0);
            if (TextUtils.isEmpty(this.amountInput6.getText().toString())) {
                this.amountInput6.setBackgroundResource(R.drawable.read_stroke);
                ok = false;
            }
        }

        if (TextUtils.equals("1", this.date4Security) && TextUtils.isEmpty(this.dateValue4.getText().toString())) {
            this.dateValue4.setBackgroundResource(R.drawable.read_stroke);
            ok = false;
        }

        if (TextUtils.equals("1", this.date5Security) && TextUtils.isEmpty(this.dateValue5.getText().toString())) {
            this.dateValue5.setBackgroundResource(R.drawable.read_stroke);
            ok = false;
        }

        if (TextUtils.equals("1", this.date6Security) && TextUtils.isEmpty(this.dateValue6.getText().toString())) {
            this.dateValue6.setBackgroundResource(R.drawable.read_stroke);
            ok = false;
        }

        if (!TextUtils.isEmpty(this.notesRequired) && "1".equals(this.notesRequired)) {
            EditTextBackgroundUtil backgroundUtil = new EditTextBackgroundUtil();
            // Notes are trimmed before the check, so text made only of spaces counts as empty.
            backgroundUtil.resetBackground(this.notesInput, R.color.white);
            if (TextUtils.isEmpty(this.notesInput.getText().toString().trim())) {
                this.notesInput.setBackgroundResource(R.drawable.read_stroke);
                ok = false;
            }
        }

        // A task is required in every case, whatever the custom-field settings are.
        if (TextUtils.isEmpty(this.timesheetDetail.getWbs())) {
            this.wbsText.setBackgroundResource(R.drawable.read_stroke);
            ok = false;
        }

        if (ok) {
            // parseFloat runs on the displayed text. The work-time field is set up with thousand
            // separators and 2 decimals, so a value such as "1,234.00" would throw here. An empty
            // field or a zero duration asks for confirmation before saving.
            if (TextUtils.isEmpty(worktimeInput.getText().toString().trim()) || Float.parseFloat(worktimeInput.getText().toString()) == 0) {
                // "Continue" uploads and then closes the dialog. The cancel side has no listener,
                // so it only leaves the form as it is for editing.
                DialogHelper.getInstance().showResConfirmDialog(this, R.string.TS_SaveDetailMessage, R.string.Message, R.string.cancel, R.string.Public_Continue, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitDetail();
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false);
                return;
            }

            submitDetail();
        }

    }

    /**
     * Builds the request headers in insertion order and uploads them together with the added
     * attachment files. The reply comes back to onSuccess or onFailure of this activity as its
     * RequestCallback.
     */
    private void submitDetail() {
        String urlKey;
        // saveMode "1" uses the plain save endpoint. Any other value, including a missing one,
        // uses save-and-submit, which can lead to the approver step in onSuccess.
        if (TextUtils.equals("1", this.saveMode)) {
            urlKey = "/app/ts/tcrecorddetailsave";
        } else {
            urlKey = "/app/ts/tcrecorddetailsavesubmit";
        }

        List<String> warr = new ArrayList();
        LinkedHashMap<String, String> whead = new LinkedHashMap<String, String>();
        Map<String, String> cookies = CookieTool
                .getStrings(this, CookieTool.LoginKeys.loginKey,
                        new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        whead.put("docemp", cookies.get("docemp"));
        whead.put("validbudget", this.validBudget);
        whead.put("nextapp", this.approverId);
        // These three are empty on the first upload. After a code "2" reply they hold the returned
        // document ids, so the upload repeated after an approver is chosen refers to the same
        // document.
        whead.put("uuid", this.uuid == null ? "" : this.uuid);
        whead.put("reqid", this.reqId == null ? "" : this.reqId);
        whead.put("docid", this.docId == null ? "" : this.docId);
        whead.put("date", this.timesheetDetail.getDate());
        whead.put("proj", this.timesheetDetail.getProj());
        // validateAndSave blocks an empty task before this point. Here the project key is sent as
        // wbs if the task is empty.
        if (TextUtils.isEmpty(this.timesheetDetail.getWbs())) {
            whead.put("wbs", this.timesheetDetail.getProj());
        } else {
            whead.put("wbs", this.timesheetDetail.getWbs());
        }

        whead.put("btime", this.timesheetDetail.getBtime());
        whead.put("etime", this.timesheetDetail.getEtime());
        // The duration is sent as displayed, while the amount fields below go through
        // removeThousandSeparator first.
        whead.put("worktime", this.worktimeInput.getText().toString());
        whead.put("notes", this.notesInput.getText().toString());
        whead.put("isot", this.overtimeFlag);
        whead.put("issettlement", this.settlementFlag == null ? "0" : this.settlementFlag);
        // Only enabled custom fields are sent. A field hidden by its lookup security never appears
        // among the headers, rather than being sent empty.
        if (this.option1Enabled) {
            whead.put("txtop1", this.option1Key);
        }

        if (this.option2Enabled) {
            whead.put("txtop2", this.option2Key);
        }

        if (this.option3Enabled) {
            whead.put("txtop3", this.option3Key);
        }

        if (this.option4Enabled) {
            whead.put("txtop4", this.optionInput4.getText().toString().trim());
        }

        if (this.option5Enabled) {
            whead.put("txtop5", this.optionInput5.getText().toString().trim());
        }

        if (this.option6Enabled) {
            whead.put("txtop6", this.optionInput6.getText().toString().trim());
        }

        if (this.amount4Enabled) {
            whead.put("amttop4", AmountUtils.removeThousandSeparator(this.amountInput4.getText().toString().trim()));
        }

        if (this.amount5Enabled) {
            whead.put("amttop5", AmountUtils.removeThousandSeparator(this.amountInput5.getText().toString().trim()));
        }

        if (this.amount6Enabled) {
            whead.put("amttop6", AmountUtils.removeThousandSeparator(this.amountInput6.getText().toString().trim()));
        }
        if (this.date4Enabled) {
            whead.put("dateop4", this.date4Value);
        }

        if (this.date5Enabled) {
            whead.put("dateop5", this.date5Value);
        }

        if (this.date6Enabled) {
            whead.put("dateop6", this.date6Value);
        }
        // Newly picked files go up as the "photo" parts. The ids of removed attachments are sent
        // as a JSON array string, for example ["11","12"], or "[]" when none were removed.
        ArrayList<File> addFile = attachLayout.getAddAttachList();
        List<String> removeFile = attachLayout.getDeleteAttachList();
        JSONArray photoIdsArray = new JSONArray();
        if (removeFile != null && removeFile.size() > 0) {
            for (int i = 0; i < removeFile.size(); i++) {
                photoIdsArray.put(removeFile.get(i));
            }
        }
        whead.put("photoid", photoIdsArray.toString()); // 追加删除的文件
        whead.put("nextapp", approverId);
        DownloadManager manager = DownloadManager.getInstance();
        RequestOptions2 varOptions = RequestOptions2.create();
        varOptions.setHeaders(whead);
        varOptions.setTag("POST_SUCCESS");
        // The tag "POST_SUCCESS" goes with the request options, and the reply is parsed as a
        // DataModel of LoanDocListModel.
        manager.upload(urlKey, varOptions, this, (new TypeToken<DataModel<LoanDocListModel>>() {
        }).getType(), "photo", addFile);
    }

    /**
     * 打开选择任务页面
     */
    private void openTaskPicker() {
        // The current project key is passed so that the picker works within that project. The
        // result comes back under wbsRequestCode.
        FindTaskActvitiy.start(this, FindTaskActvitiy.TYPE_TIMESHEET, "", this.timesheetDetail.getProj(), wbsRequestCode);
    }

    /**
     * Results are handled whatever the resultCode is. A null data Intent is the guard for a
     * cancelled picker. Codes 10–12 come from openLookupSelector, 160 from the attachment view and
     * 213 from the approver picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == projRequestCode) {
            if (data == null) {
                return;
            }

            Project prj = (Project) data.getExtras().getSerializable("project");
            if (prj == null) {
                return;
            }

            // Choosing a different project clears the task and its text, because a task belongs to
            // its project. Choosing the same project again keeps the current task.
            if (!TextUtils.equals(this.timesheetDetail.getProj(), prj.getProj())) {
                this.timesheetDetail.setProj(prj.getProj());
                this.timesheetDetail.setWbs("");
                this.projDescText.setText(prj.getProjdesc());
                this.wbsText.setText("");
            }

        } else if (requestCode == wbsRequestCode) {
            if (data == null)
                return;
            Wbs wbs = (Wbs) data.getExtras().getSerializable("data");
            if (wbs == null)
                return;
            // A new task also clears the red stroke that validateAndSave may have put on the task
            // row.
            if (!TextUtils.equals(this.timesheetDetail.getWbs(), wbs.getWbs())) {
                this.timesheetDetail.setWbs(wbs.getWbs());
                this.wbsText.setText(wbs.getWbsdesc());
                this.wbsText.setBackgroundResource(0);
            }

        } else if (requestCode == 10) {
            if (data == null) {
                return;
            }

            // Each of codes 10, 11 and 12 stores the chosen key for the upload and the value for
            // display, and clears the red stroke on the matching picker field.
            Lookup lookup = (Lookup) data.getExtras().getSerializable("lookup");
            this.option1Key = lookup.getKey();
            this.option1Value = lookup.getValue();
            this.optionValue1.setText(this.option1Value);
            this.optionValue1.setBackgroundResource(R.color.White);
        } else if (requestCode == 11) {
            if (data == null) {
                return;
            }

            Lookup lookup = (Lookup) data.getExtras().getSerializable("lookup");
            this.option2Key = lookup.getKey();
            this.option2Value = lookup.getValue();
            this.optionValue2.setText(this.option2Value);
            this.optionValue2.setBackgroundResource(R.color.White);
        } else if (requestCode == 12) {
            if (data == null) {
                return;
            }

            Lookup lookup = (Lookup) data.getExtras().getSerializable("lookup");
            this.option3Key = lookup.getKey();
            this.option3Value = lookup.getValue();
            this.optionValue3.setText(this.option3Value);
            this.optionValue3.setBackgroundResource(R.color.White);
        } else if (requestCode == 160) {
            // The Intent is passed on even when it is null; the attachment view handles that case
            // itself.
            attachLayout.addAttachFromIntent(data);
        } else if (requestCode == 213) {
            if (data == null) {
                return;
            }

            // Stores the chosen approver and then runs validation and upload again. submitDetail
            // sends it as "nextapp" together with the document ids kept from the earlier reply.
            AppgrousModel detailInfo = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
            approverId = detailInfo.getApprover();
            validateAndSave();
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 (API 26) throws when a translucent or floating activity asks for a fixed
        // orientation, so on that version the request is dropped and only logged.
        if (Build.VERSION.SDK_INT == 26 && AmountUtils.isTranslucentOrFloating(this)) {
            Log.i("SelectTaskActivity", "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Sends clicks on the switches, the project and task rows, the three picker rows and the three
     * date rows to their handlers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_isot:
                this.toggleOvertime();
                break;
            case R.id.iv_issettlement:
                this.toggleSettlement();
                break;
            case R.id.tv_projdesc:
                startActivityForResult(new Intent(this, ProjectSearchActivity.class).putExtra("UriType", "ts"), this.projRequestCode);
                break;
            case R.id.tv_wbsdesc:
                this.openTaskPicker();
                break;
            case R.id.timesheet_ll_cr1: {
                int currentTime = (int) System.currentTimeMillis();
                // Debounce: taps at t and t+600 ms open only once, and a tap at t+1200 ms opens
                // again. Because lastClickTime is shared, a tap on a date field 500 ms after a
                // picker tap is also ignored.
                if (Math.abs(currentTime - lastClickTime) > 1000) {// 短时间内防止重复点击
                    lastClickTime = currentTime;
                    this.openLookupSelector("txtop1", 1);
                }

                break;
            }
            case R.id.timesheet_ll_cr2: {
                int currentTime = (int) System.currentTimeMillis();
                if (Math.abs(currentTime - lastClickTime) > 1000) {// 短时间内防止重复点击
                    lastClickTime = currentTime;
                    this.openLookupSelector("txtop2", 2);
                }

                break;
            }
            case R.id.timesheet_ll_cr3: {
                int currentTime = (int) System.currentTimeMillis();
                if (Math.abs(currentTime - lastClickTime) > 1000) {// 短时间内防止重复点击
                    lastClickTime = currentTime;
                    this.openLookupSelector("txtop3", 3);
                }

                break;
            }
            case R.id.timesheet_ll_cr10: {
                int currentTime = (int) System.currentTimeMillis();
                if (Math.abs(currentTime - lastClickTime) > 1000) {// 短时间内防止重复点击
                    lastClickTime = currentTime;
                    // With no value yet, today's date is used in "yyyy-MM-dd" form, so the
                    // calendar opens on a real day.
                    if (TextUtils.isEmpty(this.date4Value)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        date4Value = sdf.format(new Date());
                    }

                    String[] initDate = this.date4Value.split("-");
                    // The request code 1 passed here tells onDateSelected to write the result to
                    // field 4; codes 2 and 3 below do the same for fields 5 and 6.
                    CalendarDialog dialog = new CalendarDialog(this, this, 1, false);
                    dialog.selectDay(this.date4Value);
                    dialog.show();
                }
                break;
            }
            case R.id.timesheet_ll_cr11: {
                int currentTime = (int) System.currentTimeMillis();
                if (Math.abs(currentTime - lastClickTime) > 1000) {// 短时间内防止重复点击
                    lastClickTime = currentTime;
                    if (TextUtils.isEmpty(this.date5Value)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        date5Value = sdf.format(new Date());
                    }

                    String[] initDate = this.date5Value.split("-");
                    CalendarDialog dialog = new CalendarDialog(this, this, 2, false);
                    dialog.selectDay(this.date5Value);
                    dialog.show();
                }
                break;
            }
            case R.id.timesheet_ll_cr12: {
                int currentTime = (int) System.currentTimeMillis();
                if (Math.abs(currentTime - lastClickTime) > 1000) {// 短时间内防止重复点击
                    lastClickTime = currentTime;
                    if (TextUtils.isEmpty(this.date6Value)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        date6Value = sdf.format(new Date());
                    }

                    String[] initDate = this.date6Value.split("-");
                    CalendarDialog dialog = new CalendarDialog(this, this, 3, false);
                    dialog.selectDay(this.date6Value);
                    dialog.show();
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Flips between "0" and "1". Any value other than "0" becomes "0", and the image always
     * follows the new value.
     */
    private void toggleOvertime() {
        if (TextUtils.equals("0", this.overtimeFlag)) {
            this.overtimeFlag = "1";
            this.overtimeSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            this.overtimeFlag = "0";
            this.overtimeSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        }
    }

    /**
     * Any value other than "1", including null, becomes "1"; "1" becomes "0".
     */
    private void toggleSettlement() {
        if (!TextUtils.equals("1", this.settlementFlag)) {
            this.settlementFlag = "1";
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            this.settlementFlag = "0";
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        }
    }

    /**
     * Builds the picker list from the rows whose mark matches and whose value is not empty. It
     * passes the current value as "lookvalue" and maps field 1, 2 or 3 to request codes 10, 11 or
     * 12. Any other number builds the Intent but starts nothing.
     */
    private void openLookupSelector(String filterMark, int requestCode) {
        List<Lookup> lookupItems = new ArrayList();

        for (int i = 0; i < this.lookups.size(); ++i) {
            Lookup look = this.lookups.get(i);
            String value = look.getValue();
            if (look.getMark().equals(filterMark) && !TextUtils.isEmpty(value)) {
                lookupItems.add(look);
            }
        }

        Intent intent = new Intent(this, SelectCustomResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) lookupItems);
        if (requestCode == 1) {
            bundle.putString("lookvalue", this.option1Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
        } else if (requestCode == 2) {
            bundle.putString("lookvalue", this.option2Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 11);
        } else if (requestCode == 3) {
            bundle.putString("lookvalue", this.option3Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 12);
        }
    }

    @Override
    public void onFailure(String requestType, String message, Object response) {
        // Request type "8" repeats the whole validation and upload with validBudget "0". This may
        // show the zero-duration confirmation again.
        if (TextUtils.equals(requestType, "8")) {
            this.validBudget = "0";
            this.validateAndSave();
        } else {
            // Any other failure only records message "1" as a finished scan, so that closing with
            // back or cancel sends the broadcast.
            if (TextUtils.equals(message, "1")) {
                scanDone = true;
            }

        }
    }

    @Override
    public void onSuccess(String code, Object response) {
        // Code "2" means the record was stored. The broadcast is sent right away, and docId, uuid
        // and reqId from the first returned item are kept for a follow-up request. They are read
        // only when the list is not empty.
        if (TextUtils.equals("2", code)) {
            sendScanBroadcast();
            DataModel resp = (DataModel) response;
            List<ApproveInfo> approveInfoes = resp.getDatas();
            ArrayList<AppgrousModel> appgroups = null;
            if (approveInfoes != null && approveInfoes.size() > 0) {
                appgroups = approveInfoes.get(0).getAppgroups();
                this.docId = approveInfoes.get(0).getDocid();
                this.uuid = approveInfoes.get(0).getUuid();
                this.reqId = approveInfoes.get(0).getReqid();
            }
            // With saveMode "0" and at least one returned item, the approver picker opens with
            // that item's groups, and its result re-runs the upload under code 213. An empty list
            // leaves the screen open. Any other saveMode closes the screen.
            if (TextUtils.equals("0", this.saveMode)) {
                Intent intent;
                Bundle bundle;
                if (approveInfoes != null && approveInfoes.size() > 0) {
                    intent = new Intent(this, SelectApproveActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("data", appgroups);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 213);
                }
            } else {
                finish();
            }
        }

        // Code "6" sends the broadcast and closes the screen; other codes do nothing here.
        if (TextUtils.equals("6", code)) {
            sendScanBroadcast();
            finish();
        }

    }

    /**
     * Request codes 1, 2 and 3 map to date fields 4, 5 and 6. The raw date is stored for the
     * upload, the formatted date is shown, and the red stroke is cleared.
     */
    @Override
    public void onDateSelected(String date, String context, int requestCode) {

        switch (requestCode) {
            case 1: {
                this.date4Value = date;
                this.dateValue4.setText(DateFormatter.formatDate(this, date, dateFormat));
                this.dateValue4.setBackgroundResource(R.color.White);
                break;
            }
            case 2: {
                this.date5Value = date;
                this.dateValue5.setText(DateFormatter.formatDate(this, date, dateFormat));
                this.dateValue5.setBackgroundResource(R.color.White);
                break;
            }
            case 3: {
                this.date6Value = date;
                this.dateValue6.setText(DateFormatter.formatDate(this, date, dateFormat));
                this.dateValue6.setBackgroundResource(R.color.White);
                break;
            }
            default:
                break;
        }
    }

    private void readIntentData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // Both extras are stored before initViews runs, because fillDetail reads the entry
            // and, when isFirst is "1", the rules model.
            this.timesheetDetail = (TimeSheetDetail) intent.getSerializableExtra("data");
            this.rulesModel = (AttendanceRulesModel) intent.getSerializableExtra("rulesModel");
            this.settlementFlag = this.timesheetDetail.getIssettlement();
            String isNextDay = this.timesheetDetail.getIsnextday();
            // A missing or empty "isFirst" becomes "", which fillDetail treats as no clamping.
            this.isFirstFlag = TextUtils.isEmpty(intent.getStringExtra("isFirst")) ? "" : intent.getStringExtra("isFirst");
        }

    }

    /**
     * Launcher that uses the same extra keys that readIntentData reads. It starts the screen with
     * startActivity, not for a result, so other screens learn of a saved entry through the
     * broadcast rather than through an activity result.
     */
    public static void start(Context context, TimeSheetDetail timesheetDetail, AttendanceRulesModel rulesModel, String isFirst) {
        Intent intent = new Intent(context, TimeSheetTcrecordDetailActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("data", timesheetDetail);
        intent.putExtra("rulesModel", rulesModel);
        context.startActivity(intent);
    }

}
