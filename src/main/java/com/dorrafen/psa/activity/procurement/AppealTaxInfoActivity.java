/*
 * Lists tax rows for one document. start passes docid and reqid as extras, readIntentExtras turns
 * missing ones into empty strings, and requestTaxInfo sends a GET built from them. The success
 * callback parses the JSON reply into AppealTaxInfoModel objects and hands them to showTaxList.
 * showTaxList swaps them into taxList, the same list the adapter was built with in findViewById,
 * and then refreshes the ListView.
 */
package com.dorrafen.psa.activity.procurement;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppealTaxInfoActivity extends BaseActivity {

    protected ListView listView;
    protected TaxInfoAdapter adapter;
    protected String docId;
    protected String reqId;
    /**
     * Created at declaration so the adapter built in findViewById and showTaxList share this one
     * instance; replacing the reference instead of its contents would detach the adapter.
     */
    protected List<AppealTaxInfoModel> taxList = new ArrayList<>();

    protected AsyncHttpController requestHandle;

    public static void start(Context context, String docId, String reqId) {
        Intent intent = new Intent(context, AppealTaxInfoActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("reqid", reqId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.procurement_entryfragment_layout;
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle bundle) {

    }

    @Override
    protected void findViewById() {
        listView = (ListView) findViewById(R.id.listview);
        adapter = new TaxInfoAdapter(this, taxList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        readIntentExtras();
        requestTaxInfo();
    }

    public void showTaxList(List<AppealTaxInfoModel> list) {
        // A null or empty result leaves the earlier rows on screen instead of clearing them.
        if (list == null || list.size() == 0) {
            return;
        }
        // Clearing and adding in place keeps the adapter's reference valid; notifyDataSetChanged
        // makes the ListView redraw from it.
        taxList.clear();
        taxList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void requestTaxInfo() {
        // Query values go in as name, value pairs; readIntentExtras has already replaced a missing
        // extra with an empty string.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/tdl/appealtaxinfo",
                "docid", docId,
                "reqid", reqId
        );
        // An empty URL from UrlBuilder stops here, with no request and no message to the user.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        requestHandle = AsyncHttpController.getInstance(this);
        requestHandle.doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object result) {
                List<AppealTaxInfoModel> list = new ArrayList<>();
                try {
                    // Only a "code" of "2" is treated as data, and any other code leaves the list
                    // untouched; a reply with code "2" whose datas holds two objects yields two
                    // rows.
                    if ("2".equals(((JSONObject) result).getString("code"))) {
                        JSONArray array = ((JSONObject) result).getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject tempObj = array.getJSONObject(i);
                            // optString returns an empty string for a missing key, so an
                            // incomplete entry still produces a row with blank values.
                            String tax = tempObj.optString("tax");
                            String include = tempObj.optString("include");
                            // The JSON key "class" is stored in the model's classs field.
                            String classs = tempObj.optString("class");
                            String basicamt = tempObj.optString("basicamt");
                            String taxamt = tempObj.optString("taxamt");
                            String recordamt = tempObj.optString("recordamt");
                            AppealTaxInfoModel model = new AppealTaxInfoModel(
                                    tax, include, classs, basicamt, taxamt, recordamt
                            );
                            list.add(model);
                        }
                        showTaxList(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object result) {

            }
        });
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            docId = intent.getStringExtra("docid") == null ? "" : intent.getStringExtra("docid");
            reqId = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");
        }
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.taxamount);
        navBarLayout.setHomeAsUp(this);
    }
}
