/*
 * Drives the invoice request list: it loads pages from /app/invoice/list, merges each page into
 * the adapter's list and runs row actions. refreshLayout and recyclerView must be set before init,
 * which wires them up and loads the first page. onResponse takes each InvoiceConstants reply and
 * appends or replaces rows, adds a footer row when no pages remain, reloads after some result
 * codes, or opens the approver picker. The picker's result goes to submitWithApprover, which
 * submits again for the row last tapped.
 */
package com.dorrafen.psa.activity.crm.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.invoicing.adapter.InvoiceListAdapter;
import com.dorrafen.psa.activity.crm.invoicing.request.InvoiceRequester;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceDetailActivity;
import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.InvoiceMainListModel;
import com.dorrafen.psa.model.InvoiceMainModel;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter class for invoice list screen.
 * Handles data loading, pagination, pull-to-refresh, menu actions, and item
 * interactions.
 */
public class InvoiceListPresenter implements PullToRefreshLayout.OnRefreshListener {

    private Activity activity;
    private InvoiceRequester requester;

    public InvoiceListAdapter listAdapter;
    /**
     * Backs listAdapter and can end with a footer row of item type 1 once no more pages remain.
     */
    private List<InvoiceMainListModel> invoiceList;

    /**
     * Taken from the first element of each list reply.
     */
    public String totalAmount;

    /**
     * start and pageLimit are the offset and page size of the next list request. The size is 14
     * for the first page and 12 for each load-more; a refresh with more than 12 rows loaded uses
     * the loaded count.
     */
    public int start = 0;
    private int pageLimit = 14;
    public int totalCount = 0;
    /**
     * onLoadMore sets this so the next list reply is appended rather than replacing the rows;
     * every list reply clears it.
     */
    protected boolean isLoadMore = false;

    /**
     * Row last tapped; submitWithApprover uses it again after the approver picker returns.
     */
    public String selectedReqId;
    public String selectedCustom;

    public PullableRecycleView recyclerView;
    public PullToRefreshLayout refreshLayout;

    public InvoiceListPresenter(Activity activity) {
        this.activity = activity;
        this.invoiceList = new ArrayList<>();
        this.requester = new InvoiceRequester(activity);
    }

