/*
 * Shows a searchable, paged list of important customers and lets the user open a customer, call or
 * send an SMS. Every load goes through loadCustomerList, which builds a GET URL from the search
 * box, stored login values and the pageStart/pageSize pair, then passes it to CustomerData
 * together with the handler. The handler either replaces or appends displayList, adds a footer row
 * once the last page is reached, and rolls paging back when a load fails. Becoming visible, a
 * matching broadcast, the search key, the clear button and pull-up all lead into that one method.
 * Call and SMS actions go through a runtime-permission check, and the permission answer is
 * finished in onRequestPermissionsResult.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, list taps, pull-up, search text changes and adapter call
 * actions, so every UI event works on the same shared paging fields.
 */
public class CustomerIsImportantFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener, TextWatcher, CustomerIsImportantAdapter.CallActionListener {

    private String tag = "CustomerIsImportantFragment";
    private Context context;
    private PullToRefreshLayout refreshLayout;        //下拉刷新
    private ListView listView;                            //客户ListView
    private RelativeLayout searchLayout;            //搜索框
    private EditText searchEdit;
    private LinearLayout clearLayout;
    private CustomerIsImportantAdapter adapter;
    private CustomerData requestManager = CustomerData.getInstance();
    private List<CustomerDetailModel> customerList = new ArrayList<CustomerDetailModel>();//服务器返回的重要客户
    private List<CustomerDetailModel> displayList = new ArrayList<CustomerDetailModel>();//用来显示的重要客户
    private String token = "";
    /**
     * pageStart is the offset sent as start. pageSize is the count sent as limit: it is 5 for
     * pull-up, 12 after a search or clear, and it grows to the number of shown rows in
     * resetPaging.
     */
    private int pageStart = 0;
    private int pageSize = 5;
    private LoadingDialog progressDialog; // 进度dialog
    /**
     * True while a pull-up load is pending. When it is set, the handler appends rows instead of
     * replacing them, and on failure it subtracts pageSize from pageStart.
     */
    private boolean loadingMore = false;
    /**
     * The five amount settings are reread from CustomerSettingStore each time the page becomes
     * visible or the settings broadcast arrives.
     */
    protected CustomerSettingStore settingStore;
    protected CustomerSettingModel currAmtSetting;
    protected CustomerSettingModel currRecAmtSetting;
    protected CustomerSettingModel saleAmtSetting;
    protected CustomerSettingModel unrecAmtSetting;
    protected CustomerSettingModel uninvAmtSetting;
    protected boolean hasCondition = false;
    private String phone;//存下要拨打或发短信的号码
    /*****
     * 本界面需要的uuid
     *****/
    protected String uuid = "";
    private String permissionSign;//存下操作标识：1 拨号，0 发短信

    @SuppressLint("ValidFragment")
    public CustomerIsImportantFragment(Activity activity, String uuid) {
        // The dialog needs a Context before onAttach runs, so the activity is kept here. The empty
        // constructor leaves context null until onAttach fills it.
        context = activity;
        this.uuid = uuid;
        // If this fails, progressDialog stays null, and setUserVisibleHint creates it before the
        // first load.
        try {
            initProgressDialog();
        } catch (Exception e) {
        }
    }


