/*
 * Drives a paged lookup list. readIntent copies the launching Intent's extras into public fields,
 * and the public view fields, which are never assigned here, must be set before setupListeners or
 * search runs. search builds a request URL from sign, the typed text and the paging values and
 * passes it to SearchPresenter. handleResult then replaces the item list on a fresh search or
 * appends unseen items on a load-more, picks an adapter by sign, and turns off pull-up once no
 * further page is expected. loadingMore is set by onLoadMore and cleared in handleResult; search
 * and handleResult both read it to tell a first page from a further one.
 */
package com.dorrafen.psa.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.approval.adapter.FindListAdapter;
import com.dorrafen.psa.activity.projectapproval.ProjectApprovalConstants;
import com.dorrafen.psa.activity.search.SearchConstants;
import com.dorrafen.psa.activity.search.adapter.FinderAdapter;
import com.dorrafen.psa.activity.search.adapter.ItemAdapter;
import com.dorrafen.psa.activity.search.model.SearchResult;
import com.dorrafen.psa.activity.search.presenter.SearchPresenter;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetPeriodModel;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * T is the element type of the result list; every cast from the search result's data to T is
 * unchecked.
 */
public class SearchListController<T> implements PullToRefreshLayout.OnRefreshListener {
    // 数据源

    private FinderAdapter listAdapter;

    // 布局控件
    public ListView listView;

    public EditText searchInput;

    public TextView newInquiryView;

    public PullToRefreshLayout refreshLayout;

    public LinearLayout clearButtonLayout;

    public RelativeLayout rootLayout;

    public ImageView searchIcon;
    public ImageView clearIcon;

    // 业务逻辑
    private SearchPresenter presenter;

    private Activity act;

    // 数据
    private List<T> items = new ArrayList<T>();

    /**
     * True from onLoadMore until handleResult handles the reply; while set, search keeps
     * pageOffset and handleResult appends instead of replacing.
     */
    private boolean loadingMore = false;

    /**
     * Sent as the "start" parameter. It is 0 for a fresh search and becomes the current item count
     * on each load-more.
     */
    private int pageOffset = 0; // 页面偏移量
    /**
     * Sent as "limit", and also used in handleResult to judge whether another page can exist.
     */
    private int pageSize = 12; // 每页加载12条


    /**
     * Total from the last successful result, compared with pageOffset + pageSize to decide whether
     * pull-up stays enabled.
     */
    private int totalCount = 0;

    // intent中的参数
    public String sign;
    /**
     * Handed to the list adapters; for FIND_TIMESHEET_PERIOD it is also compared with each
     * period's bdate + edate string to pick the row to scroll to.
     */
    public String select;
    public String customerId;
    public String companyId;
    public String projectId;
    public String contractId;
    public String filter;
    public String docId;
    /**
     * URL built in search for the current sign and passed to the presenter together with sign.
     */
    private String response = null; // 请求地址


    public boolean showResult = false;
    public boolean isSpecial = false;

    public boolean isReStart = false;

    /**
     * Query keys for the offset, page size and search text, shared by every lookup that pages or
     * filters.
     */
    private String startKey = "start";

    private String limitKey = "limit";

    private String filterKey = "filter";

    public SearchListController(Activity activity) {
        this.act = activity;
        presenter = new SearchPresenter(activity);
    }

