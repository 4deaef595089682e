/*
 * Drives a single attendance correction ("retroactive sign") screen: creating a new clock-in or
 * clock-out entry, or showing an existing one for its owner or for an approver. On start, the
 * source extra selects the path. Personal sources fetch the day's attendance rules first, and
 * those rules supply the default times, with the record fetched afterwards only when a request id
 * exists. Every other source fetches the record directly. Submitting first obtains a device
 * location through LocationReceiver, then posts the form and attachments. Approvers walk a shared
 * approval list position by position, fetching further pages as the list runs out. Shared fields
 * carry state between UI callbacks, network callbacks and the location callback.
 */
package com.dorrafen.psa.activity.tc.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.http.client.LocationReporter;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.tc.model.AttendanceRulesModel;
import com.dorrafen.psa.activity.tc.model.TcAttendanceSignModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.AttendanceMessageModel;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for one attendance correction record; it also receives calendar picks, click events and
 * upload results through the interfaces it implements.
 */
public class TcAttendanceSignActivity extends BaseActivity
        implements View.OnClickListener, CalendarDialog.DateSelectedListener, RequestCallback {

    /**
     * Request code for the clock-in/clock-out lookup screen; it reaches onActivityResult through
     * clockTypeRequestCode.
     */
    protected static final int REQUEST_CLOCK_TYPE = 1000;
    /**
     * Request code for SelectApproveActivity, opened after the server returns approver groups; its
     * result re-runs submitRequest with the chosen approver.
     */
    protected static final int REQUEST_APPROVER = 0x12;
    protected LinearLayout empNameLayout, clockTypeLayout, dateLayout, nextDayLayout, timeLayout;
    protected TextView empNameLabel, empNameText, clockTypeLabel, clockTypeText,
            dateLabel, dateText, nextDayLabel, timeLabel, timeText;
    protected EditText notesEdit;
    protected ImageView clockTypeArrow, nextDaySwitch;
    protected MoreAttachLayoutUtils attachLayout;
    protected LinearLayout bottomButtonLayout;
    protected ItemRowBuilder buttonBar;

    /**
     * Whether the form fields accept input; applied to the views only when updateEditableState
     * runs.
     */
    protected boolean editable = true;
    /**
     * Set from the "MqttMsg" extra; when true, back navigation and finished approvals go through
     * mqttBackBtn instead of a plain finish.
     */
    protected boolean fromMqtt;
    /**
     * Starts true so that the first application of attendance rules to an existing record also
     * fetches that record; loadAttendanceRecord clears it, so later rule refreshes only update the
     * clock-type view.
     */
    protected boolean needRecordLoad = true;

    /**
     * Location used by the submit request; cleared on every bottom-button press, so each
     * submission waits for a fresh location.
     */
    protected BDLocation currentLocation;
    /**
     * Gate for LocationReceiver: only a fix that arrives while this is true is used, so periodic
     * callbacks after a submission are ignored.
     */
    protected boolean locating = false;
    /**
     * The two choices offered by the clock-type lookup, keyed "0" (clock in) and "1" (clock out);
     * rebuilt in readIntentExtras.
     */
    protected List<LookupModel> lookupItems = new ArrayList<>();

    /**
     * String state for the form. clockInOutType and isNextDay hold "0" or "1", and the update
     * methods normalise anything other than "1" to "0". standardStartTime and standardEndTime hold
     * "HH:MM" taken from the rules. The remaining fields are copied from the loaded record or the
     * approval dialogs.
     */
    protected String reqId, clockInOutType, date, source,
            standardStartTime, standardEndTime,
            overnightFlag, isNextDay, clockInLabel, clockOutLabel,
            approver, memo, isApprover, tid, showTransfer;
    protected Loan_ParseData parseData = new Loan_ParseData();
    protected LocationClient locationClient = null;
    protected LocationReceiver locationListener = new LocationReceiver();
    /**
     * Kept as a field so onActivityResult can match the lookup result against it.
     */
    protected int clockTypeRequestCode = REQUEST_CLOCK_TYPE;

    /**
     * markId of the last pressed bottom button; onSuccess branches on it, and the approver result
     * replays it.
     */
    protected int actionType;
    /**
     * From the "nobutton" extra; when true, fillRecord hides the bottom bar and locks the form
     * after everything else is set.
     */
    protected boolean hideButtons;
    /**
     * Approval queue passed in by the caller. setupBottomButtons removes handled entries, and
     * loadNextApproveList appends further pages.
     */
    protected List<AttendanceMessageModel> approveList;
    /**
     * totalApprove is the server-side count of pending items, approvePosition indexes the current
     * item in approveList, and approveStart is the paging offset for the next fetch.
     */
    protected int totalApprove, approvePosition, approveStart;
    /**
     * Hour and minute preloaded into the time picker; parseTimeFromText refreshes them from the
     * displayed time before each open.
     */
    protected int hourOfDay;
    protected int minuteOfHour;
    /**
     * Low 32 bits of the millisecond clock at the last accepted tap on the time row, used to drop
     * repeat taps.
     */
    protected int lastClickTime = 0;
    protected String dateFormat;
    /**
     * Page size used as the "limit" when fetching more approval items.
     */
    protected int pageSize = 12;

    /**
     * Main-thread handler for results posted from the approval-trail request started in
     * fillRecord.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results that arrive after the activity has started finishing, so no dialog is
            // shown on a closing window.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                // obj is expected to be a List of trail entries; the progress dialog is closed
                // before the trail dialog opens.
                case 1028:
                    dismissDialog();
                    if (msg.obj != null) {
                        DialogHelper.getInstance().showApproveTrail((List) msg.obj, TcAttendanceSignActivity.this);
                    }
                    break;
                // obj is expected to be an error text; a failure while showing it is swallowed.
                case 1029:
                    dismissDialog();
                    try {
                        if (msg.obj != null) {
                            String msgStr = (String)msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(TcAttendanceSignActivity.this, R.string.error, msgStr,
                                    R.string.ok, null, false);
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
     * Location callback. It takes one usable fix per submission and then triggers the submit
     * request.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive when no submission is waiting, including repeats at the configured
            // one-second interval, are ignored.
            if (!locating)
                return;
            LocationReporter.getInstance().dismiss();
            locating = false;
            // The progress indicator, the locating flag and the client are all turned off before
            // the fix is judged, so only one submission starts per fix.
            locationClient.stop();
            // A fix without an address string is not accepted: locating is turned back on and the
            // client restarted until an address arrives.
            if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
                //未取到地址则重新定位
                locating = true;
                locationClient.start();
            } else {
                currentLocation = location;
                // Submission type 1 needs currentLocation for the address and coordinate fields,
                // so it is only started from here.
                submitRequest(1);
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tc_attendance_sign;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    /**
     * Stops updates and detaches the listener, so no location callback reaches this activity after
     * it is destroyed.
     */
    @Override
    protected void Destroy() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
    }

    /**
     * Reports whether the system location service is switched on; both the submit path and the
     * permission callback check it before starting the client.
     */
    public boolean isLocationEnabled(){
        // From KitKat on, the location mode setting is read, and any mode other than off counts as
        // enabled; a missing setting is treated as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Older releases expose a list of allowed providers instead; an empty or missing list
            // means location is off.
            String locationProviders = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Builds the location client and binds the views. The client setup, label setup and listener
     * binding all have to finish here before initDate uses the buttons, labels and lookup items.
     */
    @Override
    protected void findViewById() {
        try {
            // The privacy consent flag is set before the LocationClient is constructed.
            LocationClient.setAgreePrivacy(true);
            //初始化定位
            locationClient = new LocationClient(getApplicationContext());
            //配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            option.setCoorType("bd09ll");//返回百度经纬度坐标
            // A one-second repeat interval keeps fixes coming; LocationReceiver stops the client
            // itself once it has one it can use.
            option.setScanSpan(1000);//定位请求的间隔，单位ms
            option.setOpenGps(true);//使用gps
            option.setLocationNotify(true);//GPS有效时按照1S/1次频率输出GPS结果
            option.setIgnoreKillProcess(true);//stop时不杀死定位进程
            option.SetIgnoreCacheException(false);//收集Crash信息
            option.setWifiCacheTimeOut(5 * 60 * 1000);//WiFi缓存有效期
            option.setEnableSimulateGps(false);//过滤GPS仿真结果
            option.setNeedNewVersionRgc(true);//需要最新版本的地址信息
            option.setIsNeedAddress(true);//需要地址信息
            option.setIsNeedLocationDescribe(true);//需要位置描述信息
            //设置定位参数
            locationClient.setLocOption(option);
        } catch (Exception e) {
            // A setup failure is only reported as a toast; the listener registration below still
            // runs.
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        //注册位置监听器
        locationClient.registerLocationListener(locationListener);

        empNameLayout = (LinearLayout) findViewById(R.id.ll_empname);
        empNameLabel = (TextView) findViewById(R.id.tv_empnameres);
        empNameText = (TextView) findViewById(R.id.tv_empname);
        clockTypeLayout = (LinearLayout) findViewById(R.id.ll_clockinouttype);
        clockTypeLabel = (TextView) findViewById(R.id.tv_clockinouttyperes);
        clockTypeText = (TextView) findViewById(R.id.tv_clockinouttype);
        clockTypeArrow = (ImageView) findViewById(R.id.iv_clockinouttype);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        dateLabel = (TextView) findViewById(R.id.tv_dateres);
        dateText = (TextView) findViewById(R.id.tv_date);
        nextDayLayout = (LinearLayout) findViewById(R.id.ll_isnextday);
        nextDayLabel = (TextView) findViewById(R.id.tv_isnextdayres);
        nextDaySwitch = (ImageView) findViewById(R.id.iv_isnextday);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        timeLabel = (TextView) findViewById(R.id.tv_timeres);
        timeText = (TextView) findViewById(R.id.tv_time);
        notesEdit = (EditText) findViewById(R.id.et_notes);
        attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
        // Starts the attachment area with no attachments; fillRecord replaces the list once a
        // record is loaded.
        attachLayout.setAttachList("0", (List) null);

        bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        bottomButtonLayout.setVisibility(View.VISIBLE);

        // Runs before readIntentExtras, which builds the lookup items from clockInLabel and
        // clockOutLabel set here.
        applyLabels();
        bindClickListeners();
    }

    /**
     * Reads the launch extras, then chooses the first request: attendance rules for a personal
     * source ("0" or "calendar_personal"), otherwise the record for reqId.
     */
    @Override
    protected void initDate(Bundle savedInstance) {
        // Must run first because the branch below depends on source, and the rules and record
        // requests depend on date and reqId.
        readIntentExtras();
        //source为0或calendar_personal时加载考勤规则，反之加载考勤记录
        if (TextUtils.equals("0", source) || TextUtils.equals("calendar_personal", source)) {
            loadAttendanceRules();
        } else {
            loadAttendanceRecord();
        }
    }

    @Override
    protected void initTitle(NavBarLayout layout) {
        this.navBarLayout = layout;
        //补签申请
        layout.setTitle(R.string.Attendance_retroactive_entry);
        // The toolbar back arrow mirrors the hardware back key, except that here finishWithRefresh
        // itself checks whether any request succeeded.
        layout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromMqtt) {
                    mqttBackBtn(TcAttendanceSignActivity.this);
                } else {
                    finishWithRefresh();
                    TcAttendanceSignActivity.this.finish();
                }
            }
        });
    }

    /**
     * Routes results from the attachment picker, the approver chooser and the clock-type lookup by
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 160 is the attachment result, handed to the attachment layout as-is.
        if (requestCode == 160) {
            attachLayout.addAttachFromIntent(data);
        } else if (requestCode == REQUEST_APPROVER) {//审批弹框
            if (data == null) {
                return;
            }
            // A missing approver on the returned model becomes an empty string, so the "nextapp"
            // field is never null.
            AppgrousModel model = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
            approver = model.getApprover() == null ? "" : model.getApprover();
            // Replays the action the user pressed (actionType), now carrying the chosen approver.
            submitRequest(actionType);
        } else if (requestCode == clockTypeRequestCode) {
            if (data == null) {
                return;
            }
            LookupModel model = (LookupModel) data.getExtras().getSerializable("model");
            // Picking the current value is a no-op, so a time the user already edited is not reset
            // to the standard time.
            if (TextUtils.equals(clockInOutType, model.getKey())) {//选项相同，不进行操作
                return;
            } else {
                clockInOutType = model.getKey();
                clockTypeText.setText(model.getValue());
                //根据不同的签到/签退类型设置不同的标准时间
                if (TextUtils.equals("1", clockInOutType)) {
                    timeText.setText(standardEndTime);
                } else {
                    timeText.setText(standardStartTime);
                }
                // Refreshes the type label and the next-day row for the new type; picking clock
                // out shows the row only when overnightFlag is "1".
                updateClockTypeView();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clockinouttype:
                //签到/签退
                openClockTypeLookup();
                break;
            case R.id.ll_date:
                //考勤日期
                String text = dateText.getText().toString();
                // The displayed date is converted from the user's display format back to the
                // format the calendar expects before preselecting it.
                text = DateFormatter.parseDate(this, text, this.dateFormat);
                CalendarDialog calendarDialog = new CalendarDialog(this, this, 1, false);
                calendarDialog.selectDay(text);
                // Future dates are not selectable; the result arrives in onDateSelected.
                calendarDialog.setMaxDate(AmountUtils.getTodayDate());
                calendarDialog.show();
                break;
            case R.id.ll_time:
                // Taps within one second of the last accepted tap are ignored, so a double tap
                // cannot open two pickers.
                int now = (int) System.currentTimeMillis();
                //防止重复点击
                if (Math.abs(now - lastClickTime) > 1000) {
                    lastClickTime = now;
                    // Preloads the picker with the currently shown time; the picker runs in
                    // 24-hour mode and reports back to timeSetListener.
                    parseTimeFromText();
                    new TimePickerDialog(this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, this.timeSetListener,
                            this.hourOfDay, this.minuteOfHour, true).show();
                }
                break;
            case R.id.iv_isnextday:
                //次日开关
                if (TextUtils.equals("1", isNextDay)) {
                    // Flips isNextDay between "1" and "0" and swaps the switch drawable; any value
                    // other than "1", including null, turns it on.
                    isNextDay = "0";
                    nextDaySwitch.setBackgroundResource(R.drawable.switchbutton_off);
                } else {
                    isNextDay = "1";
                    nextDaySwitch.setBackgroundResource(R.drawable.switchbutton_on);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back key handling. Launches from a push message return through mqttBackBtn, while others
     * send the refresh broadcast if a request succeeded, then finish. Returning false leaves the
     * key event unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getIntent() != null && this.getIntent().getBooleanExtra("MqttMsg", false)) {
                mqttBackBtn(this);
            } else {
                if (isRequestNetWork) {
                    finishWithRefresh();
                }
                finish();
            }
        }
        return false;
    }

    /**
     * Handles request code 100. Only the first permission in the result is examined, and a storage
     * grant opens the attachment picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // A location grant here resumes the submit started in buttonClickListener; locating
            // was already set there, so the fix will be accepted.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// Permission Granted
                if (permissions != null && permissions.length > 0) {
                    // A null permission name is replaced with an empty string, so the comparisons
                    // below cannot throw.
                    String permission = permissions[0] != null ? permissions[0] : "";
                    if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        attachLayout.openAttach(this);
                    } else if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Even with permission granted, the client is only started when the system
                        // location service is on; otherwise a toast is shown.
                        if (isLocationEnabled()) {
                            LocationReporter.getInstance().show(this);
                            locationClient.start();
                        } else {
                            Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                if (permissions != null && permissions.length > 0) {
                    String permission = permissions[0] != null ? permissions[0] : "";
                    if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                    } else if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Loads the date format and launch extras with defaults: an empty reqId means a new entry, and
     * the clock type and source both default to "0". It then builds the lookup choices and the
     * button bar.
     */
    private void readIntentExtras() {
        // The date format comes from the "config" preferences; an empty format is passed on as-is
        // to DateFormatter.
        SharedPreferences pref = this.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        this.dateFormat = pref.getString("dateformat", "");
        Intent intent = this.getIntent();
        if (intent != null) {
            this.fromMqtt = this.getIntent().getBooleanExtra("MqttMsg", false);
            this.hideButtons = this.getIntent().getBooleanExtra("nobutton", false);
            // A null reqid becomes "", which later checks treat as "new entry".
            this.reqId = intent.getStringExtra("reqid") != null ? intent.getStringExtra("reqid") : "";
            this.clockInOutType = intent.getStringExtra("clockinouttype") != null ? intent.getStringExtra("clockinouttype") : "0";
            this.date = intent.getStringExtra("date");
            this.source = intent.getStringExtra("source") != null ? intent.getStringExtra("source") : "0";
            this.approveList = (List<AttendanceMessageModel>) intent.getSerializableExtra("listapprove");
            this.totalApprove = intent.getIntExtra("totalapprove", 0);
            this.approvePosition = intent.getIntExtra("positionapprove", 0);
        }
        // Clearing first keeps the list at exactly two entries if this method runs again.
        lookupItems.clear();
        LookupModel model0 = new LookupModel("0", clockInLabel);
        lookupItems.add(model0);
        LookupModel model1 = new LookupModel("1", clockOutLabel);
        lookupItems.add(model1);
        // The button bar writes into bottomButtonLayout, so findViewById must have run before
        // this.
        this.buttonBar = new ItemRowBuilder(this, this.bottomButtonLayout);
        this.buttonBar.setItemClickListener(this.buttonClickListener);
        // Only a new entry gets a Submit button here; loaded records get their buttons from
        // updateBottomButtons or setupBottomButtons.
        if (TextUtils.isEmpty(this.reqId)) {
            //提交
            this.buttonBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
        }
    }

    private void bindClickListeners() {
        clockTypeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        nextDaySwitch.setOnClickListener(this);
    }

    /**
     * Fills the form for a new entry: next day off, the type view refreshed, the date shown, and
     * the standard time for the current type.
     */
    private void fillDefaultViews() {
        isNextDay = "0";
        updateClockTypeView();
        // Without a date extra, today's date is shown; either way it is formatted with the user's
        // date format.
        if (TextUtils.isEmpty(date)) {
            String s = AmountUtils.getCurrentDate();
            s = DateFormatter.formatDate(TcAttendanceSignActivity.this, s, this.dateFormat);
            this.dateText.setText(s);
        } else {
            String s = DateFormatter.formatDate(TcAttendanceSignActivity.this, date, this.dateFormat);
            this.dateText.setText(s);
        }

        updateNextDayView();

        // Clock out ("1") starts at the standard closing time and clock in at the standard
        // starting time, both already converted to "HH:MM" by applyAttendanceRules.
        if (TextUtils.equals("1", clockInOutType)) {
            timeText.setText(standardEndTime);
        } else {
            timeText.setText(standardStartTime);
        }
    }

    /**
     * Reads labels through ResourceCache rather than plain resources; clockInLabel and
     * clockOutLabel are also stored for the lookup items and type display.
     */
    private void applyLabels() {
        ResourceCache cache = ResourceCache.getInstance(this);
        clockInLabel = cache.getLabel(R.string.TC_AttendClockin);
        clockOutLabel = cache.getLabel(R.string.TC_AttendClockout);
        empNameLabel.setText(cache.getLabel(R.string.empname));
        clockTypeLabel.setText(cache.getLabel(R.string.me_type));
        dateLabel.setText(cache.getLabel(R.string.approve_ExpenseDate));
        nextDayLabel.setText(cache.getLabel(R.string.TC_NextClockout));
        timeLabel.setText(cache.getLabel(R.string.attendance_date)); //补签时间
        notesEdit.setHint(cache.getLabel(R.string.comment));
    }

    /**
     * Launch helper. It never sets "MqttMsg" or "nobutton", so those flags stay false for screens
     * opened this way.
     */
    public static void start(Context context, String reqId, String clockinouttype, String date, String source,
                             List<AttendanceMessageModel> approveList, int totalapprove, int positionapprove) {
        Intent intent = new Intent(context, TcAttendanceSignActivity.class);
        intent.putExtra("reqid", reqId);
        intent.putExtra("clockinouttype", clockinouttype);
        intent.putExtra("date", date);
        intent.putExtra("source", source);
        intent.putExtra("listapprove", (Serializable) approveList);
        intent.putExtra("totalapprove", totalapprove);
        intent.putExtra("positionapprove", positionapprove);
        context.startActivity(intent);
    }

    /**
     * Tells other screens to refresh, but only after at least one request has succeeded;
     * push-message launches use mqttBackBtn instead.
     */
    private void finishWithRefresh() {
        if (fromMqtt) {
            mqttBackBtn(this);
        } else if (isRequestNetWork) {
            mySendBroadcast("TCATTENDANCESIGNACTIVITY", 0, null);
        }
    }

    /**
     * Keeps the type text and next-day row consistent with clockInOutType. Any value other than
     * "1" is rewritten to "0", which means clock in.
     */
    private void updateClockTypeView() {
        if (TextUtils.equals("1", clockInOutType)) {
            clockTypeText.setText(clockOutLabel);
            // The next-day row is offered only for clock out on an overnight rule; otherwise
            // isNextDay is forced back to "0" so a hidden switch never submits "1".
            if (TextUtils.equals("1", overnightFlag)) {
                nextDayLayout.setVisibility(View.VISIBLE);
            } else {
                isNextDay = "0";
                updateNextDayView();
                nextDayLayout.setVisibility(View.GONE);
            }
        } else {
            clockInOutType = "0";
            clockTypeText.setText(clockInLabel);
            nextDayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies editable to every input, and hides the lookup arrow when read-only so the type row
     * does not look tappable.
     */
    private void updateEditableState() {
        clockTypeLayout.setEnabled(editable);
        dateLayout.setEnabled(editable);
        timeLayout.setEnabled(editable);
        nextDaySwitch.setEnabled(editable);
        notesEdit.setEnabled(editable);
        if (editable) {
            clockTypeArrow.setVisibility(View.VISIBLE);
        } else {
            clockTypeArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the displayed "HH:MM" into the picker fields; an empty text leaves the previous
     * values.
     */
    private void parseTimeFromText() {
        String timeText = this.timeText.getText().toString();
        if (!TextUtils.isEmpty(timeText)) {
            // For "08:30" the parts join to "0830", giving hourOfDay 8 and minuteOfHour 30. The
            // text must have two-digit parts on both sides of a colon.
            String s = timeText.split(":")[0] + timeText.split(":")[1];
            hourOfDay = Integer.parseInt(s.substring(0, 2));
            minuteOfHour = Integer.parseInt(s.substring(2, 4));
        }
    }

    /**
     * Sets the switch drawable from isNextDay and normalises any other value, including null, to
     * "0".
     */
    private void updateNextDayView() {
        if (TextUtils.equals("1", isNextDay)) {
            nextDaySwitch.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            isNextDay = "0";
            nextDaySwitch.setBackgroundResource(R.drawable.switchbutton_off);
        }
    }

    /**
     * Opens the shared lookup screen with the two choices and the current key under "cache"; the
     * pick returns under clockTypeRequestCode.
     */
    private void openClockTypeLookup() {
        Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable)lookupItems);
        bundle.putString("cache", clockInOutType);
        intent.putExtras(bundle);
        startActivityForResult(intent, clockTypeRequestCode);
    }

    /**
     * A transfer broadcast ends the current approval item the same way an approve or reject does:
     * push launches go back, others advance the queue.
     */
    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        if (TransferActivity.ACTION_TRANSFER.equals(action)) {
            if (fromMqtt) {
                mqttBackBtn(this);
            } else {
                setupBottomButtons(false);
            }
        }
    }

    /**
     * Subscribes to the transfer action so oonReceive is called once a record has been forwarded
     * from TransferChooseNameActivity.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction(TransferActivity.ACTION_TRANSFER);
    }

    /**
     * Time picker callback: stores the chosen hour and minute and shows them.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay,
                              int minute) {
            TcAttendanceSignActivity.this.hourOfDay = hourOfDay;
            TcAttendanceSignActivity.this.minuteOfHour = minute;
            // Builds a compact "HHMM0000" string for showTime; hour 9 and minute 5 give "09050000"
            // and display as "09:05", provided formatTwoDigits pads to two digits.
            showTime("" + AmountUtils.formatTwoDigits(hourOfDay) + AmountUtils.formatTwoDigits(minute) + "0000");

        }
    };

    /**
     * Takes the first four characters of a compact time and shows them as "HH:MM"; the input needs
     * at least four characters.
     */
    private void showTime(String time) {
        StringBuilder sb = new StringBuilder();
        sb.append(time.substring(0, 2));
        sb.append(":");
        sb.append(time.substring(2, 4));
        this.timeText.setText(sb.toString());
    }

    /**
     * Dispatches bottom-bar buttons by markId: 1 submit, 2 delete, 4 unsubmit, 5 approve, 6
     * reject, 7 next item, 8 transfer.
     */
    public ItemRowBuilder.ItemClickListener buttonClickListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View v) {
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean) v.getTag();
            // Approver, memo and location are reset on every press, so values from an earlier
            // action are never sent with this one.
            approver = "";
            memo = "";
            actionType = bean.getMarkId();
            currentLocation = null;
            switch (bean.getMarkId()) {
                // Submit does not post directly: it requests a location, and LocationReceiver
                // calls submitRequest(1) once an address is known.
                case 1: //提交
                    new EditTextBackgroundUtil().resetBackground(notesEdit, 0);
                    // Notes are mandatory. An empty field gets a red outline and nothing is sent,
                    // and the reset above clears the outline on the next try.
                    if (TextUtils.isEmpty(notesEdit.getText().toString())) {
                        notesEdit.setBackgroundResource(R.drawable.read_stroke);
                    } else {
                        // Set before the permission check, so a fix that arrives after the
                        // permission dialog is still accepted.
                        locating = true;
                        String permession = android.Manifest.permission.ACCESS_FINE_LOCATION;
                        // The client is only started here when processingAuthorityNotification
                        // returns true; otherwise the permission callback starts it after a grant.
                        if (processingAuthorityNotification(permession)) {
                            if (isLocationEnabled()) {
                                LocationReporter.getInstance().show(TcAttendanceSignActivity.this);
                                locationClient.start();
                            } else {
                                Toast.makeText(TcAttendanceSignActivity.this, ResourceCache.getInstance(TcAttendanceSignActivity.this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case 2: //删除
                    // Delete asks for confirmation first and sends only after the user agrees.
                    DialogHelper.getInstance().showResConfirmDialog(TcAttendanceSignActivity.this, R.string.delete_sure,
                            R.string.Message, 0, 0, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitRequest(2);
                                }
                            }, false);

                    break;
                // Unsubmit posts straight away with no confirmation.
                case 4: //恢复
                    submitRequest(4);
                    break;
                case 5: //审批
                    // Approve and reject both collect a comment into memo before posting; the
                    // dialog is closed after the request is queued.
                    DialogHelper.getInstance().showCommentDialog(TcAttendanceSignActivity.this, null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            memo = DialogHelper.getInstance().getInputText();
                            submitRequest(5);
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false, true);
                    break;
                case 6: //拒绝
                    DialogHelper.getInstance().showCommentDialog(TcAttendanceSignActivity.this, null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            memo = DialogHelper.getInstance().getInputText();
                            submitRequest(6);
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false, true);
                    break;
                // The handled item was already removed from approveList in setupBottomButtons, so
                // approvePosition now points at the next item.
                case 7: //这里用来做approve next的判断
                    if (approveList == null) return;
                    if (approvePosition < approveList.size()) { //判断是否为列表最后一条
                        // An item without a request id is skipped: the press does nothing.
                        if (!TextUtils.isEmpty(approveList.get(approvePosition).getReqid())) {
                            reqId = approveList.get(approvePosition).getReqid();
                            loadAttendanceRecord();//刷新单详情
                        } else {
                            return;
                        }
                    }
                    break;
                case 8: //转发
                    // Forwarding needs the record's tid from fillRecord; success comes back as the
                    // transfer broadcast handled in oonReceive.
                    TransferChooseNameActivity.start(TcAttendanceSignActivity.this, tid, "");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Upload result handler. Every success broadcasts "TCSIGN_UPDATE" and marks that a request
     * succeeded, then the tag selects the follow-up.
     */
    @Override
    public void onSuccess(String tag, Object obj) {
        // Sent before any branching, so listeners refresh even when the tag matches no case below.
        mySendBroadcast("TCSIGN_UPDATE", 0, null);
        isRequestNetWork = true;
        // For tag "0" the follow-up depends on actionType: delete closes the screen, unsubmit
        // reloads the record, and approve or reject ends the item.
        if (TextUtils.equals("0", tag)) {
            if (actionType == 2) {//删除
                finishWithRefresh();
                TcAttendanceSignActivity.this.finish();
            } else if (actionType == 4) {//恢复
                loadAttendanceRecord();
            } else if (actionType == 5
                    || actionType == 6) { //审批
                isRequestNetWork = true;
                if (fromMqtt) {
                    mqttBackBtn(this);
                } else {
                    setupBottomButtons(false);
                }
            }
        } else if (TextUtils.equals("2", tag)) {//选择审批人后的返回结果
            try {
                // Only the first result entry is used: its request id is adopted if present, and
                // its approver groups go to SelectApproveActivity. An empty or malformed result is
                // swallowed by the catch.
                List<ApproveInfo> dataInfos = ((DataModel) obj).getDatas();
                if (!TextUtils.isEmpty(dataInfos.get(0).getReqid())) {
                    reqId = dataInfos.get(0).getReqid();
                }
                // The chosen approver returns under REQUEST_APPROVER, which resubmits the same
                // action with "nextapp" set.
                ArrayList<AppgrousModel> approverList = dataInfos.get(0).getAppgroups();
                if (dataInfos != null && dataInfos.size() > 0) {
                    Intent intent = new Intent(this, SelectApproveActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("data", approverList);
                    intent.putExtras(b);
                    startActivityForResult(intent, REQUEST_APPROVER);
                }
            } catch (Exception e) {
            }

        } else if (TextUtils.equals("6", tag)) {
            try {
                // The returned request id replaces reqId before the record is reloaded, so a newly
                // created entry switches to showing its saved state.
                List<LoanDocListModel> dataInfos = ((DataModel) obj).getDatas();
                reqId = dataInfos.get(0).getReqid();
                loadAttendanceRecord();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Failures cause no change on this screen.
     */
    @Override
    public void onFailure(String tag, String code, Object obj) {
    }

    /**
     * Calendar result. Mode 1 matches the mode passed when the dialog was opened; the new date is
     * shown and the rules for that date are fetched.
     */
    @Override
    public void onDateSelected(String selectedDate, String cacheDate, int StartAndEnd) {
        // Fetching rules for the new date refreshes the standard times; for a new entry,
        // fillDefaultViews also resets the time shown.
        if (StartAndEnd == 1) {
            this.date = selectedDate;
            dateText.setText(DateFormatter.formatDate(this, selectedDate, this.dateFormat));
            loadAttendanceRules();
        }
    }

//*****************************HTTP******************************//

    private void loadNextApproveList() {
        // Fetches the next page of pending approvals, from offset approveStart with pageSize
        // items.
        String url = UrlBuilder.getInstance().buildPageUrl(TcAttendanceSignActivity.this, "/app/tdl/tcapps", "start", approveStart + "", "limit", pageSize + "");
        AsyncHttpController.getInstance(TcAttendanceSignActivity.this).doGet(TcAttendanceSignActivity.this, url, 1,
                true, false, new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object obj) {
                        try {
                            /* 获取审批内容 */
                            JSONObject re = (JSONObject) obj;
                            // Only code "2" is treated as a usable result; any other code leaves
                            // the queue unchanged.
                            if (TextUtils.equals("2", re.optString("code"))) {
                                try {
                                    String totalried = ((JSONObject) obj).getString("total");
                                    // A missing or non-numeric total keeps the previous
                                    // totalApprove.
                                    totalApprove = Integer.parseInt(totalried);
                                } catch (Exception e) {
                                }
                                JSONArray array = ((JSONObject) obj).getJSONArray("datas");
                                if (array != null && array.length() > 0) {
                                    ArrayList attendanceMessageModelList = new ArrayList<AttendanceMessageModel>(JSON.parseArray(array.toString(),
                                            AttendanceMessageModel.class));
                                    // New items are appended after the existing ones, so
                                    // approvePosition keeps pointing into the same list.
                                    approveList.addAll(attendanceMessageModelList);
                                    // If the appended page reaches approvePosition and that item
                                    // has a request id, the bar is reduced to a single Next
                                    // button; otherwise it is left as is.
                                    if (approvePosition < approveList.size()) { //判断是否为列表最后一条
                                        if (!TextUtils.isEmpty(approveList.get(approvePosition).getReqid())) {
                                            bottomButtonLayout.removeAllViews();
                                            buttonBar.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
                                        } else {
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object obj) {

                    }
                });
    }
    /**
     * Fetches attendance rules for this.date. A null date is passed to the URL builder unchanged.
     */
    private void loadAttendanceRules() {
        String url = UrlBuilder.getInstance().buildUrl(TcAttendanceSignActivity.this, "/app/tc/attendancerules",
                "date", this.date);

        AsyncHttpController.getInstance(TcAttendanceSignActivity.this).doGet(
                TcAttendanceSignActivity.this, url, 1,
                false, false,
                new HaiResponseHandler() {

                    @Override
                    public void onHaiSuccess(Object obj) {
                        try {
                            String code = ((JSONObject) obj).getString("code");
                            // Code "2" with data applies the first rule; any other code, or an
                            // empty array, reaches applyAttendanceRules with null, which changes
                            // nothing.
                            if ("2".equals(code)) {
                                JSONArray array = ((JSONObject) obj)
                                        .getJSONArray("datas");
                                if (array != null && array.length() > 0) {
                                    ArrayList list = new ArrayList<AttendanceRulesModel>(
                                            JSON.parseArray(array.toString(),
                                                    AttendanceRulesModel.class));
                                    applyAttendanceRules(list);
                                } else {
                                    applyAttendanceRules(null);
                                }
                            } else {
                                applyAttendanceRules(null);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object obj) {
                    }
                });
    }

    /**
     * Fetches the record for reqId and fills the form; only code "2" with a non-empty data array
     * has any effect.
     */
    private void loadAttendanceRecord() {
        //不需要重新加载
        needRecordLoad = false;
        // needRecordLoad is cleared above before the request is sent, so a rules refresh arriving
        // later does not fetch the record a second time.
        String url = UrlBuilder.getInstance().buildUrl(TcAttendanceSignActivity.this, "/app/tc/newfindtcrecord", "reqid", this.reqId);
        AsyncHttpController.getInstance(TcAttendanceSignActivity.this).doGet(
                TcAttendanceSignActivity.this, url, 1,
                true, false, new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object obj) {
                        try {
                            String code = ((JSONObject) obj).optString("code");
                            if (TextUtils.equals("2", code)) {
                                JSONArray array = ((JSONObject) obj).getJSONArray("datas");
                                if (array != null && array.length() > 0) {
                                    ArrayList list = new ArrayList<TcAttendanceSignModel>(
                                            JSON.parseArray(array.toString(),
                                                    TcAttendanceSignModel.class));
                                    fillRecord(list);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object obj) {
                    }
                });
    }

    /**
     * Applies the first rule: overnight flag and standard start and end times. For a new entry it
     * then fills defaults; for an existing one it loads the record once, and later only refreshes
     * the type view.
     */
    private void applyAttendanceRules(List<AttendanceRulesModel> attendanceRulesModels) {
        if (attendanceRulesModels != null && attendanceRulesModels.size() > 0) {
            AttendanceRulesModel attendanceRulesModel = attendanceRulesModels.get(0);
            // A missing overnight flag counts as "0", so the next-day row stays hidden for clock
            // out.
            overnightFlag = attendanceRulesModel.getIsovernightwork() == null ? "0" : attendanceRulesModel.getIsovernightwork();
            standardStartTime = (attendanceRulesModel.getStandardworkingtime() == null ? "00000000" : attendanceRulesModel.getStandardworkingtime());
            standardEndTime = (attendanceRulesModel.getStandardclosingtime() == null ? "00000000" : attendanceRulesModel.getStandardclosingtime());
            // Times arrive compact; "09000000" becomes "09:00", and a missing time falls back to
            // "00000000", shown as "00:00".
            standardStartTime = standardStartTime.substring(0, 2) + ":" + standardStartTime.substring(2, 4);
            standardEndTime = standardEndTime.substring(0, 2) + ":" + standardEndTime.substring(2, 4);
            // An empty reqId means a new entry, so defaults are filled rather than a record
            // loaded.
            if (TextUtils.isEmpty(reqId)) {
                //新增
                fillDefaultViews();
            } else {
                if (needRecordLoad) {
                    //需要重新获取考勤记录
                    loadAttendanceRecord();
                } else {
                    //刷新签到/签退类型显示
                    updateClockTypeView();
                }
            }
        }
    }

    /**
     * Copies the first record into the fields and views, then sets visibility, editability and
     * buttons according to source, status, the trail flag and hideButtons.
     */
    private void fillRecord(List<TcAttendanceSignModel> attRecords) {
        if (attRecords != null && attRecords.size() != 0) {
            TcAttendanceSignModel attendanceSignModel = attRecords.get(0);
            // reqId is replaced by the record's own id, so later actions target the record
            // actually shown.
            reqId = attendanceSignModel.getReqid();
            clockInOutType = attendanceSignModel.getClockinouttype();
            date = attendanceSignModel.getDate();
            isNextDay = attendanceSignModel.getIsnextday();
            isApprover = attendanceSignModel.getIsapprover();
            tid = attendanceSignModel.getTid();
            showTransfer = attendanceSignModel.getShowtransfer();
            dateText.setText(DateFormatter.formatDate(this, date, this.dateFormat));
            // The stored time is compact, so "18300000" is shown as "18:30"; the time needs at
            // least four characters.
            timeText.setText(attendanceSignModel.getTime().substring(0, 2) + ":" + attendanceSignModel.getTime().substring(2, 4));
            notesEdit.setText(attendanceSignModel.getNotes());

            // The next-day row is hidden by default and reopened below only where it applies.
            nextDayLayout.setVisibility(View.GONE);
            // For team sources ("1" or "calendar_team"), clock out always shows the next-day row,
            // whatever overnightFlag says; other sources go through updateClockTypeView.
            if (TextUtils.equals("1", source) || TextUtils.equals("calendar_team", source)) {
                //团队
                if (TextUtils.equals("1", clockInOutType)) {
                    clockTypeText.setText(clockOutLabel);
                    nextDayLayout.setVisibility(View.VISIBLE);
                } else {
                    clockTypeText.setText(clockInLabel);
                }

                if (TextUtils.equals("1", isNextDay)) {
                    nextDaySwitch.setBackgroundResource(R.drawable.switchbutton_on);
                } else {
                    isNextDay = "0";
                    nextDaySwitch.setBackgroundResource(R.drawable.switchbutton_off);
                }
            } else {
                updateClockTypeView();
                updateNextDayView();
            }
            // The record status is passed to the attachment area along with the stored
            // attachments.
            attachLayout.setAttachList(attendanceSignModel.getStatus(), attendanceSignModel.getAttach());
            // Personal and calendar sources manage the owner's own record through status buttons;
            // any other source is treated as an approval view.
            if (TextUtils.equals("0", source) || TextUtils.equals("calendar_personal", source) || TextUtils.equals("calendar_team", source)) {
                empNameLayout.setVisibility(View.GONE);
                updateBottomButtons(attendanceSignModel.getStatus());
            } else {
                // Approval views are read-only, show the employee name, and get approve, reject
                // and transfer buttons.
                editable = false;
                updateEditableState();
                empNameLayout.setVisibility(View.VISIBLE);
                empNameText.setText(attendanceSignModel.getEmpname());
                setupBottomButtons(true);
            }

            // A showflow of "1" adds a trail action to the nav bar, whose result returns through
            // handler; any other value clears that action.
            if (TextUtils.equals("1", attendanceSignModel.getShowflow())) {
                navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parseData.requestTrailData(handler, reqId, TcAttendanceSignActivity.this);
                    }
                });
            } else {
                navBarLayout.setDoneTextView(0, null);
            }

            // Applied last so it overrides the buttons and editability set above; the attachment
            // list is also reset with status "1".
            if (hideButtons) {
                bottomButtonLayout.setVisibility(View.GONE);
                editable = false;
                updateEditableState();
                attachLayout.setAttachList("1", attendanceSignModel.getAttach());
            }
        }
    }

    /**
     * 根据单据的状态（status）显示底部按钮，以及处理相关事件
     *
     * @param status 单据状态
     */
    private void updateBottomButtons(String status) {
        // editable starts false, so only the statuses granted buttons below reopen the form.
        editable = false;
        bottomButtonLayout.removeAllViews();
        bottomButtonLayout.setVisibility(View.VISIBLE);
        // Status "0" or "3" allows editing with Submit and Delete, "1" offers Unsubmit, "2" hides
        // the bar, and any other status leaves an empty visible bar.
        if (TextUtils.equals("0", status) || TextUtils.equals("3", status)) {
            //提交 删除
            editable = true;
            buttonBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
            buttonBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
        } else if (TextUtils.equals("1", status)) {
            //恢复
            buttonBar.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
        } else if (TextUtils.equals("2", status)) {
            bottomButtonLayout.setVisibility(View.GONE);
        }

        updateEditableState();
    }

    /**
     * Builds and sends the request for an action. Every action posts through
     * DownloadManager.uploadFiles with the fields as request headers, and the result reaches
     * onSuccess or onFailure.
     */
    private void submitRequest(int tag) {
        String empid = "";
        /* 加载公共请求体 */
        Map<String, String> mapDocemp = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        // The employee id comes from the stored login cookie and falls back to "" when absent; the
        // delete and unsubmit requests send it.
        if (mapDocemp != null && mapDocemp.get("docemp") != null) {
            empid = mapDocemp.get("docemp");
        }

        if (tag == 1) {//提交
            // Attachments added in the form are uploaded as "photo" files, and removed ones are
            // sent by id in "photoid".
            ArrayList<File> addAttachList = attachLayout.getAddAttachList();
            List<String> deleteAttachList = attachLayout.getDeleteAttachList();

            JSONArray array = new JSONArray();
            // A null or empty delete list gives "[]" in "photoid".
            if (deleteAttachList != null && deleteAttachList.size() > 0) {
                for (int i = 0; i < deleteAttachList.size(); i++) {
                    array.put(deleteAttachList.get(i));
                }
            }
            // "18:30" is sent as "18300000". Any displayed time that is not exactly five
            // characters is sent as "00000000".
            String clockinTime = "00000000";
            if (!TextUtils.isEmpty(timeText.getText().toString()) && timeText.getText().toString().length() == 5) {
                clockinTime = timeText.getText().toString().substring(0, 2)
                        + timeText.getText().toString().substring(3, 5) + "0000";
            }
            String d = dateText.getText().toString();
            // The displayed date is converted back from the user's date format before sending.
            d = DateFormatter.parseDate(this, d, this.dateFormat);
            // Location fields come from the fix accepted by LocationReceiver; the coordinates are
            // in the bd09ll type set in findViewById.
            LinkedHashMap<String, String> linkedHashMap = AmountUtils.buildMap(
                    "nextapp", approver,
                    "reqid", reqId,
                    "time", clockinTime,
                    "date", d,
                    "notes", notesEdit.getText().toString(),
                    "location", currentLocation.getAddrStr(),
                    "longitude", currentLocation.getLongitude() + "",
                    "latitude", currentLocation.getLatitude() + "",
                    "altitude", currentLocation.getAltitude() + "",
                    "clockinouttype", clockInOutType,
                    "isnextday", isNextDay,
                    "photoid", array.toString()
            );
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(linkedHashMap);
            options.setTag("POST_SUCCESS");
            // Even the fields-only actions below go through uploadFiles, passing an empty file
            // list.
            manager.uploadFiles("/app/tc/newattendsign", options, TcAttendanceSignActivity.this,
                    new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType(), "photo", addAttachList);
        } else if (tag == 4) {//恢复
            // Unsubmit and delete need only the employee id and request id.
            LinkedHashMap<String, String> linkedHashMap = AmountUtils.buildMap(
                    "docemp", empid,
                    "reqid", reqId
            );
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(linkedHashMap);
            options.setTag("POST_SUCCESS");
            manager.uploadFiles("/app/tc/newunsubmit", options, TcAttendanceSignActivity.this,
                    new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType(), "photo", new ArrayList<File>());
        } else if (tag == 2) {//删除
            LinkedHashMap<String, String> linkedHashMap = AmountUtils.buildMap(
                    "docemp", empid,
                    "reqid", reqId
            );
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(linkedHashMap);
            options.setTag("POST_SUCCESS");
            manager.uploadFiles("/app/tc/newdelete", options, TcAttendanceSignActivity.this,
                    new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType(), "photo", new ArrayList<File>());
        } else if (tag == 5) {//审批
            LinkedHashMap<String, String> linkedHashMap = AmountUtils.buildMap(
                    "nextapp", approver,
                    "memo", memo,
                    "reqid", reqId
            );
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(linkedHashMap);
            options.setTag("POST_SUCCESS");
            // Approve sends the optional next approver, the comment and the single request id.
            manager.uploadFiles("/app/tdl/apptc", options, TcAttendanceSignActivity.this,
                    new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType(), "photo", new ArrayList<File>());
        } else if (tag == 5) {//审批
            LinkedHashMap<String, String> linkedHashMap = AmountUtils.buildMap(
                    "nextapp", approver,
                    "memo", memo,
                    "reqid", reqId
            );
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(linkedHashMap);
            options.setTag("POST_SUCCESS");
            manager.uploadFiles("/app/tdl/apptc", options, TcAttendanceSignActivity.this,
                    new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType(), "photo", new ArrayList<File>());
        } else if (tag == 6) {//拒绝
            JSONArray array = new JSONArray();
            // Reject sends the id inside a JSON array under "reqids", for example ["abc"],
            // together with the approver and comment.
            array.put(reqId);
            LinkedHashMap<String, String> linkedHashMap = AmountUtils.buildMap(
                    "nextapp", approver,
                    "memo", memo,
                    "reqids", array.toString()
            );
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(linkedHashMap);
            options.setTag("POST_SUCCESS");
            manager.uploadFiles("/app/tdl/rejtc", options, TcAttendanceSignActivity.this,
                    new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType(), "photo", new ArrayList<File>());
        }
    }

    /**
     * Rebuilds the bottom bar. With isApprove true it offers approval actions for the current
     * record; with false, the current item is done and the queue advances, pages in, or closes.
     */
    private void setupBottomButtons(boolean isApprove) {
        bottomButtonLayout.removeAllViews();
        bottomButtonLayout.setVisibility(View.VISIBLE);
        if (isApprove) { //审批页面
            // Approval buttons appear unless isApprover is exactly "0", so null also shows them.
            // Transfer appears unless showTransfer is "0".
            if (!"0".equals(isApprover)) { //允许审批
                buttonBar.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
                buttonBar.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
                if (!"0".equals(showTransfer)) { //展示转发按钮
                    buttonBar.addItem(R.string.transfer, 8, 0, R.color.White, 0);
                }
            } else {
                bottomButtonLayout.setVisibility(View.GONE);
            }
            return;
        } else { //刷新底部按钮，判断是否有Nextbutton
            // Without a queue there is nothing to advance to, so the screen closes; the finish is
            // posted to run after the current callback returns.
            if (approveList == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TcAttendanceSignActivity.this.finish();
                    }
                });
                return;
            }
            // The finished item is removed and the total reduced. With size 3, position 1 and
            // total 5, the list becomes size 2 with total 4.
            if (approveList.size() > approvePosition) {
                approveList.remove(approvePosition);
                totalApprove -= 1;
            }
            // If the position passes the list but the server has more (position 2, size 2, total
            // 4), the next page is fetched from offset 2. If nothing remains, a "refresh"
            // broadcast is sent and the screen closes.
            if (approvePosition >= approveList.size() && approveList.size() < totalApprove) {
                approveStart = approveList.size();
                loadNextApproveList();
            } else if (approvePosition >= approveList.size() && approveList.size() >= totalApprove) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TcAttendanceSignActivity.this.mySendBroadcast("refresh", 0, null);
                        TcAttendanceSignActivity.this.finish();
                    }
                });
            } else {
                // Otherwise the item now at approvePosition is the next one, and a Next button is
                // offered for it.
                if (approveList.size() > approvePosition) {
                    //下一条
                    buttonBar.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
                }
            }
        }
    }

}
