/*
 * Shows one day's check-in records in a RecyclerView and decides whether the current location fix
 * may be sent as a check-in. Both constructors read the saved date format and a display setting
 * into restricted, then set today as the working date. init() can request a source first and then
 * binds the list, so refreshLayout and recyclerView must already be assigned. setDate requests the
 * list for a date, and updateList later swaps in the rows. checkLocation uses location, checkType,
 * placeType and placeRecords, all set by the caller; it matches the fix against place records by
 * Wi-Fi MAC or by distance, then either calls submit() or shows a dialog.
 */
package com.dorrafen.psa.activity.tc.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.attendance.AttendanceApproveDetailActivity;
import com.dorrafen.psa.activity.tc.TcUrls;
import com.dorrafen.psa.activity.tc.adapter.TcListAdapter;
import com.dorrafen.psa.activity.tc.callback.ActionCallback;
import com.dorrafen.psa.activity.tc.model.TcListModel;
import com.dorrafen.psa.activity.tc.request.TcRequestHelper;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.model.AttendancePlaceRecordsModel;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.UrlBuilder;
import com.tencent.chatuidemo.ui.EaseBaiduMapActivity;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Registered as the refresh listener, but both callbacks are empty and initList turns off
 * pull-down while updateList turns off pull-up.
 */
public class TcAttendanceListPresenter implements PullToRefreshLayout.OnRefreshListener {

    public Context context;
    public String date;
    private TcListAdapter adapter;
    public PullToRefreshLayout refreshLayout;
    public PullableRecycleView recyclerView;
    /**
     * The adapter gets this same list object in initList, and updateList changes it in place, so
     * the field must not be reassigned after initList.
     */
    public List<TcListModel> models = new ArrayList<>();
    protected boolean refreshing = false;
    private TcRequestHelper requester;
    public Handler handler;
    public String dateFormat;
    public ActionCallback listener;
    /**
     * address starts as the fix's address text in checkLocation and may be replaced by a matched
     * record's location. It is both shown in the confirm dialog and sent by submit.
     */
    public String address, identity, checkType, placeType;
    /**
     * Must be set before checkLocation, which otherwise returns without doing anything. submit
     * reads it too.
     */
    public BDLocation location;
    public boolean restricted = false;
    public String today, formattedDate;
    /**
     * Allowed places checked by checkLocation. Each record has either a MAC, or a latitude,
     * longitude and numeric precision.
     */
    public List<AttendancePlaceRecordsModel> placeRecords = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance. init reads it to decide whether to request
     * the source.
     */
    public static boolean sourceEnabled;
    /**
     * The same three codes are compared against both checkType and placeType.
     */
    public String typeAll = "0", typeLongLat = "1", typeWifi = "2";

    /**
     * Leaves handler null, so submit passes a null handler to the requester.
     */
    public TcAttendanceListPresenter(Context context) {
        this.context = context;
        requester = new TcRequestHelper(context);
        SharedPreferences preferences = context.getSharedPreferences("config", Activity.MODE_MULTI_PROCESS);
        // Falls back to an empty string when no format is saved. It is passed to every
        // DateFormatter call below.
        dateFormat = preferences.getString("dateformat", "");

        Map<String, String> map = CookieTool.getStrings(context, DisplaySettingKeys.displaySettingSpName,
                DisplaySettingKeys.bkTypeKey,
                DisplaySettingKeys.caTypeKey,
                DisplaySettingKeys.comTypeKey,
                DisplaySettingKeys.lvTypeKey,
                DisplaySettingKeys.otTypeKey,
                DisplaySettingKeys.owTypeKey,
                DisplaySettingKeys.psaTypeKey,
                DisplaySettingKeys.tcTypeKey,
                DisplaySettingKeys.expTypeKey,
                DisplaySettingKeys.tdlTypeKey,
                DisplaySettingKeys.tsTypeKey);
        // tcTypeKey values "1" and "2" lift the restriction, and anything else sets it. If the map
        // is null, restricted keeps its default of false; a missing key sets it.
        if (map != null) {
            if ("1".equals(map.get(DisplaySettingKeys.tcTypeKey))) {
                restricted = false;
            } else if ("2".equals(map.get(DisplaySettingKeys.tcTypeKey))) {
                restricted = false;
            } else {
                restricted = true;
            }
        }
        initDate();
    }

