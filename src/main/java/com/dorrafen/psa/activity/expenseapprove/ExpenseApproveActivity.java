/*
 * Shows the user's pending expense documents as a paged, searchable, multi-select list and sends
 * approve or reject decisions for them. requestData fetches one page and hands the parsed rows to
 * onListLoaded. onListLoaded either replaces or extends expenseList, depending on loadingMore, and
 * then pushes the list to the adapter. Selection is held both in selectedItems and in each row's
 * selected flag; onItemClick and the nav-bar select-all button keep the two in step. Batch
 * approval goes through BatchApproveHelper and reports back through onResult, while rejection and
 * single-document approval are posted through parseData, whose replies arrive as messages on
 * messageHandler. After a decision succeeds, removeSelectedItems drops the handled rows and may
 * fetch the first page again.
 */
package com.dorrafen.psa.activity.expenseapprove;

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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.adapter.expense.ExpenseApproveAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.ResultListener;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.ExpenseApprove;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.parsedata.ExpensesApproveParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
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
 * 报销审批
 *
 */
public class ExpenseApproveActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener, ResultListener, BatchApproveHelper.ApproveCallback {
    /**
     * Used as the logger name when a request-error dialog cannot be shown.
     */
    private String    logTag   = ExpenseApproveActivity.class.getSimpleName();
    // 下拉刷新布局
    private PullToRefreshLayout refreshLayout;
    private ListView            listView;
    /**
     * Built in initViews around expenseList, and later given the same list again through setData
     * whenever rows change.
     */
    private ExpenseApproveAdapter adapter;
    // 列表数据
    private List<ExpenseApprove> fetchedItems = new ArrayList<ExpenseApprove>();
    // reject/approve选中了的列表
    private List<ExpenseApprove> selectedItems = new ArrayList<ExpenseApprove>();
    // 显示列表
    private List<ExpenseApprove> expenseList  = new ArrayList<ExpenseApprove>();
    // 搜索框
    private EditText      searchEdit;
    /**
     * Visible only while the search box holds text; tapping it clears the search and reloads the
     * unfiltered list.
     */
    private LinearLayout  clearLayout;
    // 全选/全不选：当前按钮上显示的资源文件，allSelected：全选/反选的标记位
    private int     selectAllTextRes = R.string.UnselectAll;
    /**
     * Starts as true, so freshly loaded rows come in selected unless initDate finds the stored
     * select-all flag set to "0".
     */
    private boolean allSelected      = true;
    // 底部按钮栏
    protected ItemRowBuilder bottomButtonBar;
    // 底部按钮栏布局
    protected LinearLayout   bottomButtonLayout;
    /**
     * Created in initDate with this activity as its callback; batch approvals report their outcome
     * through onResult.
     */
    protected BatchApproveHelper approveAllHelper;
    /**
     * Posts rejection and single-approval requests and delivers their replies to messageHandler.
     */
    private ExpensesApproveParseData parseData      = null;
    /**
     * Sent as nextapp by submitApprove and passed to the batch helper after the approver picker
     * returns; most finished or failed requests reset it to "".
     */
    private String                   nextApprover   = "";
    /**
     * Comment text entered in the approve or reject dialog, or returned by the single-approval
     * screen; submitReject and submitApprove both send it.
     */
    private String                   memo           = "";
    /**
     * Read from the login store on the first submit and reused for every later request.
     */
    private String                   baseUrl        = null;
    private String                   appGroupCode   = "";
    private String                   validBudget    = "1";
    /**
     * Kept so that the budget prompt's Continue button can resubmit the same document.
     */
    private String                   pendingDocId   = ""; // 暂存当前审批的单据ID
    // 要取第几条的下标
    private int            pageStart   = 0;
    // 取几条数据
    private int            pageLimit   = 12;
    // 上拉加载更多标记
    private boolean        loadingMore = false;
    /**
     * Total row count reported by the server. removeSelectedItems lowers it locally, and
     * onListLoaded compares it with pageStart + pageLimit to decide whether more pages exist.
     */
    protected int          totalCount  = 0;

