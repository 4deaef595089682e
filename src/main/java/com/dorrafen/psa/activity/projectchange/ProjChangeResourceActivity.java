/*
 * Shows a paged list of resource changes for a category, parent and change request taken from the
 * launching intent. findViewById registers for EventBus, creates the presenter and reads the
 * intent; initDate then initialises the presenter with those values and the list view, binds the
 * adapter and requests the first page. Results arrive as DataSynEvent posts on the main thread,
 * matched by the presenter's eventId, and each pull-up requests the next 12 rows, which are
 * appended to cachedResources.
 */
package com.dorrafen.psa.activity.projectchange;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.ResultListener;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.widget.customer.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看项目资源变更
* */
public class ProjChangeResourceActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, ResultListener {

    private LinearLayout listLayout;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;

    protected AsyncHttpController requestHelper;

    protected String categoryId = "";
    protected String parentId = "";
    protected String titleDesc = "";
    protected String reqId = "";

    protected ProjChangeResourcePresenter presenter = null;

    protected int startIndex = 0;
    protected int pageSize = 12;

    /**
     * Page from the latest event, as delivered; the rows shown are the accumulated copy in
     * cachedResources, which the adapter is given.
     */
    protected List<ProjChangeResourceModel> resources = new ArrayList<ProjChangeResourceModel>();
    protected List<ProjChangeResourceModel> cachedResources = new ArrayList<ProjChangeResourceModel>();

    protected int total = 0;

    protected boolean loadingMore = false;

    protected ProjChangeResourceAdapter adapter;

    private void getIntentData() {
        requestHelper = AsyncHttpController.getInstance(this);
        requestHelper.setSessionListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getStringExtra("categoryid");
            parentId = intent.getStringExtra("parentid");
            titleDesc = intent.getStringExtra("titledesc");
            reqId = intent.getStringExtra("reqid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.projchangeresourceactivity_layout;
    }

    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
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
        // Clears the load-more flag and reports a failed load-more to the pull layout.
        loadingMore = false;
        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

    @Override
    protected void findViewById() {

        EventBus.getDefault().register(this);
        presenter = new ProjChangeResourcePresenter(this);
        listLayout = (LinearLayout) findViewById(R.id.llprojincomechangelist);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.lvincomechange);

        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);

        getIntentData();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // requestHelper must already be set, which getIntentData does during findViewById.
        presenter.init(categoryId, parentId, reqId, requestHelper, listView);

        adapter = new ProjChangeResourceAdapter(this, cachedResources, presenter);
        listView.setAdapter(adapter);

        presenter.loadPage(startIndex, pageSize);
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {

        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(titleDesc);
        navBarLayout.setHomeAsUp(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {

        if (event == null)
            return;
        if (event.getEventId() == presenter.eventId) {
            resources = (List<ProjChangeResourceModel>) event.getData();

            total = event.getTotal();
            // A total below 1 returns before anything changes, so the list, the pull-up state and
            // loadingMore stay as they were.
            if (total < 1)
                return;
            refreshLayout.setIscanPullUp(true);
            if(loadingMore)
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);

            if (resources != null) {
                // A first-page result replaces the rows and a load-more result adds to them; a
                // null page leaves the rows untouched.
                if (!loadingMore)
                    cachedResources.clear();
                cachedResources.addAll(resources);
            }
            loadingMore = false;
            adapter.setData(cachedResources);

            // Pull-up ends when fewer rows than a page are held or when startIndex plus a page
            // reaches the total. With total 30: 12 rows at start 0, then 24 at start 12, keep it
            // on; 30 rows at start 24 turn it off, since 30 <= 36.
            if (cachedResources.size() < pageSize || total <= (startIndex + pageSize)) {
                refreshLayout.setIscanPullUp(false);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout parent) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout parent) {

        // The next page starts at the number of rows already held.
        startIndex = cachedResources == null ? 0 : cachedResources.size();
        pageSize = 12;
        presenter.loadPage(startIndex, pageSize);

        // The flag is set only after loadPage returns, so the append path in onDataSynEvent is
        // taken only for results delivered after this method finishes.
        loadingMore = true;
    }
}
