/*
 * Runs the attendance screen: a day chosen on the calendar fetches that day's rules, then the
 * configured clock locations, then the month calendar and the day's clock-in and clock-out records
 * that fill the list. Tapping a record, or the automatic check in handleRecords when the current
 * time is inside a clock window, starts the location client. Each update goes through
 * MyLocationListener into computeNearestDistance and isOnAttendWifi, which match it to a
 * timesheet, project, general or WiFi location by range or BSSID. A match calls submitClock to
 * upload the entry, and onSuccess reloads the records, which may lead through requestCheckReqId
 * and submitTimeSheet to the timesheet detail screen. Most state lives in fields shared by these
 * asynchronous callbacks, and the flags locating, locationResolved and locationFound decide
 * whether a late location update is still acted on.
 */
package com.dorrafen.psa.activity.tc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.model.TsCalendarItemWork;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.ActionPopup;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.tc.adapter.AttendanceRecordAdapter;
import com.dorrafen.psa.activity.tc.checkin.LocationDialog;
import com.dorrafen.psa.activity.tc.checkin.SignDialog;
import com.dorrafen.psa.activity.tc.model.AttendanceLocationsModel;
import com.dorrafen.psa.activity.tc.model.AttendanceNewtcrecordsModel;
import com.dorrafen.psa.activity.tc.model.AttendanceRulesModel;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetTcrecordDetailActivity;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetListInfoModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.client.LocationReporter;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.model.TsCalendarItemUnWork;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 类描述：考情中首页
 *
 */

public class TcAttendanceMainActivity extends BaseActivity implements q.i.a.e.a_2 ,View.OnClickListener,RequestCallback {
    /**
     * First element of the rules list kept by setRules; an empty rules response leaves the
     * previous value in place. It is passed on to the record adapter, to SignDialog and to the
     * timesheet screen opened by submitTimeSheet.
     */
    protected AttendanceRulesModel attendanceRules;
    /**
     * Rebuilt by applyCalendarData on each calendar response: every non-working date goes into
     * noAddTimeSheetDates and unworkDates, every non-empty working date into workDates. Of these
     * three lists, only noAddTimeSheetDates is handed to the calendar view in this class.
     */
    protected List<String> noAddTimeSheetDates = new ArrayList<>();
    protected List<String> unworkDates = new ArrayList<>();
    protected List<String> workDates = new ArrayList<>();
    /**
     * Holds either no entries or exactly two (see handleRecords); index 0 is read as the clock-in
     * record and index 1 as the clock-out record by startLocating, submitClock, submitTimeSheet
     * and handleRecords. The adapter is built over this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    protected List<AttendanceNewtcrecordsModel> records = new ArrayList<>();//签到签退
    /**
     * handleLocations copies every configured location in here, not only WiFi ones, and
     * isOnAttendWifi compares each one's rangemac with the current BSSID.
     */
    protected List<AttendanceLocationsModel> wifiLocations = new ArrayList<>();//wifi
    /**
     * handleLocations splits the configured locations into these three disjoint lists: project
     * locations that create a timesheet, other project locations, and everything else.
     * computeNearestDistance tries them in that order, so a timesheet location wins over a project
     * or general one that is also in range.
     */
    protected List<AttendanceLocationsModel> timesheetLocations = new ArrayList<>();//生成工时
    protected List<AttendanceLocationsModel> projLocations = new ArrayList<>();//项目
    protected List<AttendanceLocationsModel> generalLocations = new ArrayList<>();//常规
    protected AttendanceRecordAdapter recordAdapter;
    /**
     * Set by the calendar callback a; every path into refreshDate starts from that callback, so it
     * is filled before refreshDate reads it.
     */
    protected DateTime selectedDate;
    /**
     * date is the year, the AmountUtils.padZero month and day joined by hyphens, and is the day
     * sent with the rules, records and timesheet requests; year and month are unpadded parts for
     * the calendar request; dateStatus is 1, 0 or 2 from refreshDate; clockInOutType is 0 for
     * clock-in and 1 for clock-out; the four morning and afternoon times are HH:mm window bounds
     * from applyRules.
     */
    protected String
            date,dateFormat,year,month,tsSrcType,clockMode,dateStatus,
            locationSetting,adminLicense,existsRecord,attendReq,signatureStartTime,clockInOutType,
            morningStartTime,morningEndTime,afternoonStartTime,afternoonEndTime, currentTime,nextDayFlag;
    protected View popupAnchor;
    protected RecyclerView recyclerView;
    protected TextView mondayView;
    protected TextView tuesdayView;
    protected TextView wednesdayView;
    protected TextView thursdayView;
    protected TextView fridayView;
    protected TextView saturdayView;
    protected TextView sundayView;
    protected TextView dateView, signButton;
    protected LinearLayout dateLayout;
    protected NCalendar calendar;
    /**
     * Bottom sheet shown during an automatic locating session; the listener feeds it the string
     * from computeNearestDistance, and closing it stops the location client.
     */
    protected LocationDialog locationDialog;
    protected ImageView statusImage;

/**
 * Raw clock times from the rules, defaulting to eight zeros when absent. locationMode is 0 for
 * WiFi first, 1 for location only and 2 for WiFi only; attendRulesFlag 1 means the day has rules;
 * identity is refreshed on every submit.
 */
protected String firstWorkingTime, lastWorkingTime,lastClosingTime,firstClosingTime,locationMode,attendRulesFlag,identity;
/**
 * 0 or 1 from the rules; with 1, handleRecords also starts a clock-out at any time after the
 * afternoon start, and the value is passed into SignDialog.
 */
protected String overnightWork;
/**
 * Latest location with a non-empty street address; set only by the listener and read by
 * computeNearestDistance, submitClock, showAddressConfirm and saveDefaultSet, which all need an
 * update to have arrived first.
 */
protected BDLocation currentLocation;
protected LocationClient locationClient = null;
protected MyLocationListener locationListener = new MyLocationListener();
/**
 * True from startLocating until the session reaches a result; updates arriving while it is false
 * are ignored.
 */
protected boolean locating = false;
/**
 * Once true, the next update stops the client instead of being processed; startLocating sets it
 * back to false.
 */
protected boolean locationResolved = false;
protected double generalDistance = 0;
/**
 * Range strings start as "0" and are then overwritten with the raw getRange value of the saved
 * point, which may be null or empty; the quick pass in computeNearestDistance skips a list whose
 * range is empty.
 */
protected String generalRange = "0",generalDesc = "",generalCode = "";
protected double timesheetDistance = 0;
protected String timesheetRange = "0",timesheetDesc = "",timesheetCode = "", timesheetCreate = "";
/**
 * Which list matched the last update: 0 general, 1 timesheet, 2 project, 3 WiFi, empty for none.
 * submitClock chooses the location code from it and submitTimeSheet only opens a timesheet after a
 * 1.
 */
protected String timesheetProj = "", timesheetProjDesc = "", matchedType = "";
protected String timesheetSettlement = "";
protected double projDistance = 0;
protected String projRange = "0",projDesc = "",projCode = "";
/**
 * Point saved by the last full scan for each list; null until then, and the quick pass skips a
 * list whose point is null.
 */
protected LatLng timesheetLatLng,projLatLng,generalLatLng;
/**
 * arriveCompanyLabel is loaded in initWeekTexts and returned by computeNearestDistance on a match
 * so the bottom sheet shows it instead of a distance.
 */
protected String wifiLocationCode,arriveCompanyLabel;
/**
 * Set by submitClock on each clock-out from whether record 1 had type 0; requestCheckReqId reads
 * it to choose the page passed to submitTimeSheet.
 */
protected boolean clockOutFirst = true;
/**
 * False means the next update runs a full scan over every location; true means it only measures
 * against the points that scan saved. startLocating, the retry on an update without an address,
 * and the permission callback all set it back to false.
 */
protected boolean distanceCheckMode = false;
/**
 * locationFound lets the matching code submit directly and is cleared by submitClock;
 * manualLocation routes the position to SignDialog instead of clocking; autoClockEnabled lets
 * handleRecords clock on its own and is cleared after a successful clock.
 */
protected boolean locationFound = false,manualLocation = false,autoClockEnabled = true;
/**
 * May be null when getBSSID returns null; equalsIgnoreCase then returns false, so no WiFi location
 * matches.
 */
protected String wifiBssid;
/**
 * Menu handler for the bar popup built in initSettings.
 */
public ActionPopup.PopupItemListener clickListener = new ActionPopup.PopupItemListener() {
    @Override
    public void onItemClick(View item) {
        // markId 1 opens the attendance locations screen and 2 the sign list, matching the ids
        // given to the popup items in initSettings; any other id does nothing.
        SpinnerPopTypeBean typeBean = (SpinnerPopTypeBean) item.getTag();
        switch (typeBean.getMarkId())
        {
            case 1:
                Intent detailIntent = new Intent(TcAttendanceMainActivity.this, TcAttendanceLocationsActivity.class);
                startActivity(detailIntent);

                break;
            case 2:
                Intent intent = new Intent(TcAttendanceMainActivity.this, TcAttendanceSignListActivity.class);
                startActivity(intent);
                break;
        }
    }
};
    /**
     * Created only by showLocationDialog, when no locations are configured and locationSetting is
     * 1; onSuccess checks it for null before dismissing on result 0.
     */
    protected SignDialog signDialog;