    /**
     * Initialize RecyclerView with adapter and layout manager.
     */
    private void initView() {
        // Pull-down is turned off, so only pull-up load-more reaches this listener. A tap records
        // the row's id and customer, then passes its action string and pid to handleAction.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);

        listAdapter = new InvoiceListAdapter(this.activity, invoiceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter.setOnItemActionListener(new OnItemActionListener2() {
            @Override
            public void onItemClick(Object model, int position, String action) {
                InvoiceMainListModel data = (InvoiceMainListModel) model;
                selectedReqId = data.getReqid();
                selectedCustom = data.getCustom();
                handleAction(action, data.getPid());
            }

            @Override
            public void onItemLongClick(Object model, int position, String action) {

            }
        });
    }

    public void init() {
        initView();
        loadList();
    }

    /**
     * Restarts at offset 0. With more than 12 rows loaded, the page size grows to the loaded count
     * so one request fetches them all again: 26 rows reload as start 0, limit 26. A footer row, if
     * present, counts toward that size.
     */
    public void refresh() {
        this.start = 0;
        if (invoiceList.size() > 12) {
            pageLimit = invoiceList.size();
        }
        loadList();
    }

    /**
     * A LIST_SUCCESS reply carries a list whose first element holds the total amount and the rows.
     * getMode holds the total row count.
     */
    public void onResponse(InvoiceConstants response) {
        String key = response.getKey();
        if (TextUtils.equals(InvoiceConstants.LIST_SUCCESS, key)) {
            List<InvoiceMainModel> mainModels = (List<InvoiceMainModel>) response.getData();
            totalAmount = mainModels.get(0).getAmount();
            mainModels.get(0).getExpireamt();
            List<InvoiceMainListModel> listModels = mainModels.get(0).getDetail();
            this.totalCount = response.getMode();
            // A total of zero empties the list and returns before the pull-up state is changed.
            if (this.totalCount == 0) {
                isLoadMore = false;
                invoiceList.clear();
                listAdapter.notifyDataSetChanged();
                return;
            }
            if (isLoadMore) {
                this.refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            if (listModels != null) {
                if (!isLoadMore) {
                    this.invoiceList.clear();
                }
                this.invoiceList.addAll(listModels);
            }
            isLoadMore = false;

            // Append a footer item when there is nothing more to load
            if (invoiceList.size() < pageLimit || ((this.totalCount <= start + pageLimit))) {
                InvoiceMainListModel bottom = new InvoiceMainListModel();
                bottom.setItemtype(1);
                invoiceList.add(bottom);
                this.refreshLayout.setIscanPullUp(false);
            } else {
                this.refreshLayout.setIscanPullUp(true);
            }
            listAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(InvoiceConstants.MAIN_CODE_0, key) || TextUtils.equals(InvoiceConstants.MAIN_CODE_6, key)) {
            refresh();
        } else if (TextUtils.equals(InvoiceConstants.MAIN_CODE_2, key)) {
            // The server asks for the next approver: its groups go to the picker, whose choice
            // comes back to submitWithApprover.
            JSONArray datas = ((JSONObject) response.getData()).optJSONArray("datas");
            Intent intent = new Intent(activity, SelectApproveActivity.class);
            // Only the approver groups of the first ApproveInfo are offered.
            intent.putExtra("data", JSON.parseArray(datas.toString(), ApproveInfo.class).get(0).getAppgroups());
            activity.startActivityForResult(intent, InvoiceConstants.APPROVE_DOC);
        }
    }

    /**
     * Left empty because initView turns pull-down off.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * Continues from the number of rows already loaded, with a page of 12. isLoadMore marks the
     * reply to be appended.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.start = invoiceList == null ? 0 : invoiceList.size();
        pageLimit = 12;
        loadList();
        isLoadMore = true;
    }

    /**
     * range and order are sent empty, and type is fixed at 1.
     */
    public void loadList() {
        String url = UrlBuilder.getInstance().buildUrl(activity, "/app/invoice/list", "range", "",
                "order", "", "type", "1",
                "start", start + "",
                "limit", pageLimit + "");
        requester.requestList(url);
    }

    /**
     * Every action posts the tapped row's reqid. submit adds an empty nextapp and the customer,
     * unsubmit adds pid, and cancle posts to cancel. delete first asks for confirmation, and
     * detail opens the detail screen instead of posting.
     */
    private void handleAction(String action, String pid) {

        RequestParams params = new RequestParams();
        params.add("reqid", selectedReqId);

        if (TextUtils.equals("submit", action)) {
            String url = UrlBuilder.getInstance().buildUrl(activity, "/app/invoice/submit");
            params.add("nextapp", "");
            params.add("custom", selectedCustom);
            requester.post(url, params, true);
        } else if (TextUtils.equals("unsubmit", action)) {
            String url = UrlBuilder.getInstance().buildUrl(activity, "/app/invoice/unsubmit");
            params.add("pid", pid);
            requester.post(url, params, true);
        } else if (TextUtils.equals("cancle", action)) {
            String url = UrlBuilder.getInstance().buildUrl(activity, "/app/invoice/cancel");
            requester.post(url, params, true);
        } else if (TextUtils.equals("delete", action)) {
            DialogHelper.getInstance().showResConfirmDialog(activity, R.string.delete_sure, R.string.Message, 0, 0, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = UrlBuilder.getInstance().buildUrl(activity, "/app/invoice/delete");
                            requester.post(url, params, true);
                        }
                    }, false);
        } else if (TextUtils.equals("detail", action)) {
            InvoiceDetailActivity.launch(activity, selectedReqId, "0");
        }
    }

    /**
     * Expects the picker's result extras to hold an AppgrousModel under approverInfo. The submit
     * is sent again for the last tapped row, with that approver as nextapp.
     */
    public void submitWithApprover(Intent data) {
        Bundle bundle = data.getExtras();
        AppgrousModel approverInfo = (AppgrousModel) bundle.getSerializable("approverInfo");
        String nextapp = approverInfo.getApprover();
        String url = UrlBuilder.getInstance().buildUrl(activity, "/app/invoice/submit");
        RequestParams params = new RequestParams();
        params.add("reqid", selectedReqId);
        params.add("nextapp", nextapp);
        params.add("custom", selectedCustom);
        requester.post(url, params, true);
    }
}
