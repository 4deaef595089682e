/*
 * Shows a month's daily project location summary as a list with a pinned date header, and lets the
 * user step between months. At start, getIntentData puts the current month into dateView,
 * initStickyHeader builds the list, sticky decoration and adapter, and loadSummary requests that
 * month. The reply is parsed into ProjLocationSummaryModel days, which bindSummaryItems flattens
 * into header and child rows held in items and the adapter. Tapping the pinned header flips the
 * selected flag of rows matching its type and rebinds, and the month buttons change dateView and
 * reload.
 */
package com.dorrafen.psa.activity.projlocation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.clock.adapter.TcAttendanceAdapter;
import com.dorrafen.psa.activity.projlocation.model.ProjLocationSummaryModel;
import com.dorrafen.psa.activity.tc.model.TaggedValue;
import com.dorrafen.psa.activity.tc.model.TcAttendanceEmpInfoModel;
import com.dorrafen.psa.activity.tc.view.OnStickyChangeListener;
import com.dorrafen.psa.activity.tc.view.StickyHeadContainer;
import com.dorrafen.psa.activity.tc.view.StickyItemDecoration;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.google.gson.Gson;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 每日项目定位摘要
 */

public class ProjLocationSummaryActivity extends BaseActivity implements View.OnClickListener {
    /** The month's daily project location summary (date: the month's first day). */
    public static final String SUMMARY_PATH = "/app/projlocation/summary";

    protected LinearLayout leftButton;
    protected LinearLayout rightButton;
    /**
     * Holds the month text, the first seven characters of a date; loadSummary and the month
     * buttons read it and append "-01" to get the first day.
     */
    protected TextView dateView;
    /**
     * First day of the month the screen opened in, set only in getIntentData; it stays fixed as
     * the forward limit for the right button.
     */
    protected String date;
    private TcAttendanceAdapter adapter;
    /**
     * Rows from the last bind; the header click toggles flags on these same objects and passes
     * this list back to the adapter.
     */
    protected List<TaggedValue<TcAttendanceEmpInfoModel>> items = new ArrayList<>();
    /**
     * Model of the row under the pinned header, set by the sticky container's data callback and
     * read by the header click.
     */
    protected TcAttendanceEmpInfoModel selectedInfo;
    private RecyclerView recyclerView;

    /**
     * Passes no extras; getIntentData only checks that an intent exists.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProjLocationSummaryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.projlocation_summary;
    }

    @Override
    protected void findViewById() {
        dateView = (TextView) this.findViewById(R.id.tv_date);
        leftButton = (LinearLayout) this.findViewById(R.id.ll_left);
        rightButton = (LinearLayout) findViewById(R.id.ll_right);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle bundle) {

    }

    /**
     * Order matters: initStickyHeader creates the adapter that loadSummary hands its rows to,
     * so swapping these two steps fails on a null adapter.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        // getIntentData must come before loadSummary, which reads the month from dateView.
        getIntentData();
        initStickyHeader();
        loadSummary();
    }

    @Override
    protected boolean registerReceiver() {
        // Returns false, so the empty filter and receive hooks here are left unused.
        return false;
    }

    @Override
    protected void initTitle(NavBarLayout nav) {
        navBarLayout = nav;
        nav.setTitle(R.string.TC_Summary);
        nav.setHomeAsUp(this);
    }

    @Override
    protected void Destroy() {

    }

    /**
     * Turns each day into one header row followed by its child rows. For a day with three items:
     * header, then three rows with bgColor 100, 101, 102, and only the third marked last. A day
     * with a null or empty list gets a single placeholder row marked null instead. colorIndex
     * restarts at 100 for every day.
     */
    private void bindSummaryItems(List<ProjLocationSummaryModel> data){
        List<TcAttendanceEmpInfoModel> list = new ArrayList<>();
        for (ProjLocationSummaryModel projLocationSummaryModel : data){
            // Item type 2 is the header type that StickyItemDecoration pins.
            list.add(new TcAttendanceEmpInfoModel(2, projLocationSummaryModel.getDate(), projLocationSummaryModel.getDate(), "", true));

            int colorIndex = 100;
            if (projLocationSummaryModel.getItem() != null && projLocationSummaryModel.getItem().size() > 0){
                int subIndex = 0;
                for (TcAttendanceEmpInfoModel info : projLocationSummaryModel.getItem()){
                    info.setItemType(1);
                    // Setting the day's date as the type ties the child rows to their day, which
                    // the header toggle matches on.
                    info.setType(projLocationSummaryModel.getDate());
                    info.setSelected(true);
                    info.setBgColor(colorIndex);
                    subIndex++;
                    // subIndex counts the rows processed so far, so it equals the size only on the
                    // day's final row.
                    if (subIndex == projLocationSummaryModel.getItem().size()){
                        info.setLast(true);
                    }else{
                        info.setLast(false);
                    }
                    list.add(info);
                    colorIndex++;
                }
            }else{
                TcAttendanceEmpInfoModel info = new TcAttendanceEmpInfoModel();
                info.setItemType(1);
                info.setNull(true);
                list.add(info);
            }
        }
        List<TaggedValue<TcAttendanceEmpInfoModel>> newItems = new ArrayList<>(list.size());
        for (TcAttendanceEmpInfoModel info : list) {
            // The tag carries the item type and sticky head name for the adapter and the sticky
            // decoration.
            TaggedValue<TcAttendanceEmpInfoModel> taggedValue = new TaggedValue<>(info, info.getItemType(), info.getStickyHeadName());
            newItems.add(taggedValue);
        }
        items.clear();
        // items receives a copy of the rows, while the adapter gets newItems itself; both point at
        // the same row objects.
        items.addAll(newItems);
        adapter.setData(newItems);
    }
    /**
     * Requests the summary of the month shown (SUMMARY_PATH, date = its first day) and binds the
     * days it returns.
     */
    private void loadSummary(){
        // The month text plus "-01" becomes the date parameter, so the request always names the
        // first day of the month.
        String url = UrlBuilder.getInstance().buildUrl(this, SUMMARY_PATH, "date", dateView.getText().toString() + "-01");
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object json) {
                List<ProjLocationSummaryModel> data = new ArrayList<>();
                JSONArray datas = ((JSONObject) json).optJSONArray("datas");
                // Only code "2" with a datas array is parsed; any other reply binds an empty list,
                // which clears the rows shown.
                if ("2".equals(((JSONObject) json).optString("code")) && datas != null) {
                    Gson gson = new Gson();
                    for (int i = 0; i < datas.length(); i++) {
                        // Entries that are not JSON objects are skipped rather than passed to
                        // Gson.
                        if (datas.optJSONObject(i) != null) {
                            data.add(gson.fromJson(datas.optJSONObject(i).toString(), ProjLocationSummaryModel.class));
                        }
                    }
                }
                bindSummaryItems(data);
            }