    public void search() {
        // A fresh search restarts at offset 0; during a load-more the offset that onLoadMore set
        // is kept.
        if (!loadingMore)
            pageOffset = 0;
        RequestParams p = new RequestParams();
        String search = searchInput.getText().toString();
        try {
            // The text is URL-encoded as UTF-8 before going into the query, e.g. "a b" becomes
            // "a+b".
            search = URLEncoder.encode(search, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            search = null;
        }
        // readIntent turns a missing sign into "", which matches no case below.
        switch (sign) {
        // 搜索客户
        case "FIND_CUSTOMER_BKR":
            // Arguments after the path alternate key and value; a fresh customer search sends
            // filter=<text>, start=0 and limit=12.
            response = UrlBuilder.getInstance().buildFullUrl(act, SearchConstants.CUSTOMER_URL, filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "");
            break;
        // 搜索公司
        case "FIND_COMPANY_BKR":
            response = UrlBuilder.getInstance().buildFullUrl(act, SearchConstants.COMPANY_URL, filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "",
                    "customer", this.customerId);
            break;
        // 搜索发票
        case "FIND_INVOICE_BKR":
            response = UrlBuilder.getInstance().buildFullUrl(act, SearchConstants.INVOICE_URL, filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "",
                    "customer", this.customerId, "company", this.companyId,
                    "projid", this.projectId, "contract", this.contractId);
            break;
        // 搜索项目
        case "FIND_PROJECT_BKR":
            response = UrlBuilder.getInstance().buildFullUrl(act, SearchConstants.PROJECT_URL, filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "",
                    "customer", this.customerId);
            break;
        // 搜索合同
        case "FIND_CONTRACT_BKR":
            response = UrlBuilder.getInstance().buildFullUrl(act, SearchConstants.CONTRACT_URL, filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "",
                    "customer", this.customerId, "projid", this.projectId);
            break;
        // 搜索合同类型
        case "FIND_TYPE_CONTRACT":
            // The contract-type list is fetched without search text or paging.
            response = UrlBuilder.getInstance().buildUrl(act, "/app/contract/typelist");
            break;
        case "FIND_TYPE_OPENINQUIRY":
            response = UrlBuilder.getInstance().buildUrl(act, "/app/custom/getinquirycust", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "");
            break;
        case "FIND_SETPROJ_CUSTOMER":
            response = UrlBuilder.getInstance().buildUrl(act,
                    ProjectApprovalConstants.SETPROJ_CUSTOMER_URL, filterKey, search, startKey,
                    pageOffset + "", limitKey, pageSize + "", "groupid",
                    this.companyId);
            break;
        case "FIND_SETPROJ_PROJTERMS":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/projtemplatelist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "");
            break;
        case "FIND_SETPROJ_CONTRACT":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/contactlist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "",
                    "custid", this.customerId, "docid", this.docId);
            break;
        case "FIND_SETPROJ_SALE":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/chancelist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "",
                    "custid", this.customerId);
            break;
        // The five project-role lookups from here on share one parameter shape and differ only in
        // path and the "type" value; projectId is sent as the template id "prjtmpid".
        case "FIND_SETPROJ_PROJMANAGER":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/projmanagerlist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "", "type", "1", "prjtmpid", this.projectId);
            break;
        case "FIND_SETPROJ_PRJREQDIRECTOR":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/projdirectorlist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "", "type", "2", "prjtmpid", this.projectId);
            break;
        case "FIND_SETPROJ_PRJREQOWNER":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/legalownerlist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "","type", "5", "prjtmpid", this.projectId);
            break;
        case "FIND_SETPROJ_PRJREQADVISOR":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/projadviserlist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "", "type", "3", "prjtmpid", this.projectId);
            break;
        case "FIND_SETPROJ_PRJREQHOLDER":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/setproja/partnerlist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "", "type", "4", "prjtmpid", this.projectId);
            break;
        case "FIND_TIMESHEET_PERIOD":
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/ts/tsemplist");
            break;
        case "FIND_TIMESHEET_DATE":
            // The company extra is sent under the "date" key for this lookup.
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/ts/finddates", "date", this.companyId);
            break;
        case "FIND_SETPROJECT_DATE":
            response = UrlBuilder.getInstance().buildFullUrl(act,
                    "/app/setproja/workcalist", filterKey, search,
                    startKey, pageOffset + "", limitKey, pageSize + "");
            break;
        case "FIND_LEAVE_SUBSTITUTEID":
            // The substitute lookup sends only the search text, with no paging.
            response = UrlBuilder.getInstance().buildUrl(act,
                    "/app/lv/substitute", filterKey, search);
            break;
            case "FIND_ERREPAYREQ_CASH":
                // The customer extra is sent as "docid" here.
                response = UrlBuilder.getInstance().buildUrl(act,
                        "/app/errepayreq/refcashidlist", filterKey, search, startKey, pageOffset + "", limitKey, pageSize+"", "docid", customerId);
                break;
            case "FIND_LOCATION_MTUSE":
                // This lookup sends paging and the project but no search text.
                response = UrlBuilder.getInstance().buildUrl(act,
                        "/app/mtuse/findlocid", startKey, pageOffset + "", limitKey, pageSize + "", "proj", projectId);
                break;
            case "FIND_ORGNAME":
                // The intent fields are reused under other keys here: contractId as custid,
                // projectId as sourcetype and companyId as orgcode.
                response = UrlBuilder.getInstance().buildUrl(act,
                        "/app/contract/entitylist", "custid", contractId,"sourcetype", projectId, "orgcode", companyId, filterKey, search);
                break;
            case "FIND_ORGNAME_PROJ":
                response = UrlBuilder.getInstance().buildUrl(act,
                        "/app/setproja/entitylist", "custid", contractId,"sourcetype", projectId, "orgcode", companyId, filterKey, search);
                break;
                case "FIND_COMPANYLIST_CONT":
                    // Only the contract id and the search text are sent; no paging keys.
                    response = UrlBuilder.getInstance().buildUrl(act,
                            "/app/contract/findpaycompanylist","contractid", contractId, filterKey, search);
                    break;
            default:
                break;
        }
        presenter.requestData(response, sign);
    }


    /**
     * 读取附带参数并赋值给变量
     */
    public void readIntent() {
        // Each string extra falls back to "" when absent, so the switch in search and the equals
        // checks never see null from these fields.
        Intent intent = act.getIntent();
        if (intent != null) {
            sign = intent.getStringExtra("sign") == null ? "" : intent
                    .getStringExtra("sign");
            select = intent.getStringExtra("select") == null ? "" : intent
                    .getStringExtra("select");
            customerId = intent.getStringExtra("customer") == null ? ""
                    : intent.getStringExtra("customer");
            companyId = intent.getStringExtra("company") == null ? "" : intent
                    .getStringExtra("company");
            projectId = intent.getStringExtra("projid") == null ? "" : intent
                    .getStringExtra("projid");
            docId = intent.getStringExtra("docid") == null ? "" : intent
                    .getStringExtra("docid");
            contractId = intent.getStringExtra("contract") == null ? ""
                    : intent.getStringExtra("contract");
            // isresult is stored as showResult; isSpecial and isReStart keep their own names.
            showResult = intent.getBooleanExtra("isresult", false);
            isSpecial = intent.getBooleanExtra("isSpecial", false);
            isReStart = intent.getBooleanExtra("isReStart", false);
            filter = intent.getStringExtra("filter") == null ? ""
                    : intent.getStringExtra("filter");
            ArrayList<String> uuids = intent.getStringArrayListExtra("uuids");
        }
    }


    /**
     * 设置监听
     */
    public void setupListeners() {
        // Pull-down is turned off; only pull-up, which reaches onLoadMore, is used.
        this.refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        // Editing the text only updates the clear and new-inquiry views through searchWatcher; the
        // search itself is started elsewhere.
        this.searchInput.addTextChangedListener(searchWatcher);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The next page starts at the number of items held, e.g. 24 items loaded gives start=24.
        // Duplicates are dropped on append, so the offset follows the deduplicated count.
        pageOffset = (items == null ? 0 : items.size());
        pageSize = 12;
        // Set before calling search so that search keeps this offset and handleResult appends the
        // reply.
        this.loadingMore = true;
        search();
    }

    /**
     * Shows the clear button for non-blank text and, only for the open-inquiry lookup, the
     * new-inquiry link.
     */
    public TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so text made only of spaces counts as empty.
            String search = searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(search)) {
                // INVISIBLE keeps the clear button's space in the layout, while the new-inquiry
                // view is removed with GONE.
                clearButtonLayout.setVisibility(View.INVISIBLE);
                newInquiryView.setVisibility(View.GONE);
            } else {
                clearButtonLayout.setVisibility(View.VISIBLE);
                if ("FIND_TYPE_OPENINQUIRY".equals(sign)) {
                    newInquiryView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @SuppressWarnings("unchecked")
    public void handleResult(SearchResult searchResult) {
        final String flag = searchResult.getStatus();
        // A non-success status leaves the list unchanged and stops the pull-up spinner.
        if (SearchResult.SUCCESS.equals(flag)) {
            totalCount = searchResult.getTotal();
            List<Object> types = (List<Object>) searchResult.getData();
            if (loadingMore) {
                // The pull-up spinner is finished only for a load-more reply.
                this.refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            if (!loadingMore) {
                // A fresh search replaces the whole list, and an empty or null page leaves it
                // empty.
                items.clear();
                if (types != null && types.size() > 0) {
                    items.addAll((Collection<? extends T>) types);
                }
            } else {
                if (types != null && types.size() > 0) {
                    for (int i = 0; i < types.size(); i++) {
                        Object object = types.get(i);
                        // Items already held (by equals) are skipped, so pages that overlap do not
                        // show the same row twice.
                        if (!items.contains(object)) {
                            items.add((T) object);
                        }
                    }
                }
            }
            // Cleared before the adapter is rebuilt, so the next call to search starts from offset
            // 0 unless onLoadMore sets it again.
            loadingMore = false;
            if ("FIND_INVOICE_BKR".equals(sign)|| "FIND_TYPE_OPENINQUIRY".equals(sign)) {
                // A new adapter is created on each result over the same items list.
                ItemAdapter<T> itemAdapter = new ItemAdapter<T>(act, sign, select, items);
                listView.setAdapter(itemAdapter);
                // Pull-up is turned off when the whole list is shorter than a page or the total is
                // reached, e.g. total 30, offset 24, size 12 gives 30 <= 36, so it is disabled.
                if (items.size() < pageSize || totalCount <= (pageOffset + pageSize)) {
                    refreshLayout.setIscanPullUp(false);
                }

            }else if(TextUtils.equals("FIND_ERREPAYREQ_CASH", sign) || TextUtils.equals("FIND_COMPANYLIST_CONT", sign)){
                FindListAdapter<T> findListAdapter = new FindListAdapter<T>(act, sign, select, items);
                listView.setAdapter(findListAdapter);
                if (items.size() < pageSize
                        || totalCount <= (pageOffset + pageSize)) {
                    refreshLayout.setIscanPullUp(false);
                }
            }
            else {
                listAdapter = new FinderAdapter<T>(act, sign, select, items);
                listView.setAdapter(listAdapter);
                // 日期组件回显
                if("FIND_TIMESHEET_PERIOD".equals(sign)) {
                    for (int i = 0; i < items.size(); i++) {
                        TimeSheetPeriodModel item = (TimeSheetPeriodModel) items
                                .get(i);
                        // 获取选择项并且回显数据
                        if (select.equals((item.getBdate() + item
                                .getEdate()))) {
                            listView.setSelection(i);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // This test uses strict less-than: with 24 items, total 24 and offset 12, 24 < 24
                // is false, so pull-up stays enabled.
                if (items.size() < pageSize
                        || totalCount < (pageOffset + pageSize)) {
                    refreshLayout.setIscanPullUp(false);
                }
            }
        } else if (loadingMore) {
            this.refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Clearing the flag means a later search starts again from offset 0.
            loadingMore = false;
        }
    }
}
