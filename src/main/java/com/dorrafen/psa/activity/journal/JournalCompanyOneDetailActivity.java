/*
 * Shows one employee's journal entries as a paged list. The employee id and name come from the
 * launching intent, and loadData builds a query URL from stored login values plus offset and
 * pageSize; JournalCompanyRequest then replies through the handler. On LOADED the handler either
 * replaces displayList or appends to it, depending on loadingMore, and then decides whether
 * pull-up paging stays enabled. Pull-up calls onLoadMore, which advances offset before loading,
 * and a failed load-more moves it back. Three broadcast actions reload from the start, and tapping
 * an entry opens its reply screen, broadcasting NUM first when the entry was unread.
 */
package com.dorrafen.psa.activity.journal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class JournalCompanyOneDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    private String tag = JournalCompanyOneDetailActivity.class.getSimpleName();
    private JournalCompanyRequest presenter = new JournalCompanyRequest();
    /**
     * Holds the most recent page handed back by the request; displayList is what the adapter
     * actually shows.
     */
    private List<JournalCompany> companyList = new ArrayList();
    private ListView listView;
    /**
     * Shared by reference with the adapter, so it is changed in place (clear, addAll) rather than
     * replaced.
     */
    private List<JournalCompany> displayList = new ArrayList<JournalCompany>();
    private JournalCompanyAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private JournalCompany selectedItem;
    /**
     * Start index sent as the start parameter; onLoadMore advances it and resetList sets it back
     * to 0.
     */
    private int offset = 0;
    /**
     * Sent as limit; normally 12, but resetList can raise it so that one request refetches every
     * row already shown.
     */
    private int pageSize = 12;
    private OnNumChangedListener numListener;
    /**
     * True while a pull-up request is outstanding; tells the handler to append instead of replace,
     * and to roll offset back on failure.
     */
    private boolean loadingMore = false;

    private String empId;
    private String employeeName;

    private String type = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.journal_company_detaillayout;
    }

    @Override
    protected void findViewById() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Pull-down is off and onRefresh is empty, so only pull-up paging drives further requests.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) this.findViewById(R.id.approve_lv_slv_ht);
        adapter = new JournalCompanyAdapter(this, displayList);
        // The count passed in is ignored; every call just broadcasts the NUM action.
        setNumListener(new OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                Intent intent = new Intent();
                intent.setAction("NUM");
                sendBroadcast(intent);
            }
        });
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The progress dialog must exist before loadData, which shows it; extras are read first so
        // that empId is set when the URL is built.
        createProgressDialog(this);
        readIntentExtras();
        loadData();
    }

    @Override
    protected void initTitle(NavBarLayout layout) {
        this.navBarLayout = layout;
        initNavBar();
    }

    private void initNavBar() {
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle extras) {
        // Any of these three actions reloads from the first row, keeping as many rows as were
        // already on screen.
        if (action.equals("journal_zan")
                || action.equals("pinglun_success")
                || action.equals("pinglun_delete")) {
            resetList();
            loadData();
        }
    }

    /**
     * Example: with 30 rows shown, offset becomes 0 and pageSize 30, so the next loadData asks for
     * start=0&limit=30; with 12 or fewer rows pageSize is left as it is.
     */
    public void resetList() {
        offset = 0;
        if (displayList.size() > 12) {
            pageSize = displayList.size();
        }
        displayList.clear();
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("journal_zan");
        filter.addAction("pinglun_success");
        filter.addAction("pinglun_delete");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedItem = (JournalCompany) listView.getAdapter().getItem(position);
        Intent intent = new Intent(this, JournalReplyAllDataActivity.class);
        // Only unread entries (flag "0") trigger the count broadcast and carry from=onedetail to
        // the reply screen.
        if (selectedItem.getHasread().equals("0")) {
            numListener.onNumChanged(1);
            intent.putExtra("from", "onedetail");
        }
        intent.putExtra("reqid", selectedItem.getReqid());
        intent.putExtra("status", "1");
        JournalCompanyRequest.needRefresh = false;
        startActivity(intent);

    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshlayout) {
        // Offset moves past the rows requested last time before pageSize returns to 12; for
        // example, offset 0 with pageSize 30 after a reset gives start=30, limit=12.
        offset = offset + pageSize;
        pageSize = 12;
        loadData();
        // The flag is set after loadData returns; the handler reads it when it processes the reply
        // message.
        loadingMore = true;
    }

    public void readIntentExtras() {
        Intent intent1 = this.getIntent();
        empId = intent1.getStringExtra("empid");

        employeeName=intent1.getStringExtra("name");
        Log.i("tag","34341:"+employeeName);

        // Uses navBarLayout, so initTitle must already have run.
        navBarLayout.setTitle(employeeName);
    }

    public void loadData() {
        String loginkey = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        String url = loginUrl + "/app/log/company";
        try {
            // Only the token is URL-encoded; empId and type are appended as they are. Java always
            // supports UTF-8, so the catch is not expected to run, and if it did the URL would
            // have no query.
            url = url + "?token=" + URLEncoder.encode(loginkey, "utf-8") + "&start=" + offset + "&limit=" + pageSize + "&empid=" + empId + "&filter=&type=" + type;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // the token is left out of the log
        Logger.getLogger(tag).log("来到....." + loginUrl + "/app/log/company");
        // The handler dismisses this dialog first on every reply it handles while the activity is
        // not finishing.
        pDialog.show();
        presenter.requestCompanyLog(handler, url);
    }

    public void setNumListener(OnNumChangedListener listener) {
        numListener = listener;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the activity starts finishing are dropped, so no dialog is
            // shown over a closing window.
            if (isFinishing()) return;
            dismissDialog();
            switch (msg.what) {
                case 905:
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    // Only a failed load-more moves offset back, by the current pageSize (12 after
                    // onLoadMore); a failed first load or reload keeps offset at 0.
                    if (loadingMore) {
                        offset = offset - pageSize;
                    }
                    try {
                        // Any error while showing the dialog is swallowed, so the handler does not
                        // throw.
                        DialogHelper.getInstance().showNumberedMessage(JournalCompanyOneDetailActivity.this, R.string.error, ResourceCache.getInstance(JournalCompanyOneDetailActivity.this).getLabel(R.string.systen_exception), R.string.ok, null, false);
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                case JournalCompanyRequest.NO_REPLY:
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        offset = offset - pageSize;
                    }
                    try {
                        // arg1 carries a string resource id for the error text.
                        int resid = msg.arg1;
                        DialogHelper.getInstance().showResultErrorDialog(JournalCompanyOneDetailActivity.this, R.string.error, resid, R.string.ok);
                    } catch (Exception e1) {
                        Logger.getLogger(tag).log(e1.getMessage());
                    }
                    break;
                case JournalCompanyRequest.LOADED:
                    Object obj = msg.obj;
                    if (null != obj) {

                        // The unchecked cast assumes the request posts a List<JournalCompany> in
                        // obj; arg1 carries the total that is compared below.
                        companyList = (List<JournalCompany>) obj;
                        int total = msg.arg1;
                        // Pull-up is re-enabled on each successful load and switched off again
                        // below when no further page is expected.
                        refreshLayout.setIscanPullUp(true);
                        if (loadingMore) {
                            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                        if (!loadingMore) {
                            displayList.clear(); // 首先清楚之前数据,在添加请求到的数据
                            int s = companyList.size();
                            if (s > 0) {
                                displayList.addAll(companyList);
                            }
                        } else {
                            // 判断是否为加载更多
                            displayList.addAll(companyList);
                        }

                        loadingMore = false;

                        adapter.notifyDataSetChanged();
                        Log.i("tag", "----------------------total:" + displayList);

                        // Example: total 30, offset 24 and pageSize 12 give 30 <= 36, so pull-up
                        // is disabled; a first load returning 8 rows also disables it because 8 <
                        // 12.
                        if (displayList.size() < pageSize || total <= offset + pageSize) {
                            refreshLayout.setIscanPullUp(false);
                        }

                    }
                    break;
                case JournalCompanyRequest.FAILED:
                    // fail
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        offset = offset - pageSize;
                    }
                    try {
                        // obj is expected to be a FailureMsgBean; a ClassCastException or a null
                        // obj is swallowed by the catch.
                        FailureMsgBean msgBean = (FailureMsgBean) msg.obj;
                        String desc = msgBean.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(JournalCompanyOneDetailActivity.this, R.string.error, desc, R.string.ok, null, false);
                    } catch (Exception e1) {
                        // ignored
                    }
                    break;
            }
        }
    };

    /**
     * Callback fired when an unread entry is opened; the activity installs one in findViewById.
     */
    public interface OnNumChangedListener {
        public void onNumChanged(int num);
    }

}
