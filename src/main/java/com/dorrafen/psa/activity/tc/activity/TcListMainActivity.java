/*
 * Shows one day's clock-in records through the presenter and lets the user clock in from the same
 * screen. findViewById builds the presenter and hands it the pull-to-refresh layout and list. Only
 * after that does initDate call init and the first reload, so the order matters. The check-in
 * button starts a location fix, and the fix plus the connected Wi-Fi BSSID go to the presenter's
 * checkLocation. A CHECKIN_DONE message or a presenter action reloads the list. List and place
 * replies arrive through the TcRequestHelper.Listener methods.
 */
package com.dorrafen.psa.activity.tc.activity;

import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.tc.callback.ActionCallback;
import com.dorrafen.psa.activity.tc.checkin.TcAttendanceListPresenter;
import com.dorrafen.psa.activity.tc.model.TcListModel;
import com.dorrafen.psa.activity.tc.request.TcRequestHelper;
import com.dorrafen.psa.activity.work_attendance.WifiSupport;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.AttendancePlace;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.util.List;

/**
 * The attendance module when the new attendance is off: today's clock-in records (through
 * TcAttendanceListPresenter) and a button that fixes the place and clocks in where the attendance
 * places allow it. A saved clock-in reloads the records.
 */
public class TcListMainActivity extends BaseActivity implements TcRequestHelper.Listener {
    private TcAttendanceListPresenter presenter;
    private TextView dateView;
    private LocationClient locationClient;

    /**
     * Bound to the main looper so reload runs on the UI thread. Only CHECKIN_DONE reloads;
     * CHECKIN_FAILED and any other message are ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TcRequestHelper.CHECKIN_DONE) {
                reload();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.tc_list_main_layout;
    }

    @Override
    protected void findViewById() {
        dateView = (TextView) findViewById(R.id.tc_list_date);
        Button checkIn = (Button) findViewById(R.id.tc_list_checkin);
        checkIn.setText(ResourceCache.getInstance(this).getLabel(R.string.ts_area_check_in));
        checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        presenter = new TcAttendanceListPresenter(this, handler);
        // The presenter's layout and list fields are assigned directly here, before presenter.init
        // runs in initDate.
        presenter.refreshLayout = (PullToRefreshLayout) findViewById(R.id.tc_list_refresh);
        presenter.recyclerView = (PullableRecycleView) findViewById(R.id.tc_list_recycler);
        presenter.setListener(new ActionCallback() {
            @Override
            public void onAction() {
                reload();
            }
        });
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        this.navBarLayout = bar;
        bar.setTitle(R.string.attendance);
        bar.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // sourceEnabled is static, so setting it before init affects every presenter instance, not
        // just this one.
        TcAttendanceListPresenter.sourceEnabled = true;
        presenter.init();
        reload();
    }

    private void reload() {
        // The presenter keeps the shown date, and reload asks it for that same date again along
        // with today.
        dateView.setText(presenter.formattedDate);
        presenter.setDate(presenter.formattedDate, presenter.today);
    }

    private void locate() {
        // The client and its listener are built once, on the first tap; later taps only start the
        // client again.
        if (locationClient == null) {
            // The privacy agreement is set before the client is constructed, as the location SDK
            // expects.
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping on the first result means each tap yields a single fix.
                    locationClient.stop();
                    // A missing fix or a NaN latitude ends here silently, with no check-in
                    // attempt.
                    if (location == null || Double.isNaN(location.getLatitude())) {
                        return;
                    }
                    presenter.location = location;
                    WifiInfo wifi = WifiSupport.getConnectedWifiInfo(TcListMainActivity.this);
                    // With no connected Wi-Fi an empty BSSID is passed, so the presenter receives
                    // "" and never null.
                    presenter.checkLocation(wifi == null ? "" : wifi.getBSSID());
                }
            });
        }
        locationClient.start();
    }

    @Override
    public void onListLoaded(List<TcListModel> list, String dated) {
        // The dated argument is not used; the list replaces the presenter's rows.
        presenter.updateList(list);
    }

    @Override
    public void onSourceLoaded(List<AttendancePlace> places) {
        // Only the first attendance place is used. A null or empty list leaves the presenter's
        // check type, place type and records as they were.
        if (places != null && places.size() > 0) {
            AttendancePlace place = places.get(0);
            presenter.checkType = place.getCheck();
            presenter.placeType = place.getAtltype();
            presenter.placeRecords = place.getListRecords();
        }
    }

    @Override
    protected boolean registerReceiver() {
        // No broadcast receiver is registered, so the filter and receive hooks below stay empty.
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void Destroy() {
        // The client exists only if the user tapped check-in, so it is stopped only then.
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