    /**
     * Receives the replies that parseData posts for reject and approve requests. Because it is
     * built without a Looper argument, it runs on the thread that created the activity.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ignores replies that arrive after the activity has begun finishing, so no dialog
            // opens over a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 905: // 系统异常
                    dismissDialog();
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        // Steps the offset back by one page when a load-more fails. For example,
                        // pageStart 12 with pageLimit 12 goes back to 0.
                        pageStart = pageStart - pageLimit;
                    }
                    try {
                        // Shows a generic error dialog; any exception raised while building it is
                        // swallowed.
                        DialogHelper.getInstance().showNumberedMessage(ExpenseApproveActivity.this, R.string.error,
                                ResourceCache.getInstance(ExpenseApproveActivity.this).getLabel(R.string.systen_exception),
                                R.string.ok, null, false);
                    } catch (Exception e) {
                    }
                    break;
                // 请求出错
                case 1285:
                    pDialog.dismiss();
                    nextApprover = "";
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        pageStart = pageStart - pageLimit;
                    }
                    try {
                        // arg1 carries the int that is passed unchanged to the error-dialog
                        // helper.
                        int errorMsg = msg.arg1;
                        DialogHelper.getInstance().showResultErrorDialog(ExpenseApproveActivity.this, R.string.error, errorMsg, R.string.ok);
                    } catch (Exception e1) {
                        Logger.getLogger(logTag).error(e1.getMessage());
                    }
                    break;
                // 请求失败，显示错误描述
                case 1317:
                    pDialog.dismiss();
                    try {
                        // A dialog is shown only when the message carries a failure bean;
                        // otherwise the progress dialog is simply closed.
                        if (msg.obj != null) {
                            FailureMsgBean getMsg = (FailureMsgBean) msg.obj;
                            String desc = getMsg.getDesc();
                            DialogHelper.getInstance().showNumberedMessage(ExpenseApproveActivity.this, R.string.error, desc, R.string.ok, null, false);
                        }
                    } catch (Exception e1) {
                    }
                    break;
                // 批量审批部分或全部失败：显示失败信息并刷新列表
                case 1657:
                    if (msg.obj != null) {
                        FailureMsgBean failuremsg = (FailureMsgBean) msg.obj;
                        if (failuremsg != null) {
                            // The bean's list holds one entry per failed document, and the
                            // failure-list dialog shows all of them.
                            List<FailureMsgBean> msgList = failuremsg.getList();
                            DialogHelper
                                    .getInstance()
                                    .showFailureList(ExpenseApproveActivity.this, msgList,
                                            null, false, true);
                        }
                    }
                    dismissDialog();
                    nextApprover = "";
                    loadingMore = false;
                    // 刷新外框列表
                    mySendBroadcast("APPROVE_ALL_LIST", 0, null);
                    if (expenseList != null && selectedItems != null) {
                        // 清空activity上选中的缓存
                        selectedItems.clear();
                        // Reloads every row now shown in one request from offset 0. For example,
                        // with 24 rows on screen the request asks for start 0 and limit 24, so the
                        // rows that failed come back with fresh state.
                        pageStart = 0;
                        pageLimit = expenseList.size();
                        requestData();
                    }
                    break;
                // reject/approve的全部成功、部份成功刷新
                case 1316:
                    dismissDialog();
                    // Success removes the selected rows locally instead of reloading the whole
                    // list.
                    removeSelectedItems();
                    break;
                case 1283: // 预算提醒
                    dismissDialog();
                    if (msg.obj != null) {
                        // The reply object's text becomes the prompt body; the Continue button
                        // resubmits the document with the budget check relaxed.
                        String validBudgetBean = msg.obj.toString();
                        try {
                            DialogHelper.getInstance().showNumberedMessageWithButtons(ExpenseApproveActivity.this, R.string.PromptMessage,
                                    validBudgetBean, R.string.Public_Continue, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // "0" is sent as validbudget on the retry, so the same
                                            // document is resubmitted after the user accepts the
                                            // budget prompt. submitApprove sets it back to "1"
                                            // once the request is built, so later approvals are
                                            // checked again.
                                            validBudget = "0";
                                            submitApprove(pendingDocId);
                                        }
                                    }, null, false);
                        } catch (Exception e) {
                        }
                    }
                    break;
                // 请求失败，显示错误描述
                case 1314:
                    dismissDialog();
                    nextApprover = "";
                    try {
                        // If obj is null or is not a FailureMsgBean, the resulting exception is
                        // caught and no dialog is shown.
                        String desc = ((FailureMsgBean) msg.obj).getDesc();
                        DialogHelper.getInstance().showNumberedMessage(ExpenseApproveActivity.this, R.string.error, desc, R.string.ok, null, false);
                    } catch (Exception e1) {
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only switches the clear button on or off as the text changes; searches run on the keyboard's
     * search action or on a tap of the clear button.
     */
    public TextWatcher searchWatcher        = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                clearLayout.setVisibility(View.GONE);
            }else{
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.approve_ts_layout;
    }


    @Override
    protected void findViewById() {
        // Delegates to initViews, which sets up bottomButtonLayout, the adapter and searchEdit
        // that initDate and requestData later use.
        initViews();
    }

    /**
     * Builds a GET request for the page described by pageStart and pageLimit, filtered by the
     * search text. It parses the rows and passes them to onListLoaded; a zero total empties the
     * list or closes the screen.
     */
    private void requestData() {
        String keyword = searchEdit.getText().toString();
        /* 编码 */
        try {
            // The keyword is URL-encoded before it goes into the query; for example, "a b" becomes
            // "a+b".
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e1) {

            e1.printStackTrace();
            // If encoding fails, null is passed as the filter value.
            keyword = null;
        }
        // Reads the login values; only the one stored under "docemp" is used below, as the
        // approver parameter.
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey,
                CookieTool.LoginKeys.docEmpKey});
        String url = null;

        try {
            // Passes the path followed by name/value pairs: approver, start, limit and filter. If
            // encoding the approver fails, url stays null.
            url = UrlBuilder.getInstance().buildUrl(this,"/app/tdl/expapps","approver", URLEncoder.encode(map.get("docemp"),"utf-8"),"start",pageStart+"", "limit", pageLimit + "", "filter", keyword);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // With no URL, no request is made and the list on screen is left unchanged.
        if (TextUtils.isEmpty(url)){
            return;
        }
        asyncAndroidHttpUtil.doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try {
                    // Only a reply whose code is "2" is treated as data; any other code leaves the
                    // screen untouched.
                    if ("2".equals(((JSONObject) response).getString("code"))) {
                        totalCount = Integer.parseInt(((JSONObject) response).getString("total"));
                        ExpenseApprove item = null;
                        // A total below 1 means nothing is waiting. Without a search term the
                        // activity closes. With a search term it stays open with the select-all
                        // action and the bottom bar hidden.
                        if ((totalCount < 1)){
                            //结束
                            if ((searchEdit != null) && TextUtils.isEmpty(searchEdit.getText().toString())){
                                finish();
                            }
                            navBarLayout.setDoneTextView(0, null);
                            bottomButtonLayout.setVisibility(View.GONE);
                            // The adapter's list is emptied, so no stale rows stay on screen.
                            expenseList.clear();
                            adapter.setData(expenseList, 0);
                            return;
                        }
                        List<ExpenseApprove> expenseApproves = new ArrayList<>();
                        String docemp ="";
                        String name ="";
                        String date ="";
                        String amount ="";
                        String currency ="";
                        String docdesc ="";
                        String tid ="";
                        String docid ="";
                        String empid ="";
                        String readflag ="";
                        // Each row is read field by field. A row missing a required field is
                        // skipped.
                        JSONArray array = ((JSONObject)response).getJSONArray("datas");
                        for(int i = 0; i < array.length(); i++){
                            // Fetching the row object is outside the per-row try, so a non-object
                            // entry raises JSONException. The outer catch then drops the whole
                            // reply, and onListLoaded is not called.
                            JSONObject jsonObject = array.getJSONObject(i);
                            try {
                                docemp = jsonObject.getString("docemp");
                                name = jsonObject.getString("name");
                                date = jsonObject.getString("date");
                                amount = jsonObject.getString("amount");
                                currency = jsonObject.getString("currency");
                                docdesc = jsonObject.getString("docdesc");
                                docid = jsonObject.getString("docid");
                                // optString gives "" for a missing tid, empid or readflag, so only
                                // the getString fields above can cause a row to be skipped.
                                tid = jsonObject.optString("tid");
                                empid = jsonObject.optString("empid");
                                readflag = jsonObject.optString("readflag");
                                item = new ExpenseApprove(docemp,name,date,amount,currency,docdesc,docid);
                                item.setTid(tid);
                                item.setEmpid(empid);
                                item.setReadflag(readflag);
                                try {
                                    //非必须字段，防止报错
                                    String reviewedby = jsonObject.optString("reviewedby");
                                    item.setReviewedby(reviewedby);
                                }catch (Exception e){
                                }
                                expenseApproves.add(item);
                            }catch (Exception e){
                            }
                        }
                        // Called even when every row was skipped; onListLoaded then hides the
                        // bottom bar because the page is empty.
                        onListLoaded(expenseApproves);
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


    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The bottom bar gets approve with mark id 5 and reject with mark id 6;
        // bottomButtonListener switches on these ids.
        bottomButtonBar = new ItemRowBuilder(this, bottomButtonLayout);
        // approve按钮
        bottomButtonBar.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
        // reject按钮
        bottomButtonBar.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
        bottomButtonBar.setItemClickListener(bottomButtonListener);
        // 等待圈初始化
        createProgressDialog(this);
        parseData = ExpensesApproveParseData.getInstance();
        // The HTTP controller must be set before the requestData call below, because requestData
        // sends through it.
        asyncAndroidHttpUtil = AsyncHttpController.getInstance(this);
        asyncAndroidHttpUtil.setSessionListener(this);
        approveAllHelper = new BatchApproveHelper(this, asyncAndroidHttpUtil, BatchApproveHelper.expenseType);
        approveAllHelper.setCallback(this);
        // A stored flag of "0", saved by the select-all button, starts the screen in unselected
        // mode; any other value keeps the all-selected default.
        if (TextUtils.equals("0", AmountUtils.getSelectAllFlag(this))) {
            selectAllTextRes = R.string.SelectAll;
            allSelected = false;
        }
        // First page load: offset 0, limit 12.
        requestData();
    }


    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        // Kept so that the select-all action and later list updates can change the nav-bar button.
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.cancel_type3);
        navBarLayout.setHomeAsUp(this);
    }


    @Override
    protected void Destroy() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result (no data) returns early, skipping the call to super.
        switch (requestCode) {
            case 6:
                // 点击Reject/Accept,选择next approver后返回submit。
                if (data == null) {
                    return;
                }
                // Batch path: the chosen next approver is handed to the helper together with the
                // current memo and selection, then cleared at once so that it does not carry over
                // to a later approval.
                ApproverInfo approverInfo = data.getExtras().getParcelable("approverInfo");
                nextApprover = approverInfo.getApprover();
                appGroupCode = approverInfo.getAppgroupcode();
                approveAllHelper.submitApprove(memo, selectedItems, nextApprover);
                nextApprover = "";
                break;
            case 111:
                if (data == null) {
                    return;
                }

                // Single-document path: the returned screen supplies the document id, the comment
                // text and the next approver, and submitApprove posts them.
                ApproverInfo info = data.getExtras().getParcelable("approverInfo");
                String docId = data.getExtras().getString("docids", "");
                memo = data.getExtras().getString("contents", "");
                nextApprover = info.getApprover();
                appGroupCode = info.getAppgroupcode();
                submitApprove(docId);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the list's adapter by position; its selected flag decides
        // whether this tap selects or unselects it.
        ExpenseApprove finance = (ExpenseApprove) listView.getAdapter().getItem(position);

        // 判断是否已经选中、选中则反选、并存入list中，未选中则添加到list中
        if (finance.isSelected()) {
            adapter.unselectItem(position);
            if (selectedItems.contains(finance)) {
                selectedItems.remove(finance);

                // 所有项目item都未选中：反选按钮为非反选状态:
                if (selectedItems.size() == 0) {
                    selectAllTextRes = R.string.SelectAll;
                    allSelected = false;
                    updateSelectAllButton();
                }
            }
        } else {
            adapter.selectItem(position);
            if (!selectedItems.contains(finance)) {
                selectedItems.add(finance);
                // 所有项目item的全选状态：反选
                if ((selectedItems.size() > 0) && (selectedItems.size() == expenseList.size())) {
                    selectAllTextRes = R.string.UnselectAll;
                    allSelected = true;
                    updateSelectAllButton();
                }
            }
        }
        // Redraws the rows so that the new selected state shows.
        adapter.notifyDataSetChanged();
    }


    /**
     * Pull-down is switched off in initViews, so only pull-up load-more fetches data.
     */
    @Override
    public void onRefresh(PullToRefreshLayout view) {
    }


    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        // The next page starts after the rows already shown. For example, with 12 rows on screen
        // it requests start 12 and limit 12.
        pageStart = expenseList == null ? 0 : expenseList.size();
        pageLimit = 12;
        requestData();
        // onListLoaded checks this flag to append the new page rather than replace the list.
        loadingMore = true;
    }


    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // All three actions reset paging and reload the rows now shown.
        if (action.equals("update_expenseApproveActivity")) { // 刷新某页面
            resetPaging();
            requestData();
        } else if (action.equals("approveTsAdapter_agree_noNextApprover")) {
            resetPaging();
            requestData();
        } else if (action.equals("ExpenseApproveAdapter")) {
            resetPaging();
            requestData();
        }
    }


    @Override
    protected void setBroadcaseFilter(IntentFilter mFilter) {
        // These names must match the actions compared in oonReceive.
        mFilter.addAction("approveTsAdapter_agree_noNextApprover");
        mFilter.addAction("update_expenseApproveActivity");
        mFilter.addAction("ExpenseApproveAdapter");
    }


    @Override
    protected boolean registerReceiver() {
        return true;
    }

    // 移除activity上选中的列表，并更新缓存和外框列表
    private void removeSelectedItems() {
        // Tells the outer list to refresh, removes the handled rows and lowers totalCount. For
        // example, with a total of 30 and 5 selected, the new total is 25.
        loadingMore = false;
        mySendBroadcast("APPROVE_ALL_LIST", 0, null);
        if (expenseList != null && selectedItems != null) {

            for (int i = 0; i < selectedItems.size(); i++) {
                // Rows no longer in the list are skipped, but totalCount is still lowered by the
                // full size of the selection.
                if (expenseList.contains(selectedItems.get(i))) {
                    // 从Activity中删除全部成功的项
                    expenseList.remove(selectedItems.get(i));
                }
            }
            totalCount = totalCount - selectedItems.size();
            // 删除后直接刷新
            selectedItems.clear();
            adapter.setData(expenseList, totalCount);
            // When fewer than 12 rows remain, the first page of 12 is fetched again so that the
            // list fills back up.
            if (expenseList.size() < 12) {
                // 不足一页时重新加载
                pageStart = 0;
                pageLimit = 12;
                requestData();
            }
        }
    }

    private void initViews() {
        // 下拉刷新
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Only pull-up load-more is used; pull-down is disabled.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        // 列表
        listView = (ListView) findViewById(R.id.lv_importantcustomer);
        // 底部按钮栏布局
        bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        // 加载adapter
        adapter = new ExpenseApproveAdapter(this, expenseList);
        // 列表，底部按钮栏中间内容滚动区
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        // 加载等待圈
        createProgressDialog(this);
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearLayout = (LinearLayout) findViewById(R.id.ll_Clear);
        String hint = ResourceCache.getInstance(this).getLabel(R.string.APP_Submitter) + "/" + ResourceCache.getInstance(this).getLabel(R.string.description);
        searchEdit.setHint(hint);
        // On the keyboard's search action, the rows and the selection are cleared and the search
        // starts again from offset 0. pageLimit keeps its current value.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                 @Override
                                                 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                     if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                         loadingMore = false;
                                                         // 清空数组。
                                                         expenseList.clear();
                                                         selectedItems.clear();
                                                         pageStart = 0;
                                                         requestData();
                                                     }
                                                     // Returning false leaves the keyboard's default
                                                     // handling of the action in place.
                                                     return false;
                                                 }
                                             }

        );
        searchEdit.addTextChangedListener(searchWatcher);
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires searchWatcher, which hides the clear button; the reload
                // then runs without a filter.
                searchEdit.getText().clear();
                loadingMore = false;
                // 清空数组。
                expenseList.clear();
                selectedItems.clear();
                pageStart = 0;
                requestData();
            }
        });
    }

    /**
     * Restarts from offset 0. When more than 12 rows are shown, the limit grows to cover all of
     * them, so a reload keeps the current depth. For example, 30 rows shown gives limit 30; with 8
     * shown, the limit is left unchanged.
     */
    private void resetPaging() {
        loadingMore = false;
        pageStart = 0;
        if (expenseList.size() > 12) {
            pageLimit = expenseList.size();
        }
    }

    // 应用全选或全不选状态
    private void applySelectAll() {
        // Applies the current mode to the just-fetched page before onListLoaded appends it. In
        // all-selected mode each row is marked and added to selectedItems; otherwise rows are only
        // unmarked and selectedItems is left as it is.
        if (fetchedItems != null && fetchedItems.size() > 0) {
            ExpenseApprove d = null;
            for (int i = 0; i < fetchedItems.size(); i++) {
                d = fetchedItems.get(i);
                if (allSelected) {
                    d.setSelected(true);
                    if (!selectedItems.contains(d)) {
                        selectedItems.add(d);
                    }
                } else {
                    d.setSelected(false);
                }
                // Refreshes the nav-bar button with the current label.
                updateSelectAllButton();
            }

        }
    }

    // 全选按钮监听
    private void updateSelectAllButton() {
        // Installs the nav-bar button with the current label. Its listener flips every row in
        // expenseList, stores the mode as "1" or "0" for initDate's next start, and installs the
        // button again with the new label.
        navBarLayout.setDoneTextView(selectAllTextRes, new View.OnClickListener() {
            // A field of the listener that is reused as the loop variable in both branches.
            ExpenseApprove finance = null;

            @Override
            public void onClick(View view) {
                if (!allSelected) {
                    for (int i = 0; i < expenseList.size(); i++) {
                        finance = expenseList.get(i);
                        finance.setSelected(true);
                        if (!selectedItems.contains(finance)) {
                            selectedItems.add(finance);
                        }
                    }
                    selectAllTextRes = R.string.UnselectAll;
                    allSelected = true;
                    AmountUtils.setSelectAllFlag(ExpenseApproveActivity.this, "1");
                } else {
                    for (int i = 0; i < expenseList.size(); i++) {
                        finance = expenseList.get(i);
                        finance.setSelected(false);
                    }
                    selectedItems.clear();
                    selectAllTextRes = R.string.SelectAll;
                    allSelected = false;
                    AmountUtils.setSelectAllFlag(ExpenseApproveActivity.this, "0");
                }
                adapter.notifyDataSetChanged();
                updateSelectAllButton();
            }
        });
    }

    // bottom按钮监听
    public ItemRowBuilder.ItemClickListener bottomButtonListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            // The tag is the bean whose mark id was set in initDate: 5 for approve and 6 for
            // reject.
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean) view.getTag();
            switch (bean.getMarkId()) {
                case 5:
                    if (selectedItems.size() == 0) {
                        // 页面没有选择任何项点击提交，默认提示用户至少选择一项。
                        Toast.makeText(ExpenseApproveActivity.this, ResourceCache.getInstance(ExpenseApproveActivity.this).getLabel(R.string.select_submit),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final DialogHelper dialog = DialogHelper.getInstance();
                    dialog.showCommentDialog(ExpenseApproveActivity.this, null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // A null comment is sent as an empty memo.
                            memo = dialog.getInputText() == null ? "" : dialog.getInputText();
                            // Approve goes through the batch helper with no next approver; the
                            // outcome comes back through onResult.
                            approveAllHelper.submitApprove(memo, selectedItems, "");
                            dialog.dismissContentDialog();
                        }
                    },true, true);
                    break;
                case 6:
                    if (selectedItems.size() == 0) {
                        // 页面没有选择任何项点击提交，默认提示用户至少选择一项。
                        Toast.makeText(ExpenseApproveActivity.this, ResourceCache.getInstance(ExpenseApproveActivity.this).getLabel(R.string.select_submit),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final DialogHelper dialog1 = DialogHelper.getInstance();
                    dialog1.showCommentDialog(ExpenseApproveActivity.this, null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // The comment becomes the memo that submitReject sends.
                            memo = dialog1.getInputText();
                            submitReject();
                            dialog1.dismissContentDialog();
                        }
                    },true, true);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Posts a rejection of every selected document. Docids are sent as a JSON array string, such
     * as ["A1","B2"]; the reply arrives on messageHandler.
     */
    private void submitReject() {
        if (null == baseUrl) {
            baseUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        }
        String url = baseUrl + "/app/tdl/rejexp";

        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        // The approver parameter is the value stored under "empid" in the work-time store.
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});

        RequestParams params = new RequestParams();
        JSONArray array = new JSONArray();
        params.put("token", token);
        params.put("approver", map.get("empid"));
        params.put("memo", memo);
        if (selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                array.put(selectedItems.get(i).getDocid());
            }
        }
        params.put("docids", array.toString());
        // The progress dialog stays open until a messageHandler branch dismisses it.
        pDialog.show();
        parseData.parseExpenseApproveDocReject(messageHandler, params, url);
    }

    /**
     * listview加载后刷新
     *
     * @param list
     */
    public void onListLoaded(List<ExpenseApprove> list) {
        // Shows the page handed over by requestData, with or without earlier rows depending on
        // loadingMore, then decides whether pull-up stays enabled.
        bottomButtonLayout.setVisibility(View.VISIBLE);
        nextApprover = "";
        // Holds only the newest page, which applySelectAll uses to mark the incoming rows.
        fetchedItems = list;
        if (totalCount < 1) {
            finish();
        }

        // Pull-up is enabled first and switched off again below if this was the last page.
        refreshLayout.setIscanPullUp(true);
        if (loadingMore) {
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
        // A fresh load, such as a search, a refresh or the first page, replaces the list and drops
        // the old selection; load-more keeps both.
        if (loadingMore == false) {
            selectedItems.clear();
            expenseList.clear();
        }
        if (fetchedItems != null && fetchedItems.size() != 0) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (loadingMore == false) {
                selectedItems.clear();
                expenseList.clear();
            }
            // 这段设置全选状态，对当前页面，和返回的列表的项目生效
            applySelectAll();
            // The new rows are added after applySelectAll has set their selected state.
            expenseList.addAll(fetchedItems);
            loadingMore = false;

            // Pull-up stops when the list is shorter than one page or the window reaches the
            // total. For example, a total of 30 with pageStart 24 and limit 12 gives 36, which is
            // at least 30, so pull-up is switched off.
            if (expenseList.size() < pageLimit || totalCount <= (pageStart + pageLimit)) {
                refreshLayout.setIscanPullUp(false);
            }
        } else {
            // An empty page hides the bottom bar and removes the select-all button.
            bottomButtonLayout.setVisibility(View.GONE);
            if (navBarLayout != null) {
                navBarLayout.setDoneTextView(0, null);
            }
            loadingMore = false;
        }
        adapter.setData(expenseList,totalCount);
        // The same last-page check is repeated here so that it also covers an empty page.
        if (expenseList.size() < pageLimit || totalCount <= (pageStart + pageLimit)) {
            refreshLayout.setIscanPullUp(false);
        }
    }

    /**
     * 提交approve的post请求
     */
    private void submitApprove(String docid) {
        // Approves one document with the chosen next approver, approver group and budget flag; the
        // reply arrives on messageHandler, including the budget prompt.
        pendingDocId = docid;
        if (null == baseUrl) {
            // Reuses the base URL cached by an earlier submit, or reads it from the login store on
            // the first one.
            baseUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        }
        String url = baseUrl + "/app/tdl/appexp";

        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});

        RequestParams params = new RequestParams();
        JSONArray array = new JSONArray();
        params.put("token", token);
        params.put("approver", map.get("empid"));
        params.put("memo", memo);
        array.put(docid);
        params.put("docids", array.toString());
        // nextapp and appgroupcode come from the approver picker result in onActivityResult.
        params.add("nextapp", nextApprover);
        params.add("appgroupcode", appGroupCode);
        params.add("validbudget", validBudget);
        validBudget = "1";
        pDialog.show();
        parseData.parseApprovePost(messageHandler, params, url);
    }

    @Override
    public void onResult(Object o) {
        // Matches the helper's result string. Failure code 5 reloads every row now shown; success
        // or failure code 10 clears the memo and next approver and removes the selected rows
        // locally. Any other string is ignored.
        String str = o.toString();
        if (BatchApproveHelper.appDocsFailedCode5.equals(str)) {
            resetPaging();
            requestData();
        } else if (BatchApproveHelper.appDocsSuccess.equals(str)) {
            memo = "";
            nextApprover = "";
            removeSelectedItems();
        } else if (BatchApproveHelper.appDocsFailedCode10.equals(str)) {
            memo = "";
            nextApprover = "";
            removeSelectedItems();
        }
    }

    @Override
    public void onResult2(Object o) {
        // A failed fetch during load-more steps the offset back one page, clears the load-more
        // flag and reports the failure to the refresh layout.
        if (loadingMore) {
            pageStart = pageStart - pageLimit;
        }
        loadingMore = false;
        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

}
