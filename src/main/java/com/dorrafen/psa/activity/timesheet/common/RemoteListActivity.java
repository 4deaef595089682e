package com.dorrafen.psa.activity.timesheet.common;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list screen of the timesheet and attendance area: loads one GET url, shows one text line
 * per item of the reply's "datas" and hands a tapped item to the subclass. A subclass that listens
 * for broadcasts overrides registerReceiver, setBroadcaseFilter and oonReceive.
 */
public abstract class RemoteListActivity extends BaseActivity {
    protected ListView listView;
    protected TextView emptyView;
    protected final List<JSONObject> rows = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /** title label */
    protected abstract int titleRes();

    /** the full url of the list */
    protected abstract String listUrl();

    /** the line shown for an item */
    protected abstract String rowText(JSONObject row);

    /** whether an item of the reply is listed */
    protected boolean accept(JSONObject row) {
        return true;
    }

    /** layout of a row: a TextView */
    protected int rowLayout() {
        return R.layout.ts_area_list_row;
    }

    /** a tap on an item */
    protected void onRowClick(JSONObject row, int position) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ts_area_list;
    }

    @Override
    protected void findViewById() {
        listView = (ListView) findViewById(R.id.ts_area_list);
        emptyView = (TextView) findViewById(R.id.ts_area_empty);
        emptyView.setText(ResourceCache.getInstance(this).getLabel(R.string.ts_area_no_data));
        listView.setEmptyView(emptyView);
        adapter = new ArrayAdapter<>(this, rowLayout(), lines);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(rows.get(position), position);
            }
        });
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        this.navBarLayout = bar;
        bar.setTitle(titleRes());
        bar.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        load();
    }

    /** (re)loads the list */
    protected void load() {
        AsyncHttpController.getInstance(this).doGet(this, listUrl(), 1, true, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object jsonObject) {
                JSONObject reply = (JSONObject) jsonObject;
                rows.clear();
                lines.clear();
                JSONArray datas = "2".equals(reply.optString("code")) ? reply.optJSONArray("datas") : null;
                if (datas != null) {
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject row = datas.optJSONObject(i);
                        if (row != null && accept(row)) {
                            rows.add(row);
                            lines.add(rowText(row));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onHaiSuccessOther(Object jsonObject) {
            }
        });
    }

    /** the value of a field, "" when absent */
    protected static String text(JSONObject row, String key) {
        String value = row.optString(key, "");
        return "null".equals(value) ? "" : value;
    }

    /** "HHmm..." shown as "HH:mm" */
    protected static String hhmm(String time) {
        return time != null && time.length() >= 4 && time.indexOf(':') < 0 ? time.substring(0, 2) + ":" + time.substring(2, 4) : time;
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
    }
}
