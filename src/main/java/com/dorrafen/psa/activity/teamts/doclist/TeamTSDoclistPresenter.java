/*
 * Drives a paged list of team timesheet documents: it builds "/app/teamts/doclist" URLs with
 * start, limit and filter, sends them through TeamTSDoclistRequester, and turns the
 * TimesheetResponse passed to handleResult into rows. The owner must assign listView and
 * refreshLayout before start, which sets up the list and loads the first page. Pull-up loads the
 * next 12 rows and loadingMore tells handleResult to append rather than replace, while reload asks
 * again from row 0 for as many rows as are shown. Pull-down refresh is disabled.
 */
package com.dorrafen.psa.activity.teamts.doclist;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.teamts.adapter.TeamTSDoclistAdapter;
import com.dorrafen.psa.activity.teamts.request.TeamTSDoclistRequester;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEntryActivity;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDoclistModel;
import com.dorrafen.psa.activity.timesheet.TimesheetResponse;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class TeamTSDoclistPresenter implements PullToRefreshLayout.OnRefreshListener {
    private Activity activity;
    public TeamTSDoclistRequester requester;
    private TeamTSDoclistAdapter adapter;
    public PullToRefreshLayout refreshLayout;
    public PullableRecycleView listView;
    public List<TeamTSDoclistModel> dataList = new ArrayList<>();
    /**
     * pageStart, pageSize and loadingMore are the paging state shared by reload, onLoadMore and
     * handleResult.
     */
    private int pageStart = 0;
    private int pageSize = 12;
    /**
     * Server total from the last accepted response; pull-up stays enabled while fewer rows than
     * this are held.
     */
    private int totalCount = 0;
    public String filter = "";
    protected boolean loadingMore = false;

    public TeamTSDoclistPresenter(Activity activity) {
        this.activity = activity;
        requester = new TeamTSDoclistRequester(activity);
    }

    private void setupList() {
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        adapter = new TeamTSDoclistAdapter(dataList, activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        listView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setAdapter(adapter);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setBackgroundResource(R.color.white);
        adapter.setOnItemActionListener(new OnItemActionListener2() {
            @Override public void onItemClick(Object t, int postion, String operation) {
                TeamTSDoclistModel model = (TeamTSDoclistModel) t;
                // Opens the entry screen for the tapped document by its docid.
                TeamTSEntryActivity.launch(activity, null, model.getDocid(),"","");
            }

            @Override public void onItemLongClick(Object object, int postion, String operation) {

            }
        });
    }

    /**
     * Refetches from row 0 with a limit equal to the rows shown, keeping the visible depth: with
     * 24 rows loaded it asks for start 0, limit 24; with none it asks for 12. loadingMore is not
     * set here, so the result replaces the list.
     */
    public void reload() {
        pageStart = 0;
        if (dataList != null) {
            if (dataList.size() == 0) {
                pageSize = 12;
            } else {
                pageSize = dataList.size();
            }
        }
        loadDoclist(activity, pageStart, pageSize, filter, false);
    }

    public void start() {
        // Marks teamTsSource as TimesheetResponse.currentSource before the first request is sent.
        TimesheetResponse.currentSource = TimesheetResponse.teamTsSource;
        setupList();
        loadDoclist(activity, pageStart, pageSize, filter, false);
    }

    public void loadDoclist(Activity context, int $start, int $limit, String $filter, boolean hidden) {
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/teamts/doclist", "start", String.valueOf($start), "limit", String.valueOf($limit),
                "filter", $filter);
        // No response is read here; the rows change only when handleResult is called.
        requester.sendRequest(url, hidden);
    }

    public void handleResult(TimesheetResponse dataResponse) {
        String code = dataResponse.getCode();
        // Responses with any other code are ignored.
        if (TimesheetResponse.doclistCode.equals(code)) {
            List<TeamTSDoclistModel> items = (List<TeamTSDoclistModel>) dataResponse.getData();
            totalCount = dataResponse.getTotal();
            // A total below 1 empties the list and ends load-more mode.
            if (totalCount < 1) {
                loadingMore = false;
                dataList.clear();
                adapter.notifyDataSetChanged();
            } else {
                // Ends the pull-up animation before the new rows are merged.
                if (loadingMore) {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                if (items != null) {
                    if (!loadingMore) {
                        dataList.clear();
                    }
                    dataList.addAll(items);
                }
                adapter.notifyDataSetChanged();
                loadingMore = false;
                // Example: a total of 30 with 24 rows held keeps pull-up on; the next page, start
                // 24 and limit 12, brings the count to 30 and turns it off.
                if (dataList != null && dataList.size() >= totalCount) {
                    refreshLayout.setIscanPullUp(false);
                } else {
                    refreshLayout.setIscanPullUp(true);
                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The next page starts at the current row count; loadingMore is set so that the matching
        // handleResult appends instead of replacing.
        int $start = 0;
        if (dataList == null) {
            $start = 0;
        } else {
            $start = dataList.size();
        }
        pageStart = $start;
        pageSize = 12;
        loadDoclist(activity, $start, pageSize, filter, false);
        loadingMore = true;
    }
}
