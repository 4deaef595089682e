/*
 * Shows one project's purchase requisition list, either as categories or as work-task entries
 * depending on the haswbs extra. It wires a PurchasRequisitionController to the list view, the
 * bottom approve and reject bar, and the paging layout. findViewById must run first, because it
 * creates the controller and copies the launch extras that initTitle and initDate read. Loaded
 * pages arrive as EventBus DataSyncEvents tagged by the controller; showCategories and showEntries
 * merge them into the controller's lists and decide whether more pages can be pulled. A broadcast
 * from the detail screen reports a processed item back to the controller.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.http.ResultListener;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The entry activity of procurement request
 */

public class PurchasRequisitionWbsEntryActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener , ResultListener,ListLoadCallback{

    /**
     * Owns the list state, paging counters and request logic; every screen action delegates to it.
     */
    protected PurchasRequisitionController controller;

    /**
     * Holds only the most recent page delivered by an event; the accumulated rows live in
     * controller.entryList.
     */
    protected List<PurchasRequisitionEntryModel> entryList = new ArrayList<>();

    /**
     * Holds the latest page of categories from an event, while the accumulated categories live in
     * controller.categoryList.
     */
    protected List<PrCategoryModel> categoryList = new ArrayList<>();

    protected PullToRefreshLayout refreshLayout;

    /**
     * Label currently shown on the nav bar toggle. It starts as UnselectAll and flips on each
     * click.
     */
    protected int doneTextRes = R.string.UnselectAll;


    @Override
    protected int getLayoutId() {
        return R.layout.purchasrequisitionentryactivity_layout;
    }