    public CustomerIsImportantFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps a context that the constructor already supplied.
        if (context == null)
            context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customerisimportantfragment_layout, null);

        try {
            // Registering here pairs it with the unregister in onDestroyView, once per created
            // view.
            registerReceiver2();
            initViews(view);
            // The adapter gets displayList itself, so changes the handler makes to that list are
            // what the adapter shows.
            adapter = new CustomerIsImportantAdapter(getActivity(), displayList, handler);
            adapter.setCallActionListener(this);
            listView.setAdapter(adapter);
        } catch (Exception e) {
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Must match the register in onCreateView; Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(receiver);
        dismissProgress();
        super.onDestroyView();
    }

    private void initProgressDialog() {
        progressDialog = new LoadingDialog(context, R.layout.progress_dialog);
        progressDialog.setTipText(R.string.loading);//加载提示语
        progressDialog.setRotateViewId(R.id.progress);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses only a dialog that is showing, so every handler branch and onDestroyView can call
     * it without checking first.
     */
    private synchronized void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * loadSetting always returns a new model, so the isSelect and getSign calls below never meet a
     * null setting even if nothing was saved.
     */
    private void loadSettings() {
        settingStore = new CustomerSettingStore();
        currAmtSetting = settingStore.loadSetting("curramt_customer");
        currRecAmtSetting = settingStore.loadSetting("currrecamt_customer");
        saleAmtSetting = settingStore.loadSetting("saleamt_customer");
        unrecAmtSetting = settingStore.loadSetting("unrecamt_customer");
        uninvAmtSetting = settingStore.loadSetting("uninvamt_customer");

        if (currAmtSetting.isSelect()) {
            hasCondition = true;
            String currAmt = currAmtSetting.getAmounts();
            AmountUtils.parseAmount(currAmt);
        }
        if (currRecAmtSetting.isSelect()) {
            hasCondition = true;
            String currRecAmt = currRecAmtSetting.getAmounts();
            AmountUtils.parseAmount(currRecAmt);
        }
        if (saleAmtSetting.isSelect()) {
            hasCondition = true;
            String saleAmt = saleAmtSetting.getAmounts();
            AmountUtils.parseAmount(saleAmt);
        }
        if (unrecAmtSetting.isSelect()) {
            hasCondition = true;
            String unrecAmt = unrecAmtSetting.getAmounts();
            AmountUtils.parseAmount(unrecAmt);
        }
        if (uninvAmtSetting.isSelect()) {
            hasCondition = true;
            String uninvAmt = uninvAmtSetting.getAmounts();
            AmountUtils.parseAmount(uninvAmt);
        }
        if (hasCondition) {
            hasCondition = false;//恢复
        }
        if ("1".equals(currAmtSetting.getSign())) {
            currAmtSetting.getCondition();
        }
        if ("1".equals(currRecAmtSetting.getSign())) {
            currRecAmtSetting.getCondition();
        }
        if ("1".equals(saleAmtSetting.getSign())) {
            saleAmtSetting.getCondition();
        }
        if ("1".equals(unrecAmtSetting.getSign())) {
            unrecAmtSetting.getCondition();
        }
        if ("1".equals(uninvAmtSetting.getSign())) {
            uninvAmtSetting.getCondition();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.i("fragmenttest", "第四个fragment");
            loadSettings();
            // Covers the empty-constructor path and a failed constructor setup, because
            // loadCustomerList shows the dialog without a null check.
            if (progressDialog == null) {
                initProgressDialog();
            }
            try {
                pageStart = 0;
                loadCustomerList();
            } catch (Exception e) {
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Every listed action restarts paging from offset 0 and reloads; only
     * ImportCustomerSettingActivity rereads the settings first. The action strings must match the
     * ones added in registerReceiver2.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ImportantCustomerSearchActivity")) {
                resetPaging();
                loadCustomerList();
            } else if (intent.getAction().equals("CustomerIsImportant")) {
                resetPaging();
                loadCustomerList();
            } else if (intent.getAction().equals("CustomerUpDataBusiPartnerActivity") || intent.getAction().equals("DELETECUSTOM")) {
                resetPaging();
                loadCustomerList();
            } else if (intent.getAction().equals("ImportCustomerSettingActivity")) {
                loadSettings();
                resetPaging();
                loadCustomerList();
            } else if (intent.getAction().equals("CustomerSettingActivity")) {
                resetPaging();
                loadCustomerList();
            }
        }
    };

    private void registerReceiver2() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ImportantCustomerSearchActivity");
        filter.addAction("CustomerIsImportant");
        filter.addAction("CustomerUpDataBusiPartnerActivity");
        filter.addAction("ImportCustomerSettingActivity");
        filter.addAction("CustomerSettingActivity");
        filter.addAction("DELETECUSTOM");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Reloads everything already shown in one request. For example, with 12 rows shown the next
     * load asks for start 0 and limit 12; with 5 or fewer rows pageSize is left unchanged. The
     * count includes the footer row when one is present.
     */
    private void resetPaging() {
        pageStart = 0;
        if (displayList.size() > 5) {
            pageSize = displayList.size();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Moves the offset past the rows last asked for and returns to pages of 5. For example,
        // start 0 with limit 5 becomes start 5 with limit 5.
        pageStart += pageSize;
        pageSize = 5;
        loadCustomerList();
        // This flag makes the handler append the page, and roll pageStart back if the load fails.
        loadingMore = true;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * Builds the list URL from the search text, the stored token and base URL, the paging values
     * and uuid, then shows the dialog and sends the request. The filter is URL-encoded once, here.
     */
    public void loadCustomerList() {
        String filter = "";
        if (searchEdit != null) {
            // The filter is empty before the view exists, which sends an unfiltered request.
            filter = searchEdit.getText().toString().trim();
        }
        try {
            filter = URLEncoder.encode(filter, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The token and base URL are reread on every call, so a new login takes effect on the next
        // load.
        token = CookieTool.getString(context, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, Context.MODE_MULTI_PROCESS);
        String[] params = new String[]{CookieTool.LoginKeys.empIdKey};
        CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, params);

        String url = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS) + "/app/custom/list";

        try {
            // Example: pageStart 5, pageSize 5 and filter abc give a query of token, then
            // start=5&limit=5&filter=abc, then the uuid as it stands.
            url = url + "?token=" + URLEncoder.encode(token, "utf-8")
                    + "&start=" + pageStart + "&limit=" + pageSize
                    + "&filter=" + filter + "&uuid=" + uuid;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Requires progressDialog to exist; each handler branch dismisses it again.
        progressDialog.show();
        Logger.getLogger(tag).debug("submit_url=" + url);

        requestManager.requestCustomerList(handler, url);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomerDetailModel model = (CustomerDetailModel) parent.getItemAtPosition(position);
        // The footer row (item type 1) is no customer.
        if (model.getItemType() != 1) {
            Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
            intent.putExtra("customer", model.getCustom());
            startActivity(intent);
        }
    }

    Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Drops results that arrive after the fragment has been detached from its activity.
            if (getActivity() == null) return;
            int requestCode = msg.what;
            switch (requestCode) {
                // Failure branch: ends a pull-up with FAIL, undoes the offset advance (for example
                // 10 back to 5) and shows the system-exception text.
                case 905:
                    dismissProgress();
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        pageStart = pageStart - pageSize;
                        loadingMore = false;
                    }
                    try {
                        String label = ResourceCache.getInstance(getActivity()).getLabel(R.string.systen_exception);
                        DialogHelper.getInstance().showNumberedMessage(getActivity(),
                                R.string.error,
                                label,
                                R.string.ok, null, false);
                    } catch (Exception e) {
                    }
                    break;
                // Success branch: msg.obj holds the page of customers and msg.arg1 the total
                // count.
                case 1429:
                    dismissProgress();
                    customerList = (List<CustomerDetailModel>) msg.obj;
                    int totalElements = msg.arg1;//from response data
                    // A null payload leaves the shown list as it was.
                    if (customerList == null) return;

                    // Pull-up is re-enabled first, and the end-of-list check below turns it off
                    // again on the last page.
                    refreshLayout.setIscanPullUp(true);
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    // A fresh load replaces the rows, while a pull-up keeps them and adds the new
                    // page.
                    if (!loadingMore) {
                        displayList.clear();
                        if (customerList.size() > 0) {
                            displayList.addAll(customerList);
                        }
                    } else {
                        // Removes the previous page's footer row so that only one footer ends up,
                        // at the bottom.
                        if (displayList != null && displayList.size() > 0) {
                            if (displayList.get(displayList.size() - 1).getItemType() == 1) {
                                displayList.remove(displayList.size() - 1);
                            }
                        }
                        displayList.addAll(customerList);
                    }

                    // End-of-list test. With 8 customers in total, pageStart 5 and pageSize 5, 8
                    // <= 10 holds, so pull-up stops and a footer row of item type 1 is appended. A
                    // first page of 3 rows also ends here, since 3 < 5.
                    if (displayList.size() < pageSize || totalElements <= (pageStart + pageSize)) {
                        refreshLayout.setIscanPullUp(false);
                        CustomerDetailModel footerRow = new CustomerDetailModel();
                        footerRow.setItemtype(1);
                        displayList.add(footerRow);
                    }

                    // Cleared only after the append-or-replace choice above has used it.
                    loadingMore = false;

                    adapter.setData(displayList, progressDialog);

                    break;
                // Error branch whose message text is a string resource id carried in msg.arg1.
                case 1285:
                    dismissProgress();
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                    if (loadingMore) {
                        pageStart = pageStart - pageSize;
                        loadingMore = false;
                    }
                    try {
                        int msgRes = msg.arg1;
                        DialogHelper.getInstance().showResultErrorDialog(getActivity(), R.string.error, msgRes, R.string.ok);
                    } catch (Exception e) {
                        Logger.getLogger(tag).debug(e.getMessage());
                    }

                    break;
                // Restarts from offset 0 and reloads all rows currently shown.
                case 1603:
                    dismissProgress();
                    resetPaging();
                    loadCustomerList();
                    break;
                // Shows the server description from a FailureMsgBean in msg.obj and leaves paging
                // untouched.
                case 1604:
                    dismissProgress();
                    try {
                        FailureMsgBean message = (FailureMsgBean) msg.obj;
                        String description = message.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(getActivity(),
                                R.string.error,
                                description,
                                R.string.ok,
                                null, false);
                    } catch (Exception e) {
                    }
                    break;
                // Same rollback as the first failure branch, but the server's description is shown
                // as the text.
                case 1430:
                    dismissProgress();
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        pageStart = pageStart - pageSize;
                        loadingMore = false;
                    }
                    try {
                        FailureMsgBean message = (FailureMsgBean) msg.obj;
                        String description = message.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(getActivity(),
                                R.string.error,
                                description,
                                R.string.ok,
                                null, false);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    //实现接口CallActionListener
    @Override
    public void handleCallAction(String phone, String permissionSign) {
        this.phone = phone;
        this.permissionSign = permissionSign;
        if ("1".equals(permissionSign)) {
            if (hasPermission(android.Manifest.permission.CALL_PHONE)) {
                AmountUtils.callPhone(context, phone);
            }
        } else if ("0".equals(permissionSign)) {
            // SMS is skipped without any prompt when AmountUtils reports it disabled.
            boolean smsDisabled = AmountUtils.isSmsDisabled(context);
            if (!smsDisabled) {
                if (hasPermission(android.Manifest.permission.SEND_SMS)) {
                    AmountUtils.sendSms(context, phone);
                }
            }
        }
    }

    /**
     * Returns true below Android 6.0, where permissions are granted at install time. From 6.0 on,
     * it returns true if the permission is already granted. Otherwise it requests it with code 100
     * and returns false, and the action is redone in onRequestPermissionsResult. The list holds at
     * most one entry.
     */
    public boolean hasPermission(String permission) {
        List<String> permissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
            if (permissions.size() == 0) {
                return true;
            } else {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    if ("1".equals(permissionSign)) {
                        AmountUtils.callPhone(context, phone);
                    } else if ("0".equals(permissionSign)) {
                        boolean smsDisabled = AmountUtils.isSmsDisabled(context);
                        if (!smsDisabled) {
                            AmountUtils.sendSms(context, phone);
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void initViews(View view) {
        final ResourceCache rc = ResourceCache.getInstance(getActivity());
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // With pull-down disabled, pull-up loading is the only gesture.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.lv_importantcustomer);
        listView.setOnItemClickListener(this);

        searchLayout = (RelativeLayout) view.findViewById(R.id.rll_search);
        searchLayout.setVisibility(View.VISIBLE);
        searchEdit = (EditText) view.findViewById(R.id.selectcustomer_edit);
        clearLayout = (LinearLayout) view.findViewById(R.id.ll_customerimgClear);

        searchEdit.setHint(rc.getLabel(R.string.tc_clientname) + "/" + rc.getLabel(R.string.Custom_CustNum));
        searchEdit.addTextChangedListener(this);
        clearLayout.setOnClickListener(this);
        // The search key starts a fresh query of 12 rows from offset 0, and blank text is ignored.
        // Returning false lets the keyboard's own handling continue.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String customerSearch = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(customerSearch)) {
                        pageStart = 0;
                        pageSize = 12;
                        // Emptying the list before the request makes the result branch rebuild it
                        // from scratch.
                        displayList.clear();
                        loadCustomerList();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            clearLayout.setVisibility(View.INVISIBLE);
        } else {
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_customerimgClear:
                clearLayout.setVisibility(View.INVISIBLE);
                searchEdit.getText().clear();
                pageStart = 0;
                pageSize = 12;
                displayList.clear();
                loadCustomerList();
                break;
        }
    }

}
