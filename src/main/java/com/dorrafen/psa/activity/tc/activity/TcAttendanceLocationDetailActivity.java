/*
 * Shows, creates and edits one attendance clock-in location, either a general one or one tied to a
 * project, and sends save, delete, enable, disable and project-update requests for it. initDate
 * reads the launch extras and requests the list of check methods. It then either resets the form
 * for a new record or loads an existing one through loadTcInfo into showLocations. A launch from a
 * message, with isnewsfrom "1", instead shows a read-only project summary or loads the record
 * read-only. The check code decides whether the coordinate field holds a longitude,latitude pair,
 * filled from a Baidu location fix or the POI picker's broadcast, or the connected Wi-Fi BSSID.
 * Bottom buttons carry numeric action ids that buttonClickListener routes to submitAction, and
 * onSuccess either closes the screen or reloads the record with the uuid the server returns.
 */
package com.dorrafen.psa.activity.tc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.calendar.InviteesActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.tc.model.AttendanceLocationsModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.client.LocationReporter;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own rows and switches, and as the RequestCallback for every
 * DownloadManager request sent from submitAction, so the replies to those requests arrive in
 * onSuccess or onFailure.
 */
public class TcAttendanceLocationDetailActivity extends BaseActivity
        implements View.OnClickListener, RequestCallback
{

    /**
     * Action id of the last bottom button pressed; it is set before the button is handled.
     */
    protected int clickedAction;
    /**
     * Action id passed to the latest submitAction call; onSuccess reads it to decide whether to
     * finish (13) or to reload the saved record.
     */
    protected int actionType;
    /**
     * Drives setEditable. updateButtons sets it true, while the read-only project summary and
     * message launches set it false.
     */
    protected boolean editable;
    /**
     * Server uuid of the record shown; empty means a new record. It comes from the launch extra
     * and is replaced by the uuid returned after a save, which lets later delete, enable and
     * disable requests target the new record.
     */
    protected String recordUuid;

    /**
     * Selected check method key. "1" means coordinates with a range and "2" means a router MAC
     * taken from the Wi-Fi BSSID. Any other value, including the "0" that loadLookupModels sets
     * when no methods load, hides the range and clears the method text.
     */
    protected String checkCode;
    protected String empAuthType;
    /**
     * Code of the stored record, sent back on save; resetForm sets it to empty for a new record.
     */
    protected String defLocationCode;
    /**
     * Longitude and latitude are kept as strings, rounded to seven decimals when they come from a
     * fix or the POI picker. They are the values sent on save for method "1" and are blanked
     * before sending for method "2".
     */
    protected String longitude;
    protected String latitude;
    /**
     * Display setting read from preferences in initDate; only "1" shows the add or update button
     * on the project summary.
     */
    protected String configFlag;
    /**
     * Project location flag, "1" or otherwise. It picks the save endpoint, adds proj and
     * iscreattimesheet to the request, and shows the project and timesheet rows; a message launch
     * forces it to "1".
     */
    protected String isProjLocation;
    /**
     * Project key. resetForm sets it to "0", so the equals check in onActivityResult treats the
     * first project picked as a change.
     */
    protected String projCode;
    /**
     * Timesheet switch state as "0" or "1", sent only for project locations.
     */
    protected String createTimesheet;
    /**
     * isnewsfrom extra; "1" marks a launch from a message and puts the form in its read-only
     * modes. Save resets it to "0", so the record reloaded after saving shows the normal editable
     * buttons.
     */
    protected String isNewsFrom;
    /**
     * type_news extra: new_proj and update_proj show the project summary, while new_hr and
     * update_hr load the stored record.
     */
    protected String newsType;

    /**
     * Labels cached by initLabels. tipText switches between the two acquire labels depending on
     * whether a value was already acquired, and the coordinate label switches with the check
     * method.
     */
    protected String acquireAgainLabel;
    protected String autoAcquireLabel;
    protected String longLatLabel;
    protected String routerMacLabel;
    /**
     * BSSID of the connected Wi-Fi, read in findViewById and again in onRestart; empty when
     * getConnectionInfo returns null.
     */
    protected String wifiBssid;


    protected EditText defLocationDescEdit;
    protected QianFenWeiEditText rangeEdit;
    protected EditText longLatEdit;
    protected EditText locationDescEdit;


    protected LinearLayout defLocationDescLayout;
    protected LinearLayout checkLayout;
    protected LinearLayout rangeLayout;
    protected LinearLayout longLatLayout;
    protected LinearLayout empAuthLayout;
    protected LinearLayout locationDescLayout;
    protected LinearLayout createTimesheetLayout;
    protected LinearLayout projLayout;


    protected TextView defLocationDescText;
    protected TextView checkText;
    protected TextView checkValueText;
    protected TextView rangeText;
    protected TextView longLatText;
    protected TextView empAuthText;
    protected TextView locationDescText;
    protected TextView createTimesheetText;
    protected TextView projText;
    protected TextView projValueText;
    protected TextView tipText;


    protected ImageView empAuthSwitch;
    protected ImageView createTimesheetSwitch;

    protected LinearLayout bottomLayout;
    protected ItemRowBuilder bottomButtons;
    /**
     * Check methods offered to the lookup screen, rebuilt by loadLookupModels from the server
     * list.
     */
    protected List<LookupModel> lookupModels = new ArrayList<>();
    /**
     * Request codes that onActivityResult uses to tell the check-method lookup from the project
     * search.
     */
    protected int lookupRequestCode = 1000;
    protected int projectRequestCode = 1001;


    /**
     * Baidu location client configured in findViewById. It is started from the tip tap and again
     * to retry a fix without an address, and stopped by the listener and by Destroy.
     */
    protected LocationClient locationClient = null;
    protected LocationListener locationListener = new LocationListener();
    /**
     * Gate for the location listener: only the first usable fix after a start is taken, since the
     * client reports every 1000 ms while running.
     */
    protected boolean waitingLocation = false;
    /**
     * Set by a tip tap and cleared by any bottom button press; it tells the listener to write the
     * fix into the form fields.
     */
    protected boolean tipClicked = false;


    /**
     * Routes bottom buttons by the mark id of the tagged SpinnerPopTypeBean: 13 updates the
     * project location, 2 deletes after a confirm dialog, 5 enables, 6 disables, 7 opens the
     * invitee list, 14 turns the read-only project summary into an editable add form, and 28
     * saves.
     */
    public ItemRowBuilder.ItemClickListener buttonClickListener = new ItemRowBuilder.ItemClickListener()
    {

        @Override
        public void onItemClick(View view)
        {
            SpinnerPopTypeBean item = (SpinnerPopTypeBean) view.getTag();
            clickedAction = item.getMarkId();
            // A location fix still pending after a button press no longer writes into the fields.
            tipClicked = false;
            switch (item.getMarkId()) {
                case 13:
                    submitAction(13);
                    break;
                case 2:
                    DialogHelper.getInstance().showResConfirmDialog(TcAttendanceLocationDetailActivity.this, R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            submitAction(2);
                        }
                    }, false);
                    break;
                case 5:
                    submitAction(5);
                    break;
                case 6:
                    submitAction(6);
                    break;
                case 7:
                    openInvitees();
                    break;
                case 14:
                    // Action 14 shows all detail rows, unlocks the inputs, marks the name and
                    // coordinates as required, and replaces the buttons with a single save button.
                    setDetailVisibility(View.VISIBLE);
                    editable = true;
                    setEditable();
                    setRequiredMarker(defLocationDescText, true);
                    setRequiredMarker(longLatText, true);
                    bottomLayout.removeAllViews();
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomButtons.addItem(R.string.save, 28, 0, R.color.White,0);
                    break;
                case 28:
                    // Clearing the message flag before saving makes the reload after success
                    // (onSuccess, then loadTcInfo, then showLocations) skip the read-only message
                    // mode and the message-only coordinate refill in setLocationCheckState.
                    isNewsFrom="0";
                    submitAction(28);
                    break;
            }
        }
    };


    /**
     * Shows or hides the rows that only a full location form needs, and sets the title to match:
     * attendance location when shown, project location when hidden for the summary.
     */
    private void setDetailVisibility(int visibility)
    {
        projLayout.setVisibility(visibility);
        checkLayout.setVisibility(visibility);
        rangeLayout.setVisibility(visibility);
        tipText.setVisibility(visibility);
        locationDescLayout.setVisibility(visibility);
        createTimesheetLayout.setVisibility(visibility);
        empAuthLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            navBarLayout.setTitle(R.string.TC_AttendLocation);
        } else {
            navBarLayout.setTitle(R.string.TC_ProjLocation);
        }
    }


    /**
     * Fetches the available check methods. A response code of "2" with a non-empty datas array is
     * parsed with fastjson into models. Any other reply passes null to loadLookupModels, which
     * then clears the method; a parsing exception is caught and the reply is dropped.
     */
    private void loadCheckMethods()
    {
        String url = UrlBuilder.getInstance().build(TcAttendanceLocationDetailActivity.this, "/app/tc/clockcheckmethod");
        AsyncHttpController.getInstance(TcAttendanceLocationDetailActivity.this).doGet(TcAttendanceLocationDetailActivity.this, url, 1, false, false, new HaiResponseHandler()
        {
            @Override
            public void onHaiSuccess(Object response)
            {
                try {
                    String code = ((JSONObject) response).optString("code");
                    if (TextUtils.equals("2", code)) {
                        JSONArray datas = ((JSONObject) response).getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            List<AttendanceLocationsModel> data = new ArrayList<>();
                            data.addAll(JSON.parseArray(datas.toString(), AttendanceLocationsModel.class));
                            loadLookupModels(data);
                        } else {
                            loadLookupModels(null);
                        }
                    } else {
                        loadLookupModels(null);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object response)
            {
            }
        });
    }


    /**
     * Loads the stored record by uuid and project flag. It hands the parsed list to showLocations,
     * or null when the code is not "2" or datas is empty, and showLocations ignores null.
     */
    private void loadTcInfo()
    {
        String url = UrlBuilder.getInstance().build(TcAttendanceLocationDetailActivity.this, "/app/tc/findonetcinfo", "uuid", this.recordUuid, "isprojlocation", this.isProjLocation);
        AsyncHttpController.getInstance(TcAttendanceLocationDetailActivity.this).doGet(TcAttendanceLocationDetailActivity.this, url, 1, true, false, new HaiResponseHandler()
        {
            @Override
            public void onHaiSuccess(Object response)
            {
                try {
                    String code = ((JSONObject) response).optString("code");
                    if (TextUtils.equals("2", code)) {
                        JSONArray datas = ((JSONObject) response).getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            List<AttendanceLocationsModel> data = new ArrayList<>();
                            data.addAll(JSON.parseArray(datas.toString(), AttendanceLocationsModel.class));
                            showLocations(data);
                        } else {
                            showLocations(null);
                        }
                    } else {
                        showLocations((List) null);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object response)
            {
            }
        });
    }

    /**
     * Defaults for a new record: empty code, both switches off with "0", blank fields, project
     * "0", and only a save button.
     */
    private void resetForm()
    {
        defLocationCode = "";
        empAuthType = "0";
        defLocationDescEdit.setText("");
        rangeEdit.setText("");
        longLatEdit.setText("");
        locationDescEdit.setText("");

        empAuthSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        projCode = "0";

        createTimesheet = "0";
        createTimesheetSwitch.setBackgroundResource(R.drawable.switchbutton_off);

        bottomLayout.removeAllViews();
        bottomLayout.setVisibility(View.VISIBLE);
        bottomButtons.addItem(R.string.save, 28, 0, R.color.White,0);
    }

    /**
     * Reads localized labels once and keeps the ones that later code swaps in and out of tipText
     * and longLatText.
     */
    private void initLabels()
    {
        ResourceCache resourceCache = ResourceCache.getInstance(this);
        longLatLabel = resourceCache.getLabel(R.string.TC_LongitudeAndLatitude);
        routerMacLabel = resourceCache.getLabel(R.string.TC_RouterMAC);

        defLocationDescText.setText(resourceCache.getLabel(R.string.TC_LocationName));
        checkText.setText(resourceCache.getLabel(R.string.TC_CheckMethod));
        rangeText.setText(resourceCache.getLabel(R.string.TC_ClockRangeRice));
        longLatText.setText(this.longLatLabel);
        empAuthText.setText(resourceCache.getLabel(R.string.TC_RestrictedEmp));
        tipText.setText(resourceCache.getLabel(R.string.TC_AutomaticAcquisition));
        locationDescText.setText(resourceCache.getLabel(R.string.TC_LocationDesc));
        projText.setText(resourceCache.getLabel(R.string.Project));
        createTimesheetText.setText(resourceCache.getLabel(R.string.TC_RecordsTsHours));

        acquireAgainLabel = ResourceCache.getInstance(this).getLabel(R.string.TC_AcquisitionAgain);
        autoAcquireLabel = ResourceCache.getInstance(this).getLabel(R.string.TC_AutomaticAcquisition);

    }


    /**
     * onClick handles the check row, the tip text, the project row and both switches by view id.
     */
    private void bindClickListeners()
    {
        checkLayout.setOnClickListener(TcAttendanceLocationDetailActivity.this);
        tipText.setOnClickListener(TcAttendanceLocationDetailActivity.this);
        empAuthSwitch.setOnClickListener(TcAttendanceLocationDetailActivity.this);
        projLayout.setOnClickListener(TcAttendanceLocationDetailActivity.this);
        createTimesheetSwitch.setOnClickListener(TcAttendanceLocationDetailActivity.this);
    }

    /**
     * Enables inputs according to editable. The project row is disabled and its label greyed on
     * every call, so a project can only be chosen on the new-record path of initDate, which never
     * calls this method; longLatEdit is left to setLocationCheckState.
     */
    private void setEditable()
    {
        checkLayout.setEnabled(editable);
        tipText.setEnabled(editable);
        empAuthSwitch.setEnabled(editable);
        defLocationDescEdit.setEnabled(editable);
        rangeEdit.setEnabled(editable);
        locationDescEdit.setEnabled(editable);

        projLayout.setEnabled(false);
        projText.setTextColor(getResources().getColor(R.color.greay));

        createTimesheetSwitch.setEnabled(editable);
    }


    /**
     * Opens the lookup screen with the current method list and the selected key under cache; the
     * choice comes back under lookupRequestCode.
     */
    private void openLookup()
    {
        Intent intent = new Intent(TcAttendanceLocationDetailActivity.this, SelectCustomerLookupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) this.lookupModels);
        bundle.putString("cache", this.checkCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, this.lookupRequestCode);
    }

    @Override
    protected boolean registerReceiver()
    {
        return true;
    }


    /**
     * Stops location updates and detaches the listener so fixes stop arriving after the screen
     * closes.
     */
    @Override
    protected void Destroy()
    {
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
    }


    /**
     * On API 19 and above, a LOCATION_MODE of 0, which is LOCATION_MODE_OFF, or a missing setting
     * counts as disabled. Older versions count location as enabled when the allowed-providers
     * string is non-empty.
     */
    public boolean isLocationServiceEnabled()
    {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                int state = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return state == 0 ? false : true;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String servicesString = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(servicesString);
        }
    }

    /**
     * Opens the invitee list for this record. Project locations use a distinct type and also pass
     * the project key; general ones pass only the type and record uuid.
     */
    public void openInvitees()
    {
        Intent it = new Intent(TcAttendanceLocationDetailActivity.this, InviteesActivity.class);
        Bundle bundle = new Bundle();
        if (TextUtils.equals("1", this.isProjLocation)) {
            bundle.putString("type", "attendacelocation_proj");
            bundle.putString("proj", this.projCode);
        } else {
            bundle.putString("type", "attendacelocation");
        }
        bundle.putString("reqid", recordUuid);
        it.putExtras(bundle);
        startActivity(it);
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.tc_attendancelocation_detail;
    }

    /**
     * Besides binding views, this sets up the Baidu client: high-accuracy mode, bd09ll
     * coordinates, a fix every 1000 ms, GPS on, and a Wi-Fi cache timeout of 5 * 60 * 1000 =
     * 300000 ms, that is five minutes. An exception during setup is only shown as a toast.
     */
    @Override
    protected void findViewById()
    {
        try {
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(true);
            option.SetIgnoreCacheException(false);
            option.setWifiCacheTimeOut(5 * 60 * 1000);
            option.setEnableSimulateGps(false);
            option.setNeedNewVersionRgc(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            locationClient.setLocOption(option);
        } catch (Exception exception) {
            Toast.makeText(TcAttendanceLocationDetailActivity.this, exception.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        locationClient.registerLocationListener(locationListener);
        defLocationDescLayout = (LinearLayout) findViewById(R.id.ll_deflocationdesc);
        defLocationDescText = (TextView) findViewById(R.id.tv_deflocationdescres);
        defLocationDescEdit = (EditText) findViewById(R.id.et_deflocationdesc);
        checkLayout = (LinearLayout) findViewById(R.id.ll_check);
        checkText = (TextView) findViewById(R.id.tv_checkres);
        checkValueText = (TextView) findViewById(R.id.tv_check);
        rangeLayout = (LinearLayout) findViewById(R.id.ll_range);
        rangeText = (TextView) findViewById(R.id.tv_rangeres);
        rangeEdit = (QianFenWeiEditText) findViewById(R.id.et_range);
        longLatLayout = (LinearLayout) findViewById(R.id.ll_longlat);
        longLatText = (TextView) findViewById(R.id.tv_longlatres);
        longLatEdit = (EditText) findViewById(R.id.et_longlat);
        tipText = (TextView) findViewById(R.id.tv_tip);
        locationDescLayout = (LinearLayout) findViewById(R.id.ll_locationdesc);
        locationDescText = (TextView) findViewById(R.id.tv_locationdescres);
        locationDescEdit = (EditText) findViewById(R.id.et_locationdesc);
        empAuthLayout = (LinearLayout) findViewById(R.id.ll_empauthtype);
        empAuthText = (TextView) findViewById(R.id.tv_empauthtyperes);
        empAuthSwitch = (ImageView) findViewById(R.id.iv_empauthtype);
        projLayout = (LinearLayout) findViewById(R.id.ll_proj);
        projText = (TextView) findViewById(R.id.tv_projres);
        projValueText = (TextView) findViewById(R.id.tv_proj);
        createTimesheetLayout = (LinearLayout) findViewById(R.id.ll_iscreattimesheet);
        createTimesheetText = (TextView) findViewById(R.id.tv_iscreattimesheetres);
        createTimesheetSwitch = (ImageView) findViewById(R.id.iv_iscreattimesheet);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        bottomLayout.setVisibility(View.VISIBLE);

        rangeEdit.setQianFenWei_Dnum(this, "2");

        initLabels();
        bindClickListeners();
        // Reads the current BSSID so check method "2" can fill the MAC field; onRestart refreshes
        // it.
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            wifiBssid = "";
        } else {
            wifiBssid = wifiInfo.getBSSID();
        }
        Log.i("tag", "onRestart==12==" + wifiBssid);
    }

    /**
     * Order matters here. The button builder must exist before resetForm, updateButtons or
     * showProjectLocation add buttons. The check-method request is sent first, and when its reply
     * arrives, loadLookupModels reads recordUuid to decide whether to preselect a method.
     */
    @Override
    protected void initDate(Bundle extras)
    {
        bottomButtons = new ItemRowBuilder(TcAttendanceLocationDetailActivity.this, bottomLayout);
        bottomButtons.setItemClickListener(buttonClickListener);
        configFlag = CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName, new String[]{DisplaySettingKeys.tcLocationKey}).get(DisplaySettingKeys.tcLocationKey);
        loadCheckMethods();
        Intent intent = getIntent();
        if (intent != null) {
            recordUuid = intent.getStringExtra("uuid") == null ? "" : intent.getStringExtra("uuid");
            isProjLocation = intent.getStringExtra("isprojlocation") == null ? "0" : intent.getStringExtra("isprojlocation");
            isNewsFrom = intent.getStringExtra("isnewsfrom") == null ? "0" : intent.getStringExtra("isnewsfrom");
            newsType = intent.getStringExtra("type_news") != null ? intent.getStringExtra("type_news") : "0";
        }
        // Message launch: coordinates, project and names come from extras, and the record is
        // forced to a project location. The method then returns before the normal visibility and
        // reset steps.
        if (TextUtils.equals("1", isNewsFrom)) {
            longitude = intent.getStringExtra("proj_longitude") == null ? "" : intent.getStringExtra("proj_longitude");
            latitude = intent.getStringExtra("proj_latitude") == null ? "" : intent.getStringExtra("proj_latitude");
            projCode = intent.getStringExtra("proj") == null ? "" : intent.getStringExtra("proj");
            String projdesc = intent.getStringExtra("projdesc") == null ? "" : intent.getStringExtra("projdesc");
            String projdeflocationdesc = intent.getStringExtra("proj_deflocationdesc") == null ? "" : intent.getStringExtra("proj_deflocationdesc");
            String isCreatedLocaton = intent.getStringExtra("iscreatedprojlocation") == null ? "" : intent.getStringExtra("iscreatedprojlocation");
            isProjLocation = "1";
            if (TextUtils.equals(newsType, "new_proj") || TextUtils.equals(newsType, "update_proj")) {
                showProjectLocation(projdesc, projdeflocationdesc, isCreatedLocaton);
            } else if (TextUtils.equals(newsType, "new_hr") || TextUtils.equals(newsType, "update_hr")) {
                loadTcInfo();
            }
            return;
        }
        // Project locations show the project and timesheet rows and relabel the restriction
        // switch.
        if (TextUtils.equals("1", this.isProjLocation)) {
            this.projLayout.setVisibility(View.VISIBLE);
            this.createTimesheetLayout.setVisibility(View.VISIBLE);
            this.empAuthText.setText(ResourceCache.getInstance(this).getLabel(R.string.TC_OnlyEmps));
        } else {
            this.projLayout.setVisibility(View.GONE);
            this.createTimesheetLayout.setVisibility(View.GONE);
        }
        // An empty uuid means a new record: the project label turns black, matching the project
        // row that stays clickable on this path, and the form is reset. Otherwise the record is
        // loaded.
        if (TextUtils.isEmpty(recordUuid)) {
            projText.setTextColor(getResources().getColor(R.color.black));
            resetForm();
        } else {
            loadTcInfo();
        }
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout)
    {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.TC_AttendLocation);
        navBarLayout.setHomeAsUp(this);
    }

    /**
     * Handles results from both pickers; a null result intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == lookupRequestCode) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            LookupModel selectModel = (LookupModel) bundle.getSerializable("model");
            // Only a different method resets the state: coordinates are cleared, and
            // setLocationCheckState reapplies labels, range visibility and field content with an
            // empty range.
            if (!TextUtils.equals(checkCode, selectModel.getKey())) {
                checkCode = selectModel.getKey();
                checkValueText.setText(selectModel.getValue());
                latitude = "";
                longitude = "";
                setLocationCheckState("");
            }
        } else if (requestCode == projectRequestCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            Project selProject = (Project) bundle.getSerializable("project");
            String projectName = selProject.getProjdesc() == null ? "" : selProject.getProjdesc();
            // Picking a different project copies its stored coordinates and default location name
            // into the form. If both coordinates are empty the field is cleared rather than
            // showing a lone comma.
            if (!projCode.equals(selProject.getProj())) {
                projCode = selProject.getProj();
                projValueText.setText(projectName);
                longitude = selProject.getProj_longitude();
                latitude = selProject.getProj_latitude();
                if (TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
                    longLatEdit.setText("");
                } else {
                    longLatEdit.setText(longitude + "," + latitude);
                    projValueText.setBackgroundResource(0);
                }
                defLocationDescEdit.setText(selProject.getProj_deflocationdesc());

            }
        }
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.tv_tip: {
                // Both flags are set so the next fix is accepted and written into the fields.
                waitingLocation = true;
                tipClicked = true;
                // Check method "1" (coordinates) starts a fix and opens the POI picker, only once both
                // permissions are held. Any other method just copies the Wi-Fi BSSID into the
                // field.
                if (TextUtils.equals("1", this.checkCode)) {
                    // Phone-state permission is checked first. If either check returns false,
                    // nothing starts here.
                    if (processingAuthorityNotification(Manifest.permission.READ_PHONE_STATE) && processingAuthorityNotification(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        locationClient.start();
                        // The fix and the POI picker start together, so either the listener or the
                        // picker's broadcast can fill the field.
                        TcAttendancePoiCityActvity.start((Context) TcAttendanceLocationDetailActivity.this, "tclocation");
                    }
                } else {
                    longLatEdit.setText(wifiBssid);
                }
                break;
            }
            case R.id.ll_check: {
                openLookup();
                break;
            }
            case R.id.ll_proj: {
                Intent intent = new Intent(TcAttendanceLocationDetailActivity.this, ProjectSearchActivity.class);
                intent.putExtra("UriType", "tc");
                startActivityForResult(intent, projectRequestCode);
                break;
            }
            // Both switches flip between "0" and "1" and swap the matching on or off drawable.
            case R.id.iv_iscreattimesheet: {
                if (TextUtils.equals("1", createTimesheet)) {
                    createTimesheet = "0";
                    createTimesheetSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                } else {
                    createTimesheet = "1";
                    createTimesheetSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                }
                break;
            }
            case R.id.iv_empauthtype: {
                if (TextUtils.equals("1", empAuthType)) {
                    empAuthType = "0";
                    empAuthSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                } else {
                    empAuthType = "1";
                    empAuthSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                }
                break;
            }
        }
    }

    /**
     * Handles requestCode 100 by looking only at the first permission and its result; 0 is
     * PackageManager.PERMISSION_GRANTED. A granted fine-location permission opens the POI picker
     * if location services are on, and otherwise shows a toast. A granted phone-state permission
     * opens the picker once fine location also passes. A denial of storage or fine location shows
     * a matching toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults != null && grantResults.length > 0) {
            int grantResult = grantResults[0];
            if (grantResult == 0) {
                if (permissions != null && permissions.length > 0) {
                    String permission = permissions[0] == null ? "" : permissions[0];
                    if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (isLocationServiceEnabled()) {
                            TcAttendancePoiCityActvity.start((Context) TcAttendanceLocationDetailActivity.this, "tclocation");
                        } else {
                            Toast.makeText((Context) TcAttendanceLocationDetailActivity.this, ResourceCache.getInstance(TcAttendanceLocationDetailActivity.this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        if (processingAuthorityNotification(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            TcAttendancePoiCityActvity.start((Context) TcAttendanceLocationDetailActivity.this, "tclocation");
                        }
                        return;
                    }
                }
            } else {
                if (permissions != null && permissions.length > 0) {
                    String permission = permissions[0] == null ? "" : permissions[0];
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(TcAttendanceLocationDetailActivity.this, ResourceCache.getInstance(TcAttendanceLocationDetailActivity.this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                    } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Toast.makeText((Context) TcAttendanceLocationDetailActivity.this, ResourceCache.getInstance(TcAttendanceLocationDetailActivity.this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Coming back to the screen rereads the BSSID and, when the method is "2", writes it into the
     * MAC field.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            wifiBssid = "";
        } else {
            wifiBssid = wifiInfo.getBSSID();
        }
        Log.i("tag", "onRestart==11==" + wifiBssid);
        if (TextUtils.equals("2", this.checkCode)) {
            longLatEdit.setText(wifiBssid);
        }
    }

    /**
     * Receives the place chosen in the POI picker. Coordinates are rounded to seven decimals with
     * HALF_UP, so 116.40387397 becomes "116.4038740". If rounding throws, the previous strings
     * stay and are still written to the field along with the place address.
     */
    @Override
    protected void oonReceive(String action, int value, Bundle pBundle)
    {
        if (TextUtils.equals(action, "POICITYACTVITY")) {
            PoiInfo poi = pBundle.getParcelable("data");
            try {
                BigDecimal bg = new BigDecimal("" + poi.getLocation().longitude);
                longitude = "" + bg.setScale(7, RoundingMode.HALF_UP);
                bg = new BigDecimal("" + poi.getLocation().latitude);
                latitude = "" + bg.setScale(7, RoundingMode.HALF_UP);
            } catch (Exception e) {
            }
            longLatEdit.setText(longitude + "," + latitude);
            locationDescEdit.setText(poi.getAddress());
            tipText.setText(acquireAgainLabel);
        }
    }

    /**
     * Registers the action that oonReceive handles.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter intent)
    {
        intent.addAction("POICITYACTVITY");
    }

    /**
     * Every reply first broadcasts TCATTENDANCELOCATIONDETAILACTIVITY. Result "0" closes the
     * screen. Result "2" closes after a project-location update (13); for other actions the first
     * entry of datas is read as ApproveInfo, its uuid becomes recordUuid, and the record is
     * reloaded, so a newly created location is shown in its stored form.
     */
    @Override
    public void onSuccess(String resultCode, Object resultObj)
    {
        mySendBroadcast("TCATTENDANCELOCATIONDETAILACTIVITY",0,null);
        if (TextUtils.equals("0", resultCode)) {
            finish();
        } else if (TextUtils.equals("2", resultCode)) {
            if (actionType == 13) {
                finish();
            } else {
                recordUuid = ((ApproveInfo) (((DataModel) resultObj).getDatas().get(0))).getUuid();
                loadTcInfo();
            }
        }
    }

    /**
     * Launch helper: an empty uuid opens a blank form, and isProjLocation "1" opens the project
     * variant.
     */
    public static void start(Context context, String uuid, String isProjLocation)
    {
        Intent it = new Intent(context, TcAttendanceLocationDetailActivity.class);
        it.putExtra("uuid", uuid);
        it.putExtra("isprojlocation", isProjLocation);
        context.startActivity(it);
    }

    /**
     * Fills the form from the first model only; null or empty input leaves the form as it is.
     */
    private void showLocations(List<AttendanceLocationsModel> models)
    {
        if (models == null || models.size() == 0) {
            return;
        }
        AttendanceLocationsModel launchModel = models.get(0);
        defLocationCode = launchModel.getDeflocationcode();
        empAuthType = launchModel.getEmpauthtype();
        checkCode = launchModel.getCheckcode();
        longitude = launchModel.getLongitude();
        latitude = launchModel.getLatitude();
        projCode = launchModel.getProj();
        createTimesheet = launchModel.getIscreattimesheet();

        projValueText.setText(launchModel.getProjdesc());
        if (TextUtils.equals("1", launchModel.getIscreattimesheet())) {
            createTimesheetSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            createTimesheetSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        }
        // For a project location, a sync button appears in the nav bar when the stored coordinates
        // or name differ from the project's. Pressing it copies the project values into the form
        // without saving.
        if (TextUtils.equals("1", isProjLocation)) {
            if (TextUtils.equals(longitude, launchModel.getProj_longitude()) && TextUtils.equals(latitude, launchModel.getProj_latitude()) && TextUtils.equals(launchModel.getDeflocationdesc(), launchModel.getProj_deflocationdesc())) {
                navBarLayout.setDoneTextView(0, null);
            } else {
                navBarLayout.setDoneTextView(R.string.contant_sync, new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        longitude = launchModel.getProj_longitude();
                        latitude = launchModel.getProj_latitude();
                        if (TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
                            longLatEdit.setText("");
                        } else {
                            longLatEdit.setText(longitude + "," + latitude);
                            projValueText.setBackgroundResource(0);
                        }
                        defLocationDescEdit.setText(launchModel.getProj_deflocationdesc());

                    }
                });
            }
        }
        String rangeMac = launchModel.getRangemac();
        defLocationDescEdit.setText(launchModel.getDeflocationdesc());
        checkValueText.setText(launchModel.getCheckdesc());
        if (TextUtils.equals("1", launchModel.getEmpauthtype())) {
            empAuthSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            empAuthSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        }
        locationDescEdit.setText(launchModel.getLocationdesc());
        // updateButtons must run before the message-mode block below, since it sets editable to
        // true and that block then locks the form again.
        updateButtons(launchModel.getStatus());
        setLocationCheckState(launchModel.getRange());
        // The MAC field is overwritten after setLocationCheckState, which had filled it with the
        // current BSSID, so method "2" shows the stored MAC.
        if (TextUtils.equals("2", checkCode)) {
            longLatEdit.setText(rangeMac);
        }
        // Message mode is read-only with no sync button; only a restricted record gets a single
        // button to view its employees.
        if (TextUtils.equals(isNewsFrom, "1")) {
            navBarLayout.setDoneTextView(0, null);
            bottomLayout.setVisibility(View.GONE);
            editable = false;
            tipText.setVisibility(View.GONE);
            setEditable();
            if (TextUtils.equals("1", empAuthType)) {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.removeAllViews();
                bottomButtons.addItem(R.string.TC_LookEmps, 7, 0, R.color.White,0);
            }
        }
    }

    /**
     * Shows the starthao star before the label when required, and otherwise the starthao_touming
     * drawable. Bounds are set because setCompoundDrawables draws with the drawable's existing
     * bounds.
     */
    private void setRequiredMarker(TextView textView, boolean isShow)
    {
        Drawable marker = getResources().getDrawable(R.drawable.starthao_touming);
        if (isShow) {
            marker = getResources().getDrawable(R.drawable.starthao);
        }
        marker.setBounds(0, 0, marker.getMinimumWidth(), marker.getMinimumHeight());
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setCompoundDrawables(marker, null, null, null);

    }


    /**
     * Applies the check method to the coordinate row. Method "1" locks the field, shows the range
     * with rangeValue, and shows either the saved pair or nothing. Method "2" unlocks the field
     * for the MAC, hides the range and fills in the current BSSID. Any other method hides the
     * range and clears the method text. For both methods, tipText reads acquire-again when a value
     * exists and auto-acquire otherwise.
     */
    private void setLocationCheckState(String rangeValue)
    {
        if (TextUtils.equals("1", checkCode)) {
            longLatEdit.setEnabled(false);
            rangeLayout.setVisibility(View.VISIBLE);
            rangeEdit.setText(rangeValue);
            longLatText.setText(longLatLabel);
            if (TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
                longLatEdit.setText("");
                tipText.setText(autoAcquireLabel);
            } else {
                longLatEdit.setText(longitude + "," + latitude);
                tipText.setText(acquireAgainLabel);
            }

        } else if (TextUtils.equals("2", checkCode)) {
                longLatEdit.setEnabled(true);
                rangeLayout.setVisibility(View.GONE);
                longLatText.setText(routerMacLabel);
                longLatEdit.setText(wifiBssid);
                if (TextUtils.isEmpty(wifiBssid)) {
                    tipText.setText(autoAcquireLabel);
                } else {
                    tipText.setText(acquireAgainLabel);
                }
            } else {
                rangeLayout.setVisibility(View.GONE);
                checkValueText.setText("");
            }
        // In a message launch for a project, the range row stays hidden and the coordinates are
        // always taken from the launch extras, replacing what was set above.
        if (TextUtils.equals("1", isNewsFrom) && (TextUtils.equals(newsType, "new_proj") || TextUtils.equals(newsType, "update_proj"))) {
            rangeLayout.setVisibility(View.GONE);
            Intent intent = getIntent();
            longitude = intent.getStringExtra("proj_longitude") == null ? "" : intent.getStringExtra("proj_longitude");
            latitude = intent.getStringExtra("proj_latitude") == null ? "" : intent.getStringExtra("proj_latitude");
            longLatEdit.setText(longitude + "," + latitude);
        }
    }

    /**
     * Read-only summary of a project's location from message extras: detail rows hidden, switches
     * off, no required stars. With configFlag "1" it offers update (13) if the location already
     * exists, and otherwise add (14), which unlocks the full form.
     */
    private void showProjectLocation(String projectName, String locationName, String isCreatedLocaton)
    {

        setDetailVisibility(View.GONE);
        editable = false;
        setEditable();
        projValueText.setText(projectName);
        defLocationDescEdit.setText(locationName);
        rangeEdit.setText("");
        longLatEdit.setText(longitude + "," + latitude);
        locationDescEdit.setText("");
        createTimesheet = "0";
        createTimesheetSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        empAuthType = "0";
        empAuthSwitch.setBackgroundResource(R.drawable.switchbutton_off);

        setRequiredMarker(defLocationDescText, false);
        setRequiredMarker(longLatText, false);

        if (TextUtils.equals("1", configFlag)) {
            bottomLayout.removeAllViews();
            bottomLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", isCreatedLocaton)) {
                bottomButtons.addItem(R.string.TC_UpdateLocation, 13, 0, R.color.White,0);
            } else {
                bottomButtons.addItem(R.string.TC_AddLocation, 14, 0, R.color.White,0);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the buttons for a stored record in this order: delete; then disable when status is
     * "1", or enable otherwise; then the employee button when empAuthType is "1" (view employees
     * for projects, distribution otherwise); then save. The form is then unlocked.
     */
    private void updateButtons(String status)
    {
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.removeAllViews();
        this.bottomButtons.addItem(R.string.delete, 2, 0, R.color.White,0);
        if (TextUtils.equals("1", status)) {
            this.bottomButtons.addItem(R.string.TC_AttendDeactivate, 6, 0, R.color.White,0);
        } else {
            this.bottomButtons.addItem(R.string.TC_AttendEnable, 5, 0, R.color.White,0);
        }

        if (TextUtils.equals("1", this.empAuthType)) {
            if (TextUtils.equals("1", this.isProjLocation)) {
                this.bottomButtons.addItem(R.string.TC_LookEmps, 7, 0, R.color.White,0);
            } else {
                this.bottomButtons.addItem(R.string.BUTTON_Distribution, 7, 0, R.color.White,0);
            }
        }
        bottomButtons.addItem(R.string.save, 28, 0, R.color.White,0);
        editable = true;
        setEditable();
    }


    /**
     * With no methods, the method text is cleared and checkCode becomes "0". Otherwise the list is
     * rebuilt from code and description pairs. A new record gets the first method preselected and
     * its state applied with blank coordinates, while a stored record keeps the method set by
     * showLocations.
     */
    private void loadLookupModels(List<AttendanceLocationsModel> models)
    {
        if (models == null || models.size() == 0) {
            checkValueText.setText("");
            checkCode = "0";
        } else {
            lookupModels.clear();
            for (AttendanceLocationsModel model : models) {
                lookupModels.add(new LookupModel(model.getCheckcode(), model.getCheckdesc()));
            }
            if (TextUtils.isEmpty(recordUuid) && lookupModels != null && lookupModels.size() > 0) {
                checkCode = lookupModels.get(0).getKey();
                checkValueText.setText(lookupModels.get(0).getValue());
                latitude = "";
                longitude = "";
                setLocationCheckState("");
            }
        }
    }


    /**
     * Sends the request for one action id. Each request goes through DownloadManager with the
     * field map as headers, the tag POST_SUCCESS, this activity as callback, and an empty photo
     * file list. Ids other than 28, 2, 6, 5 and 13 send nothing.
     */
    private void submitAction(int actionType)
    {
        this.actionType = actionType;
        if (actionType == 28) {
            boolean isLegal = true;
            String deflocationdesc = defLocationDescEdit.getText().toString();
            String range = AmountUtils.formatAmount(rangeEdit.getText().toString());

            // Backgrounds are reset first so a field corrected since the last attempt loses its
            // red outline. All checks then run, so every empty required field is marked at once.
            new EditTextBackgroundUtil().resetBackground(defLocationDescEdit, R.drawable.attendanceshapes);
            new EditTextBackgroundUtil().resetBackground(rangeEdit, R.drawable.attendanceshapes);
            new EditTextBackgroundUtil().resetBackground(longLatEdit, R.drawable.attendanceshapes);

            if (TextUtils.isEmpty(deflocationdesc)) {
                defLocationDescEdit.setBackgroundResource(R.drawable.read_stroke);
                isLegal = false;
            }
            // Range is required only for coordinate checks.
            if (TextUtils.equals("1", checkCode)) {
                if (TextUtils.isEmpty(rangeEdit.getText().toString())) {
                    rangeEdit.setBackgroundResource(R.drawable.read_stroke);
                    isLegal = false;
                }
            }
            if (TextUtils.isEmpty(longLatEdit.getText().toString())) {
                longLatEdit.setBackgroundResource(R.drawable.read_stroke);
                isLegal = false;
            }
            if(!isLegal){
                return;
            }

            String rangeMac = "";
            // For method "2" the field holds the MAC, which is sent as rangemac with blank
            // coordinates.
            if (TextUtils.equals("2", checkCode)) {
                longitude = "";
                latitude = "";
                rangeMac = longLatEdit.getText().toString();
            } else {
                // If a coordinate string is missing but the field has text, the pair is split at
                // the first comma: "116.4038740,39.9152100" gives longitude "116.4038740" and
                // latitude "39.9152100". Text without a comma leaves both unchanged.
                if ((TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) && !TextUtils.isEmpty(longLatEdit.getText().toString())) {
                    // text holds "longitude,latitude"
                    String temp = longLatEdit.getText().toString();
                    if (temp.contains(",")) {
                        longitude = temp.substring(0, temp.indexOf(","));
                        latitude = temp.substring(String.valueOf(longitude).length()+1, temp.length());
                    }
                }
            }

            // A null code, auth type, MAC or method falls back to empty or "0"; altitude is always
            // sent empty.
            LinkedHashMap<String, String> hashMap = AmountUtils.toMap("uuid", recordUuid,
                    "deflocationdesc", deflocationdesc, "deflocationcode", defLocationCode == null ? "" : defLocationCode, "range", range, "longitude", longitude,
                    "latitude", latitude, "altitude", "", "locationdesc", locationDescEdit.getText().toString(), "empauthtype", empAuthType == null ? "0" : empAuthType,
                    "rangemac", rangeMac == null ? "" : rangeMac, "checkcode", checkCode == null ? "" : checkCode);
            String url = "";
            // Project locations add the project key and timesheet flag and use the project save
            // endpoint.
            if (TextUtils.equals("1", isProjLocation)) {
                hashMap.put("proj", projCode);
                hashMap.put("iscreattimesheet", createTimesheet);
                url = "/app/tc/savetclocainfoproj";
            } else {
                url = "/app/tc/savetclocainfo";
            }
            DownloadManager downloadManager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(hashMap);
            options.setTag("POST_SUCCESS");
            downloadManager.request(url, options, TcAttendanceLocationDetailActivity.this, new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", new ArrayList<File>());

        } else if (actionType == 2) {
            // Delete, disable (6) and enable (5) each send only the record uuid to their own
            // endpoint.
            LinkedHashMap<String, String> hashMap = AmountUtils.toMap("uuid", recordUuid);
            DownloadManager downloadManager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(hashMap);
            options.setTag("POST_SUCCESS");
            downloadManager.request("/app/tc/tcdelete", options, TcAttendanceLocationDetailActivity.this, new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", new ArrayList<File>());
        } else if (actionType == 6) {
            LinkedHashMap<String, String> hashMap = AmountUtils.toMap("uuid", recordUuid);
            DownloadManager downloadManager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(hashMap);
            options.setTag("POST_SUCCESS");
            downloadManager.request("/app/tc/tcstop", options, TcAttendanceLocationDetailActivity.this, new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", new ArrayList<File>());
        } else if (actionType == 5) {
            LinkedHashMap<String, String> hashMap = AmountUtils.toMap("uuid", recordUuid);
            DownloadManager downloadManager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(hashMap);
            options.setTag("POST_SUCCESS");
            downloadManager.request("/app/tc/tcstart", options, TcAttendanceLocationDetailActivity.this, new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", new ArrayList<File>());
        } else if (actionType == 13) {
            // The project-location update sends the project key, name and current coordinates
            // without a record uuid; onSuccess closes the screen when it succeeds.
            String deflocationdesc = defLocationDescEdit.getText().toString();
            LinkedHashMap<String, String> hashMap = AmountUtils.toMap("proj", projCode,
                    "deflocationdesc", deflocationdesc, "longitude", longitude,
                    "latitude", latitude, "altitude", "");
            DownloadManager downloadManager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(hashMap);
            options.setTag("POST_SUCCESS");
            downloadManager.request("/app/tc/updatetclocainfoproj", options, TcAttendanceLocationDetailActivity.this, new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", new ArrayList<File>());
        }
    }

    @Override
    public void onFailure(String requestCode, String responseString, Object resultObj)
    {

    }


    /**
     * Handles fixes from the Baidu client. A fix is accepted only while waitingLocation is set,
     * and the client is stopped once one is taken.
     */
    public class LocationListener extends BDAbstractLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            if (!waitingLocation) {
                return;
            }
            LocationReporter.getInstance().dismissLoading();
            waitingLocation = false;
            locationClient.stop();
            // A null fix, or one with no address string, is discarded and the client restarted, so
            // this repeats until a fix with an address arrives.
            if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
                waitingLocation = true;
                locationClient.start();
                return;
            }
            try {
                // Uses the same seven-decimal HALF_UP rounding as the POI result; if it throws,
                // the previous strings stay.
                BigDecimal bg = new BigDecimal("" + location.getLongitude());
                longitude = "" + bg.setScale(7, RoundingMode.HALF_UP);
                bg = new BigDecimal("" + location.getLatitude());
                latitude = "" + bg.setScale(7, RoundingMode.HALF_UP);
            } catch (Exception e) {
            }
            // After a tip tap, the coordinates and address are written into the fields and the tip
            // switches to acquire-again.
            if (tipClicked) {
                longLatEdit.setText(longitude + "," + latitude);
                locationDescEdit.setText(location.getAddrStr());
                tipText.setText(acquireAgainLabel);
            } else {
                submitAction(1);
            }
        }
    }
}