    @Override
    protected void findViewById() {
        // Registering here, before initDate starts loading, lets the data events be received;
        // Destroy unregisters.
        EventBus.getDefault().register(this);
        controller = new PurchasRequisitionController(this);
        controller.loadCallback = this;
        controller.requestHelper.setSessionListener((ResultListener)this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        controller.listView = (ListView) findViewById(R.id.lv_list);
        // Only pulling up for more pages is used, so onRefresh is left empty.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        controller.bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        controller.bottomButtonBar = new ItemRowBuilder(this,controller.bottomLayout);
        controller.bottomButtonBar.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
        controller.bottomButtonBar.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
        controller.bottomButtonBar.setItemClickListener(controller.bottomButtons);
        Intent intent = this.getIntent();
        if (intent != null) {
            // Missing string extras are stored as empty strings rather than null. projdesc feeds
            // the title and haswbs picks the list mode in initDate.
            controller.proj = null == intent.getStringExtra("proj")?"":intent.getStringExtra("proj");
            controller.haswbs = null == intent.getStringExtra("haswbs")?"":intent.getStringExtra("haswbs");
            controller.nextModels = (List<ListItemModel>) intent.getSerializableExtra("NextModel");
            controller.position = intent.getIntExtra("position",0);
            controller.total = intent.getIntExtra("total",0);
            controller.budgettype = null == intent.getStringExtra("budgettype")?"":intent.getStringExtra("budgettype");
            controller.projdesc = null == intent.getStringExtra("projdesc")?"":intent.getStringExtra("projdesc");
        }
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setApproveTitle(controller.projdesc);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // When haswbs matches neither value, no adapter is set and nothing loads.
        if (controller.haswbsNo.equals(controller.haswbs)){
            controller.categoryAdapter = new PrCategoryAdapter(this,controller.categoryList,controller);
            controller.listView.setAdapter(controller.categoryAdapter);
            controller.loadCategories();
        } else if(controller.haswbsYes.equals(controller.haswbs)){
            controller.entryAdapter = new PurchasRequisitionEntryAdapter(this,controller.entryList,controller);
            controller.entryAdapter.setLoadCallback(this);
            controller.listView.setAdapter(controller.entryAdapter);
            controller.loadEntries();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 returns the chosen approver, and approval is submitted with it. A missing
        // result intent skips both the submit and the super call.
        if (requestCode == 6) {
            if (data == null) {
                return;
            }
            ApproverInfo approverInfo = data.getExtras().getParcelable("approverInfo");
            controller.approver = approverInfo.getApprover();
            controller.submit(true, controller.approver);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches on the event tag. For data tags the total count is stored before the page is
     * shown, because the paging check reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent event) {
        if (event == null) return;
        String result = event.getTag();
        if (controller.entryDataTag.equals(result)){
            controller.totalCount = event.getTotal();
            entryList = (List<PurchasRequisitionEntryModel>) event.getData();
            showEntries();
        } else if (controller.reloadTag.equals(result)){
            controller.reload();
        } else if (controller.categoryDataTag.equals(result)){
            controller.totalCount = event.getTotal();
            categoryList = (List<PrCategoryModel>) event.getData();
            showCategories();
        }
    }

    /**
     * On a first load the accumulated list is cleared and refilled; on a load-more the page is
     * appended. Pull-up stays enabled unless the list is shorter than one page or totalCount is
     * within start plus pageSize. Example with pageSize 20 and totalCount 45: at start 0 the list
     * has 20 rows and 45 > 20 keeps pull-up on. At start 20 it has 40 rows and 45 > 40. At start
     * 40 it has 45 rows and 45 <= 60 turns pull-up off.
     */
    private void showCategories() {
        refreshLayout.setIscanPullUp(true);
        if (controller.isLoadMore) {
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
        if (!controller.isLoadMore) {
            controller.categoryList.clear();
        }
        if (categoryList != null && categoryList.size() > 0) {
            controller.categoryList.addAll(categoryList);
        }
        // Reset before the next page, so a later data event clears the list instead of appending
        // to it.
        controller.isLoadMore = false;
        controller.categoryAdapter.refreshData(controller.categoryList,controller.listView);
        if (controller.categoryList.size() < controller.pageSize || (controller.totalCount <= (controller.start + controller.pageSize))) {
            refreshLayout.setIscanPullUp(false);
        }
        // An empty result shows the empty view and leaves the select-all toggle untouched.
        if (controller.categoryList != null && controller.categoryList.size() == 0) {
            controller.showEmptyView();
        } else {
            controller.hideEmptyView();
            updateDoneButton();
        }
    }

    /**
     * Same paging and empty-view rules as showCategories, applied to the work-task entries.
     */
    private void showEntries(){
        refreshLayout.setIscanPullUp(true);
        if (controller.isLoadMore) {
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
        if (!controller.isLoadMore) {
            controller.entryList.clear();
        }
        if (entryList != null && entryList.size() > 0) {
            controller.entryList.addAll(entryList);
        }
        controller.entryAdapter.refreshData(controller.entryList,controller.listView);
        controller.isLoadMore = false;
        if (controller.entryList.size() < controller.pageSize || (controller.totalCount <= (controller.start + controller.pageSize))) {
            refreshLayout.setIscanPullUp(false);
        }
        if (controller.entryList != null && controller.entryList.size() == 0) {
            controller.showEmptyView();
        } else {
            controller.hideEmptyView();
            updateDoneButton();
        }
    }

    /**
     * Re-registers the nav bar button each time with the current label. A click flips the label,
     * calls selectAll with "3" when leaving UnselectAll and with "1" otherwise, then redraws the
     * button.
     */
    private void updateDoneButton(){
        navBarLayout.setDoneTextView(doneTextRes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doneTextRes ==  R.string.UnselectAll){
                    doneTextRes =  R.string.SelectAll;
                    controller.selectAll("3");
                }else{
                    doneTextRes =  R.string.UnselectAll;
                    controller.selectAll("1");
                }
                updateDoneButton();
            }
        });
    }

    @Override
    public void onResult(String result, Object errorContent) {
        controller.onResult(result,errorContent);
    }


    /**
     * Called when a request fails. Only a pending load-more is closed, with FAIL, so the layout
     * leaves its loading state.
     */
    @Override
    public void onResult2(Object result) {
        if (controller.isLoadMore) {
            refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * The next page starts at the count already held, so start equals the number of loaded rows. A
     * haswbs of "0" pages categories; any other value pages entries.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        controller.isLoadMore =true;
        if ("0".equals(controller.haswbs)){
            controller.start = controller.categoryList != null ? controller.categoryList.size() : 0;
            controller.loadCategories();
        }else {
            controller.start = controller.entryList != null ? controller.entryList.size() : 0;
            controller.loadEntries();
        }
    }

    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    /**
     * Handles the detail screen's finish broadcast. Its tid extra is passed on as the requisition
     * id together with the task and category, and a missing bundle is ignored.
     */
    @Override
    protected void oonReceive(String action, int result, Bundle data) {
        if (("PurchasingRequisitionDetailActivity").equals(action)){
            if (data != null) {
                String wbs = data.getString("wbs","");
                String category = data.getString("category","");
                String reqid = data.getString("tid","");
                controller.onDetailProcessed(wbs,category,reqid);
            }
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Must match the action string PurchasingRequisitionDetailActivity puts on its finish
        // broadcast.
        filter.addAction("PurchasingRequisitionDetailActivity");
    }
}
