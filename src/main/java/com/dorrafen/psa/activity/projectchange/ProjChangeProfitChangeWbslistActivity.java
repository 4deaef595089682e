/*
 * Shows one level of a drill-down list of profit-change rows for a change request, with a header
 * of organisation, plan period and responsible person, and pages more rows in on pull-up. Requests
 * go through the presenter, and results come back as DataSynEvent posts on the main thread,
 * matched by the presenter's eventId. Choosing a row through onWbsChanged loads a child level.
 * Each level's model, parentId and paging state are cached under its pageIndex, and goBack pops
 * back through them; at level 1 the screen finishes instead.
 */
package com.dorrafen.psa.activity.projectchange;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.ResultListener;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.widget.customer.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目变更毛利info对应的详细
 * */
public class ProjChangeProfitChangeWbslistActivity extends BaseActivity implements ResultListener, PullToRefreshLayout.OnRefreshListener, ProjChangeProfitChangeWbslistAdapter.OnWbsChangeListener{

    private LinearLayout listLayout;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;

    private TextView entityTitleView;
    private TextView unitView;
    private TextView planDateTitleView;
    private TextView planDateView;
    private TextView chargeTitleView;
    private TextView chargeView;

    private LinearLayout titleLayout;

    private TextView incomeChangeTitleView;
    private TextView costChangeTitleView;
    private TextView profitChangeTitleView;

    protected AsyncHttpController requestHelper;

    /**
     * Request keys from the launching intent; parentId and projDesc are replaced on each
     * drill-down and restored from the caches by goBack.
     */
    protected String reqId = "";
    protected String parentId = "";
    protected String projDesc = "";
    protected String estimateType = "";

    protected int pageOffset = 0;
    protected int pageSize = 10;

    protected String dateFormat = "";

    /**
     * Set by onLoadMore and cleared by each result or failure; while it is true, a result is
     * appended to items and stays on the current level instead of opening a new one.
     */
    protected boolean loadingMore = false;
    protected int total = 0;
    protected List<ProjChangeProfitChangeItem> currentItems = new ArrayList<ProjChangeProfitChangeItem>();
    /**
     * All rows loaded so far for the current level; the adapter is given this same list, and it is
     * cleared when a new level is shown.
     */
    protected List<ProjChangeProfitChangeItem> items = new ArrayList<ProjChangeProfitChangeItem>();
    /**
     * Level snapshots keyed by String.valueOf(pageIndex); each model's list holds a copy of every
     * row loaded on that level, so going back also restores the pages added by load-more.
     */
    protected Map<String, ProjChangeProfitChangeWbslistModel> modelCache = new HashMap<String, ProjChangeProfitChangeWbslistModel>();
    private Map<String, String> parentIdCache = new HashMap<String, String>();
    private Map<String, int[]> pageStateCache = new HashMap<String, int[]>();

    protected ProjChangeProfitChangeWbslistAdapter adapter;
    /**
     * Drill-down depth: 0 until the first result, 1 for the starting level, and one more for each
     * result that follows onWbsChanged.
     */
    protected int pageIndex = 0;

    protected ProjChangeProfitChangeWbslistPresenter presenter;

    /**
     * Pops one level: at depth 1 or less the activity finishes; otherwise depth drops by one and
     * that level's cached model, parent id and paging state come back. For example, at depth 3 it
     * reads the entries stored under "2".
     */
    private void goBack(){
        loadingMore = false;
        if (pageIndex <= 1) {
            finish();
        } else {
            ProjChangeProfitChangeWbslistModel model = modelCache.get(String.valueOf((--pageIndex)));
            if (model == null) {
                finish();
                return;
            }
            parentId = parentIdCache.get(String.valueOf(pageIndex));
            int[] pageState = pageStateCache.get(String.valueOf(pageIndex));
            if (pageState != null) {
                presenter.pageOffset = pageState[0];
                total = pageState[1];
            }
            // loadingMore is false here, so showModel clears items and refills them from the
            // cached snapshot.
            showModel(model);
        }
    }

