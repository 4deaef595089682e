/*
 * Shows a customer's unpaid invoices in a list that loads more pages when pulled up. loadInvoices
 * requests one page by offset, page size and customer id; its handler turns each datas entry into
 * a detail row and passes the result to showInvoices. showInvoices either replaces detailList or
 * appends to it, then hands the list to the adapter. The loadingMore flag chooses between
 * replacing and appending, and offset and pageSize carry the paging position across calls, so
 * onLoadMore, the handler and showInvoices must agree on them. Becoming visible with a customer id
 * resets to the first page and reloads.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.easemodel.K_Model_LieBiaoDetail;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.CustomerData;
import com.dorrafen.psa.activity.crm.customer.UnpaidInvoiceAdapter;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未清发票
 */
public class UnclearInvoiceFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {

    private ListView listView;
    private UnpaidInvoiceAdapter adapter;
    private PullToRefreshLayout refreshLayout;

    private Context context;
    /**
     * True only between a pull-up and the reply or failure that ends it.
     */
    private boolean loadingMore = false;

    private CustomerData customerData = new CustomerData();

    private List<K_Model_LieBiao> invoiceList = new ArrayList<>();
    private List<K_Model_LieBiaoDetail> detailList = new ArrayList<>();
    private String custId = "";

    /**
     * Start index sent to the server; 12 for the first pull-up, then it grows by 5 per pull.
     */
    private int offset = 0;
    /**
     * The first page asks for 12 rows; onLoadMore sets this to 5 and nothing sets it back.
     */
    private int pageSize = 12;

    public UnclearInvoiceFragment() {
    }

    /**
     * Also stores custId in the arguments under "customer", so onAttach can restore it when the
     * system rebuilds the fragment through the no-argument constructor.
     */
    public UnclearInvoiceFragment(Context context, String custId){
        this.context = context;
        this.custId = custId;
        Bundle args = new Bundle();
        args.putString("customer", custId);
        setArguments(args);
    }

    private void initViews(View view){
        view.findViewById(R.id.ll).setVisibility(View.GONE);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // Pull-down is turned off, so onRefresh is never triggered; only pull-up loading is used.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);

        listView = (ListView) view.findViewById(R.id.approve_lv_slv_ht);
    }

    public void showInvoices(List<K_Model_LieBiao> invoiceList){
        // Clears the previous list before dropping it, then keeps the caller's list.
        this.invoiceList.clear();
        this.invoiceList = invoiceList;
        // Only the first element carries a total; an empty response has none.
        int totalSize = invoiceList.isEmpty() ? 0 : Integer.parseInt(invoiceList.get(0).getTotal());
        refreshLayout.setIscanPullUp(true);
        if (loadingMore)
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);

        List<K_Model_LieBiaoDetail> list = new ArrayList<>();
        if (!this.invoiceList.isEmpty())
            list = this.invoiceList.get(0).getList();
        // A fresh load replaces all rows; a load-more appends the page to the rows already shown.
        if (!loadingMore){
            detailList.clear();
            if (list.size() > 0){
                detailList.addAll(list);
            }
        } else if (loadingMore){
            detailList.addAll(list);
        }
        loadingMore = false;
        adapter.setItems(detailList);

        // Pull-up is disabled when fewer rows than a page are shown or the server total is
        // reached; for example total 10 with offset 0 and pageSize 12 gives 10 <= 12, so no
        // pull-up.
        if (detailList.size() < pageSize || totalSize <= offset + pageSize)
            refreshLayout.setIscanPullUp(false);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment rebuilt after a restore gets its context and customer back here.
        context = activity;
        if (getArguments() != null)
            custId = getArguments().getString("customer");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kaipiaoandcustomer_fragment_layout, null);
        try {
            initViews(view);
            // The request is async, and the adapter is created right after it. The callback calls
            // adapter.setItems, so a reply that arrived before the adapter existed would throw
            // inside the caught block.
            loadInvoices();
            // The adapter is built on detailList, and showInvoices passes the same list object
            // back through setItems.
            adapter = new UnpaidInvoiceAdapter(context, detailList,custId);
            listView.setAdapter(adapter);

        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Advances past the page just shown before shrinking the size: the first pull asks for
            // start=12, limit=5, the next for start=17.
            offset += pageSize;
            pageSize = 5;
            loadInvoices();
            // Set after the request is issued; the reply handler reads it to choose append over
            // replace.
            loadingMore = true;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && !TextUtils.isEmpty(custId)) {
            // Starts over from the first page whenever the tab becomes visible.
            offset = 0;
            loadInvoices();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    public void loadInvoices(){
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/custom/oneunclearinvlist","start",offset + "","limit",pageSize + "","custid", custId);
        // Without a URL no request is made and the flags stay as they were.
        if (url == null)
            return;
        AsyncHttpController.getInstance(context).doGet(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try{
                    List<K_Model_LieBiaoDetail> list = new ArrayList<K_Model_LieBiaoDetail>();
                    List<K_Model_LieBiao> types = new ArrayList<K_Model_LieBiao>();
                    JSONObject jsonObject = (JSONObject) response;
                    // Only code "2" is a success; any other code ends a pending load-more as
                    // failed.
                    if (jsonObject.optString("code").equals("2")) {
                        // Total is read once and stored only on the first wrapper, where
                        // showInvoices looks for it; if it is missing, parseInt there throws and
                        // the catch below drops the whole reply.
                        String total = jsonObject.optString("total");
                        JSONArray datas = ((JSONObject) response).getJSONArray("datas");
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject obj = datas.getJSONObject(i);

                            String invoicecode = obj.optString("invoicecode");
                            String invdesc = obj.optString("invdesc");
                            String invnum = obj.optString("invnum");
                            String invdate = obj.optString("invdate");
                            String duedate = obj.optString("duedate");
                            String orgamt = obj.optString("orgamt");
                            String balamt = obj.optString("balamt");
                            String grpimid = obj.optString("grpimid");

                            K_Model_LieBiaoDetail model = new K_Model_LieBiaoDetail();
                            model.setInvoicecode(invoicecode);
                            model.setInvdate(invdate);
                            model.setDuedate(duedate);
                            model.setOrgamt(orgamt);
                            model.setBalamt(balamt);
                            model.setInvdesc(invdesc);
                            model.setGrpimid(grpimid);
                            model.setInvnum(invnum);


                            list.add(model);
                            K_Model_LieBiao type = new K_Model_LieBiao();
                            // Every wrapper gets the same list object, so the first one already
                            // holds all rows of the page.
                            type.setList(list);
                            if(i == 0){
                                type.setTotal(total);
                            }
                            types.add(type);

                        }
                        showInvoices(types);
                    } else if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        offset -= pageSize; // the page was not loaded: the next pull asks for it again
                        loadingMore = false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network failures matter only for a pending load-more; a failed first load leaves
                // the list as it was.
                if (loadingMore) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    offset -= pageSize; // the page was not loaded: the next pull asks for it again
                    loadingMore = false;
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }


}
