/*
 * Drives the project clock-in screen: it loads project settings, then gets a location fix, then
 * shows the joined projects that lie within range. Control flows from initDate to loadProjSetting,
 * whose response reaches applySettings; that creates both fragments and posts message 100. The
 * handler then selects the clock tab and calls startLocating, which checks permissions and the
 * location service before starting the Baidu client. LocationReceiver takes the first fix that has
 * an address, stores it in Location and calls loadJoinList, which filters the projects by distance
 * and gives them to ClockListFragment. tabType, Location and rangevalue are shared by the
 * callbacks, broadcasts and tab clicks.
 */
package com.dorrafen.psa.activity.projlocation.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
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
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.http.client.LocationReporter;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.ActionPopup;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.location.fragment.ClockListFragment;
import com.dorrafen.psa.activity.location.fragment.GpsListFragment;
import com.dorrafen.psa.activity.projlocation.model.ProjMainModel;
import com.dorrafen.psa.activity.tc.activity.TcAttendanceSignListActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjLocationMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clock tab (tabType 0) and GPS tab (tabType 1); each is disabled while it is the active tab.
     */
    protected TextView initTab;
    protected TextView memberTab;

    /**
     * Shown only for stakeholders, or whenever the GPS tab is selected.
     */
    protected LinearLayout bottomLayout;
    protected ClockListFragment initListFragment;
    protected GpsListFragment memberListFragment;

    /**
     * 0 selects the clock list and 1 the GPS list. It also decides which fragment receives
     * broadcasts and activity results.
     */
    protected int tabType = 0;
    /**
     * Maximum distance from the current fix for a project to count as nearby. It stays 100 unless
     * the settings response holds a parseable integer.
     */
    protected double rangevalue = 100;

    /**
     * Last accepted fix. It stays null until LocationReceiver gets a result with a non-empty
     * address.
     */
    protected BDLocation Location;
    protected LocationClient mLocationClient = null;
    protected String isstakeholder;
    protected LocationReceiver myListener = new LocationReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.projlocation_layout;
    }

    /**
     * Opts in to broadcasts; the actions added in setBroadcaseFilter are dispatched to oonReceive.
     */
    @Override
    protected boolean registerReceiver() {
        return true;
    }


    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("PROJCLOCKFRAGMENT");
        filter.addAction("TCATTENDANCEPOICITYACTVITY");
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.timesheet);
        navBarLayout.setHomeAsUp(this);
        // The more button opens a two-item popup with mark ids 1 and 2, which menuListener
        // dispatches.
        navBarLayout.setDoneImageView(R.drawable.bar_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionPopup acp = new ActionPopup(v, v, R.style.popupAnimationRightInAndOut, 0);
                acp.addItem(R.string.Proj_Query, 1, 0, R.color.White, R.color.q_blue, R.color.White);
                acp.addItem(R.string.attendance_bu, 2, 0, R.color.White, R.color.q_blue, R.color.White);
                acp.setSize(3, -2);
                acp.show(3);
                acp.setOnItemClickListener(menuListener);
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Only settings are requested here. Fragments, locating and the project list all chain off
        // this response.
        loadProjSetting();
    }

    private void loadJoinList() {
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/projlocation/joinlist");

        // The body is processed only when "code" is "2" and "datas" is non-empty. Any parse
        // failure is swallowed and leaves the current list unchanged.
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object obj) {
                try {
                    if ("2".equals(((JSONObject) obj).getString("code"))) {
                        JSONArray result = ((JSONObject) obj).getJSONArray("datas");
                        if (result != null && result.length() > 0) {
                            // fastjson parses the array's JSON text back into ProjMainModel
                            // objects.
                            List<ProjMainModel> listProjMainModel = new ArrayList<>(JSON.parseArray(String.valueOf(result), ProjMainModel.class));

                            showNearbyProjects(listProjMainModel);

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onHaiSuccessOther(Object o) {

            }
        });
    }


    /**
     * Requires Location to be set. It keeps the projects within range and assigns each one a show
     * type before handing the result to the clock fragment.
     */
    private void showNearbyProjects(List<ProjMainModel> listProjMainModel) {
        if (listProjMainModel == null || listProjMainModel.size() == 0) {
            return;
        }

        List<ProjMainModel> new_listProjMainModel = new ArrayList<>();
        double Latitude = Location.getLatitude();//定位纬度
        double Longitude = Location.getLongitude();//定位经度
        LatLng mlatLng = new LatLng(Latitude, Longitude);

        //判断满足范围内的项目
        for (ProjMainModel projMainModel : listProjMainModel) {
            // Project coordinates arrive as strings and are parsed here. The test is strict: with
            // range 100, a distance of 99.9 is kept and 100.0 is dropped.
            double distance = DistanceUtil.getDistance(new LatLng(Double.parseDouble(projMainModel.getLatitude()), Double.parseDouble(projMainModel.getLongitude())), mlatLng);
            if (rangevalue > distance) {
                new_listProjMainModel.add(projMainModel);
            }
        }

        //若所有项目最后一条记录的clockin和clockout都为空或都不为空，则全部显示签到
        boolean isShowSignIn = true;//是否显示签到


        // Projects with no items are skipped. The first project whose last item has exactly one of
        // clockin or clockout filled sets the flag to false and stops the scan.
        for (ProjMainModel mainModel : new_listProjMainModel) {
            if (mainModel.getItem() == null || mainModel.getItem().size() <= 0) {
                continue;
            }
            if (((TextUtils.isEmpty(mainModel.getItem().get(mainModel.getItem().size() - 1).getClockin()) && TextUtils.isEmpty(mainModel.getItem().get(mainModel.getItem().size() - 1).getClockout())) ||
                    (!TextUtils.isEmpty(mainModel.getItem().get(mainModel.getItem().size() - 1).getClockin()) && !TextUtils.isEmpty(mainModel.getItem().get(mainModel.getItem().size() - 1).getClockout())))) {

            } else {
                isShowSignIn = false;
                break;
            }

        }

        // When isShowSignIn holds, every project gets "1". Otherwise: no items, or a last item
        // with both fields filled, gives "0"; an empty clockout gives "2"; a filled clockout with
        // an empty clockin gives "1". Example: A's last item has only clockin and B's has both, so
        // the flag is false, A gets "2" and B gets "0".
        for (ProjMainModel mainModel : new_listProjMainModel) {
            if (isShowSignIn) {//显示签到
                mainModel.setShowType("1");
            } else {
                if (mainModel.getItem() == null || mainModel.getItem().size() <= 0) {
                    mainModel.setShowType("0");
                } else if (!TextUtils.isEmpty(mainModel.getItem().get(mainModel.getItem().size() - 1).getClockin()) &&
                        !TextUtils.isEmpty(mainModel.getItem().get(mainModel.getItem().size() - 1).getClockout())) {
                    mainModel.setShowType("0");
                } else if (TextUtils.isEmpty(mainModel.getItem().get(mainModel.getItem().size() - 1).getClockout())) {
                    mainModel.setShowType("2");
                } else {
                    mainModel.setShowType("1");
                }
            }
        }

        // On the GPS tab the computed list is discarded; the next broadcast or fix recomputes it.
        if (tabType == 0 && initListFragment != null) {
            initListFragment.showProjects(new_listProjMainModel, Location);
        }

    }


    /**
     * Each callback stops the client, so the 1100 ms scan span yields one fix per start. A result
     * with no address restarts the client, which retries until an address arrives.
     */
    private class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //停止定位服务
            mLocationClient.stop();
            //获取位置信息
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
                try {
                    // Errors from stopping the background reporter are ignored so the fix is still
                    // accepted.
                    LocationReporter.getInstance().stop();
                } catch (Exception e) {
                }
                Location = bdLocation;
                loadJoinList();
            } else {
                mLocationClient.start();
            }


        }

    }

    private void loadProjSetting() {
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/projlocation/projsetting");

        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object obj) {
                try {
                    // Only the first element of "datas" is read. Errors are swallowed, so a bad
                    // response leaves the fragments uncreated and the tabs inert.
                    if ("2".equals(((JSONObject) obj).getString("code"))) {
                        JSONArray result = ((JSONObject) obj).getJSONArray("datas");
                        if (result != null && result.length() > 0) {
                            JSONObject jsonObject = result.getJSONObject(0);

                            String range = jsonObject.optString("range");
                            String stakeholder = jsonObject.optString("isstakeholder");//是否是干系人：1是干系人，0不是。

                            applySettings(range, stakeholder);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onHaiSuccessOther(Object o) {

            }
        });
    }


    /**
     * Parses range with Integer.parseInt, so "200" gives 200, while "" or "150.5" throws and keeps
     * the previous value (100 by default). The stakeholder flag is stored as received.
     */
    private void applySettings(String range, String stakeholder) {
        try {
            rangevalue = Integer.parseInt(range);
        } catch (Exception e) {
        }
        isstakeholder = stakeholder;
        // The fragments exist only from this point on. Until then switchTabFragment and the tab
        // clicks show nothing.
        initListFragment = new ClockListFragment();
        memberListFragment = new GpsListFragment();
        // Delays the first tab display and the start of locating by 500 ms; the handler below does
        // both.
        handler.sendEmptyMessageDelayed(100, 500);


        // Only the exact string "1" shows the bottom tab bar.
        if (TextUtils.equals("1", isstakeholder)) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the location client in high-accuracy mode, with bd09ll coordinates and a repeating
     * 1100 ms scan, and asks for an address and a location description. Then it binds the tab
     * views and their labels.
     */
    @Override
    protected void findViewById() {
        try {
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
            option.setLocationMode(tempMode);
            option.setCoorType("bd09ll");
            option.setScanSpan(1100);
            //可选，设置发起定位请求的间隔，int类型，单位ms
// 如果设置为0，则代表单次定位，即仅定位一次，默认为0
// 如果设置非0，需设置1000ms以上才有效

            option.setOpenGps(true);
            //可选，设置是否使用gps，默认false
// 使用高精度和仅用设备两种定位模式的，参数必须设置为true

            option.setLocationNotify(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

            option.setIgnoreKillProcess(true);
//可选，定位SDK内部是一个service，并放到了独立进程。
// 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

            option.SetIgnoreCacheException(false);
//可选，设置是否收集Crash信息，默认收集，即参数为false

            option.setWifiCacheTimeOut(5 * 60 * 1000);
//可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

            option.setEnableSimulateGps(false);
//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
            option.setNeedNewVersionRgc(true);

            option.setIsNeedAddress(true);

            option.setIsNeedLocationDescribe(true);
            mLocationClient.setLocOption(option);
        } catch (Exception e) {
            // Reports the setup failure only; the listener registration and view binding below
            // still run.
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

        // The listener is registered before any start call, so the first fix is never missed.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        initTab = (TextView) findViewById(R.id.tv_projclock);
        memberTab = (TextView) findViewById(R.id.tv_projgps);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        ResourceCache resourceCache = ResourceCache.getInstance(this);
        initTab.setText(resourceCache.getLabel(R.string.Public_CreatDoc));
        memberTab.setText(resourceCache.getLabel(R.string.Public_FindDoc));
        initTab.setOnClickListener(this);
        memberTab.setOnClickListener(this);
    }


    /**
     * The active tab is blue and disabled, so clicking it again does nothing; the other is gray
     * and enabled. Any tabType other than 0 or 1 leaves the colors unchanged.
     */
    public void updateTabColors() {
        int blueColor = getResources().getColor(R.color.q_blue);
        int grayColor = getResources().getColor(R.color.greay);

        if (tabType == 0) {
            initTab.setTextColor(blueColor);
            memberTab.setTextColor(grayColor);
            initTab.setEnabled(false);
            memberTab.setEnabled(true);
        } else if (tabType == 1) {
            initTab.setTextColor(grayColor);
            memberTab.setTextColor(blueColor);
            memberTab.setEnabled(false);
            initTab.setEnabled(true);

        }
    }

    /**
     * Does nothing until applySettings has created both fragments. Each switch attaches a fresh
     * empty Bundle and replaces main_content; commitAllowingStateLoss lets the swap run even after
     * the state has been saved.
     */
    public void switchTabFragment() {
        if (initListFragment == null || memberListFragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();

        if (tabType == 0) {
            initListFragment.setArguments(bundle);
            transaction.replace(R.id.main_content, initListFragment).commitAllowingStateLoss();
        } else {
            // Switching to the GPS tab forces the bottom bar visible, even for non-stakeholders.
            bottomLayout.setVisibility(View.VISIBLE);
            memberListFragment.setArguments(bundle);
            transaction.replace(R.id.main_content, memberListFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Created during field initialization, so it runs on the main thread's looper. Message 100 is
     * the only one it handles.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                tabType = 0;
                updateTabColors();
                switchTabFragment();
                // Locating starts only here, after settings have loaded, so rangevalue is set
                // before the first fix is filtered.
                startLocating(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Tab clicks only swap fragments; they neither refetch data nor restart locating.
        switch (v.getId()) {
            case R.id.tv_projclock:
                tabType = 0;
                updateTabColors();
                switchTabFragment();
                break;
            case R.id.tv_projgps:
                tabType = 1;
                updateTabColors();
                switchTabFragment();
                break;

            default:
                break;
        }
    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle resultData) {
        if (TextUtils.equals(action, "PROJCLOCKFRAGMENT")) {
            loadJoinList();
        } else if (TextUtils.equals(action, "TCATTENDANCEPOICITYACTVITY")) {
            if (tabType == 1 && memberListFragment != null) {
                memberListFragment.refresh();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the GPS fragment only while its tab is active.
        if (tabType == 1 && memberListFragment != null) {
            memberListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void Destroy() {
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * The clicked view's tag carries a SpinnerPopTypeBean. Mark id 1 opens the project summary,
     * and 2 opens the attendance list with type "PROJ".
     */
    public ActionPopup.PopupItemListener menuListener = new ActionPopup.PopupItemListener() {
        @Override
        public void onItemClick(View v) {
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean) v.getTag();
            switch (bean.getMarkId()) {
                case 1:
                    ProjLocationSummaryActivity.start(ProjLocationMainActivity.this);
                    break;

                case 2:
                    Intent attendance = new Intent(ProjLocationMainActivity.this, TcAttendanceSignListActivity.class);
                    attendance.putExtra("type", "PROJ");
                    startActivity(attendance);
                    break;


                default:
                    break;
            }
        }
    };


    /**
     * Each permission check that returns false ends the call; request code 100 in
     * onRequestPermissionsResult resumes from there. With the location service off, only a toast
     * is shown. Otherwise the background reporter starts and, when b is true, so does the client.
     */
    private void startLocating(boolean b) {
        if (!processingAuthorityNotification("android.permission.READ_PHONE_STATE")) {
            return;
        }
        if (!processingAuthorityNotification("android.permission.ACCESS_FINE_LOCATION")) {
            return;
        }
        if (!isLocationEnabled()) {
            Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
        } else {
            try {
                LocationReporter.getInstance().start(ProjLocationMainActivity.this);
            } catch (Exception e) {

            }
            if (b) {
                mLocationClient.start();
            }

        }
    }

    /**
     * 判断手机定位服务是否打开
     */
    public boolean isLocationEnabled() {
        // On API 19 and above it reads LOCATION_MODE, and a missing setting counts as disabled.
        // Below 19 it treats any non-empty allowed-providers string as enabled.
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 动态权限申请的结果处理
     *
     * @param requestCode 请求权限的请求码
     * @param permissions 请求的权限
     * @param grantResult 请求权限的返回标识
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Only the first permission and the first result are examined. A READ_PHONE_STATE grant
        // re-checks fine location before starting the client, while an ACCESS_FINE_LOCATION grant
        // starts it directly.
        switch (requestCode) {
            case 100:
                if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {//权限通过
                    if (permissions != null && permissions.length > 0) {
                        String s = "";
                        if (permissions[0] != null) {
                            s = permissions[0];
                        }
                        if (s.equals("android.permission.READ_PHONE_STATE")) {
                            if (processingAuthorityNotification("android.permission.ACCESS_FINE_LOCATION")) {
                                mLocationClient.start();
                            }
                        } else if (s.equals("android.permission.ACCESS_FINE_LOCATION")) {
                            mLocationClient.start();
                        }
                    }
                } else {//不给权限
                    // A refusal only shows a toast naming the missing access; locating stays off
                    // until startLocating runs again.
                    if (permissions != null && permissions.length > 0) {
                        String s = "";
                        if (permissions[0] != null) {
                            s = permissions[0];
                        }
                        if (s.equals("android.permission.ACCESS_FINE_LOCATION")) {
                            Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                        } else if (s.equals("android.permission.READ_PHONE_STATE")) {
                            Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_access), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResult);
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls see the newest one; nothing is
        // reloaded.
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
