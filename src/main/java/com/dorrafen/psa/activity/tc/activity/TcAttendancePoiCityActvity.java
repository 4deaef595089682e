/*
 * Holds one candidate place in address, latitude, longitude and altitude and shows it through
 * showPlace. The place comes either from the intent's project values or from a single Baidu
 * location fix. The use button acts only once latitude and longitude are real numbers. With a
 * project id it posts the place to the server and closes on success; otherwise it packs the place
 * into a PoiInfo, broadcasts it and closes. The location client is created on first use, reused by
 * later locate taps and stopped in Destroy.
 */
package com.dorrafen.psa.activity.tc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

/**
 * Picks a place: the device's current fix (address and coordinates), or, when opened from a project
 * location reminder, the project's place to start with. "Use this place" hands the place back as a
 * PoiInfo under "data" in the broadcast POICITYACTVITY;
 * for a project ("proj" extra) it saves the place as the project's location
 * (POST /app/tc/updatetclocainfoproj) instead and tells the project attendance screen
 * (TCATTENDANCEPOICITYACTVITY).
 */
public class TcAttendancePoiCityActvity extends BaseActivity implements View.OnClickListener {
    private TextView addressView, coordsView;
    private LocationClient locationClient;
    private String address = "";
    /**
     * NaN means no place is known yet. altitude stays 0 unless a device fix supplies one, so a
     * place taken from the project extras is saved with altitude "0.0".
     */
    private double latitude = Double.NaN, longitude = Double.NaN, altitude = 0;
    /**
     * Project id from the intent; when it is null or empty, the use button broadcasts the place
     * instead of saving it.
     */
    private String proj;

    /**
     * Puts only a "type" extra on the intent, so no "proj" is set and the use button takes the
     * broadcast route.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, TcAttendancePoiCityActvity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tc_poi_city_layout;
    }

    @Override
    protected void findViewById() {
        addressView = (TextView) findViewById(R.id.tc_poi_address);
        coordsView = (TextView) findViewById(R.id.tc_poi_coords);
        Button locate = (Button) findViewById(R.id.tc_poi_locate);
        Button use = (Button) findViewById(R.id.tc_poi_ok);
        ResourceCache labels = ResourceCache.getInstance(this);
        locate.setText(labels.getLabel(R.string.ts_area_locate));
        use.setText(labels.getLabel(R.string.ts_area_use_place));
        locate.setOnClickListener(this);
        use.setOnClickListener(this);
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        this.navBarLayout = bar;
        bar.setTitle(R.string.Public_Location);
        bar.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        proj = intent.getStringExtra("proj");
        // Both project coordinates must be present and parse; then the screen shows them and skips
        // locating.
        if (!TextUtils.isEmpty(intent.getStringExtra("proj_latitude")) && !TextUtils.isEmpty(intent.getStringExtra("proj_longitude"))) {
            try {
                latitude = Double.parseDouble(intent.getStringExtra("proj_latitude"));
                longitude = Double.parseDouble(intent.getStringExtra("proj_longitude"));
                address = intent.getStringExtra("proj_deflocationdesc") == null ? "" : intent.getStringExtra("proj_deflocationdesc");
                showPlace();
                return;
            } catch (NumberFormatException ignore) {
            }
        }
        // Reached when either project coordinate is missing or fails to parse, so the device fix
        // is used instead.
        locate();
    }

    private void locate() {
        // The client and its options are built only once; later taps just start it again.
        if (locationClient == null) {
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // bd09ll is Baidu's latitude/longitude system, so the coordinates that are saved or
            // broadcast are in that system.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopped on the first callback, so each locate tap yields a single fix.
                    locationClient.stop();
                    // A null or NaN fix returns early, leaving the earlier coordinates in place
                    // and the locating text on screen.
                    if (location == null || Double.isNaN(location.getLatitude()) || Double.isNaN(location.getLongitude())) {
                        return;
                    }
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    altitude = location.getAltitude();
                    address = location.getAddrStr() == null ? "" : location.getAddrStr();
                    showPlace();
                }
            });
        }
        // This text stays until a usable fix arrives and showPlace replaces it.
        addressView.setText(ResourceCache.getInstance(this).getLabel(R.string.ts_area_locating));
        locationClient.start();
    }

    private void showPlace() {
        addressView.setText(address);
        // Longitude comes first, e.g. latitude 31.2 and longitude 121.4 show "121.4, 31.2".
        // Nothing is shown before a place is known.
        coordsView.setText(Double.isNaN(latitude) ? "" : longitude + ", " + latitude);
    }

    /** the place as the Baidu PoiInfo the receivers read */
    private PoiInfo toPoi() {
        // Parcel reads follow the write order, so these writes must match, one by one, what
        // PoiInfo.CREATOR reads.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(address);
        parcel.writeInt(1);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        // Rewinds to the start so the creator reads from the first value written, not from past
        // the end.
        parcel.setDataPosition(0);
        PoiInfo poi = PoiInfo.CREATOR.createFromParcel(parcel);
        // Recycled only after the PoiInfo has been built from it.
        parcel.recycle();
        return poi;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tc_poi_locate) {
            locate();
        } else if (v.getId() == R.id.tc_poi_ok) {
            // Taps are ignored until a place is known, so neither path sends NaN coordinates.
            if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
                return;
            }
            if (!TextUtils.isEmpty(proj)) {
                saveProjectPlace();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", toPoi());
                mySendBroadcast("POICITYACTVITY", 0, bundle);
                // The screen closes only after the broadcast has been sent.
                finish();
            }
        }
    }

    private void saveProjectPlace() {
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/tc/updatetclocainfoproj");
        // Coordinates are sent as Java's decimal text, e.g. 121.4 becomes "121.4" and the default
        // altitude becomes "0.0".
        AsyncHttpController.getInstance(this).doPost(this, url,
                UrlBuilder.getInstance().buildParams(this, "proj", proj, "deflocationdesc", address,
                        "longitude", "" + longitude, "latitude", "" + latitude, "altitude", "" + altitude),
                1, true, false, new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object jsonObject) {
                        // On success the project screen is told and this one closes; any other
                        // response leaves this screen open.
                        mySendBroadcast("TCATTENDANCEPOICITYACTVITY", 0, null);
                        finish();
                    }

                    @Override
                    public void onHaiSuccessOther(Object jsonObject) {
                    }
                });
    }

    @Override
    protected boolean registerReceiver() {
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
        // Guarded because the client is created only when locating was needed; when project
        // coordinates were given, it may never exist.
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
