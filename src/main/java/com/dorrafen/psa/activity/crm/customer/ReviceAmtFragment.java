/*
 * Shows one customer's received payments in a list that cannot be pulled. onCreateView reads the
 * type and customer id back from the arguments, attaches an empty RefundListAdapter and calls
 * loadReceipts. Its GET callback turns each entry of "datas" into a K_Model_LieBiaoDetail and
 * hands the whole list to that adapter, with the amount and date labels. The adapter field is
 * shared by the view setup and the callback, so the request is started only after the adapter
 * exists.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.hyphenate.easemodel.K_Model_LieBiaoDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 6 of the customer card: the payments received from the customer
 * (/app/custom/onereceiptlist), one RefundListAdapter row each.
 */
public class ReviceAmtFragment extends Fragment {

    /**
     * Sent as the custid parameter. It stays empty unless the constructor or the argument bundle
     * sets it.
     */
    private String customerId = "";
    private String type = "";
    private RefundListAdapter adapter;

    public ReviceAmtFragment() {
    }

    /**
     * Puts type and customer into the argument bundle as well as the fields, so a copy that the
     * system re-creates through the no-argument constructor can still read them in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public ReviceAmtFragment(Activity activity, boolean editable, String type, String customerId) {
        this.type = type;
        this.customerId = customerId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("customer", customerId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment rebuilt after a restore gets its type and customer back from its arguments.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            customerId = getArguments().getString("customer");
        }
        View view = inflater.inflate(R.layout.kaipiaoandcustomer_fragment_layout, container, false);
        view.findViewById(R.id.ll).setVisibility(View.GONE);
        PullToRefreshLayout refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // Both pull directions are off because the list is fetched once, with no paging and no
        // refresh.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setIscanPullUp(false);
        adapter = new RefundListAdapter(getActivity(), new ArrayList<K_Model_LieBiaoDetail>());
        ((ListView) view.findViewById(R.id.approve_lv_slv_ht)).setAdapter(adapter);
        // Called after setAdapter, because the success callback writes into the adapter field.
        loadReceipts();
        return view;
    }

    private void loadReceipts() {
        // Asks only for the first page: start 0 and limit 50. Any receipts after the fiftieth are
        // never requested.
        String url = UrlBuilder.getInstance().buildUrl(getActivity(), "/app/custom/onereceiptlist",
                "custid", customerId, "type", type, "start", "0", "limit", "50");
        AsyncHttpController.getInstance(getActivity()).doGet(getActivity(), url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                JSONArray datas = json.optJSONArray("datas");
                // Leaves the list empty when the code is not "2" or "datas" is missing. It also
                // stops when the fragment is detached (getActivity() null), since the label lookup
                // below needs the activity.
                if (!"2".equals(json.optString("code")) || datas == null || getActivity() == null) {
                    return;
                }
                List<K_Model_LieBiaoDetail> list = new ArrayList<K_Model_LieBiaoDetail>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject o = datas.optJSONObject(i);
                    K_Model_LieBiaoDetail model = new K_Model_LieBiaoDetail();
                    // optString turns a missing key into "", so an entry that lacks some fields
                    // still becomes a row.
                    model.setReceipt(o.optString("custname"), o.optString("custid"), o.optString("amount"),
                            o.optString("type"), o.optString("date"), o.optString("notes"), o.optString("currency"));
                    list.add(model);
                }
                ResourceCache labels = ResourceCache.getInstance(getActivity());
                // Hands the adapter the whole new list, with null as the second argument and the
                // resolved amount and date labels.
                adapter.setData(list, null, labels.getLabel(R.string.amount), labels.getLabel(R.string.Date));
            }

            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }
}
