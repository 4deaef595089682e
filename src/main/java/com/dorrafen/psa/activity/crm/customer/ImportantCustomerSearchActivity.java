/*
 * Shows a paged, searchable list of customers from the getvipcustoms endpoint, lets the user tick
 * several of them, and posts the ticked customer codes to addvipcustom. The keyboard search action
 * and pull-up load-more both call loadPage. loadPage builds a URL from listUrl, start, limit and
 * filter and passes it to CustomerData together with the shared handler. All replies arrive in
 * that handler, which merges pages into customers, restores tick marks from selectedCustomers and
 * rolls start back when a load-more fails. Message 1539 broadcasts an intent and closes the
 * screen.
 */
package com.dorrafen.psa.activity.crm.customer;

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
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.adapter.crm.CustomerSearchAdapter;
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
import java.util.Map;

import org.json.JSONArray;

/**
 * 重要客户
 */
public class ImportantCustomerSearchActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private String logTag = "CustomerSearchActivity";

    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private LinearLayout clearLayout;
    private EditText searchEdit;
    private CustomerData requester;
    private List<CustomerSearchModel> customers = new ArrayList();
    private CustomerSearchAdapter adapter;

    private String uriType = null;
    private String listUrl = null;
    /**
     * Offset of the page being requested. onLoadMore advances it by limit before calling loadPage,
     * and the failure cases subtract limit again so a failed page can be retried from the same
     * offset.
     */
    private int start = 0;
    private int limit = 12;
    private String filter = "";
    private String baseUrl = null;
    private String token;
    private String docemp;
    private int pageSize;
    private boolean loadingMore = false;
    /**
     * Index to scroll back to after a load-more rebuilds the adapter. -1 means no scroll, and it
     * is reset to -1 after each successful page.
     */
    private int scrollPosition = -1;

    /**
     * Customer codes the user has ticked. They are kept across searches and pages, used to restore
     * tick marks on freshly loaded rows, and sent as the submit payload.
     */
    protected List<String> selectedCustomers = new ArrayList();

    /**
     * Receives every reply from CustomerData, for both list loads and the submit, keyed by
     * msg.what. The handler is created with the activity on the main thread, so handleMessage runs
     * there and may touch views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Replies that arrive after the activity has started finishing are dropped, so no
            // dialog is shown on a closing window.
            if (isFinishing()) {
                return;
            }

            String mess;
            switch (msg.what) {
                // Error with a numeric code in arg1. A pending load-more is marked failed and its
                // offset rolled back, e.g. start 24 with limit 12 returns to 12.
                case 1285:
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        start -= limit;
                        loadingMore = false;
                    }
                    ImportantCustomerSearchActivity.this.dismissDialog();
                    try {
                        int errorCode = msg.arg1;

                        DialogHelper.getInstance().showResultErrorDialog(ImportantCustomerSearchActivity.this, R.string.error, errorCode, R.string.ok);

                    } catch (Exception ex) {
                        Logger.forTag(logTag).debug(ex.getMessage());
                    }
                    break;

                case 1430:
                    // Unlike 1285, the load-more footer is marked failed even when no load-more is
                    // pending. Any rows already shown are removed by swapping in an adapter over
                    // the emptied list.
                    ImportantCustomerSearchActivity.this.refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        start -= limit;
                        loadingMore = false;
                    }
                    ImportantCustomerSearchActivity.this.dismissDialog();
                    if (customers.size() > 0) {
                        customers.clear();
                        adapter = new CustomerSearchAdapter(ImportantCustomerSearchActivity.this, customers);
                        ImportantCustomerSearchActivity.this.listView.setAdapter(adapter);
                    }

                    try {
                        mess = ((FailureMsgBean) msg.obj).getDesc();
                        DialogHelper.getInstance().showNumberedMessage(ImportantCustomerSearchActivity.this, R.string.error, mess, R.string.ok, null, false);
                    } catch (Exception ex) {

                    }

                    break;

                // Only shows the server's description. No dialog is dismissed and no paging state
                // changes here.
                case 1540:
                    try {
                        mess = ((FailureMsgBean) msg.obj).getDesc();
                        DialogHelper.getInstance().showNumberedMessage(ImportantCustomerSearchActivity.this, R.string.error, mess, R.string.ok, null, false);
                    } catch (Exception ex) {

                    }
                    break;

                // A page has arrived. obj holds the page's rows, and arg1 is compared with the end
                // of the requested window further down.
                case 1429:
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    List<CustomerSearchModel> list = (List) msg.obj;

                    ImportantCustomerSearchActivity.this.dismissDialog();
                    if (!loadingMore) {
                        customers.clear();
                        if (list.size() > 0) {
                            customers.addAll(list);
                        }

                    } else {
                        if (list.size() > 0) {
                            scrollPosition = customers.size() - 1;
                            // 判断是否有重复的，有就不添加
                            for (int j = 0; j < list.size(); j++) {
                                CustomerSearchModel newOne = list.get(j);
                                Logger.forTag(logTag).debug(newOne);
                                // This inner loop only logs the existing rows. The duplicate check
                                // is the contains call below, which relies on
                                // CustomerSearchModel's equals.
                                for (int i = 0; i < customers.size(); i++) {
                                    CustomerSearchModel one = customers.get(i);
                                    Logger.forTag(logTag).debug(one);
                                }
                                if (!customers.contains(newOne)) {
                                    customers.add(newOne);
                                }
                            }
                        }

                    }
                    // Tick marks are recomputed from selectedCustomers for every row, so a
                    // customer picked in an earlier search stays ticked when it appears again.
                    for (CustomerSearchModel one : customers) {
                        if (selectedCustomers.contains(one.getCustomer())) {
                            one.setSelected(true);
                        } else {
                            one.setSelected(false);
                        }
                    }
                    loadingMore = false;
                    adapter = new CustomerSearchAdapter(ImportantCustomerSearchActivity.this, customers);
                    ImportantCustomerSearchActivity.this.listView.setAdapter(adapter);
                    if (scrollPosition != -1) {
                        listView.setSelection(scrollPosition);
                    }
                    scrollPosition = -1;

                    // Pull-up is turned off once the list is shorter than a page or arg1 is below
                    // start + limit. For example, start 12, limit 12 and arg1 20 give 20 < 24, so
                    // no further load-more is offered.
                    if (customers.size() < limit || msg.arg1 < (start + limit)) {
                        refreshLayout.setIscanPullUp(false);
                    }
                    break;
                // Broadcasts an intent whose action is this class's simple name, then closes the
                // screen.
                case 1539:
                    Intent intent = new Intent();
                    intent.setAction(ImportantCustomerSearchActivity.class.getSimpleName());
                    sendBroadcast(intent);
                    ImportantCustomerSearchActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {

    }

    @Override
    protected void oonReceive(String action, int code, Bundle bData) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.customersearchactivity_layout;
    }

    @Override
    protected void findViewById() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Only pull-up (load-more) is used. onRefresh is empty, so pull-down is switched off.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.content_listview);
        searchEdit = findViewById(R.id.selectcustomer_edit);
        clearLayout = findViewById(R.id.ll_customerimgClear);
        searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.customer));
        listView.setOnItemClickListener(itemClickListener);
        clearLayout.setOnClickListener(clearClickListener);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 搜索功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取输入框当中的内容
                    refreshLayout.setIscanPullUp(true);
                    // A keyboard search starts over: pull-up is re-enabled, the window resets to
                    // offset 0 with pageSize rows, and the old rows are cleared before the first
                    // page is requested.
                    filter = searchEdit.getText().toString().trim();
                    start = 0;
                    limit = pageSize;
                    customers.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Logger.forTag(logTag).debug("filter=" + filter);
                    loadPage(filter);
                }
                return false;
            }
        });
        computePageSize();
    }

    /**
     * With at least one selection, the nav bar shows the OK label with the count (three picks give
     * OK(3)), and tapping it submits. With none, the done button is cleared.
     */
    private void updateDoneButton() {
        if (selectedCustomers.size() > 0) {
            navBarLayout.setCountDoneTextView(R.string.ok, ResourceCache.getInstance(this).getLabel(R.string.ok) + "(" + selectedCustomers.size() + ")", new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      submitCustomers();
                                                  }
                                              }
            );
        } else {
            navBarLayout.setDoneTextView(0, null);
        }
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        navBarLayout.setTitle(R.string.customer_choose);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        createProgressDialog(this);
        String loginUrl = CookieTool.LoginKeys.loginUrlKey;
        String loginKey = CookieTool.LoginKeys.loginKey;
        String tokenKey = CookieTool.LoginKeys.tokenKey;
        String docEmpKey = CookieTool.LoginKeys.docEmpKey;
        String tmFormatStyle = CookieTool.LoginKeys.tmFormatKeyLogin;
        // 获取登录的数据
        baseUrl = CookieTool.getString(this, loginUrl, loginUrl, 4);
        // The token and employee values are read from the returned map under the keys token and
        // docemp. Both are later URL-encoded into every request.
        Map<String, String> login = CookieTool.getStrings(this, loginKey, tokenKey, docEmpKey, tmFormatStyle, null);
        token = login.get("token");
        docemp = login.get("docemp");
        limit = pageSize;
        Intent intent = this.getIntent();
        if (intent != null) {
            uriType = intent.getStringExtra("UriType");
            // listUrl stays null when there is no intent or the type is not im_customer.
            listUrl = buildListUrl(uriType);
        }
        requester = new CustomerData();
        loadPage(filter);
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        // Advances the window before loading, e.g. start 0 with limit 11 asks for offset 11.
        // loadingMore is set afterwards and tells the handler to append the page rather than
        // replace the list.
        start += limit;
        filter = searchEdit.getText().toString().trim();
        loadPage(filter);
        loadingMore = true;
    }


    @Override
    protected void Destroy() {

    }

    /**
     * Empties the search box and hides the clear button. It does not reload the list, so the rows
     * of the last search stay until the next search action.
     */
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_customerimgClear:
                    searchEdit.getText().clear();
                    clearLayout.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };


    /**
     * 单击项目
     **/
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Reads the row from the adapter, flips its selection flag through the adapter, and
            // mirrors the change into selectedCustomers without duplicates.
            CustomerSearchModel s = (CustomerSearchModel) listView.getAdapter().getItem(position);
            if (s.isSelected()) {
                adapter.deselect(position);
                if (selectedCustomers.contains(s.getCustomer())) {
                    selectedCustomers.remove(s.getCustomer());
                }
            } else {
                adapter.select(position);
                if (!selectedCustomers.contains(s.getCustomer())) {
                    selectedCustomers.add(s.getCustomer());
                }
            }
            // Redraws the list so the toggled row shows its new state, then refreshes the count on
            // the done button.
            adapter.notifyDataSetInvalidated();
            updateDoneButton();
        }
    };

    /**
     * 监听edit的变化
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is visible only while the trimmed text is non-empty, so a box
            // holding only spaces keeps it hidden.
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                clearLayout.setVisibility(View.INVISIBLE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };
    /**
     * Posts all selected customer codes as one form field, customers, holding a JSON array string
     * such as ["A01","B02"]. The token and docemp go in the query string, and the reply reaches
     * handler.
     */
    private void submitCustomers(){
        String url = baseUrl + "/app/custom/addvipcustom";
        try {
            url += "?token=" + URLEncoder.encode(token, "utf-8") + "&docemp=" + URLEncoder.encode(docemp, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < selectedCustomers.size(); i++) {
            jsonArray.put(selectedCustomers.get(i));
        }
        params.add("customers", jsonArray.toString());
        requester.submit(handler, url, params);
    }
    /**
     * Converts the screen height from pixels to dp with rounding, reserves 50 dp, and fits rows of
     * 50 dp each. For example, 1920 px at density 3 gives 640.5, so (640 - 50) / 50 = 11 rows.
     */
    private void computePageSize() {
        // 根据屏幕高度计算每页条数
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        float height = (wm.getDefaultDisplay().getHeight() / getResources().getDisplayMetrics().density + 0.5f);
        pageSize = ((int) height - 50) / 50;
    }

    /**
     * Appends start, limit and the encoded filter to listUrl, which already holds the query
     * string, e.g. filter "ab c" becomes filter=ab+c. The progress dialog shown here is dismissed
     * by the handler.
     */
    private void loadPage(String keywords) {
        String encodedKeywords = null;
        try {
            // The keywords are encoded once here and put into the URL as they are.
            encodedKeywords = URLEncoder.encode(keywords, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = null;
        try {
            url = listUrl +
                    "&start=" + URLEncoder.encode("" + start, "utf-8") +
                    "&limit=" + URLEncoder.encode("" + limit, "utf-8") +
                    "&filter=" + encodedKeywords;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.forTag(logTag).debug("start=" + start + "&limit=" + limit);
        pDialog.show();
        requester.loadCustomers(handler, url);
    }

    /**
     * Only im_customer yields a URL and any other type gives null. type must not be null, since
     * equals is called on it. baseUrl is read from CookieTool if it is not set yet.
     */
    private String buildListUrl(String type) {
        if (baseUrl == null) {
            String loginUrl = CookieTool.LoginKeys.loginUrlKey;
            baseUrl = CookieTool.getString(this, loginUrl, loginUrl, 4);
        }
        String url = null;
        if (type.equals("im_customer")) {
            // 获取吧地址拼接好
            url = "/app/custom/getvipcustoms";
            try {
                url = baseUrl + "/app/custom/getvipcustoms" +
                        "?token=" + URLEncoder.encode(token, "utf-8") +
                        "&docemp=" + URLEncoder.encode(docemp, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return url;
    }
}
