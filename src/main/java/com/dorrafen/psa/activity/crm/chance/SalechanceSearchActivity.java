/*
 * Lets the user pick sales chances or customers in one of three modes chosen by the "jump" intent
 * extra: a fixed list of customer-source lookups, a paged server search of chances, or a server
 * list of customers filtered by customer group. Search replies arrive asynchronously through
 * ChanceRequestTask and reach the shared handler by message code. The handler replaces or appends
 * to salesChances and redraws through refreshList. Paging state lives in offset, limit and
 * loadingMore; onLoadMore advances it and the failure cases roll it back. A tap either returns the
 * chosen item to the caller as the activity result or toggles it in selectedChances, which the
 * done button submits.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the pull-up (load more) half of the refresh listener does work; pull-down is switched off
 * in findViewById and onRefresh is empty.
 */
public class SalechanceSearchActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private String logTag = "SalechanceSearchActivity";
    //标题布局
    private RelativeLayout titleLayout;
    // 刷新
    private PullToRefreshLayout refreshLayout;
    // 内容区域
    private ListView contentListView;
    // 输入框
    private EditText searchEdit;
    // 清除
    private LinearLayout clearLayout;
    // 访问地址
    private String searchUrl = null;
    /**
     * Login token read in initDate; buildSearchUrl URL-encodes it into every search and submit
     * address, so it must be non-null by then or URLEncoder.encode throws.
     */
    private String token;
    /**
     * Base server address; buildSearchUrl reads it again from CookieTool if it is still null.
     */
    private String serverUrl = null;
    //搜索关键词
    private String keyword = "";
    // 进入方式
    private String jumpFrom = "";
    // 数据offset
    private int offset = 0;
    // 数据limit
    private int limit = 100;
    // 默认页面大小
    private int defaultPageSize;
    // 定位到列表指定项
    private int scrollPosition = -1;
    // 是否在加载更多
    private boolean loadingMore = false;

    //  客户商机查找适配器
    private SalechanceSearchAdapter adapter;

    // 客户列表适配器
    private CustomChanceAdapter customAdapter;

    //  客户商机查找列表
    private List<SalechanceSearchModel> salesChances = new ArrayList<SalechanceSearchModel>();

    //  已选中的列表
    private List<SalechanceSearchModel> selectedChances = new ArrayList<SalechanceSearchModel>();

    //  暂存lookup数据列表
    private List<LookupModel> lookupList = new ArrayList<LookupModel>();

    /**
     * Created only when the activity opens in search mode, so loadSearchPage and submitSelected
     * rely on that mode having been entered.
     */
    private ChanceRequestTask requestTask;

    // 搜索类型
    private int searchType = 0;

    // 客户组ID
    private String custGroupId = "";

    /**
     * Set once in initDate from the jump extra and left at none if the extra matches no mode; it
     * picks the branch taken by the IME search action and by item clicks.
     */
    public SearchMode mode = SearchMode.none;

    enum SearchMode {
        none, // 初始化
        search, // 正常查询
        source, // 从客户来源
        custom  // 从自定义客户
    }

    @Override
    protected void findViewById() {
        // 标题布局
        titleLayout = (RelativeLayout) findViewById(R.id.rll_title);

        // 刷新控件
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        // 客户商机查找列表
        contentListView = (ListView) findViewById(R.id.content_listview);

        // 客户商机查找搜索框
        searchEdit = (EditText) findViewById(R.id.selectcustomer_edit);

        // 客户商机查找清除按钮
        clearLayout = (LinearLayout) findViewById(R.id.ll_customerimgClear);

        contentListView.setOnItemClickListener(itemClickListener);
        clearLayout.setOnClickListener(clearClickListener);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The second argument is the IME action id, not a key code; only the search action
                // starts a query.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString().trim();
                    if(mode == SearchMode.custom) {
                        loadCustomList(keyword);
                    } else {
                        // A new search restarts paging at row 0 with pages of 12, replacing the
                        // screen-sized limit set in initDate. It also empties the list at once so
                        // old rows vanish before the reply arrives.
                        offset = 0;
                        limit = 12;
                        salesChances.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        loadSearchPage(keyword);
                    }
                }
                // Returning false lets the editor run its own default handling for the action as
                // well.
                return false;
            }
        });

        // defaultPageSize must be computed before initDate copies it into limit.
        computePageSize();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        createProgressDialog(this);
        serverUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        Map<String, String> loginDatas = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.tmFormatKeyLogin, null);
        token = loginDatas.get("token");
        String docemp = loginDatas.get("docemp");

        // The first page is sized to the screen (see computePageSize); a later IME search changes
        // this to 12.
        limit = defaultPageSize;

        Intent intent = getIntent();
        if (null != intent) {

            jumpFrom = intent.getStringExtra("jump");
            // A missing group extra becomes an empty string, so loadCustomList always sends a
            // custgrp value.
            custGroupId = intent.getStringExtra("custgroupid") == null ? "" : intent.getStringExtra("custgroupid");
            // Source mode needs no network: it hides the search title bar and builds rows from
            // cached lookups, so loadCustSource must run before setData.
            if ("source".equals(jumpFrom)) {
                mode = SearchMode.source;
                titleLayout.setVisibility(View.GONE);
                loadCustSource();
                setData();
            } else if ("search".equals(jumpFrom)) {
                mode = SearchMode.search;
                searchType = 0;
                // searchType 0 selects the search path; the base URL is built once here and
                // loadSearchPage appends the paging and filter parameters to it on every call.
                searchUrl = buildSearchUrl();
                requestTask = new ChanceRequestTask();
                loadSearchPage(keyword);
                navBarLayout.setTitle(R.string.attention);
                searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.sc_search_hint));
            } else if ("custom".equals(jumpFrom)) {
                mode = SearchMode.custom;
                // Custom mode shows one unpaged list, so pull-up is disabled and the IME search
                // reloads the whole list for the new keyword.
                loadCustomList(keyword);
                navBarLayout.setTitle(R.string.customers);
                searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.customers));
                refreshLayout.setIscanPullUp(false);
            }
        }
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.salechancesearch_layout;
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setTitle(R.string.sales_leads);
        navBar.setHomeAsUp(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        // Only search mode pages. offset moves forward by one page before the request, and cases
        // 1285 and 1430 in the handler subtract it back if the load fails. loadingMore is set
        // after the call, while the request is still outstanding, so the handler appends rather
        // than replaces.
        if(jumpFrom.equals("search")) {
            offset += limit;
            keyword = searchEdit.getText().toString().trim();
            loadSearchPage(keyword);
            loadingMore = true;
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
    protected void oonReceive(String action, int type, Bundle bundle) {

    }

    /**
     * Turns each lookup into a row (key becomes the chance code, value the description) and draws
     * it with total 0, which keeps pull-up off.
     */
    public void setData() {
        salesChances.clear();
        for (int i = 0; i < lookupList.size(); i++) {
            SalechanceSearchModel model = new SalechanceSearchModel();
            model.setChance(lookupList.get(i).getKey());
            model.setDesc(lookupList.get(i).getValue());
            salesChances.add(model);
        }
        refreshList(0);
    }

    /**
     * searchType 0 gives the search path and 1 the add path used by submitSelected; the token is
     * appended as the only query parameter, so callers add further parameters with "&".
     */
    private String buildSearchUrl() {
        if(serverUrl == null) {
            serverUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        }
        String path = null;
        if (searchType == 0) {
            path = "/app/chance/searchlist";
        } else if (searchType == 1) {
            path = "/app/chance/addimportchance";
        }
        try {
            path = serverUrl + path  + "?token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 计算默认页面大小
     */
    private void computePageSize() {
        // Converts the screen height from pixels to dp, rounded, and allows one row per 50 dp
        // after a 50 dp header. For example, 1920 px at density 3 gives 640 dp, and (640 - 50) /
        // 50 = 11 rows by integer division.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        float scale = this.getResources().getDisplayMetrics().density;
        int windowHeight = (int)(height / scale + 0.5f);
        defaultPageSize = (windowHeight - 50) / 50;
    }

    public void submitSelected() {
        // searchType has already been set to 1 by the done button, so this builds the add URL
        // rather than the search URL.
        String d_url = buildSearchUrl();
        Map<String, String> worktimeValueSET = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,
                CookieTool.LoginKeys.empIdKey);
        Map<String, String> loginValueSET = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey,
                CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey);
        JSONArray array = new JSONArray();
        // Only the chance codes of the selected rows are sent, as one JSON array string in the
        // "chances" parameter.
        for (int i = 0; i < selectedChances.size(); i++) {
            array.put(selectedChances.get(i).getChance());
        }
        final RequestParams param = new RequestParams();
        param.put("token", loginValueSET.get("token"));
        param.put("docemp", worktimeValueSET.get("empid"));
        param.put("chances", array.toString());

        Logger.getLogger(logTag).log(array.toString());
        pDialog.show();
        // The reply comes back to handler as case 1539 on success or 1540 with a failure bean; the
        // progress dialog is dismissed there.
        requestTask.submitChances(handler, param, d_url);
    }

    public void updateDoneButton() {
        // 更新导航栏的“完成”按钮
        if (selectedChances.size() > 0) {
            // The finish button appears only while at least one row is selected and is hidden
            // again when the last one is deselected.
            navBarLayout.setDoneTextView(R.string.finish, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //完成。
                    searchType = 1;
                    // Switches buildSearchUrl to the add path before submitting.
                    submitSelected();
                }
            });
        } else {
            // 如果没有选中项，隐藏这个按钮
            navBarLayout.setDoneTextView(0, null);
        }
    }

    /**
     * Receives every ChanceRequestTask reply on the main thread and dispatches on msg.what; obj
     * and arg1 mean different things in each case.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 如果页面已经不存在，则不处理网络请求的回调信息
            if (isFinishing()) {
                return;
            }
            // Every reply closes the progress dialog shown by loadSearchPage or submitSelected.
            dismissDialog();
            switch (msg.what) {
                // After a successful submit, other screens are told to refresh through the
                // broadcast and this picker closes.
                case 1539:
                    mySendBroadcast("UpdateSalesChanceActivity", 0, null);
                    finish();
                    break;
                // Search success: obj holds the page of rows and arg1 the total count on the
                // server.
                case 1429: {
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    List<SalechanceSearchModel> ds = (List<SalechanceSearchModel>) msg.obj;
                    int total = msg.arg1;
                    // A first page or a new search replaces the whole list; a load-more page is
                    // appended.
                    if (!loadingMore) {
                        salesChances.clear();
                        if (ds.size() > 0) {
                            salesChances.addAll(ds);
                        }
                    } else { // 加载更多数据
                        if (ds.size() > 0) {
                            // Remembers the last old row so refreshList can scroll there after the
                            // new adapter is set.
                            scrollPosition = salesChances.size() - 1;
                            for (int i = 0; i < ds.size(); i++) {
                                SalechanceSearchModel m = ds.get(i);
                                Logger.getLogger(logTag).log(m);
                                for (int j = 0; j < salesChances.size(); j++) {
                                    SalechanceSearchModel n = salesChances.get(j);
                                    Logger.getLogger(logTag).log(n);
                                }
                                // contains relies on equals, which the model does not override, so
                                // only the same instance counts as already present.
                                if (!salesChances.contains(m)) {
                                    salesChances.add(m);
                                }
                            }
                        }
                    }
                    // 绘制列表数据
                    refreshList(total);
                    break;
                }
                // Error with an id in arg1: the failed load-more page is undone so the next pull
                // asks for the same offset again.
                case 1285:
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        offset -= limit;
                        loadingMore = false;
                    }
                    try {
                        int exid = msg.arg1;
                        DialogHelper.getInstance().showResultErrorDialog(SalechanceSearchActivity.this, R.string.error, exid, R.string.ok);
                    } catch (Exception e) {
                        Logger.getLogger(logTag).log(e.getMessage());
                    }
                    break;

                // Failure with a FailureMsgBean in obj: the load-more spinner is always stopped, a
                // failed page is undone, and any rows shown are cleared before the bean's
                // description is shown.
                case 1430: {

                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        offset -= limit;
                        loadingMore = false;
                    }
                    if (salesChances.size() > 0) {
                        salesChances.clear();
                        adapter = new SalechanceSearchAdapter(SalechanceSearchActivity.this, salesChances);
                        contentListView.setAdapter(adapter);
                    }
                    try {
                        FailureMsgBean exid = (FailureMsgBean)msg.obj;
                        String failureMsg = exid.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(SalechanceSearchActivity.this, R.string.error, failureMsg,
                                R.string.ok, null, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Submit failure: the description from the FailureMsgBean is shown and the
                // selection is kept, so the user can press finish again.
                case 1540: {
                    try {
                        FailureMsgBean exid = (FailureMsgBean)msg.obj;
                        String failureMsg = exid.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(SalechanceSearchActivity.this, R.string.error, failureMsg,
                                R.string.ok, null, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Generic failure: a fixed system-error message is shown, and any exception while
                // showing it is ignored.
                case 905:
                    try {
                        DialogHelper.getInstance().showNumberedMessage(SalechanceSearchActivity.this, R.string.error,
                                getResources().getString(R.string.systen_exception), R.string.ok, null, false);
                    } catch (Exception e) {}
                    break;
            }// switch
        }// handleMessage
    };

    /**
     * Only fills lookupList; setData must run afterwards to turn it into rows.
     */
    public void loadCustSource() {
        //        加载来源
        lookupList = LookupCache.getInstance(this).getLookups("CUSTSRC");
    }

    // 清除编辑框
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hiding the clear button here matches what the text watcher does when the box becomes
            // empty.
            if (view.getId() == R.id.ll_customerimgClear) {
                searchEdit.getText().clear();
                clearLayout.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 点击查找结果
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Custom mode hands the tapped customer back at once under "salechanceCustom" instead
            // of toggling a selection.
            if (mode == SearchMode.custom) {
                CreateChanceCustom custom = (CreateChanceCustom) parent.getItemAtPosition(position);
                Intent intent = new Intent(SalechanceSearchActivity.this, CreateSalesChanceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("salechanceCustom", custom);
                intent.putExtras(bundle);
                // -1 is Activity.RESULT_OK, which tells the caller the bundle holds a choice.
                setResult(-1, intent);
                finish();
            } else {
                // Selection is toggled on both the adapter and selectedChances so that the list
                // marks and the submitted set stay in step.
                SalechanceSearchModel model = (SalechanceSearchModel) contentListView.getAdapter().getItem(position);
                if (model.isSelected()) {
                    adapter.deselect(position);
                    if (selectedChances.contains(model)) {
                        selectedChances.remove(model);
                    }
                } else {
                    adapter.select(position);
                    if (!selectedChances.contains(model)) {
                        selectedChances.add(model);
                    }
                }
                // 通知列表刷新
                adapter.notifyDataSetInvalidated();
                // Shows or hides the finish button to match the new size of selectedChances.
                updateDoneButton();
                //从来源或搜索过来的
                if (jumpFrom.equals("source")) {
                    Intent intent = new Intent(SalechanceSearchActivity.this, CreateSalesChanceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salechancesearch", model);
                    intent.putExtras(bundle);
                    setResult(-1, intent);
                    finish();
                } else if (jumpFrom.equals("search")) {
                }
            }
        }
    };

    // 输入框字符监听
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is visible only while the box holds non-blank text.
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                clearLayout.setVisibility(View.INVISIBLE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 加载客户列表
     */
    private void loadCustomList(String keyword) {
        // buildUrl encodes the filter.
        String path = UrlBuilder.getInstance().buildUrl(SalechanceSearchActivity.this, "/app/chance/customlist",
                "filter", keyword, "custgrp", custGroupId);
        // This request uses AsyncHttpController directly and shows no progress dialog, unlike the
        // search path.
        asyncAndroidHttpUtil = AsyncHttpController.getInstance(this);
        asyncAndroidHttpUtil.doGet(this, path, 1, false, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try {
                    // Only a reply whose code field is "2" is used; any other code leaves the
                    // current list untouched.
                    if (!"2".equals(((JSONObject) response).getString("code"))) {
                        return;
                    }
                    int total = 0;
                    try {
                        // A missing or non-numeric total falls back to 0.
                        total = Integer.parseInt(((JSONObject) response).getString("total"));
                    } catch (Exception e) {
                    }
                    JSONArray array = ((JSONObject) response).getJSONArray("datas");
                    if (null != array && array.length() > 0) {
                        // fastjson maps each element of datas onto CreateChanceCustom.
                        List<CreateChanceCustom> ds = new ArrayList<CreateChanceCustom>(JSON.parseArray(array.toString(), CreateChanceCustom.class));
                        Logger.getLogger("AsyncAndroidHttpController").log("ds.size()=" + ds.size());
                        showCustomList(total, ds);
                    } else {
                        // An empty or absent datas array still installs an empty adapter, so rows
                        // from the previous keyword are removed.
                        List<CreateChanceCustom> ds = new ArrayList<CreateChanceCustom>();
                        customAdapter = new CustomChanceAdapter(SalechanceSearchActivity.this, ds);
                        contentListView.setAdapter(customAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }
    // 加载查询对象
    private void loadSearchPage (String keyword) {
        // Builds the page URL from searchUrl and the current offset and limit. For example, offset
        // 12, limit 12 and an empty keyword give "&start=12&limit=12&filter=&type=1".
        String path = null;
        String key = null;
        try {
            key = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            path = searchUrl + "&start=" + URLEncoder.encode(""+offset, "utf-8")
                    + "&limit=" + URLEncoder.encode("" + limit, "utf-8")
                    + "&filter=" + key + "&type=1";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed by handler when the reply arrives.
        pDialog.show();
        requestTask.loadChances(handler, path);
    }
    // 刷新客户列表
    private void showCustomList(int total, List<CreateChanceCustom> ds) {
        // total is passed in but the list is drawn without paging.
        customAdapter = new CustomChanceAdapter(this, ds);
        contentListView.setAdapter(customAdapter);
    }
    // 刷新列表
    public void refreshList(int total) {
        // Clearing loadingMore here ends load-more mode after every redraw, so the next reply
        // replaces the list unless onLoadMore sets it again.
        loadingMore = false;
        // 绘制列表数据
        adapter = new SalechanceSearchAdapter(this, salesChances);
        contentListView.setAdapter(adapter);
        // 定位到上一页数据
        if (scrollPosition != -1) {
            contentListView.setSelection(scrollPosition);
        }
        // 重置定位数据
        scrollPosition = -1;
        // 判断是否加载所有数据
        if (salesChances.size() >= limit && total >= offset + limit) {
            // Pull-up stays on only while the list holds at least one page and the total still
            // reaches past the current page. With limit 12 and total 30: offset 0 with 12 rows
            // passes (30 ≥ 12), offset 12 with 24 rows passes (30 ≥ 24), and offset 24 with 30
            // rows fails (30 < 36).
            refreshLayout.setIscanPullUp(true);
        } else {
            refreshLayout.setIscanPullUp(false);
        }
    }
}
