package com.dorrafen.psa.activity.crm;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The plain form shared by the CRM screens that only show what one GET returns: each "datas" row
 * as one list line (list mode), or every field of the first row as "key: value" lines (detail
 * mode).
 */
public abstract class CrmPlainListActivity extends BaseActivity {

    protected ListView listView;
    protected TextView emptyText;
    protected final List<JSONObject> rows = new ArrayList<JSONObject>();

    /** the server path, e.g. "/app/contract/list" */
    protected abstract String requestPath();

    /** key, value pairs added to the query (token and docemp are added by UrlBuilder) */
    protected abstract String[] requestParams();

    /** the title string */
    protected abstract int titleRes();

    /** the keys whose values make one list line; null shows every value of the row */
    protected String[] rowKeys() {
        return null;
    }

    /** true shows the fields of the first row, one per line */
    protected boolean detailMode() {
        return false;
    }

    protected void onRowClick(JSONObject row) {
    }

    protected String extra(String key) {
        String value = getIntent() == null ? null : getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void Destroy() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_plain_list;
    }

    @Override
    protected void findViewById() {
        listView = (ListView) findViewById(R.id.crm_plain_list);
        emptyText = (TextView) findViewById(R.id.crm_plain_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!detailMode() && position < rows.size()) {
                    onRowClick(rows.get(position));
                }
            }
        });
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setHomeAsUp(this);
        navBar.setTitle(titleRes());
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        load();
    }

    protected void load() {
        String url = UrlBuilder.getInstance().buildUrl(this, requestPath(), requestParams());
        asyncAndroidHttpUtil.doGet(this, url, 1, true, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                rows.clear();
                if ("2".equals(json.optString("code"))) {
                    JSONArray datas = json.optJSONArray("datas");
                    if (datas != null) {
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject row = datas.optJSONObject(i);
                            if (row != null) {
                                rows.add(row);
                            }
                        }
                    } else if (json.optJSONObject("datas") != null) {
                        rows.add(json.optJSONObject("datas"));
                    }
                }
                show();
            }

            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }

    protected void show() {
        List<String> lines = new ArrayList<String>();
        if (detailMode()) {
            if (!rows.isEmpty()) {
                JSONObject row = rows.get(0);
                Iterator<String> keys = row.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = row.opt(key);
                    if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                        lines.add(key + ": " + row.optString(key));
                    }
                }
            }
        } else {
            for (JSONObject row : rows) {
                lines.add(line(row));
            }
        }
        emptyText.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
    }

    private String line(JSONObject row) {
        StringBuilder text = new StringBuilder();
        String[] keys = rowKeys();
        if (keys == null) {
            List<String> all = new ArrayList<String>();
            Iterator<String> it = row.keys();
            while (it.hasNext()) {
                all.add(it.next());
            }
            keys = all.toArray(new String[all.size()]);
        }
        for (String key : keys) {
            String value = row.optString(key);
            if (!TextUtils.isEmpty(value) && !(row.opt(key) instanceof JSONArray)) {
                if (text.length() > 0) {
                    text.append("  ");
                }
                text.append(value);
            }
        }
        return text.toString();
    }
}