            @Override
            public void onHaiSuccessOther(Object json) {
            }
        });
    }

    private void initStickyHeader(){
        StickyHeadContainer container = (StickyHeadContainer) this.findViewById(R.id.shc);
        TextView titleView = (TextView) container.findViewById(R.id.tv_title);
        ImageView moreBt = (ImageView) container.findViewById(R.id.iv_more);
        LinearLayout descView = (LinearLayout) container.findViewById(R.id.ll_desc);
        // Starts with the down_up icon, matching bound rows that all start selected.
        moreBt.setBackgroundResource(R.drawable.down_up);
        container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                // pos indexes the adapter's data, so this needs rows to be bound.
                selectedInfo = adapter.getData().get(pos).getValue();
                titleView.setText(selectedInfo.getStickyHeadName());
            }
        });

        descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is picked from the state before the flip: a selected group becomes
                // unselected and shows "down".
                if (selectedInfo.isSelected()){
                    moreBt.setBackgroundResource(R.drawable.down);
                }else{
                    moreBt.setBackgroundResource(R.drawable.down_up);
                }
                for (TaggedValue<TcAttendanceEmpInfoModel> info : items){
                    // Flips every row whose type equals the pinned row's; a day's child rows all
                    // carry that day's date as type.
                    if (TextUtils.equals(selectedInfo.getType(), info.getValue().getType())){
                        info.getValue().setSelected(!info.getValue().isSelected());
                    }
                }
                adapter.setData(items);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 2 is the item type of the date header rows
        StickyItemDecoration itemDecoration = new StickyItemDecoration(container, 2);
        // Shows the container at the pinned header's position, or clears and hides it when no
        // header is pinned.
        itemDecoration.setOnStickyChangeListener(new OnStickyChangeListener(){

            @Override
            public void onHeaderShown(int position) {
                container.setHeaderPosition(position);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHeaderHidden() {
                container.clearHeader();
                container.setVisibility(View.INVISIBLE);
            }
        });
        recyclerView.addItemDecoration(itemDecoration);
        // Created with null data; bindSummaryItems fills it once the first reply arrives.
        adapter = new TcAttendanceAdapter(this, null);
        recyclerView.setAdapter(adapter);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Takes today's date cut to its month; "-01" gives that month's first day.
            date = AmountUtils.getCurrentDate();
            date = date.substring(0, 7) + "-01";
            dateView.setText(date.substring(0, 7));
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                DialogHelper.getInstance();
                // Going back has no lower limit; it loads the month before the one shown.
                String preDate = DialogHelper.addMonths(dateView.getText().toString() + "-01", -1);
                dateView.setText(preDate.substring(0, 7));
                loadSummary();
                break;
            case R.id.ll_right:
                DialogHelper.getInstance();
                String nextDate = DialogHelper.addMonths(dateView.getText().toString() + "-01",
                        1);
                // Moves forward only when AmountUtils.compareDate(date, nextDate) is true.
                // Otherwise it shows a message and keeps the month.
                if (AmountUtils.compareDate(date, nextDate)) {
                    dateView.setText(nextDate.substring(0, 7));
                    loadSummary();
                } else {
                    DialogHelper.getInstance().showNumberedMessage(this,
                            R.string.Message,
                            ResourceCache.getInstance(this).getLabel(R.string.attendance_mouth_message), R.string.ok,
                            null, false);

                }
                break;
            default:
                break;
        }
    }
}