    //获取intent数据
    private void getIntentData() {
        requestHelper = AsyncHttpController.getInstance(this);
        requestHelper.setSessionListener(this);
        presenter.setRequestHelper(requestHelper);

        Intent intent = getIntent();
        if (intent != null) {
            reqId = intent.getStringExtra("reqid");
            parentId = intent.getStringExtra("parentid");
            projDesc = intent.getStringExtra("projdesc");
            estimateType = intent.getStringExtra("estimatetype");
        }

        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = preferences.getString("dateformat","");

        adapter = new ProjChangeProfitChangeWbslistAdapter(this, items, reqId, estimateType);
        adapter.setOnWbsChangeListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.projchangeprofitchangewbslist_layout;
    }

    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);

        if (modelCache != null && !modelCache.isEmpty()) {
            modelCache.clear();
            modelCache = null;
        }
    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void oonReceive(String action, int status, Bundle infos) {

    }

    @Override
    public void onResult2(Object result) {
        // Clears the load-more flag and reports a failed load-more to the pull layout, leaving the
        // rows already shown in place.
        loadingMore = false;
        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

    @Override
    protected void findViewById() {

        // Registration and presenter creation come first so that getIntentData, called at the end,
        // can wire the presenter and the list adapter.
        EventBus.getDefault().register(this);
        presenter = new ProjChangeProfitChangeWbslistPresenter(this);

        listLayout = (LinearLayout) findViewById(R.id.llprojincomechangelist);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lvincomechange);

        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);

        entityTitleView = (TextView) findViewById(R.id.tvprojincomechangenuitres);
        unitView = (TextView) findViewById(R.id.tvprojincomechangenuit);
        planDateTitleView = (TextView) findViewById(R.id.tvprojincomechangeplandateres);
        planDateView = (TextView) findViewById(R.id.tvprojincomechangeplandate);
        chargeTitleView = (TextView) findViewById(R.id.tvprojincomechangechargeres);
        chargeView = (TextView) findViewById(R.id.tvprojincomechangecharge);
        titleLayout = (LinearLayout) findViewById(R.id.llprojincomechangetitle);
        incomeChangeTitleView = (TextView) findViewById(R.id.tvprojincomechangeres);
        costChangeTitleView = (TextView) findViewById(R.id.tvprojcostchangeres);
        profitChangeTitleView = (TextView) findViewById(R.id.tvprojprofitchangeres);

        entityTitleView.setText(ResourceCache.getInstance(this).getLabel(R.string.ProjChange_Entity));
        planDateTitleView.setText(ResourceCache.getInstance(this).getLabel(R.string.projqijian));
        chargeTitleView.setText(ResourceCache.getInstance(this).getLabel(R.string.contant_charge));
        incomeChangeTitleView.setText(ResourceCache.getInstance(this).getLabel(R.string.incomechange));
        costChangeTitleView.setText(ResourceCache.getInstance(this).getLabel(R.string.costchange));
        profitChangeTitleView.setText(ResourceCache.getInstance(this).getLabel(R.string.grossmarginchange));

        getIntentData();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // First request, using the presenter's own starting offset; its result arrives through
        // onDataSynEvent and becomes level 1.
        presenter.loadData(reqId, parentId, projDesc);
    }

    @Override
    protected void initTitle(final NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(projDesc);
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {

        if (event == null)
            return;
        // Other presenters post to the same default bus, so only events carrying this presenter's
        // eventId are handled.
        if (event.getEventId() == presenter.eventId) {
            ProjChangeProfitChangeWbslistModel model = (ProjChangeProfitChangeWbslistModel) event.getData();

            total = event.getTotal();
            // A load-more result stays on the current level; any other result, whether the first
            // load or a drill-down, opens a new one.
            if (!loadingMore)
                pageIndex++;
            showModel(model);
            // The copy is taken after showModel has merged the new page, and it replaces the
            // model's list, so the cached snapshot holds every row of the level, not just the last
            // page.
            List<ProjChangeProfitChangeItem> tmpCur = new ArrayList<ProjChangeProfitChangeItem>();
            for (int i = 0; i < items.size(); i++) {
                tmpCur.add(items.get(i));
            }
            model.setList(tmpCur);
            modelCache.put(String.valueOf(pageIndex), model);
            parentIdCache.put(String.valueOf(pageIndex), parentId);
            pageStateCache.put(String.valueOf(pageIndex), new int[]{presenter.pageOffset, total});
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout parent) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout parent) {
        // The next page starts after the rows already held, e.g. offset 20 once two pages of 10
        // are shown.
        presenter.pageOffset = items == null ? 0 : items.size();
        presenter.pageSize = 10;
        loadingMore = true;
        presenter.loadData(reqId, parentId, projDesc);
    }

    /**
     * 显示数据
     * */
    private void showModel(ProjChangeProfitChangeWbslistModel model) {

        if (model != null) {
            projDesc = model.getTitle();
            navBarLayout.setTitle(projDesc);
            unitView.setText(model.getOrgname());
            // The period is shown only when both ends are present, formatted and joined with a
            // tilde; otherwise the previous text stays.
            if (!TextUtils.isEmpty(model.getSdate()) && !TextUtils.isEmpty(model.getEdate()))
                planDateView.setText(DateFormatter.formatDate(this, model.getSdate(),dateFormat) + "~" + DateFormatter.formatDate(this, model.getEdate(),dateFormat));
            chargeView.setText(model.getResponsible());
        }

        refreshLayout.setIscanPullUp(true);
        if(loadingMore)
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        //第一次加载或刷新项目数据
        if (!loadingMore) {
            items.clear();
        }
        loadingMore = false;
        currentItems = model.getList();

        if (currentItems != null && currentItems.size() > 0)
            items.addAll(currentItems);
        adapter.setItems(items);

        // Pull-up turns off when fewer rows than a page are held or when the offset plus a page
        // reaches the total. With total 25: offset 0 with 10 rows keeps it on, offset 10 with 20
        // rows keeps it on, and offset 20 with 25 rows turns it off, since 25 <= 30.
        if (items.size() < pageSize || total <= (presenter.pageOffset + pageSize)) {
            refreshLayout.setIscanPullUp(false);
        }
    }

    @Override
    public void onWbsChanged(String parentId, String desc) {
        this.parentId = parentId;
        this.projDesc = desc;
        // A chosen child starts at its first page; its result then raises pageIndex because
        // loadingMore is false.
        presenter.pageOffset = 0;
        presenter.loadData(reqId, parentId, projDesc);
    }

}