    /**
     * Same setup as the other constructor, but keeps the handler that submit hands to
     * submitCheckIn.
     */
    public TcAttendanceListPresenter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        requester = new TcRequestHelper(context);
        SharedPreferences preferences = context.getSharedPreferences("config", Activity.MODE_MULTI_PROCESS);
        dateFormat = preferences.getString("dateformat", "");

        Map<String, String> map = CookieTool.getStrings(context, DisplaySettingKeys.displaySettingSpName,
                DisplaySettingKeys.bkTypeKey,
                DisplaySettingKeys.caTypeKey,
                DisplaySettingKeys.comTypeKey,
                DisplaySettingKeys.lvTypeKey,
                DisplaySettingKeys.otTypeKey,
                DisplaySettingKeys.owTypeKey,
                DisplaySettingKeys.psaTypeKey,
                DisplaySettingKeys.tcTypeKey,
                DisplaySettingKeys.expTypeKey,
                DisplaySettingKeys.tdlTypeKey,
                DisplaySettingKeys.tsTypeKey);
        if (map != null) {
            if ("1".equals(map.get(DisplaySettingKeys.tcTypeKey))) {
                restricted = false;
            } else if ("2".equals(map.get(DisplaySettingKeys.tcTypeKey))) {
                restricted = false;
            } else {
                restricted = true;
            }
        }
        initDate();
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds today as zero-padded year-month-day, then converts it once for display.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. For example, index 2 becomes 3, which
        // padTwoDigits turns into "03".
        today = calendar.get(Calendar.YEAR) + "-" + padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "-" + padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
        date = DateFormatter.toDisplayDate(context, today, dateFormat);
        // date and formattedDate start with the same value; setDate later changes only date.
        formattedDate = DateFormatter.toDisplayDate(context, today, dateFormat);
    }

    /**
     * date is in display format and is converted to the request format for the URL. dated is
     * passed through to requestList unchanged. The rows come back through updateList, not here.
     */
    public void setDate(String date, String dated) {
        this.date = date;
        String newDate = DateFormatter.toRequestDate(context, date, dateFormat);
        String url = UrlBuilder.getInstance().build(context, TcUrls.listUrl,
                "date", newDate);
        requester.requestList(url, dated);

    }

    private void initList() {
        // Pull-down is disabled, so onRefresh, which is empty, is not reached by pulling down.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        // The adapter takes date as it is at this point. Later setDate calls do not pass the new
        // date to it.
        adapter = new TcListAdapter(models, context, date);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        adapter.setOnItemActionListener(new OnItemActionListener2() {
            @Override
            public void onItemClick(Object model, int position, String way) {
                // way "0" opens a map at the row's recorded point. way "1" opens the approval
                // detail screen for the current date.
                if (TextUtils.equals("0", way)) {
                    TcListModel listModel = (TcListModel) model;
                    // If the row's coordinates are null or not numeric, parseDouble throws, the
                    // catch swallows it, and no screen opens.
                    try {
                        convertCoordinate(Double.parseDouble(listModel.getLongitude()), Double.parseDouble(listModel.getLatitude()));
                        Intent intent = new Intent(context, EaseBaiduMapActivity.class);
                        intent.putExtra("latitude", Double.parseDouble(listModel.getLatitude()));
                        intent.putExtra("longitude", Double.parseDouble(listModel.getLongitude()));
                        intent.putExtra("address", listModel.getLocation());
                        context.startActivity(intent);
                    } catch (Exception ignore) { }
                } else if (TextUtils.equals("1", way)) {
                    // The detail screen gets the working date in request format and an empty
                    // reqids value.
                    String dated = DateFormatter.toRequestDate(context, date, dateFormat);
                    Intent detail = new Intent(context, AttendanceApproveDetailActivity.class);
                    detail.putExtra("reqids", "");
                    detail.putExtra("MqttMsg", false);
                    detail.putExtra("date", dated);
                    context.startActivity(detail);
                }
            }

            @Override
            public void onItemLongClick(Object data, int position, String type) {
            }
        });
    }

    /**
     * Pads to at least two digits: 7 gives "07", 12 stays "12", and 123 stays "123".
     */
    private String padTwoDigits(int number) {
        return String.format("%02d", number);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Must run after refreshLayout and recyclerView are assigned, since initList uses both without
     * a null check.
     */
    public void init() {
        if (TcAttendanceListPresenter.sourceEnabled) {
            String url = UrlBuilder.getInstance().build(context, TcUrls.sourceUrl, "source", "0");
            requester.requestSource(url);
        }
        initList();
    }

    /**
     * 百度坐标系转换
     */
    public LatLng convertCoordinate(double rawLon, double rawLat) {
        // Subtracts two fixed offsets from the input, takes the polar radius and angle of the
        // result, nudges each by a small sine or cosine term of the other coordinate, and converts
        // back to x/y.
        double xPi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = rawLon - 0.006693421622965943;
        double y = rawLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        double realLon = z * Math.cos(theta);
        double realLat = z * Math.sin(theta);
        // The arguments come longitude first, but LatLng takes latitude first, so the order is
        // swapped here.
        return new LatLng(realLat, realLon);
    }

    /**
     * checkType chooses the rule and placeType chooses how records are matched. The first record
     * that matches ends the search.
     */
    public void checkLocation(String wifiMac) {
        if (location == null) return;

        // context must be an Activity, or this cast throws ClassCastException. identity is stored
        // here for submit to send.
        identity = DateFormatter.DeviceIdentity.get((Activity) context);
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        address = location.getAddrStr();
        if (!TextUtils.isEmpty(latitude + "") && !TextUtils.isEmpty(longitude + "")) {
            boolean isSubmit = false;
            // checkType "2" requires a matching place. With no records it shows the generic
            // message at once.
            if (typeWifi.equals(checkType)) {
                if (placeRecords == null || placeRecords.size() == 0) {
                    showDialog(R.string.Attendance_All, 0);
                    return;
                }
                // placeType "0": a record with a MAC is tested only by MAC, and a record without
                // one only by distance. Either kind of match is enough.
                if (TextUtils.equals(typeAll, placeType)) { //长/纬度 + wifi
                    for (AttendancePlaceRecordsModel item : placeRecords) {
                        String placeLatitude = item.getLatitude();
                        String placeLongitude = item.getLongitude();
                        if (!TextUtils.isEmpty(item.getMacid())) { //只要有一个对就OK
                            // wifiMac must not be null when any record carries a MAC, or this call
                            // throws. The comparison ignores case, so "AA:BB" matches "aa:bb".
                            if (wifiMac.equalsIgnoreCase(item.getMacid())) {//获取的wifi地址，忽略大小写的比较
                                isSubmit = true;
                                if (!TextUtils.isEmpty(item.getLocation())) address = item.getLocation();
                                break;
                            }
                        } else if (!TextUtils.isEmpty(placeLatitude) && !TextUtils.isEmpty(placeLongitude)) {
                            LatLng pos = new LatLng(Double.parseDouble(placeLatitude), Double.parseDouble(placeLongitude));
                            LatLng loc = new LatLng(latitude, longitude);
                            double distance = DistanceUtil.getDistance(pos, loc);
                            // precision must parse as a number. The test is strictly greater, so a
                            // precision of 100 with a distance of exactly 100 does not match.
                            double prec = Double.parseDouble(item.getPrecision());

                            if (prec > distance) { //当前位置坐标与配置的坐标进行比对，距离小于授权范围可提交
                                isSubmit = true;
                                if (!TextUtils.isEmpty(item.getLocation())) address = item.getLocation();
                                break;
                            }
                        }
                    }
                } else if (TextUtils.equals(typeLongLat, placeType)) { //长/纬度
                    // placeType "1" checks distance only. MACs are ignored, and records missing
                    // either coordinate are skipped.
                    for (AttendancePlaceRecordsModel item : placeRecords) {
                        String placeLatitude = item.getLatitude();
                        String placeLongitude = item.getLongitude();
                        if (!TextUtils.isEmpty(placeLatitude) && !TextUtils.isEmpty(placeLongitude)) {
                            LatLng pos = new LatLng(Double.parseDouble(placeLatitude), Double.parseDouble(placeLongitude));

                            LatLng loc = new LatLng(latitude, longitude);
                            double distance = DistanceUtil.getDistance(pos, loc);
                            double prec = Double.parseDouble(item.getPrecision());

                            if (prec > distance) { //当前位置坐标与配置的坐标进行比对，距离小于授权范围可提交
                                isSubmit = true;
                                if (!TextUtils.isEmpty(item.getLocation()))
                                    address = item.getLocation();
                                break;
                            }
                        }
                    }
                } else if (TextUtils.equals(typeWifi, placeType)) { //wifi
                    // placeType "2" checks MAC only. Records without a MAC are skipped.
                    for (AttendancePlaceRecordsModel item : placeRecords) {
                        if (!TextUtils.isEmpty(item.getMacid())) {
                            if (wifiMac.equalsIgnoreCase(item.getMacid())) {//获取的wifi地址，忽略大小写的比较
                                isSubmit = true;
                                if (!TextUtils.isEmpty(item.getLocation())) address = item.getLocation();
                                break;
                            }
                        }
                    }
                }
            } else if (typeLongLat.equals(checkType)) {
                // checkType "1" is lenient. With no records, it asks the user to confirm instead
                // of refusing.
                if (placeRecords == null || placeRecords.size() == 0) {
                    // With a second argument of 1, showDialog ignores the first argument and shows
                    // the address.
                    showDialog(1, 1); //提示是否提交
                    return;
                }

                if (TextUtils.equals(typeAll, placeType)) { //长/纬度 + wifi
                    for (AttendancePlaceRecordsModel item : placeRecords) {
                        String placeLatitude = item.getLatitude();
                        String placeLongitude = item.getLongitude();
                        if (!TextUtils.isEmpty(item.getMacid())) { //只要有一个对就OK
                            if (wifiMac.equalsIgnoreCase(item.getMacid())) {//获取的wifi地址，忽略大小写的比较
                                isSubmit = true;
                                if (!TextUtils.isEmpty(item.getLocation())) address = item.getLocation();
                                break;
                            }
                        } else if (!TextUtils.isEmpty(placeLatitude) && !TextUtils.isEmpty(placeLongitude)) {
                            LatLng pos = new LatLng(Double.parseDouble(placeLatitude), Double.parseDouble(placeLongitude));

                            LatLng loc = new LatLng(latitude, longitude);
                            double distance = DistanceUtil.getDistance(pos, loc);
                            double prec = Double.parseDouble(item.getPrecision());

                            if (prec > distance) { //当前位置坐标与配置的坐标进行比对，距离小于授权范围可提交
                                isSubmit = true;
                                if (!TextUtils.isEmpty(item.getLocation())) address = item.getLocation();
                                break;
                            }
                        }
                    }
                } else if (TextUtils.equals(typeLongLat, placeType)) { //长/纬度
                    for (AttendancePlaceRecordsModel item : placeRecords) {
                        String placeLatitude = item.getLatitude();
                        String placeLongitude = item.getLongitude();
                        if (!TextUtils.isEmpty(placeLatitude) && !TextUtils.isEmpty(placeLongitude)) {
                            LatLng pos = new LatLng(Double.parseDouble(placeLatitude), Double.parseDouble(placeLongitude));

                            LatLng loc = new LatLng(latitude, longitude);
                            double distance = DistanceUtil.getDistance(pos, loc);
                            double prec = Double.parseDouble(item.getPrecision());

                            if (prec > distance) { //当前位置坐标与配置的坐标进行比对，距离小于授权范围可提交
                                isSubmit = true;
                                if (!TextUtils.isEmpty(item.getLocation())) address = item.getLocation();
                                break;
                            }
                        }
                    }
                } else if (TextUtils.equals(typeWifi, placeType)) { //wifi
                    // Under checkType "1", placeType "2" submits with no Wi-Fi check at all.
                    isSubmit = true;
                }
                // A failed match under checkType "1" also ends in the confirm dialog, so the user
                // can still submit.
                if (!isSubmit) {
                    showDialog(1, 1); //提示是否提交
                    return;
                }
            } else if (typeAll.equals(checkType)) { //可以无限制打卡
                // checkType "0" allows check-in from anywhere without looking at placeRecords.
                isSubmit = true;
            }

            // isSubmit can only be false here after checkType "2" or an unknown checkType. If
            // placeType is none of the three codes, no dialog is shown and nothing is submitted.
            if (!isSubmit) {
                if (TextUtils.equals(typeAll, placeType)) {
                    showDialog(R.string.Attendance_All, 0);
                } else if (TextUtils.equals(typeLongLat, placeType)) {
                    showDialog(R.string.Attendance_LongLat, 0);
                } else if (TextUtils.equals(typeWifi, placeType)) {
                    showDialog(R.string.Attendance_Wifi, 0);
                }
            } else {
                // Even after a match, an empty address blocks submission and shows the coordinate
                // message.
                if (TextUtils.isEmpty(address)) {
                    showDialog(R.string.Attendance_LongLat, 0);
                } else {
                    submit();
                }
            }
        } else {
            // Shows the generic message as a toast instead of a dialog.
            ToastUtil.toastShortMessage(ResourceCache.getInstance(context).getLabel(R.string.Attendance_All));
        }
    }

    /**
     * Forwards to the registered callback. It is a no-op until setListener is called.
     */
    public void refresh() {
        if (listener == null) {
            return;
        }
        listener.onAction();
    }

    /**
     * Sends the raw fix coordinates, even when a place record matched. Only the address text is
     * replaced by the place name. The date is sent in the request format.
     */
    private void submit() {
        String urlString = UrlBuilder.getInstance().build(context, TcUrls.checkInUrl);

        RequestParams params = new RequestParams();
        params.put("location", address);
        params.put("longitude", "" + location.getLongitude());
        params.put("latitude", "" + location.getLatitude());
        params.put("altitude", "" + location.getAltitude());
        params.put("identity", identity);
        params.put("date", DateFormatter.toRequestDate(context, date, dateFormat));
        // Results go to the requester together with handler, which is null when the one-argument
        // constructor was used.
        requester.submitCheckIn(urlString, params, handler);
    }

    /**
     * isSubmit 1 shows the current address with OK, which submits, and Cancel, which does nothing.
     * Any other value shows the label for messageId with only an OK button that just closes.
     */
    public void showDialog(int messageId, int isSubmit) {
        if (isSubmit == 1) {
            new TUIKitDialog(context).builder().setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle(ResourceCache.getInstance(context).getLabel(R.string.Public_Location))
                    .setDesc(address)
                    .setDialogWidth(0.75f)
                    .setPositiveButton(ResourceCache.getInstance(context).getLabel(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Submits the address and location as they are when OK is pressed, not
                            // as they were when the dialog opened.
                            submit();

                        }
                    }).setNegativeButton(ResourceCache.getInstance(context).getLabel(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            // Informational only: pressing OK closes the dialog and submits nothing.
            new TUIKitDialog(context).builder().setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle(ResourceCache.getInstance(context).getLabel(R.string.Message))
                    .setDesc(ResourceCache.getInstance(context).getLabel(messageId))
                    .setDialogWidth(0.75f)
                    .setPositiveButton(ResourceCache.getInstance(context).getLabel(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }

    /**
     * Requires initList to have run, since adapter and refreshLayout are used without null checks.
     */
    public void updateList(List<TcListModel> list) {
        if (refreshing) {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
        // Refills the shared list in place so the adapter sees the change. A null list leaves it
        // empty.
        models.clear();
        if (list != null) models.addAll(list);
        refreshing = false;
        adapter.notifyDataSetChanged();
        // Pull-up stays disabled after every update, matching the empty onLoadMore.
        refreshLayout.setIscanPullUp(false);
    }
}
