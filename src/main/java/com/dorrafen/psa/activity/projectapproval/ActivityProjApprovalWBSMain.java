/*
 * Shows one level of a project approval request's WBS tree. The screen has a header with the
 * executing unit, plan period and person in charge, and a paged list of WBS rows whose amount
 * column depends on the mode passed in. initDate reads the intent extras, sends the first request
 * and attaches the adapter to the shared items list. loadWbsList parses the response and passes it
 * through showSummary to showItems, which replaces or appends rows and decides whether pull-up
 * paging stays on. Tapping a row either relaunches this screen one level down or opens a detail
 * screen chosen by mode, while loadingMore, start and pageSize carry paging state between
 * onLoadMore, showItems and onResult2.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.projbudget.ActivityProjBudgetCategoryList;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.ResultListener;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProjApprovalWBSMain extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,ResultListener {

    protected TextView unitView; // 单位
    protected TextView planDateView; // 计划日期
    protected TextView directorView; // 负责人

    protected LinearLayout wbsLayout;
    protected ListView listView;
    protected PullToRefreshLayout refreshView;

    protected WbsListAdapter adapter;

    /**
     * Approval mode from the "type" extra; it picks the request endpoint, the label of the amount
     * column and the screen opened for a leaf row. A value matching none of the ApprovalMode
     * checks leaves the url null, so nothing is loaded.
     */
    protected int mode;

    /**
     * Set by onLoadMore so that showItems appends rows instead of replacing them and onResult2
     * rolls back start; both of those reset it to false.
     */
    protected boolean loadingMore = false;

    /**
     * Offset of the next page, recomputed from items.size() on each pull-up; showItems compares
     * the total against start + pageSize to decide whether paging stops.
     */
    protected int start = 0;

    protected int pageSize = 50;

    /**
     * Backing list handed to WbsListAdapter; showItems changes it in place and then notifies the
     * adapter, so it has to stay the same list object.
     */
    protected List<ModelProjApprovalWBSMain> items = new ArrayList<>();

    protected String reqId = "";

    /**
     * WBS id whose children are listed; empty for the top level, and the id of the tapped row when
     * this screen relaunches itself one level down.
     */
    protected String parentId = "";

    /**
     * Pattern read from the "config" preferences and used to format the start and end dates shown
     * in the header; empty if no pattern was saved.
     */
    protected String dateFormat = "";

    /**
     * Relative paths of the three list endpoints; both estimate modes share costWbsUrl.
     */
    protected String revenueWbsUrl = "/app/tdl/setprojrevenuewbslist";

    protected String costWbsUrl = "/app/tdl/setprojcostwbslist";

    protected String budgetWbsUrl = "/app/tdl/budgetwbslist";

    /**
     * 启动本界面
     * @param ctx
     * @param reqId
     * @param title
     */
    public static void launch(Context ctx, String reqId, String parentId, String title, int mode) {
        // Extra keys must match those read in initArgs; the mode travels under "type".
        Intent i = new Intent(ctx, ActivityProjApprovalWBSMain.class);
        i.putExtra("reqid", reqId);
        i.putExtra("parentid", parentId);
        i.putExtra("title", title);
        i.putExtra("type", mode);
        ctx.startActivity(i);
    }

    protected void Destroy() {

    }

    protected int getLayoutId() {
        return R.layout.projapproval_wbs_layout;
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

    }

    @Override
    protected void findViewById() {
        refreshView = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        refreshView.setIscanPullDown(false); // 只能上拉
        refreshView.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.listView);

        unitView = (TextView) findViewById(R.id.tv_unit);
        planDateView = (TextView) findViewById(R.id.tv_plandate);
        directorView = (TextView) findViewById(R.id.tv_director);
        wbsLayout = (LinearLayout) findViewById(R.id.ll_wbs);

        // Called here because the click listener is set on listView, which must already be found.
        bindItemClick();

    }

    /**
     * 上层传过来的参数:
     * reqid
     * parentid
     * title
     * type
     */
    public void initArgs() {
        SharedPreferences sharedPreferences = getSharedPreferences("config", 4);
        dateFormat = sharedPreferences.getString("dateformat", "");

        Intent i = getIntent();
        if (null == i) {
            return;
        }
        // Missing extras fall back to empty strings, so the values can go into the request url
        // without null checks; a missing "type" gives mode 0.
        reqId = i.getStringExtra("reqid") == null ? "" : i.getStringExtra("reqid");
        parentId = i.getStringExtra("parentid") == null ? "" : i.getStringExtra("parentid");
        mode = i.getIntExtra("type", 0);
        String title = i.getStringExtra("title") == null ? "" : i.getStringExtra("title");
        navBarLayout.setTitle(title);

        // Runs after mode is read, because the amount column label is chosen by mode.
        initLabels();
    }

    public void initLabels() {
        TextView unitRes = (TextView) findViewById(R.id.tv_unitres);
        TextView planDateRes = (TextView) findViewById(R.id.tv_plandateres);
        TextView directorRes = (TextView) findViewById(R.id.tv_directorres);
        TextView wbsRes = (TextView) findViewById(R.id.tv_wbsres);
        TextView incomeRes = (TextView) findViewById(R.id.tv_incomeres);

        unitRes.setText(ResourceCache.getInstance(this).getLabel(R.string.ProjChange_Entity));
        planDateRes.setText(ResourceCache.getInstance(this).getLabel(R.string.projqijian));
        directorRes.setText(ResourceCache.getInstance(this).getLabel(R.string.contant_charge));
        wbsRes.setText(ResourceCache.getInstance(this).getLabel(R.string.Task));

        // The last header label names the amount column: revenue total, cost total for both
        // estimate modes, or net value for budget; any other mode keeps the layout's text.
        if (mode == ApprovalMode.REVENUE) {
            incomeRes.setText(ResourceCache.getInstance(this).getLabel(R.string.revenuetotal));
        } else if (mode == ApprovalMode.STANDARD_ESTIMATE || mode == ApprovalMode.BASIC_ESTIMATE) {
            incomeRes.setText(ResourceCache.getInstance(this).getLabel(R.string.costtotal));
        } else if (mode == ApprovalMode.BUDGET) {
            incomeRes.setText(ResourceCache.getInstance(this).getLabel(R.string.jingzhi));
        }
    }

    public void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelProjApprovalWBSMain wbs = (ModelProjApprovalWBSMain) listView.getAdapter().getItem(position);
                String wbsid = wbs.getWbsid();
                // A wbstype of "1" relaunches this screen with the tapped id as parentId and the
                // same reqId and mode; other rows are leaves and are routed by mode below.
                if ("1".equals(wbs.getWbstype())) { // 继续下级wbs
                    launch(ActivityProjApprovalWBSMain.this, reqId, wbsid, wbs.getWbsdesc(), mode);
                    return;
                }
                // Leaf rows: revenue opens the product list, the two estimate modes open their own
                // detail screens with mode passed on, and budget opens the budget category list;
                // any other mode does nothing.
                if (mode == ApprovalMode.REVENUE) {
                    ActivityProjApprovalProduct.launch(ActivityProjApprovalWBSMain.this, reqId, wbs.getWbsid(), wbs.getWbsdesc());
                    return;
                }
                if (mode == ApprovalMode.BASIC_ESTIMATE) { // 基本预算
                    ActivityBasicEstimateDetail.launch(ActivityProjApprovalWBSMain.this, reqId, wbsid, wbs.getWbsdesc(), mode);
                    return;
                }
                if (mode == ApprovalMode.STANDARD_ESTIMATE) { // 标准预算
                    ActivityStandardEstimateDetail.launch(ActivityProjApprovalWBSMain.this, reqId, wbsid, wbs.getWbsdesc(), mode);
                    return;
                }
                if (mode == ApprovalMode.BUDGET) {
                    ActivityProjBudgetCategoryList.launch(ActivityProjApprovalWBSMain.this, reqId, wbsid, wbs.getWbsdesc());
                }
            }
        });
    }

    /**
     * 返回界面
     */
    protected void initTitle(NavBarLayout navBarLayout) {
        // Keeps the nav bar so initArgs can set the title from the "title" extra.
        this.navBarLayout = navBarLayout;
        navBarLayout.setHomeAsUp(this);
    }

    protected void initDate(Bundle bundle) {
        // initArgs must run first, because loadWbsList builds its url from reqId, parentId and
        // mode, and the adapter is built with mode too.
        initArgs();
        loadWbsList(start, pageSize);
        adapter = new WbsListAdapter(this, items, mode);
        listView.setAdapter(adapter);
    }

    /**
     * Pull-down is turned off in findViewById, so refresh has no work here.
     */
    public void onRefresh(PullToRefreshLayout refreshView) {

    }

    public void onLoadMore(PullToRefreshLayout refreshView) {
        // The next offset is the number of rows already shown; for example, 50 rows loaded gives
        // start 50 and a request for the next 50 rows.
        start = items == null ? 0 : items.size();
        pageSize = 50;
        loadWbsList(start, pageSize); // 上拉加载数据
        loadingMore = true; // 上拉加载数据
    }

    /**
     * The parameters shadow the fields of the same name; showItems reads the fields start and
     * pageSize, not these arguments.
     */
    public void loadWbsList(int start, int pageSize) {
        String url = null;

        // TextUtils.isEmpty is true for null as well, so a null parentId becomes the empty value
        // that the top-level request sends.
        if (TextUtils.isEmpty(parentId)) {
            parentId = "";
        }
        if (mode == ApprovalMode.REVENUE) {
            url = UrlBuilder.getInstance().buildUrl(ActivityProjApprovalWBSMain.this, revenueWbsUrl, "reqid", reqId, "parentid", parentId, "start", start + "", "limit", pageSize + "");
        } else if (mode == ApprovalMode.STANDARD_ESTIMATE || mode == ApprovalMode.BASIC_ESTIMATE) {
            url = UrlBuilder.getInstance().buildUrl(ActivityProjApprovalWBSMain.this, costWbsUrl, "reqid", reqId, "parentid", parentId, "start", start + "", "limit", pageSize + "");
        } else if (mode == ApprovalMode.BUDGET) {
            url = UrlBuilder.getInstance().buildUrl(ActivityProjApprovalWBSMain.this, budgetWbsUrl, "reqid", reqId, "parentid", parentId, "start", start + "", "limit", pageSize + "");
        }

        // A mode matching no branch leaves url null, and no request is made.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        asyncAndroidHttpUtil = AsyncHttpController.getInstance(ActivityProjApprovalWBSMain.this);
        // This activity is passed as the session listener; it implements ResultListener, whose
        // onResult2 marks a load-more as failed.
        asyncAndroidHttpUtil.setSessionListener(this);
        asyncAndroidHttpUtil.doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try {
                    List<ModelProjApprovalWBSMain> summary = new ArrayList<>();
                    // models is created once outside the outer loop, so the details of every
                    // "datas" entry pile up in one list, and each summary model built below refers
                    // to that same list.
                    List<ModelProjApprovalWBSMain> models = new ArrayList<>();
                    // Only a "code" of "2" is handled, and any other code does nothing here; a
                    // missing "code" or "datas" throws JSONException, which is only printed.
                    if ("2".equals(((JSONObject)response).getString("code"))) {
                        // 成功
                        String total = ((JSONObject)response).optString("total");
                        JSONArray jsonArray = ((JSONObject)response).getJSONArray("datas");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String orgName = object.optString("orgname");
                                String sDate = object.optString("sdate");
                                String eDate = object.optString("edate");
                                // The formatted dates go to the header; the raw sdate and edate
                                // are kept on the model as well.
                                String sdateValue = DateFormatter.formatDate(ActivityProjApprovalWBSMain.this, sDate, dateFormat);
                                String edateValue = DateFormatter.formatDate(ActivityProjApprovalWBSMain.this, eDate, dateFormat);
                                String responsible = object.optString("responsible");
                                // getJSONArray throws if an entry has no "details" array, which
                                // aborts parsing of the whole response.
                                JSONArray innerArray = object.getJSONArray("details");
                                if (null != innerArray && innerArray.length() > 0) {
                                    for (int j = 0; j < innerArray.length(); j++) {
                                        JSONObject jsonObject = innerArray.getJSONObject(j);
                                        String wbsId = jsonObject.optString("wbsid");
                                        String wbsDesc = jsonObject.optString("wbsdesc");
                                        String wbsType = jsonObject.optString("wbstype");
                                        String revenueTotal = jsonObject.optString("revenuetotal");
                                        String costTotal = jsonObject.optString("costtotal");
                                        String profitTotal = jsonObject.optString("profittotal");
                                        String netValue = jsonObject.optString("netvalue");
                                        String profitRate = jsonObject.optString("profitrate");
                                        String netCostTotal = jsonObject.optString("netcosttotal");
                                        ModelProjApprovalWBSMain detail = new ModelProjApprovalWBSMain(wbsId, wbsDesc, wbsType, revenueTotal, costTotal, profitTotal, profitRate, netCostTotal);
                                        // netvalue is set separately because the row constructor
                                        // has no parameter for it.
                                        detail.setNetvalue(netValue);
                                        models.add(detail);
                                    }
                                }
                                // The summary entry carries the header fields plus the shared
                                // detail list; total is the same for every entry.
                                ModelProjApprovalWBSMain model = new ModelProjApprovalWBSMain(total, orgName, sDate, eDate, responsible, models);
                                model.setSdateValue(sdateValue);
                                model.setEdateValue(edateValue);
                                summary.add(model);
                            }
                        }
                        // Called even when datas is empty; showSummary ignores an empty list.
                        showSummary(summary); // 显示wbs
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    /**
     * Only the first summary entry fills the header and supplies the rows and total. For example,
     * a total of "120" gives count 120, while an empty or non-numeric total gives 0, which then
     * turns off further paging in showItems.
     */
    public void showSummary(List<ModelProjApprovalWBSMain> summary) {
        if (null != summary && 0 != summary.size()) {
            ModelProjApprovalWBSMain model = summary.get(0);
            unitView.setText(model.getOrgname());
            planDateView.setText(model.getSdateValue() + " ~ " + model.getEdateValue());
            directorView.setText(model.getResponsible());
            int count = 0;
            try {
                count = Integer.parseInt(model.getTotal());
            } catch (Exception e) {

            }
            showItems(count, model.getList());
        }
    }

    @Override
    public void onResult2(Object o) {
        // 设置上拉加载不成功
        if (loadingMore) {
            // Rolls the offset back by one page after a failed pull-up, for example from 50 to 0;
            // onLoadMore recomputes start from items.size() anyway before the next request.
            start -= pageSize;
        }
        loadingMore = false;
        refreshView.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

    /**
     * 显示Wbs数据
     * @param count
     * @param models
     */
    public void showItems(int count, List<ModelProjApprovalWBSMain> models) {
        if (null == models) {
            return;
        }
        // Pull-up is turned on first and turned off again below once the total is reached.
        refreshView.setIscanPullUp(true);
        if (loadingMore) {
            // Only a load-more is closed with SUCCEED; the first page was not started by a
            // pull-up.
            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
        // The first load replaces the rows, and a load-more appends them.
        if (!loadingMore) {
            items.clear();
            if (models.size() > 0) {
                items.addAll(models);
            }
        } else {
            items.addAll(models);
        }
        loadingMore = false;
        // Paging stops when fewer rows than one page are held or the total is covered. With count
        // 120, the loads at start 0 and 50 keep pull-up on (120 > 50, 120 > 100), and the load at
        // start 100 gives 120 <= 150 and turns it off. items.size() is the running total, so a
        // first page under 50 rows also stops paging.
        if (items.size() < pageSize || count <= (start + pageSize)) {
            refreshView.setIscanPullUp(false); // 加载都了总数，不能拖拽
        }
        // The adapter shares the items list, so this notification alone refreshes the rows.
        adapter.notifyDataSetChanged();
    }
}
