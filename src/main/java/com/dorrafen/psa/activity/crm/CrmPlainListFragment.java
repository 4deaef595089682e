/*
 * Runs every CRM tab page that only shows one GET reply. When the activity is created, loadData
 * fetches requestPath with requestParams. It fills the shared rows list from "datas", which may be
 * an array or a single object. show then turns rows into text lines, either one line per row or
 * the first row's fields as "key: value" lines, and showLines puts them in the list. Subclasses
 * choose the path, the params, the keys shown, the mode and what a row tap does.
 */
package com.dorrafen.psa.activity.crm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The plain form shared by the CRM tab pages that only show what one GET returns: each "datas"
 * row as one list line (list mode), or every field of the first row as "key: value" lines (detail
 * mode). The request parameters come from the fragment arguments.
 */
public abstract class CrmPlainListFragment extends Fragment {

    protected ListView listView;
    protected TextView emptyText;
    /**
     * Written by loadData and read by show and the item-click listener. Because list mode adds
     * exactly one line per row, a line's position is also the index of its row.
     */
    protected final List<JSONObject> rows = new ArrayList<JSONObject>();

    /** the server path */
    protected abstract String requestPath();

    /** key, value pairs added to the query (token and docemp are added by UrlBuilder) */
    protected abstract String[] requestParams();

    /** the keys whose values make one list line; null shows every value of the row */
    protected String[] rowKeys() {
        // Null by default, so list mode shows every plain value of a row.
        return null;
    }

    protected boolean detailMode() {
        return false;
    }

    protected void onRowClick(JSONObject row) {
    }

    protected String argument(String key) {
        // Gives "" when there are no arguments or the key is missing, so requestParams never
        // passes null values.
        String value = getArguments() == null ? null : getArguments().getString(key);
        return value == null ? "" : value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crm_plain_list, container, false);
        listView = (ListView) view.findViewById(R.id.crm_plain_list);
        emptyText = (TextView) view.findViewById(R.id.crm_plain_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Taps do nothing in detail mode, because there a line is one field, not one row.
                // The size check guards against a tap that arrives after rows has been cleared.
                if (!detailMode() && position < rows.size()) {
                    onRowClick(rows.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the activity exists, because loadData needs getActivity for
        // the URL and the request.
        loadData();
    }

    /**
     * Asks the server again and shows the reply.
     */
    public void loadData() {
        // Returns quietly when the fragment is not attached, for example if it is called after
        // being detached.
        if (getActivity() == null) {
            return;
        }
        String url = UrlBuilder.getInstance().buildUrl(getActivity(), requestPath(), requestParams());
        AsyncHttpController.getInstance(getActivity()).doGet(getActivity(), url, 1, false, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                // Cleared before anything else, so a reply whose code is not "2" ends with no rows
                // and the empty text.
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
        // The reply can arrive after the view or the activity is gone. Then nothing is drawn.
        if (getActivity() == null || listView == null) {
            return;
        }
        List<String> lines = new ArrayList<String>();
        if (detailMode()) {
            if (!rows.isEmpty()) {
                JSONObject row = rows.get(0);
                Iterator<String> keys = row.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = row.opt(key);
                    // Nested arrays and objects are left out. For example,
                    // {"name":"A","items":[1]} shows only "name: A".
                    if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                        lines.add(key + ": " + row.optString(key));
                    }
                }
            }
        } else {
            for (JSONObject row : rows) {
                StringBuilder text = new StringBuilder();
                // Read for each row. When it is null, the keys come from that row itself, in the
                // order its JSONObject iterates them.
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
                    // Empty values and nested values are skipped, and the rest are joined with two
                    // spaces. With keys {"code","name"} and the row {"code":"C1","name":""}, the
                    // line is "C1".
                    if (!TextUtils.isEmpty(value) && !(row.opt(key) instanceof JSONArray)
                            && !(row.opt(key) instanceof JSONObject)) {
                        if (text.length() > 0) {
                            text.append("  ");
                        }
                        text.append(value);
                    }
                }
                // Added even when empty, so lines stay aligned with rows for the click mapping.
                lines.add(text.toString());
            }
        }
        showLines(lines);
    }

    /** Shows the lines, one per row, or the empty text when there are none. */
    protected void showLines(List<String> lines) {
        // A new adapter is built on each show, so no adapter state carries over between loads.
        emptyText.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, lines));
    }
}
