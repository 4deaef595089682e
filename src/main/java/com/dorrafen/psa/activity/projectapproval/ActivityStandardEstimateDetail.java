/*
 * Shows the cost categories under one WBS leaf for the standard estimate mode: a header with unit,
 * plan period and person in charge, and a list of expandable categories. Loading and paging are
 * left to EstimateDetailPresenter, which reports back through EventBus SyncEvents delivered on the
 * main thread. onDataSynEvent routes the summary event to showSummary and appendCategories, and
 * the title event to the nav bar. The EventBus registration made in findViewById is undone in
 * Destroy.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityStandardEstimateDetail extends BaseActivity {

    protected PullToRefreshLayout refreshView;

    protected CategoryListAdapter adapter;

    protected EstimateDetailPresenter presenter;

    /**
     * Backing list of the category adapter; appendCategories only adds to it, so rows pile up
     * across pages.
     */
    protected List<ModelBasicCategory> categories = new ArrayList<>();

    protected TextView unitView; // 单位
    protected TextView planDateView; // 计划日期
    protected TextView directorView; // 负责人

    protected ListView listView;

    public ActivityStandardEstimateDetail() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public static void launch(Context ctx, String reqId, String parentId, String title, int mode) {
        Intent i = new Intent(ctx, ActivityStandardEstimateDetail.class);
        i.putExtra("reqid", reqId);
        i.putExtra("parentid", parentId);
        i.putExtra("title", title);
        // The mode is stored under "model_flag", not "type" as in the WBS list screen.
        i.putExtra("model_flag", mode);
        ctx.startActivity(i);
    }

    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }

    protected int getLayoutId() {
        return R.layout.projapproval_standardestimate_layout;
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle data) {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("groupadapter");
    }

    @Override
    protected void findViewById() {
        EventBus.getDefault().register(this);
        // The presenter has to exist before the refresh listener and the adapter are wired, since
        // both take it.
        presenter = new EstimateDetailPresenter(this);

        refreshView = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        refreshView.setIscanPullDown(false); // 只能上拉
        refreshView.setOnRefreshListener(presenter.refreshListener);

        unitView = (TextView) findViewById(R.id.tv_unit);
        planDateView = (TextView) findViewById(R.id.tv_plandate);
        directorView = (TextView) findViewById(R.id.tv_director);

        listView = (ListView) findViewById(R.id.listView);

        adapter = new CategoryListAdapter(this, categories, presenter);
        listView.setAdapter(adapter);

        presenter.setRefreshLayout(refreshView);
        initLabels();
    }

    /**
     * 返回界面
     */
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setHomeAsUp(this);
    }

    protected void initDate(Bundle bundle) {
        presenter.init();
        presenter.loadData();
    }

    public void appendCategories(List<ModelBasicCategory> models) {
        // Null or empty pages are ignored, and the adapter is not notified.
        if (null == models || 0 == models.size()) {
            return;
        }
        categories.addAll(models);

        // The loop covers all categories, not just the new page. Each collapsed one is set
        // collapsed again and gets a new CategoryItemAdapter with null data, while expanded ones
        // keep theirs.
        for (ModelBasicCategory category : categories) {
            if (!category.isGroupExpand()) {
                category.setGroupExpand(false);
                category.setAdapter(new CategoryItemAdapter(this, null));
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SyncEvent event) {
        // Event types are compared against values held on the presenter; other types are ignored.
        if (event.getType() == presenter.summaryEvent) {
            // Unchecked cast: the summary event must carry a List of ModelBasicCategory, and the
            // title event a String.
            List<ModelBasicCategory> summary = (List<ModelBasicCategory>) event.getData();
            if (summary == null) {
                return;
            }
            showSummary(summary);
        } else if (event.getType() == presenter.titleEvent) {
            String wbsDesc = (String) event.getData();
            navBarLayout.setTitle(wbsDesc);
        }
    }

    public void showSummary(List<ModelBasicCategory> summary) {
        // The header comes from the first entry. The rows come from the last entry's list when
        // there are several (three entries give the third one's details), and otherwise from the
        // single entry.
        if (null != summary && 0 != summary.size()) {
            ModelBasicCategory model = summary.get(0);
            unitView.setText(model.getOrgname());
            planDateView.setText(model.getSdateValue() + " ~ " + model.getEdateValue());
            directorView.setText(model.getResponsible());
            List<ModelBasicCategory> details;
            if (summary.size() > 1) {
                details = summary.get(summary.size() - 1).getList();
            } else {
                details = summary.get(0).getList();
            }
            appendCategories(details); // 显示明细项
        }
    }

    public void initLabels() {
        TextView unitRes = (TextView) findViewById(R.id.tv_unitres);
        TextView planDateRes = (TextView) findViewById(R.id.tv_plandateres);
        TextView directorRes = (TextView) findViewById(R.id.tv_directorres);
        TextView categoryRes = (TextView) findViewById(R.id.tv_categoryres);
        TextView priceRes = (TextView) findViewById(R.id.tv_priceres);

        unitRes.setText(ResourceCache.getInstance(this).getLabel(R.string.ProjChange_Entity));
        planDateRes.setText(ResourceCache.getInstance(this).getLabel(R.string.projqijian));
        directorRes.setText(ResourceCache.getInstance(this).getLabel(R.string.contant_charge));
        categoryRes.setText(ResourceCache.getInstance(this).getLabel(R.string.category));
        // The price column is labeled with the cost total.
        priceRes.setText(ResourceCache.getInstance(this).getLabel(R.string.costtotal));
    }
}
