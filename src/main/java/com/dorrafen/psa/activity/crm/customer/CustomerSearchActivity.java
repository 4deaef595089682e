/*
 * Shows a searchable, paged customer list and either opens a customer's details or returns the
 * chosen customer to the caller. findViewById wires the views, sizes a page from the screen height
 * and reads the login data and intent extras that shape the request URL; initDate then attaches
 * the adapter and issues the first request. Each request goes through requestList to CustomerData,
 * whose replies arrive as messages on messageHandler, which replaces or appends to the shared
 * customers list. The search key, pull-up load-more and a CustomerUpDataBusiPartnerActivity
 * broadcast all reload through the same offset, limit and filter fields.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.adapter.customer.CustomerListAdapter;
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

public class CustomerSearchActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{

    private String logTag = "CustomerSearchActivity";
    /**
     * The same list object is given to the adapter in initDate and is only cleared and refilled in
     * place, never reassigned.
     */
    private List<CustomerSearchModel> customers = new ArrayList<CustomerSearchModel>();
    private EditText searchEdit;
    private PullToRefreshLayout refreshLayout;
    private ListView contentListView;
    private LinearLayout clearLayout;
    private CustomerListAdapter adapter;
    private CustomerData dataLoader;
    /**
     * Cleared whenever a page arrives; nothing in this class adds to it.
     */
    private List<Object> pendingItems  = new ArrayList<Object>();
    /**
     * Intent extra "UriType": "customer" or "invoice" selects the endpoint in buildUrl, and
     * "invoice" also adds the folder parameter in requestList.
     */
    private String uriType = null;
    private String requestUrl = null;
    private String accessToken;
    /**
     * Start index and row count sent with the next request; lastOffset keeps the start used before
     * the latest load-more so a failed page can be retried.
     */
    private int offset = 0;
    private int limit = 12;
    /**
     * Rows that fit one screen, set by computePageSize; limit is reset to it before each new
     * search and each load-more.
     */
    private int pageSize;
    private String filter = "";
    private String serverHost = null;
    /**
     * True from onLoadMore until its reply is handled; the handler uses it to append a page rather
     * than replace the list.
     */
    private boolean loadingMore = false;
    private int lastOffset = 0;
    private String projectId;
    private String folderId;

    /**
     * mode is read from the intent extra "Position"; with the default 0 no branch in
     * itemClickListener matches, so tapping a row does nothing.
     */
    private int modeSelect = 1;//选中客户，进入客户详情
    private int modeReturn = 2;
    private int modeInvoice = 3;        //invoice price 选客户
    private int mode = 0;
    private int fragmentPosition = 0;
    private Handler messageHandler = new Handler(){
        public void handleMessage(Message msg) {
            // Replies that arrive after the activity starts finishing are dropped so no view is
            // touched.
            if (isFinishing())
                return;
            switch (msg.what) {
                // List reply: obj holds the page of customers and arg1 the total count reported
                // for the query.
                case 1429:
                    if(loadingMore)
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    if(pendingItems!=null)
                        pendingItems.clear();
                    List<CustomerSearchModel> data = (List<CustomerSearchModel>) msg.obj;
                    int total = msg.arg1;
                    dismissDialog();
                    //如果不是加载更多,直接清空并添加
                    if(!loadingMore){
                        customers.clear();
                        if(data.size()>0)
                            customers.addAll(data);
                    }else{
                        //如果是加载更多
                        if(data.size()>0){
                            // For each new row the whole current list is logged at debug level,
                            // then the row is added unless already present.
                            for (int n = 0; n<data.size();n++) {
                                CustomerSearchModel item = data.get(n);
                                Logger.getLogger(logTag).debug(item);
                                for(int m=0;m<customers.size();m++){
                                    CustomerSearchModel sales = customers.get(m);
                                    Logger.getLogger(logTag).debug(sales);
                                }
                                // CustomerSearchModel inherits equals from Object, so contains
                                // only skips the very same instance.
                                if(!customers.contains(item))
                                    customers.add(item);
                            }
                        }
                    }
                    loadingMore = false;
                    adapter.notifyDataSetChanged();
                    // Pull-up stops when the list is shorter than one request or the total is
                    // reached; e.g. offset 0, limit 11, total 5 gives 5 < 11 and disables it.
                    if(customers.size() < limit || total < offset+limit){
                        refreshLayout.setIscanPullUp(false);
                    }

                    break;

                // Error reply whose arg1 is a string resource id; a failed load-more restores the
                // previous offset.
                case 1285:
                    if(loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        // Example: a load-more moved offset from 0 to 11; on failure it goes back
                        // to 0, so the next pull asks for the same page again.
                        offset = lastOffset;
                        loadingMore = false;
                    }
                    dismissDialog();
                    try {
                        int errorRid = msg.arg1;
                        DialogHelper.getInstance().showResultErrorDialog(CustomerSearchActivity.this, R.string.error, errorRid, R.string.ok);
                    } catch (Exception e) {
                        Logger.getLogger(logTag).debug(e.getMessage());
                    }
                    break;

                // Failure reply carrying a FailureMsgBean; the list is emptied before its
                // description is shown.
                case 1430:
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    dismissDialog();
                    if (customers.size() > 0) {
                        customers.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Any exception, such as obj not being a FailureMsgBean, is swallowed and the
                    // dialog is then not shown.
                    try {
                        FailureMsgBean msgBean = (FailureMsgBean)msg.obj;
                        String desc = msgBean.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(CustomerSearchActivity.this, R.string.error,
                                desc, R.string.ok, null, false);
                    } catch (Exception e) {
                    }
                    break;

                // Only closes the progress dialog opened by requestList.
                case 1433:
                    dismissDialog();
                    break;

                default:

                    break;
            }
        }
    };

    private View.OnClickListener clearClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //设置搜索框的值为空和清楚X按钮的显示消失
            switch (v.getId()) {
                case R.id.ll_customerimgClear:
                    // Clearing the text also fires searchWatcher, which hides the same button.
                    searchEdit.getText().clear();
                    clearLayout.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Acts on the tapped row according to mode: open details, or return the customer to the caller
     * and finish.
     */
    public AdapterView.OnItemClickListener itemClickListener =  new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Object item = contentListView.getAdapter().getItem(position);
            CustomerSearchModel customersearch = null;
            if(item instanceof CustomerSearchModel){
                customersearch = (CustomerSearchModel)item;
            }if(mode == modeSelect){
                if(customersearch != null){
                    CustomerSearchModel data = customersearch;
                    Intent intent = new Intent(CustomerSearchActivity.this,CustomerDetailActivity.class);
                    intent.putExtra("customer", data.getCustomer());
                    intent.putExtra("unDataCustomer_Sign", fragmentPosition);
                    startActivity(intent);
                }
            }else if (mode == modeReturn) {
                // Return mode hands back the whole model as a Serializable under "customersearch";
                // it is null if the row was not a model.
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("customersearch", customersearch);
                i.putExtras(bundle);
                setResult(RESULT_OK, i);
                finish();
            }else if(mode ==  modeInvoice){
                // Invoice mode returns name, customer code, currency and decimal as separate
                // string extras.
                Intent intent = new Intent();
                intent.putExtra("customer", customersearch.getName());
                intent.putExtra("customerid", customersearch.getCustomer());
                intent.putExtra("currency", customersearch.getCurrency());
                intent.putExtra("decimal", customersearch.getDecimal());
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    };

    public TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The text is trimmed, so whitespace-only input keeps the clear button hidden.
            if (TextUtils.isEmpty(searchEdit.getText().toString()
                    .trim())) {
                clearLayout.setVisibility(View.INVISIBLE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.customersearchactivity_layout;
    }

    @Override
    protected void findViewById() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Only pull-up is used; onRefresh is empty.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        contentListView = (ListView) findViewById(R.id.content_listview);
        searchEdit = (EditText) findViewById(R.id.selectcustomer_edit);
        clearLayout = (LinearLayout) findViewById(R.id.ll_customerimgClear);
        contentListView.setOnItemClickListener(itemClickListener);
        clearLayout.setOnClickListener(clearClickListener);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                //判断是否为软键盘的搜索按钮
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // A new search re-enables pull-up and restarts from the first row with an
                    // emptied list.
                    refreshLayout.setIscanPullUp(true);
                    filter = searchEdit.getText().toString().trim();
                    offset = 0;
                    // Restores the page size, since a broadcast reload may have set limit to the
                    // list length.
                    limit = pageSize;
                    customers.clear();
                    adapter.notifyDataSetChanged();
                    Logger.getLogger(logTag).debug("filter="+filter);
                    requestList(filter);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
        // computePageSize must run before initData, which copies pageSize into limit.
        computePageSize();
        initData();
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected void initTitle(NavBarLayout title) {
        navBarLayout = title;
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle bundle) {
        createProgressDialog(this);
        // Both modes set the same title, hint and adapter and send the first request, with an
        // empty filter.
        if(mode == modeSelect){
            navBarLayout.setTitle(R.string.customer_choose);
            searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.customer));
            customers.clear();
            adapter = new CustomerListAdapter(this,customers);
            contentListView.setAdapter(adapter);
            requestList(filter);
        }else{
            navBarLayout.setTitle(R.string.customer_choose);
            searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.customer));
            customers.clear();
            adapter = new CustomerListAdapter(this,customers);
            contentListView.setAdapter(adapter);
            requestList(filter);
        }
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Example: offset 0, limit 11 becomes offset 11; after a broadcast reload with limit 22,
        // the next pull asks from 22 with limit back at pageSize.
        lastOffset = offset;
        offset = offset+limit;
        limit = pageSize;
        filter = searchEdit.getText().toString().trim();
        requestList(filter);
        // Set after the request is issued; the handler reads it when the reply is handled.
        loadingMore = true;
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // Re-fetches every row now shown in one request: start 0 and limit equal to the current
        // count, e.g. 22 rows gives start=0&limit=22. loadingMore is false, so the reply replaces
        // the list; an empty list sends limit 0.
        if("CustomerUpDataBusiPartnerActivity".equals(action)){
            offset = 0;
            limit = customers != null ? customers.size() : 0;
            requestList(filter);
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // All three actions are registered, but oonReceive reloads only for
        // CustomerUpDataBusiPartnerActivity.
        filter.addAction("C_Activity_ContantMingxi");
        filter.addAction("CustomerMaintainContactActivity");
        filter.addAction("CustomerUpDataBusiPartnerActivity");
    }

    /**
     * Appends start, limit and the URL-encoded filter to requestUrl, which already holds
     * "?token=", then shows the progress dialog and passes the URL and messageHandler to
     * CustomerData. Example: offset 11, limit 11, filter "ab c" adds
     * "&start=11&limit=11&filter=ab+c".
     */
    private void requestList(String filterS) {
        String encodeFilter = null;
        try {
            // UTF-8 is a standard charset, so this catch is not expected to run.
            encodeFilter = URLEncoder.encode(filterS, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = null;
        try {
            // The project parameter is added only when projectId is non-empty; the folder
            // parameter only for the "invoice" type.
            if(TextUtils.isEmpty(projectId)){
                if("invoice".equals(uriType))
                    url = requestUrl +"&start="+URLEncoder.encode(String.valueOf(offset), "utf-8")+"&limit="+URLEncoder.encode(""+limit, "utf-8")+"&filter="+encodeFilter+"&folder="+folderId;
                else
                    url = requestUrl +"&start="+URLEncoder.encode(String.valueOf(offset), "utf-8")+"&limit="+URLEncoder.encode(""+limit, "utf-8")+"&filter="+encodeFilter;
            }else{
                if("invoice".equals(uriType))
                    url = requestUrl +"&start="+URLEncoder.encode(""+offset, "utf-8")+"&limit="+URLEncoder.encode(""+limit, "utf-8")+"&filter="+encodeFilter+"&project="+projectId+"&folder="+folderId;
                else
                    url = requestUrl +"&start="+URLEncoder.encode(""+offset, "utf-8")+"&limit="+URLEncoder.encode(""+limit, "utf-8")+"&filter="+encodeFilter+"&project="+projectId;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // the token is masked before the url is logged
        Logger.getLogger(logTag).debug(url == null ? null : url.replaceAll("token=[^&]*", "token=***"));
        // Every handled message code above calls dismissDialog to close this dialog.
        pDialog.show();
        dataLoader.requestCustomers(messageHandler, url);
    }

    /**
     * Divides the screen height in dp, less a 50 dp header, by 50 dp per row. Example: 1920 px at
     * density 3.0 gives 640 dp, and (640 - 50) / 50 = 11 rows.
     */
    private void computePageSize() {
        // 获取到屏幕高度
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

        // Adding 0.5 before the int cast rounds to the nearest dp instead of truncating.
        int heightdp = (int) (height / density + 0.5f);
        int headerH = 50;
        int num = (heightdp - headerH) / 50;
        pageSize = num;
    }

    private void initData() {
        serverHost = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.tmFormatKeyLogin, null);
        // The token is needed by buildUrl, which runs later in this method.
        accessToken = map.get("token");
        String docEmp = map.get("docemp");
        // pageSize is already computed, so the first request asks for one screen of rows.
        limit = pageSize;
        dataLoader = new CustomerData();
        Intent intent = getIntent();
        if(intent != null){
            uriType = intent.getStringExtra("UriType");
            mode = intent.getIntExtra("Position",0);
            fragmentPosition = intent.getIntExtra("Fragment_Position", 0);
            // Missing extras become empty strings, so requestList's isEmpty check skips the
            // project, and invoice URLs get an empty folder value.
            projectId = intent.getStringExtra("project") == null ? "" : intent.getStringExtra("project");
            folderId  = intent.getStringExtra("folder") != null ? intent.getStringExtra("folder") : "";
            // requestUrl is built only when an intent is present; requestList appends to it as is.
            requestUrl = buildUrl(uriType);
        }
    }

    /**
     * Returns serverHost plus the endpoint path and the URL-encoded token for "customer" or
     * "invoice"; any other type returns null. The path assigned before each try stays as the
     * result only if encoding throws.
     */
    private String buildUrl(String uriType) {
        if(serverHost==null)
            serverHost = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        String url = null;
        // uriType must be non-null here, since equals is called on it directly.
        if(uriType.equals("customer")){
            url= "/app/custom/getcustomers";
            try {
                url = serverHost+"/app/custom/getcustomers?token="+URLEncoder.encode(accessToken, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if("invoice".equals(uriType)){
            url = "/app/invoice/custlist";
            try {
                url = serverHost+"/app/invoice/custlist?token="+URLEncoder.encode(accessToken, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }
}