    /**
     * Calendar selection callback: stores the chosen day, rebuilds date, shows it in the user's
     * date format and requests that day's rules. The loading of locations, calendar and records
     * follows from that request's response.
     */
    @Override
    public void a(DateTime dateTime) {
        selectedDate = dateTime;
        date = dateTime.getYear() + "-" +  AmountUtils.padZero(dateTime.getMonthOfYear()) + "-" + AmountUtils.padZero(dateTime.getDayOfMonth());
        dateView.setText(DateFormatter.formatDate(TcAttendanceMainActivity.this, date, dateFormat));
        requestAttendanceRules();
    }


    /**
     * 获取日期考勤规则信息
     */
    private void requestAttendanceRules() {
        // Rules request for date. Code 2 with a non-empty datas array is parsed into models for
        // setRules; code 2 with no data, or any other code, calls setRules(null). Any exception
        // while reading the response is swallowed, leaving the screen as it was.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/tc/attendancerules", "date",date);
        AsyncHttpController.getInstance(this).doGet(this, url, 1, false, false,
                new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object object) {
                        try {
                            String strCode = ((JSONObject)object).getString("code");
                            if ("2".equals(strCode)) {
                                JSONArray datas = ((JSONObject)object).getJSONArray("datas");
                                if (datas != null && datas.length() > 0) {
                                    List<AttendanceRulesModel> rules = new ArrayList<AttendanceRulesModel>(JSON.parseArray(datas.toString(), AttendanceRulesModel.class));
                                    setRules(rules);
                                }
                                else {
                                    setRules(null);
                                }
                            }
                            else {
                                setRules(null);
                            }
                        }catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object response) {
                    }
                });
    }

    /**
     * Takes only the first rule. For a null or empty list it just empties the record list;
     * attendanceRules and the derived times and flags keep whatever the previous day set, and
     * applyRules is not run.
     */
    private void setRules(List<AttendanceRulesModel> rules){
        if(rules == null || rules.size() == 0){
            records.clear();
            recordAdapter.notifyDataSetChanged();
        }else{
            attendanceRules = rules.get(0);
            String workhours = "",closeingtime = "",nbb = "",nbe = "",noonbreakhours = "";
            if(attendanceRules.getStandardworkingtime() != null){
                workhours = attendanceRules.getStandardworkingtime();
            }
            if(attendanceRules.getStandardclosingtime() != null){
                closeingtime = attendanceRules.getStandardclosingtime();
            }
            if(attendanceRules.getNoonbreakbtime() != null){
                nbb = attendanceRules.getNoonbreakbtime();
            }
            if(attendanceRules.getNoonbreaketime() != null){
                nbe = attendanceRules.getNoonbreaketime();
            }
            if(attendanceRules.getNoonbreakhours() != null){
                noonbreakhours = attendanceRules.getNoonbreakhours();
            }
            // Missing clock times default to eight zeros so applyRules can still take substrings
            // from them; missing flags default to 0, which the later checks treat as off.
            if (attendanceRules.getFirstworkingtime() == null) {
                firstWorkingTime = "00000000";
            } else {
                firstWorkingTime = attendanceRules.getFirstworkingtime();//上班时间
            }
            if(attendanceRules.getLastworkingtime() == null){
                lastWorkingTime = "00000000";
            } else {
                lastWorkingTime = attendanceRules.getLastworkingtime();
            }
            if(attendanceRules.getStandardworkinghours() != null){
                String workingHours = attendanceRules.getStandardworkinghours();//工时
            }
            if(attendanceRules.getLastclosingtime() == null){
                lastClosingTime = "00000000";
            } else {
                lastClosingTime = attendanceRules.getLastclosingtime();//下班打卡结束时间
            }
            if (attendanceRules.getFirstclosingtime() == null) {
                firstClosingTime = "00000000";
            } else {
                firstClosingTime = attendanceRules.getFirstclosingtime();//下午打卡开始时间
            }
            if(attendanceRules.getIsovernightwork() == null){
                overnightWork = "0";
            } else {
                overnightWork = attendanceRules.getIsovernightwork();// 0 下班时间大于现在不可以下班  1下班时间大于现在可以下班
            }
            if(attendanceRules.getIsattendancereq() == null){
                attendReq = "0";
            } else {
                attendReq = attendanceRules.getIsattendancereq(); // 0 不需要签名  1 需要签名
            }
            if (attendanceRules.getIshasattendrules() == null) {
                attendRulesFlag = "0";
            } else {
                attendRulesFlag = attendanceRules.getIshasattendrules(); // 0 没有考情规则 1有考情规则
            }
            // Reached only with a rule in hand; applyRules then branches on attendRulesFlag.
            applyRules();
        }
    }

    /**
     * With attendRulesFlag 1 it requests the locations and derives the four HH:mm bounds that
     * handleRecords compares with the current time: morning start from firstWorkingTime, morning
     * end from lastWorkingTime, afternoon start from firstClosingTime, afternoon end from
     * lastClosingTime. Any other flag value empties the list, hides the sign button and shows a
     * no-rules message.
     */
    private void applyRules() {

        if(TextUtils.equals("1",attendRulesFlag)) {
            requestEnableLocations();
            try {
                // The morning start and the afternoon end go through AmountUtils.shiftTime with
                // offsets -1 and +1 rather than being copied from the rule; any exception there
                // falls back to 00:00.
                morningStartTime = AmountUtils.shiftTime("HH:mm", AmountUtils.getCurrentDate(), firstWorkingTime, -1, 0);
            } catch (Exception e) {
                morningStartTime = "00:00";
            }
            try {
                // Splits the first four characters as HHmm: a value starting with 1130 gives
                // 11:30, and the eight-zero default gives 00:00. A string shorter than four
                // characters throws, and the bound also becomes 00:00.
                morningEndTime = lastWorkingTime.substring(0, 2) + ":" + lastWorkingTime.substring(2, 4);
            } catch (Exception e) {
                morningEndTime = "00:00";
            }
            try {
                afternoonEndTime = AmountUtils.shiftTime("HH:mm", AmountUtils.getCurrentDate(), lastClosingTime, 1, 0);
            } catch (Exception e) {
                afternoonEndTime = "00:00";
            }
            try {
                afternoonStartTime = firstClosingTime.substring(0, 2) + ":" + firstClosingTime.substring(2, 4);
            } catch (Exception e) {
                afternoonStartTime = "00:00";
            }
        }else{
            records.clear();
            recordAdapter.notifyDataSetChanged();
            signButton.setVisibility(View.GONE);
            // Admins (adminLicense 1) get the TC_ClockNoRules label, other users
            // TC_AttendanceRules.
            if(TextUtils.equals("1",adminLicense)){
                DialogHelper.getInstance().showNumberedMessage(this, R.string.Message,  ResourceCache.getInstance(this).getLabel(R.string.TC_ClockNoRules), R.string.ok,  null,
                        false);
            }else {
                DialogHelper.getInstance().showNumberedMessage(this, R.string.Message, ResourceCache.getInstance(this).getLabel(R.string.TC_AttendanceRules), R.string.ok, null,
                        false);
            }
        }
    }

    /**
     * Stops location updates and removes the listener that findViewById registered.
     */
    @Override
    protected void Destroy() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
    }
    /**
     * Handles each update from the location client, which, with the 1100 ms scan span set in
     * findViewById, keeps delivering them while started. The flags checked at the top let a
     * session end cleanly: updates after locationResolved stop the client, and updates outside a
     * session are ignored.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A result was already reached in this session; stopping here keeps later updates from
            // clocking a second time.
            if (locationResolved) {
                locationClient.stop();
                return;
            }
            // Ignores updates outside a session started by startLocating or after that session has
            // ended.
            if (!locating) {
                return;
            }
            // 拿不到位置信息,再拿一次
            if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
                // An update without a street address can neither be submitted nor shown, so the
                // full scan is reset and the client is started again to wait for another one.
                distanceCheckMode = false;
                locationClient.start();
            }else {
                // locationFound lets computeNearestDistance and isOnAttendWifi submit directly;
                // submitClock clears it again.
                locationFound = true;
                currentLocation = location;
                // SignDialog asked for coordinates (its lnglat action): the position is handed to
                // the dialog and the session ends without clocking.
                if (manualLocation) {
                    LocationReporter.getInstance().dismiss();
                    locationResolved = true;
                    locating = false;
                    signDialog.setLocation(currentLocation);
                } else {
                    // checkMode 0 or 1 ignores locationMode: the full scan either submits a
                    // location in range or ends in showAddressConfirm, so the bottom sheet gets no
                    // distance.
                    if (TextUtils.equals("0", checkMode) || TextUtils.equals("1", checkMode)) {
                        computeNearestDistance();
                        locationDialog.setDistance("");
                    } else {
                        if (TextUtils.isEmpty(locationMode)) {
                            locationMode = "0";
                        }
                        // WiFi first: the distance is computed and shown, then a BSSID match
                        // closes the sheet. If the distance path already submitted, submitClock
                        // has cleared locationFound, so isOnAttendWifi only closes the sheet and
                        // does not submit again.
                        if (TextUtils.equals("0", locationMode)) {//WIFI优先
                            String arriveCompany = computeNearestDistance();
                            locationDialog.setDistance(arriveCompany);
                            if (isOnAttendWifi()) {
                                locationDialog.dismiss();
                            }
                        } else if (TextUtils.equals("1", locationMode)) {//定位
                            // Location only: no WiFi check; the sheet shows the returned distance
                            // or the arrival label.
                            String arriveCompany = computeNearestDistance();
                            locationDialog.setDistance(arriveCompany);
                        } else if (TextUtils.equals("2", locationMode)) {//WIFI
                            // WiFi only: the session ends on this first update whatever the
                            // outcome; without a BSSID match the TC_ClockWiFiIsNull message is
                            // shown, and a match submits from inside isOnAttendWifi.
                            locationResolved = true;
                            locating = false;
                            locationDialog.setDistance("");

                            boolean isOnWiffi = isOnAttendWifi();
                            locationDialog.dismiss();
                            if (!isOnWiffi) {
                                showMessageDialog(R.string.TC_ClockWiFiIsNull, 0, "");
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Matches currentLocation against the configured points in two passes spread over successive
     * updates. With distanceCheckMode false it scans every timesheet, project and general
     * location, submits the first one in range, and otherwise saves the nearest point of each
     * list; then, unless checkMode is 0 or 1, it sets distanceCheckMode so later updates only
     * measure against those saved points. Returns arriveCompanyLabel on a match, or the smallest
     * saved distance as text for the bottom sheet.
     */
    public String computeNearestDistance() {
        double myLatitude = currentLocation.getLatitude();
        double myLongitude = currentLocation.getLongitude();
        // Quick pass: each list is measured only at the point saved by the last full scan, in the
        // order timesheet, project, general. A range of 200 against a distance of 150.3 matches; a
        // range of 100 against 150.3 does not, and the next list is tried.
        if (distanceCheckMode) {
            LatLng myLatlng = new LatLng(myLatitude, myLongitude);
            if (timesheetLocations != null && timesheetLocations.size() > 0 && timesheetLatLng != null) {
                timesheetDistance = DistanceUtil.getDistance(timesheetLatLng, myLatlng);
                if (!TextUtils.isEmpty(timesheetRange) && Double.parseDouble(timesheetRange) > timesheetDistance) {
                    locationResolved = true;
                    locating = false;
                    if (locationFound) {
                        matchedType = "1";

                        if (TextUtils.isEmpty(timesheetDesc)) {
                            submitClock(currentLocation.getAddrStr());
                        } else {
                            submitClock(timesheetDesc);
                        }
                        return arriveCompanyLabel;
                    }
                }
            }
            // A project match records matchedType 2 so that submitClock sends projCode.
            if (projLocations != null && projLocations.size() > 0 && projLatLng != null) {
                projDistance = DistanceUtil.getDistance(projLatLng, myLatlng);
                if (!TextUtils.isEmpty(projRange) && Double.parseDouble(projRange) > projDistance) {
                    locationResolved = true;
                    locating = false;
                    if (locationFound) {
                        matchedType = "2";

                        if (TextUtils.isEmpty(projDesc)) {
                            submitClock(currentLocation.getAddrStr());
                        } else {
                            submitClock(projDesc);
                        }
                    }
                    return arriveCompanyLabel;
                }
            }
            // General locations come last and send generalCode with matchedType 0.
            if (generalLocations != null && generalLocations.size() > 0 && generalLatLng != null) {
                generalDistance = DistanceUtil.getDistance(generalLatLng, myLatlng);
                if (!TextUtils.isEmpty(generalRange) && Double.parseDouble(generalRange) > generalDistance) {
                    locationResolved = true;
                    locating = false;
                    if (locationFound) {
                        matchedType = "0";
                        if (TextUtils.isEmpty(generalDesc)) {
                            submitClock(currentLocation.getAddrStr());
                        } else {
                            submitClock(generalDesc);
                        }
                    }
                    return arriveCompanyLabel;
                }
            }
        } else {
            // Full scan. locating is cleared here and set again at the end only when the quick
            // pass should follow.
            locating = false;
            // Each point with parseable coordinates is measured; points with empty latitude or
            // longitude are skipped, and a parse failure is swallowed by the catch. An empty range
            // counts as 0, and 0 > distance is never true, so such a point can be saved as nearest
            // but never matches.
            if (timesheetLocations != null && timesheetLocations.size() > 0) {
                int timesheetIndex = 0;
                for (AttendanceLocationsModel location : timesheetLocations) {
                    String latitude = location.getLatitude();
                    String longitude = location.getLongitude();
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        try {
                            LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            double distance = DistanceUtil.getDistance(latlng, new LatLng(myLatitude, myLongitude));
                            String rangeString = location.getRange();
                            if (TextUtils.isEmpty(rangeString)) {
                                rangeString = "0";
                            }
                            // In range: the point's details, including the project and settlement
                            // fields that submitTimeSheet later uses, are saved and the clock
                            // entry is submitted at once with the point's description, or the
                            // street address when that is empty.
                            if (Double.parseDouble(rangeString) > distance) {
                                timesheetDistance = distance;
                                timesheetRange = location.getRange();
                                timesheetLatLng = latlng;
                                timesheetDesc = location.getDeflocationdesc();
                                timesheetCode = location.getDeflocationcode();

                                timesheetCreate = location.getIscreattimesheet();
                                timesheetProj = location.getProj();
                                timesheetProjDesc = location.getProjdesc();
                                timesheetSettlement = location.getIssettlement();

                                if (locationFound) {
                                    matchedType = "1";
                                    locationResolved = true;
                                    locating = false;
                                    if (TextUtils.isEmpty(timesheetDesc)) {
                                        submitClock(currentLocation.getAddrStr());
                                    } else {
                                        submitClock(timesheetDesc);
                                    }
                                    return arriveCompanyLabel;
                                }
                            }
                            // Not in range: the first point seeds the saved values and later
                            // points replace them only when closer. Example: distances 800, 300
                            // and 500 leave the 300 point saved for the quick pass.
                            if (timesheetIndex == 0) {
                                timesheetDistance = distance;
                                timesheetRange = location.getRange();
                                timesheetLatLng = latlng;
                                timesheetDesc = location.getDeflocationdesc();
                                timesheetCode = location.getDeflocationcode();

                                timesheetCreate = location.getIscreattimesheet();
                                timesheetProj = location.getProj();
                                timesheetProjDesc = location.getProjdesc();
                                timesheetSettlement = location.getIssettlement();
                            } else {
                                if (timesheetDistance > distance) {
                                    timesheetDistance = distance;
                                    timesheetRange = location.getRange();
                                    timesheetLatLng = latlng;
                                    timesheetDesc = location.getDeflocationdesc();
                                    timesheetCode = location.getDeflocationcode();

                                    timesheetCreate = location.getIscreattimesheet();
                                    timesheetProj = location.getProj();
                                    timesheetProjDesc = location.getProjdesc();
                                    timesheetSettlement = location.getIssettlement();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    timesheetIndex++;
                }
            }

            // A list with no measurable point keeps the initial distance of 0; replacing it with a
            // large value stops that list from winning the Math.min at the end.
            if (timesheetDistance == 0) timesheetDistance = 999999999;
            if (projLocations != null && projLocations.size() > 0) {
                int projIndex = 0;
                for (AttendanceLocationsModel location : projLocations) {
                    String latitude = location.getLatitude();
                    String longitude = location.getLongitude();
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        try {
                            LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            double distance = DistanceUtil.getDistance(latlng, new LatLng(myLatitude, myLongitude));
                            String rangeString = location.getRange();
                            if (TextUtils.isEmpty(rangeString)) {
                                rangeString = "0";
                            }
                            if (Double.parseDouble(rangeString) > distance) {
                                projDistance = distance;
                                projRange = location.getRange();
                                projLatLng = latlng;
                                projDesc = location.getDeflocationdesc();
                                projCode = location.getDeflocationcode();

                                if (locationFound) {
                                    matchedType = "2";
                                    locationResolved = true;
                                    locating = false;
                                    if (TextUtils.isEmpty(projDesc)) {
                                        submitClock(currentLocation.getAddrStr());
                                    } else {
                                        submitClock(projDesc);
                                    }
                                    return arriveCompanyLabel;
                                }
                            }
                            if (projIndex == 0) {
                                projDistance = distance;
                                projRange = location.getRange();
                                projLatLng = latlng;
                                projDesc = location.getDeflocationdesc();
                                projCode = location.getDeflocationcode();
                            } else {
                                if (projDistance > distance) {
                                    projDistance = distance;
                                    projRange = location.getRange();
                                    projLatLng = latlng;
                                    projDesc = location.getDeflocationdesc();
                                    projCode = location.getDeflocationcode();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    projIndex++;
                }
            }
            if (projDistance == 0) projDistance = 999999999;

            if (generalLocations != null && generalLocations.size() > 0) {
                int generalIndex = 0;
                for (AttendanceLocationsModel location : generalLocations) {
                    String latitude = location.getLatitude();
                    String longitude = location.getLongitude();
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        try {
                            LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            double distance = DistanceUtil.getDistance(latlng, new LatLng(myLatitude, myLongitude));
                            String rangeString = location.getRange();
                            if (TextUtils.isEmpty(rangeString)) {
                                rangeString = "0";
                            }
                            if (Double.parseDouble(rangeString) > distance) {
                                generalDistance = distance;
                                generalRange = location.getRange();
                                generalLatLng = latlng;
                                generalDesc = location.getDeflocationdesc();
                                generalCode = location.getDeflocationcode();

                                if (locationFound) {
                                    matchedType = "0";
                                    locationResolved = true;
                                    locating = false;
                                    if (TextUtils.isEmpty(generalDesc)) {
                                        submitClock(currentLocation.getAddrStr());
                                    } else {
                                        submitClock(generalDesc);
                                    }
                                    return arriveCompanyLabel;
                                }
                            }
                            if (generalIndex == 0) {
                                generalDistance = distance;
                                generalRange = location.getRange();
                                generalLatLng = latlng;
                                generalDesc = location.getDeflocationdesc();
                                generalCode = location.getDeflocationcode();
                            } else {
                                if (generalDistance > distance) {
                                    generalDistance = distance;
                                    generalRange = location.getRange();
                                    generalLatLng = latlng;
                                    generalDesc = location.getDeflocationdesc();
                                    generalCode = location.getDeflocationcode();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    generalIndex++;
                }
            }
            if (generalDistance == 0) generalDistance = 999999999;
            // checkMode 0 or 1: no quick pass follows; the address is shown for the user to
            // confirm. Otherwise the next update runs the quick pass against the saved points.
            if (TextUtils.equals("0",checkMode) || TextUtils.equals("1",checkMode)) {
                locationResolved = true;
                locating = false;
                showAddressConfirm();
            } else {
                distanceCheckMode = true;
                locating = true;
            }
        }
        // Example: timesheet 999999999, project 420.5 and general 130.25 return "130.25". The
        // quick pass also ends here when nothing is in range, using the distances it just
        // measured.
        return "" + Math.min(Math.min(timesheetDistance, projDistance), generalDistance);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tc_calendar_layout;
    }

    /**
     * Besides finding the views, sets up the location client (high accuracy, bd09ll coordinates,
     * an update every 1100 ms, GPS on, address and description requested), the bottom sheet and
     * the list, and reads the current WiFi BSSID. The client is only configured here;
     * startLocating and the permission callback start it.
     */
    @Override
    protected void findViewById() {
    // 需要添加如下同意代码
        try {
            // setAgreePrivacy(true) is called before the LocationClient constructor; an exception
            // during setup only shows a toast.
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(this.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度模式，
            option.setCoorType("bd09ll");//设置返回值的坐标类型。
            option.setScanSpan(1100);//设置发起定位请求的间隔时间为1100ms
            option.setOpenGps(true);//使用gps
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(true);
            option.SetIgnoreCacheException(false);
            option.setWifiCacheTimeOut(5 * 60 * 1000);
            option.setEnableSimulateGps(false);
            option.setNeedNewVersionRgc(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            locationClient.setLocOption(option);
        }catch (Exception e){
            Toast.makeText(TcAttendanceMainActivity.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        // Registration is outside the try, so the listener is attached even when an option call
        // throws after the client was built.
        locationClient.registerLocationListener(locationListener);
        mondayView = (TextView)findViewById(R.id.tv_1);
        tuesdayView = (TextView)findViewById(R.id.tv_2);
        wednesdayView = (TextView)findViewById(R.id.tv_3);
        thursdayView = (TextView)findViewById(R.id.tv_4);
        fridayView = (TextView)findViewById(R.id.tv_5);
        saturdayView = (TextView)findViewById(R.id.tv_6);
        sundayView = (TextView)findViewById(R.id.tv_7);
        dateView = (TextView)findViewById(R.id.tv_date);
        statusImage = (ImageView)findViewById(R.id.iv_status);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        calendar = (NCalendar)findViewById(R.id.ncalendarrrr);
        dateLayout = (LinearLayout)findViewById(R.id.ll_date);
        signButton = (TextView)findViewById(R.id.tv_add);
        // These need the views found above, and initRecyclerView creates the adapter that later
        // callbacks notify.
        initWeekTexts();
        initListeners();
        initBottomDialog();
        initRecyclerView();
        // The BSSID read here is what isOnAttendWifi compares; onRestart and the permission
        // callback read it again.
        WifiManager manager =(WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        if (info == null) {
            wifiBssid = "";
        } else {
            wifiBssid = info.getBSSID();
        }
        Log.i("tag", "onRestart==main==" + wifiBssid);
        // Automatic clocking stays armed for this screen until a successful clock in onSuccess
        // clears it.
        autoClockEnabled = true;
    }

    /**
     * Fills the weekday headers and the sign button from ResourceCache, and caches
     * arriveCompanyLabel, the text shown in the bottom sheet on a match.
     */
    private void initWeekTexts() {
        mondayView.setText(ResourceCache.getInstance(this).getLabel(R.string.Monday));
        tuesdayView.setText(ResourceCache.getInstance(this).getLabel(R.string.Tuesday));
        wednesdayView.setText(ResourceCache.getInstance(this).getLabel(R.string.Wednesday));
        thursdayView.setText(ResourceCache.getInstance(this).getLabel(R.string.Thursday));
        fridayView.setText(ResourceCache.getInstance(this).getLabel(R.string.Friday));
        saturdayView.setText(ResourceCache.getInstance(this).getLabel(R.string.Saturday));
        sundayView.setText(ResourceCache.getInstance(this).getLabel(R.string.Sunday));
        arriveCompanyLabel = ResourceCache.getInstance(this).getLabel(R.string.TC_ArriveCompany);
        signButton.setText(ResourceCache.getInstance(this).getLabel(R.string.TC_SignREQ));
    }

    /**
     * Calendar changes arrive in a; the date row and the sign button both go to onClick, which
     * acts only on the sign button id.
     */
    private void initListeners() {
        calendar.setOnCalendarChangedListener(this);
        dateLayout.setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    /**
     * Looks for a configured location whose rangemac equals the current BSSID, ignoring case. The
     * first match ends the session and, when a usable position is in hand, submits with
     * matchedType 3 after copying that location's timesheet, project and settlement fields;
     * returns whether a match was found.
     */
    public boolean isOnAttendWifi() {
        for (AttendanceLocationsModel location : wifiLocations) {
            if (!TextUtils.isEmpty(location.getRangemac()) && location.getRangemac().equalsIgnoreCase(wifiBssid)) {
                locationResolved = true;
                locating = false;
                if (locationFound) {
                    matchedType = "3";

                    timesheetCreate = location.getIscreattimesheet();
                    timesheetProj = location.getProj();
                    timesheetProjDesc = location.getProjdesc();
                    timesheetSettlement = location.getIssettlement();

                    wifiLocationCode = location.getDeflocationcode();
                    if (TextUtils.isEmpty(location.getDeflocationdesc())) {
                        submitClock(currentLocation.getAddrStr());
                    } else {
                        submitClock(location.getDeflocationdesc());
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets dateStatus from two checks on selectedDate (1 for the first, 0 for the second, 2
     * otherwise) and shows the sign button only for status 1 or 0 when attendReq is 1. Then
     * updates year and month and reloads the month calendar and the day's records.
     */
    private void refreshDate() {
        if (q.i.a.f.c_2.d(selectedDate)) {
            dateStatus = "1";
            if (TextUtils.equals("1", attendReq)) {
                signButton.setVisibility(View.VISIBLE);
            } else {
                signButton.setVisibility(View.GONE);
            }
        } else if (q.i.a.f.c_2.c(selectedDate)) {
            dateStatus = "0";
            if (TextUtils.equals("1", attendReq)) {
                signButton.setVisibility(View.VISIBLE);
            } else {
                signButton.setVisibility(View.GONE);
            }
        } else {
            dateStatus = "2";
            signButton.setVisibility(View.GONE);
        }
        // year and month become unpadded numbers, so month 3 stays "3", and requestCalendar sends
        // them as they are.
        if(TextUtils.equals(""+ selectedDate.getYear(),year) && TextUtils.equals(""+ selectedDate.getMonthOfYear(),month)){
            year = "" + selectedDate.getYear();
            month = "" + selectedDate.getMonthOfYear();
            String day = "" + selectedDate.getDayOfMonth();
        }else if(!TextUtils.equals(""+ selectedDate.getYear(),year) || !TextUtils.equals(""+ selectedDate.getMonthOfYear(),month)){
            year = "" + selectedDate.getYear();
            month = "" + selectedDate.getMonthOfYear();
            String day = "" + selectedDate.getDayOfMonth();
        }


        // The two requests are independent; the records load does not wait for the calendar.
        requestCalendar();

        requestNewTcRecords();
    }

    /**
     * 获取(刷新)日历信息
     */
    private void requestCalendar() {
        // Month calendar request. Only code 2 with non-empty datas reaches applyCalendarData;
        // other responses leave the calendar marks as they were. optString yields an empty string
        // instead of throwing when code is missing.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/tc/newcalendar", "year", year, "month", month);
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false,
                new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object object) {
                        try {
                            String strCode = ((JSONObject)object).optString("code");
                            if (TextUtils.equals("2", strCode)) {
                                JSONArray datas = ((JSONObject)object).getJSONArray("datas");
                                if (datas != null && datas.length() > 0) {
                                    List<TimeSheetListInfoModel> fragmentModels = new ArrayList<TimeSheetListInfoModel>(JSON.parseArray(datas.toString(), TimeSheetListInfoModel.class));
                                    applyCalendarData(fragmentModels);
                                }
                            }
                        }catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object response) {
                    }
                });
    }

    /**
     * Uses only the first element of the response; the caller passes it only when datas is
     * non-empty. Non-working dates feed the no-timesheet list and the date-to-description map;
     * working dates with a non-empty date feed the date-to-item map given to setPoint.
     */
    private void applyCalendarData(List<TimeSheetListInfoModel> data) {
        List<TsCalendarItemUnWork> unworkdates = data.get(0).getUnworkdates();
        List<TsCalendarItemWork> dates = data.get(0).getDates();

        // Cleared first so dates from a previously shown month do not linger.
        noAddTimeSheetDates.clear();
        workDates.clear();
        unworkDates.clear();

        final Map<String, TsCalendarItemWork> point = new HashMap<>();
        final Map<String, String> desc = new HashMap<>();
        if (unworkdates != null && unworkdates.size() > 0) {
            for (TsCalendarItemUnWork datesModel : unworkdates) {
                unworkDates.add(datesModel.getDate());
                noAddTimeSheetDates.add(datesModel.getDate());
                String type = datesModel.getType();
                String descValue = datesModel.getDesc();
                "1".equals(type);
                desc.put(datesModel.getDate(), descValue);
            }
        }
        if (dates != null && dates.size() > 0) {
            for (TsCalendarItemWork datesModel : dates) {

                String date = datesModel.getDate();
                if(TextUtils.isEmpty(date)) {
                    continue;
                }
                point.put(date, datesModel);
                workDates.add(date);
            }
        }

        // The three setters run through calendar.post, queued behind the calendar's pending UI
        // work, using the final local maps built here.
        calendar.post(new Runnable() {
            @Override
            public void run() {
                calendar.setNoAddTimeSheet(noAddTimeSheetDates);
                calendar.setPoint(point);
                calendar.setDesc(desc);
            }
        });
    }
    /**
     * 获取是否创建工时
     */
    private void requestCheckReqId() {
        // Asks whether a timesheet entry already exists for date. With clockOutFirst true, only an
        // existsecord value of 0 leads on, to submitTimeSheet with page 1; with it false, 0 gives
        // page 1 and anything else page 0. Any parse error is swallowed.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/ts/checkreqid", "date",date);
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false,
                new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object object) {
                        try {
                            String strCode = ((JSONObject)object).optString("code");
                            if (TextUtils.equals("2", strCode)) {
                                JSONArray datas = ((JSONObject)object).getJSONArray("datas");
                                if (datas != null && datas.length() > 0) {
                                    JSONObject recordObj = (JSONObject) datas.get(0);
                                    // existsRecord is also read by submitTimeSheet: when it is 1
                                    // and a signatureStartTime was saved, that time becomes the
                                    // start time.
                                    existsRecord = recordObj.optString("existsecord");
                                    if (clockOutFirst) {
                                        if (TextUtils.equals("0", existsRecord)) {
                                            submitTimeSheet("1");
                                        }
                                    } else {
                                        if (TextUtils.equals("0", existsRecord)) {
                                            submitTimeSheet("1");
                                        } else {
                                            submitTimeSheet("0");
                                        }
                                    }
                                }
                            }
                        }catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object response) {
                    }
                });
    }

    /**
     * 考情记录的
     */
    private void requestNewTcRecords() {
        // Records request for date; code 2 reaches handleRecords, with null when datas is empty so
        // the list is emptied. Other codes leave the list untouched.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/tc/newtcrecords", "date",date);
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false,
                new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object object) {
                        try {
                            String strCode = ((JSONObject)object).optString("code");
                            if (TextUtils.equals("2", strCode)) {
                                JSONArray datas = ((JSONObject)object).getJSONArray("datas");
                                if (datas != null && datas.length() > 0) {
                                    List<AttendanceNewtcrecordsModel> fragmentModels = new ArrayList<AttendanceNewtcrecordsModel>(JSON.parseArray(datas.toString(), AttendanceNewtcrecordsModel.class));
                                    handleRecords(fragmentModels);
                                } else {
                                    handleRecords(null);
                                }
                            }
                        }catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object response) {
                    }
                });
    }

    /**
     * Check mode from the locations response, 2 until the first one arrives. 0 or 1 makes an
     * unmatched location go to showAddressConfirm; other values keep locating with the quick pass.
     * optString gives an empty string when check is absent, which counts as neither 0 nor 1.
     */
    protected String checkMode = "2";
    /**
     * 获取考情配置的定位
     */
    private void requestEnableLocations() {
        // Loads the configured clock locations; responses with any code reach handleLocations
        // together with the check value, with null when there is no data.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/tc/getenablelocation");
        AsyncHttpController.getInstance(this).doGet(this, url, 1, false, false,
                new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object object) {
                        try {
                            String strCode = ((JSONObject)object).getString("code");
                            String checkCode = ((JSONObject)object).optString("check");
                            if ("2".equals(strCode)) {
                                JSONArray datas = ((JSONObject)object).getJSONArray("datas");
                                if (datas != null && datas.length() > 0) {
                                    List<AttendanceLocationsModel> locations = new ArrayList<AttendanceLocationsModel>(JSON.parseArray(datas.toString(), AttendanceLocationsModel.class));

                                    handleLocations(locations,checkCode);
                                }
                                else {
                                    handleLocations(null,checkCode);
                                }
                            }
                            else {
                                handleLocations(null,checkCode);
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
     * Stores the check mode. With no locations it empties the list and either opens SignDialog to
     * set defaults (locationSetting 1) or shows TC_ClockLocationIsNull. With locations it reloads
     * the date's data, rebuilds the three category lists and the WiFi list, and derives
     * locationMode from the check codes.
     */
    public void handleLocations(List<AttendanceLocationsModel> locations,String checkmode) {
        checkMode = checkmode;
        ResourceCache resourceCache = ResourceCache.getInstance(this);
        if (locations == null || locations.size() == 0) {
            records.clear();
            recordAdapter.notifyDataSetChanged();
            if(TextUtils.equals("1",locationSetting)) {
                showLocationDialog();
            }else {
                DialogHelper.getInstance().showNumberedMessage(this, R.string.Message, resourceCache.getLabel(R.string.TC_ClockLocationIsNull), R.string.ok, null,
                        false);
            }
        } else {
            // refreshDate only sends requests; the lists below are rebuilt within the same call.
            refreshDate();
            timesheetLocations.clear();
            projLocations.clear();
            generalLocations.clear();
            // The local locationMode shadows the field, so the field is assigned through this.
            boolean wifi = false,locationMode = false;
            for (AttendanceLocationsModel location : locations) {
                if (TextUtils.equals("1",location.getCheckcode())) {
                    locationMode = true;
                } else if (TextUtils.equals("2",location.getCheckcode())) {
                    wifi = true;
                }
                if (TextUtils.equals("1",location.getIsprojlocation())) {
                    String timesheet = location.getIscreattimesheet();
                    if (TextUtils.equals("1",timesheet)) {
                        timesheetLocations.add(location);
                    } else {
                        projLocations.add(location);
                    }
                } else {
                    generalLocations.add(location);
                }
            }
            // Check code 1 marks a location point and 2 a WiFi point: both present give mode 0,
            // WiFi only 2, location only 1. With neither, the previous mode stays, and the
            // listener treats an empty mode as 0.
            if (wifi && locationMode)
                this.locationMode = "0";
            else if (wifi)
                this.locationMode = "2";
            else if (locationMode)
                this.locationMode = "1";
            wifiLocations.clear();
            wifiLocations.addAll(locations);
        }
    }

    /**
     * The adapter is bound to the records list itself, so clearing or filling that list and
     * notifying shows the change.
     */
    private void initRecyclerView() {
        recordAdapter = new AttendanceRecordAdapter(this, records);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setBackgroundResource(R.color.white);
        registerForContextMenu(recyclerView);
        // Tapping a record sets clockInOutType from the record (0 clock-in, 1 clock-out) and
        // switches manual mode off. A record with a signature request id opens the signature
        // screen when signatures are required; otherwise the adapter's static flags decide between
        // locating for a clock entry and starting a new signature.
        recordAdapter.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemClick(int position, String action) {

                AttendanceNewtcrecordsModel record = records.get(position);

                clockInOutType = record.getClockinouttype();
                manualLocation = false;

                if (TextUtils.equals("0", record.getClockinouttype())) {//上班
                    if (!TextUtils.isEmpty(record.getSignaturereqid()) && TextUtils.equals("1",attendReq)) {
                        TcAttendanceSignActivity.start(TcAttendanceMainActivity.this, record.getSignaturereqid(), record.getClockinouttype() ,date,
                                "0", null, 0, 0);
                    }else {
                        // clockInEnabled is checked first, so locating wins when it and
                        // clockInSignEnabled are both set.
                        if (AttendanceRecordAdapter.clockInEnabled) {
                            startLocating();
                        } else if (AttendanceRecordAdapter.clockInSignEnabled && TextUtils.equals("1",attendReq)){
                            TcAttendanceSignActivity.start(TcAttendanceMainActivity.this, "", record.getClockinouttype() ,date, "0", null, 0, 0);
                        }
                    }
                } else  if (TextUtils.equals("1", record.getClockinouttype())) {//下班
                    if (!TextUtils.isEmpty(record.getSignaturereqid()) && TextUtils.equals("1", attendReq)) {
                        TcAttendanceSignActivity.start(TcAttendanceMainActivity.this, record.getSignaturereqid(), record.getClockinouttype() ,date,
                                "0", null, 0, 0);
                    }else {
                        if (AttendanceRecordAdapter.clockOutEnabled) {
                            startLocating();
                        } else if (AttendanceRecordAdapter.clockOutSignEnabled && TextUtils.equals("1",attendReq)){
                            TcAttendanceSignActivity.start(TcAttendanceMainActivity.this, "", record.getClockinouttype() ,date, "0", null, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        // Kept so initSettings can place its bar button; initSettings needs this assignment to
        // have happened first.
        this.navBarLayout = bar;
        bar.setTitle(R.string.attendance);
        bar.setHomeAsUp(this);
    }


    @Override
    protected void initDate(Bundle savedInstanceState) {
        // date starts as today so requests have a value before the first calendar callback.
        date = AmountUtils.getToday();
        initSettings();
    }

    /**
     * Reads the date format, clock mode, timesheet source type, admin flag and location display
     * setting. With locationSetting 1 the bar gets a menu offering attendance locations and the
     * sign list; otherwise a text button opens the sign list directly.
     */
    private void initSettings() {
        dateFormat = getSharedPreferences("config",
                Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS).getString("dateformat", "");
        // clockMode 0 is the condition handleRecords needs for automatic clocking.
        clockMode = AmountUtils.getClockMode(this);
        tsSrcType = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,new String[]{CookieTool.WorkTimeKeys.tsSrcTypeKey, CookieTool.WorkTimeKeys.isEnableDocKey}).get(CookieTool.WorkTimeKeys.tsSrcTypeKey);
        adminLicense = CookieTool.getString(this, "AttendanceLicense_Sp", "isadmin",Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        locationSetting = CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName, new String[]{DisplaySettingKeys.tcLocationKey}).get(DisplaySettingKeys.tcLocationKey);//1 日历定位 0 不显示定位

        if (TextUtils.equals("1",locationSetting)) {
            navBarLayout.setDoneImageView(R.drawable.bar_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupAnchor = v;
                    ActionPopup popup = new ActionPopup(v, v, R.style.popupAnimationRightInAndOut, 0);
                    popup.addItem(R.string.TC_AttendLocation, 1, 0, R.color.White, R.color.q_blue, R.color.White);
                    popup.addItem(R.string.attendance_bu, 2, 0, R.color.White, R.color.q_blue, R.color.White);
                    popup.setSize(3.0f, -2);
                    popup.show(3);
                    popup.setOnItemClickListener(clickListener);
                }
            });
        } else {
            navBarLayout.setTextDrawableRight(false, R.string.attendance_bu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TcAttendanceMainActivity.this, TcAttendanceSignListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void initBottomDialog() {
        int dialogHeight;   //自定义的dialog的高

        dialogHeight = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();//获取屏幕高度

        locationDialog = new LocationDialog(this, R.style.DialogTheme);
        Window window = locationDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);     //底部
        window.setWindowAnimations(R.style.dialog_menu_animStyle); //添加动画效果
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1; // 宽度
        // Full width and 30% of the screen height, e.g. 600 px on a 2000 px screen; the int cast
        // drops any fraction.
        lp.height = (int)(dialogHeight * 0.3); // 高度

        locationDialog.setCanceledOnTouchOutside(false);//禁用dialog以外的地方取消dialog

        // Closing the sheet stops the client; locating and locationResolved keep their values
        // until the next startLocating resets them.
        locationDialog.setListener(new LocationDialog.LocationDialogListener() {
            @Override
            public void onClose(String arriveCompany) {
                locationClient.stop();
            }
        });
    }

    /**
     * position 1 asks the user to confirm address and submits it on OK; any other position only
     * shows the msg label. The listener uses position 0 when WiFi-only mode finds no match.
     */
    public void showMessageDialog(int msg, int position, final String address) {
        if (position == 1) { // 定位签到
            new TUIKitDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle(ResourceCache.getInstance(this).getLabel(R.string.Public_Location))
                    .setDesc(address)
                    .setDialogWidth(0.75f)
                    .setPositiveButton(ResourceCache.getInstance(this).getLabel(R.string.ok), new View.OnClickListener()  {
                        @Override
                        public void onClick(View v) {
                            submitClock(address); // 提交签到
                        }
                    })
                    .setNegativeButton(ResourceCache.getInstance(this).getLabel(R.string.cancel), new View.OnClickListener()  {
                        @Override
                        public void onClick(View v) { }
                    })
                    .show();

        } else { // 其他提示信息
            new TUIKitDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle(ResourceCache.getInstance(this).getLabel(R.string.Message))
                    .setDesc(ResourceCache.getInstance(this).getLabel(msg))
                    .setDialogWidth(0.75f)
                    .setPositiveButton(ResourceCache.getInstance(this).getLabel(R.string.ok), new View.OnClickListener()  {
                        @Override
                        public void onClick(View v) { }
                    })
                    .show();
        }
    }

    /**
     * Shows the current street address for confirmation; OK submits it with whatever matchedType
     * is current, which is empty after a full scan with no match, so an empty location code is
     * sent. The bottom sheet is closed first, and any failure to dismiss it is ignored.
     */
    public void showAddressConfirm() {
        try {
            locationDialog.dismiss();
        } catch (Exception e) {

        }
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle(ResourceCache.getInstance(this).getLabel(R.string.Public_Location))
                .setDesc(currentLocation.getAddrStr())
                .setDialogWidth(0.75f)
                .setPositiveButton(ResourceCache.getInstance(this).getLabel(R.string.ok), new View.OnClickListener()  {
                    @Override
                    public void onClick(View v) {
                        submitClock(currentLocation.getAddrStr()); // 提交签到
                    }
                })
                .setNegativeButton(ResourceCache.getInstance(this).getLabel(R.string.cancel), new View.OnClickListener()  {
                    @Override
                    public void onClick(View v) { }
                })
                .show();
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    /**
     * A broadcast from the sign screens reloads the calendar and records; one from the locations
     * screen reloads the locations, but only when the day has rules.
     */
    @Override
    protected void oonReceive(String action, int resultCode, Bundle results) {
        if (TextUtils.equals(action, "TCATTENDANCESIGNACTIVITY") || TextUtils.equals(action, "TCSIGN_UPDATE")) {
            requestCalendar();
            requestNewTcRecords();
        } else if (TextUtils.equals("TCATTENDANCELOCATIONSACTIVITY", action) && TextUtils.equals("1", attendRulesFlag)) {
            requestEnableLocations();
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("TCATTENDANCESIGNACTIVITY");
        filter.addAction("TCATTENDANCELOCATIONSACTIVITY");
        filter.addAction("TCSIGN_UPDATE");
    }

    @Override
    public void onFailure(String res, String msg, Object tag) {

    }

    /**
     * savingDefaults marks that the next onSuccess belongs to saveDefaultSet; pendingTimesheet
     * lets submitTimeSheet act once after a successful clock and is cleared there.
     */
    protected boolean savingDefaults = false,pendingTimesheet = false;
    /**
     * Shared result callback for both uploads. Result 2 after saving defaults closes SignDialog
     * and reloads the locations; result 2 after a clock disarms automatic clocking, marks a
     * timesheet as pending and reloads the records, whose handler may call requestCheckReqId.
     * Result 0 only closes SignDialog when one exists.
     */
    @Override
    public void onSuccess(String res, Object tag) {
        if (TextUtils.equals("2",res)) {
            if (savingDefaults) {
                signDialog.dismiss();
                requestEnableLocations();
                savingDefaults = false;
            } else {
                autoClockEnabled = false;
                pendingTimesheet = true;
                requestNewTcRecords();
            }
            savingDefaults = false;
        } else if (TextUtils.equals("0",res) && signDialog != null) {
            signDialog.dismiss();
        }
    }

    /**
     * Builds a new SignDialog at the bottom, full width (-1) and wrap-content height (-2), shows
     * it and hands it the rules. Its lnglat action starts a manual locating session whose position
     * goes back to the dialog; save sends the chosen times through saveDefaultSet.
     */
    private void showLocationDialog() {
        int dialogHeight;   //自定义的dialog的高
        dialogHeight = ((WindowManager)this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();//获取屏幕高度
        signDialog = new SignDialog(this, R.style.DialogTheme,overnightWork);
        Window window = signDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_menu_animStyle); //添加动画效果
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1; // 宽度
        lp.height = -2; // 高度
        signDialog.setCanceledOnTouchOutside(true);
        signDialog.show();
        signDialog.setRules(attendanceRules);
        signDialog.setListener(new SignDialog.SignDialogListener() {
            @Override
            public void onAction(String action, List<String> times) {
                if (TextUtils.equals("lnglat", action)) {
                    manualLocation = true;
                    startLocating();
                } else if (TextUtils.equals("save", action)) {
                    saveDefaultSet(times);
                }
            }
        });
    }

    /**
     * Uploads default clock times with the current position to /app/tc/savedefaultset. times must
     * hold at least eight entries, read in order as work start and end, noon break start and end,
     * clock-in window start and end, and clock-out window start and end; currentLocation must
     * already be set.
     */
    private void saveDefaultSet(List<String> times) {
        savingDefaults = true;
        Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        String docemp = "";
        if (strings != null && strings.get("docemp") != null) {
            docemp = strings.get("docemp");
        }
        String locationDesc = currentLocation.getAddrStr();

        // Altitude is sent as 0 here, while submitClock sends the measured altitude.
        LinkedHashMap headers = AmountUtils.buildMap("altitude","" + 0, "docemp", docemp, "date", date, "locationdesc", locationDesc, "longitude", "" + currentLocation.getLongitude(), "latitude", "" + currentLocation.getLatitude(),
                "bworktime", times.get(0),"eworktime", times.get(1),"bnoonbreak", times.get(2),"enoonbreak", times.get(3),"bclockintime", times.get(4),"eclockintime", times.get(5),
                "bclockouttime", times.get(6),"eclockouttime", times.get(7));

        DownloadManager manager = DownloadManager.getInstance();
        RequestOptions2 requestOptions = RequestOptions2.create();
        requestOptions.setHeaders(headers);
        requestOptions.setTag("POST_SUCCESS");
        manager.upload("/app/tc/savedefaultset", requestOptions,
                this, new TypeToken<DataModel<LoanDocListModel>>(){}.getType(),"photo", new ArrayList<File>());
    }

    /**
     * The sign button opens a new signature for a clock-in (type 0) on the selected date.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            TcAttendanceSignActivity.start(this, "", "0", date, "0", null, 0, 0);
        }
    }

    /**
     * Result of permission request 100; only permissions[0] and grantResults[0] are looked at. A
     * phone-state grant rereads the BSSID and starts the client when
     * processingAuthorityNotification for fine location returns true; a fine-location grant
     * rereads the BSSID and starts the client directly. A denial shows a toast naming what to
     * enable.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // 请求被中断时结果数组为空
            int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            String permission = "";
            if (result == PackageManager.PERMISSION_GRANTED) {
                if (permissions != null && permissions.length > 0) {
                    if (permissions[0] != null) {
                        permission = permissions[0];
                    }
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                        if (manager == null) {
                            return;
                        }
                        wifiBssid = manager.getConnectionInfo().getBSSID();
                        if (processingAuthorityNotification(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            distanceCheckMode = false;
                            locationClient.start();
                            // The bottom sheet is shown only for an automatic session.
                            if (!manualLocation) {
                                locationDialog.show();
                            }
                        }
                    } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                        if (manager == null) {
                            return;
                        }
                        wifiBssid = manager.getConnectionInfo().getBSSID();
                        distanceCheckMode = false;
                        locationClient.start();
                        if (!manualLocation) {
                            locationDialog.show();
                        }
                    }
                }
            } else if (permissions != null && permissions.length > 0) {
                if (permissions[0] != null) {
                    permission = permissions[0];
                }
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                    Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Rereads the BSSID when the screen comes back, so a WiFi change made in the meantime is what
     * isOnAttendWifi compares.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        WifiManager manager =(WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        if (info == null) {
            wifiBssid = "";
        } else {
            wifiBssid = info.getBSSID();
        }
        Log.i("tag", "onRestart==1main==" + wifiBssid);
    }

    /**
     * Starts a locating session: resets the session flags, then, when
     * processingAuthorityNotification returns true for both phone state and fine location and
     * location services are on, shows a progress view and starts the client with a full scan
     * first. When either check returns false, the client is not started here.
     */
    private void startLocating() {
        // The clock-out record (index 1) is read only when both records are there.
        if (records != null && records.size() > 1 && TextUtils.equals("3",records.get(1).getType())) {
            signatureStartTime = records.get(1).getTime();
        }
        // Clearing matchedType keeps a location code from an earlier session out of the next
        // submit.
        locationResolved = false;
        locating = true;
        matchedType = "";
        if (processingAuthorityNotification(Manifest.permission.READ_PHONE_STATE) && processingAuthorityNotification(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (isLocationServiceOn()) {
                // A manual session shows LocationReporter, which the listener dismisses; an
                // automatic one shows the bottom sheet.
                if (manualLocation) {
                    LocationReporter.getInstance().show(this);
                } else {
                    locationDialog.show();
                }
                distanceCheckMode = false;
                locationClient.start();
            } else // 未打开定位服务
            {
                Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * From API level 19 the LOCATION_MODE setting decides, with a missing setting counted as off;
     * below that, a non-empty allowed-providers list counts as on.
     */
    public boolean isLocationServiceOn() {
        if (Build.VERSION.SDK_INT >= 19) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(locationProviders);
    }

    /**
     * Opens the timesheet detail screen after a successful clock-out when the timesheet source
     * type is not 1, a timesheet is pending, the clock-in record's type is 2 or 3, and the match
     * was a timesheet location that creates timesheets. pendingTimesheet is cleared whatever
     * happens, so at most one screen opens per clock.
     */
    private void submitTimeSheet(String page) {
        if (!TextUtils.equals("1", tsSrcType) && pendingTimesheet && TextUtils.equals("1",clockInOutType) && (TextUtils.equals(records.get(0).getType(),"2") || TextUtils.equals(records.get(0).getType(),"3"))) {
            TimeSheetDetail tcdetail = new TimeSheetDetail();
            tcdetail.setEtime(records.get(1).getTime());
            tcdetail.setTcdate(date);
            // nextDayFlag 1 moves the date to the following day and marks isnextday 0; otherwise
            // both come from the clock-out record and the selected date.
            if(TextUtils.equals("1", nextDayFlag)) {
                tcdetail.setIsnextday("0");
                DialogHelper.getInstance();
                tcdetail.setDate(DialogHelper.nextDay(date));
            }else {
                tcdetail.setIsnextday(records.get(1).getIsnextday());
                tcdetail.setDate(date);
            }
            if (TextUtils.equals("1", matchedType) && TextUtils.equals("1", timesheetCreate)) {
                tcdetail.setProj(timesheetProj);
                tcdetail.setProjdesc(timesheetProjDesc);

                tcdetail.setIssettlement(timesheetSettlement);

                String startTime = records.get(0).getTime();
                // When an entry already exists (existsRecord 1) and startLocating saved a time
                // from a type 3 clock-out record, that time is the start instead of the clock-in
                // time.
                if (TextUtils.equals("1", existsRecord) && !TextUtils.isEmpty(signatureStartTime)) {
                    startTime = signatureStartTime;
                }
                tcdetail.setBtime(startTime);
                TimeSheetTcrecordDetailActivity.start(this, tcdetail, attendanceRules, page);
            }
        }
        pendingTimesheet = false;
    }

    /**
     * 上下班签到签退 ,签到判断坐标等
     */

    private void submitClock(String address) {
        // Uploads one clock entry to /app/tc/newsave with the given address, the current position,
        // the device identity, the clock type, a next-day flag and the location code for
        // matchedType; the response comes back to onSuccess. Before that, a clock-out records in
        // clockOutFirst whether record 1 had type 0.
        if (TextUtils.equals("1", clockInOutType)) { //下班
            if (TextUtils.equals("0",records.get(1).getType())) {//先签到，再签退
                clockOutFirst = true;
            } else {//先签退，再签到
                clockOutFirst = false;
            }
        }
        // Cleared before anything else so the WiFi check that may follow in the same listener call
        // cannot submit again.
        locationFound = false;
        try {
            locationDialog.dismiss();
        } catch (Exception e) {

        }
        try {
            // An empty address stops the upload with a toast; the session flags set by the caller
            // stay as they are.
            if (TextUtils.isEmpty(address)) {
                ToastUtil.toastShortMessage(ResourceCache.getInstance(this).getLabel(R.string.Attendance_LongLat));
                return;
            }
            Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
            String docemp = "";
            if (strings != null && strings.get("docemp") != null) {
                docemp = strings.get("docemp");
            }
            identity = DateFormatter.DeviceIdentity.get(this);
            String isNextDay;
            // isnextday is 0 only for dateStatus 1; status 0 or 2 sends 1.
            if (!TextUtils.equals("1", dateStatus)) {
                isNextDay = "1";
            } else {
                isNextDay = "0";
            }
            String locationCode = "";
            // An empty matchedType, as after confirming an address with no match, leaves the
            // location code empty.
            if (TextUtils.equals("1", matchedType)) {
                locationCode = timesheetCode;
            } else if (TextUtils.equals("2", matchedType)) {
                locationCode = projCode;
            } else if (TextUtils.equals("0", matchedType)) {
                locationCode = generalCode;
            } else if (TextUtils.equals("3", matchedType)) {
                locationCode = wifiLocationCode;
            }
            LinkedHashMap headers = AmountUtils.buildMap("location",address,"docemp",docemp,
                    "longitude",""+currentLocation.getLongitude(),
                    "latitude",""+currentLocation.getLatitude(),
                    "altitude","" + currentLocation.getAltitude(),
                    "identity",identity,"clockinouttype",clockInOutType,"isnextday",
                    isNextDay,"deflocationcode", locationCode);
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 requestOptions = RequestOptions2.create();
            requestOptions.setHeaders(headers);
            requestOptions.setTag("POST_SUCCESS");
            // Multipart upload with an empty photo list; the result reaches onSuccess because this
            // activity is the RequestCallback.
            manager.upload("/app/tc/newsave", requestOptions,
                    this, new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType(), "photo", new ArrayList<File>());

        }catch (Exception e) {
        }
    }

    /**
     * Records are kept only when exactly two come back; the rest, which reads indexes 0 and 1, runs
     * only then.
     */
    private void handleRecords(List<AttendanceNewtcrecordsModel> list) {
        // The adapter gets the list together with dateStatus, date and the rules even when it is
        // empty, so the screen shows the cleared state.
        records.clear();
        if (list != null && list.size() == 2) {
            records.addAll(list);
        }
        recordAdapter.setData(records,dateStatus,date,attendanceRules);

        // Each reload ends manual mode, so a later tap or automatic clock submits instead of
        // feeding SignDialog.
        manualLocation = false;
        if (records.size() != 2) {
            return;
        }

        // Automatic clocking needs the screen armed, clockMode 0 and dateStatus 1. currentTime
        // keeps the first four characters of AmountUtils.getCurrentTime as HH:mm, e.g. 0845
        // becomes 08:45, for comparison with the bounds from applyRules.
        if (autoClockEnabled && TextUtils.equals("0",clockMode) && TextUtils.equals("1",dateStatus)) {
            currentTime = AmountUtils.getCurrentTime();
            currentTime = currentTime.substring(0, 2) + ":" + currentTime.substring(2, 4);
            // Clock-in starts when record 0 has type 0 and the time lies inside the morning
            // window; the equality branch covers the two ends.
            if (TextUtils.equals("0",records.get(0).getType())) {
                if (AmountUtils.isBefore(morningStartTime, currentTime) && AmountUtils.isBefore(currentTime, morningEndTime)) {
                    clockInOutType = "0";
                    startLocating();
                } else if (TextUtils.equals(morningStartTime, currentTime) || TextUtils.equals(morningEndTime, currentTime)) {
                    clockInOutType = "0";
                    startLocating();
                }
            }
            // Clock-out starts when record 1 has type 0 or 3 and the time lies inside the
            // afternoon window, ends included; with overnightWork 1 any time after the afternoon
            // start also counts.
            if (TextUtils.equals("0",records.get(1).getType()) || TextUtils.equals("3",records.get(1).getType())) {
                if (AmountUtils.isBefore(afternoonStartTime, currentTime) && AmountUtils.isBefore(currentTime, afternoonEndTime)) {
                    clockInOutType = "1";
                    startLocating();
                } else if (TextUtils.equals(afternoonStartTime, currentTime) || TextUtils.equals(currentTime, afternoonEndTime)) {
                    clockInOutType = "1";
                    startLocating();
                } else if (AmountUtils.isBefore(afternoonStartTime, currentTime) && TextUtils.equals("1",overnightWork)) {
                    clockInOutType = "1";
                    startLocating();
                }
            }
        }
        // On a status 1 day, a type 3 clock-out record plus a match at a timesheet location that
        // creates timesheets leads on to requestCheckReqId.
        if (TextUtils.equals("1",dateStatus) && TextUtils.equals("3",records.get(1).getType()) && TextUtils.equals("1", matchedType)
                && TextUtils.equals("1", timesheetCreate)) {
            requestCheckReqId();
        }
    }
}
