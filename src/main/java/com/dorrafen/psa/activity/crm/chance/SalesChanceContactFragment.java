/*
 * Shows the follow-up records of one chance in a list that pages in when pulled up, with a
 * two-slice progress chart on each row. onActivityCreated reads chance, status and editable from
 * the arguments. loadData then creates the request task and calls requestProcess, which asks
 * trackproess for pageLimit records starting at startIndex. Replies come back through handler.
 * Message 1429 carries the records and the total count, while 1285 and 1430 are failures that roll
 * the page offset back. The add button opens a picker of four fixed stages, and only when editable
 * is 1 and status is 0.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.dialog.SelectWbsActivity;
import com.dorrafen.psa.widget.customer.CustomerItem;

/**商机 - 商机跟进记录
 */
public class SalesChanceContactFragment extends com.dorrafen.psa.base.BaseFragment implements android.view.View.OnClickListener {
    private java.lang.String logTag = "SalesChanceSeedContactFragment";
    private android.widget.ListView listView;
    private com.dorrafen.psa.widget.customer.PullToRefreshLayout refreshLayout;
    private android.widget.LinearLayout addNewLayout;
    private android.widget.RelativeLayout titleLayout;
    private com.dorrafen.psa.activity.crm.chance.ChanceRequestTask presenter;
    private android.app.Activity activity;
    private java.util.List<com.dorrafen.psa.activity.crm.chance.SalesChanceSeedTrackingBean> contacts = new java.util.ArrayList<>();
    private java.lang.String baseUrl = null;
    protected android.os.Bundle arguments;
    protected java.lang.String chanceId = "";
    // 提交方案状态
    private java.lang.String status;
    // 是否可编辑
    private java.lang.String editable;
    /**
     * Paired by index with COLOURS and with the two slice values in updateList, so it needs
     * exactly two entries.
     */
    private java.lang.String[] chartLabels = {"C#", "C"};
    private com.dorrafen.psa.activity.crm.chance.ContactAdapter adapter;
    private java.util.List<com.dorrafen.psa.model.Wbs> wbsList = new java.util.ArrayList<com.dorrafen.psa.model.Wbs>();
    /**
     * Offset sent as start. It grows by pageLimit on each load-more and shrinks by the same amount
     * on failure, for example 0, then 50, then back to 0 if the second page fails.
     */
    private int startIndex = 0;
    private int pageLimit = 50;
    /**
     * Row to jump to after a page is appended; -1 means none, and every updateList resets it.
     */
    private int scrollToPosition = -1;
    /**
     * True from a load-more request until its reply is handled. It decides whether the reply
     * replaces contacts or is appended to it.
     */
    private boolean loadingMore = false;

    /**
     * Keeps the given activity so that onAttach does not replace it; the no-argument constructor
     * relies on onAttach instead.
     */
    @android.annotation.SuppressLint("ValidFragment")
    public SalesChanceContactFragment(android.app.Activity activity) {
        this.activity = activity;
    }

    public SalesChanceContactFragment() {
    }

    @Override
    protected void initView() {
        titleLayout = (android.widget.RelativeLayout) getView().findViewById(R.id.rll_title);
        addNewLayout = (android.widget.LinearLayout) getView().findViewById(R.id.squtofrg_ll_addNew);
        refreshLayout = (com.dorrafen.psa.widget.customer.PullToRefreshLayout) getView().findViewById(R.id.refresh_view);
        // Only pull-up paging is turned on; onRefresh does nothing.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView = (android.widget.ListView) getView().findViewById(R.id.content_listview);
        listView.setOnItemClickListener(itemClickListener);

        listView.setDividerHeight(0);

        // Rebuilds the four fixed stage options, codes 0 to 3, with labels from ResourceCache. The
        // list is cleared first, so running initView again does not duplicate them.
        wbsList.clear();
        com.dorrafen.psa.model.Wbs wbs0 = new com.dorrafen.psa.model.Wbs();
        wbs0.setWbs("0");
        wbs0.setWbsdesc(com.dorrafen.psa.app.ResourceCache.getInstance(activity).getLabel(R.string.sc_submitscheme));
        com.dorrafen.psa.model.Wbs wbs1 = new com.dorrafen.psa.model.Wbs();
        wbs1.setWbs("1");
        wbs1.setWbsdesc(com.dorrafen.psa.app.ResourceCache.getInstance(activity).getLabel(R.string.sc_negotiation));
        com.dorrafen.psa.model.Wbs wbs2 = new com.dorrafen.psa.model.Wbs();
        wbs2.setWbs("2");
        wbs2.setWbsdesc(com.dorrafen.psa.app.ResourceCache.getInstance(activity).getLabel(R.string.Opp_WinOpp));
        com.dorrafen.psa.model.Wbs wbs3 = new com.dorrafen.psa.model.Wbs();
        wbs3.setWbs("3");
        wbs3.setWbsdesc(com.dorrafen.psa.app.ResourceCache.getInstance(activity).getLabel(R.string.Opp_LoseOpp));
        wbsList.add(wbs0);
        wbsList.add(wbs1);
        wbsList.add(wbs2);
        wbsList.add(wbs3);

        addNewLayout.setOnClickListener(this);
        // Adding is allowed only for editable "1" with status "0". Any other pair hides and
        // disables the button, including the empty strings that stand for missing arguments.
        if (android.text.TextUtils.equals("1", editable) && android.text.TextUtils.equals("0", status)) {
            addNewLayout.setVisibility(android.view.View.VISIBLE);
            addNewLayout.setEnabled(true);
        } else {
            addNewLayout.setVisibility(android.view.View.GONE);
            addNewLayout.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        // Arguments are read before initData and super.onActivityCreated, so chanceId, status and
        // editable are already set when those calls run. A missing value becomes an empty string.
        arguments = getArguments();
        if (arguments != null) {
            chanceId = arguments.getString("chance") == null ? "" : arguments.getString("chance");
            status = arguments.getString("status") == null ? "" : arguments.getString("status");
            editable = arguments.getString("editable") != null ? arguments.getString("editable") : "";
        }
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始加载数据
     */
    @Override
    protected void loadData() {
        // A new task is made for the first load; load-more requests reuse it through
        // requestProcess.
        presenter = new ChanceRequestTask();
        requestProcess();
    }

    @Override
    public void onAttach(android.app.Activity act) {
        // An activity passed to the constructor wins; otherwise the attaching activity is used.
        if (activity == null) {
            activity = act;
        }
        super.onAttach(act);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmentsaleschancecontact_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bound to the Looper of the thread that builds the fragment. It takes the task's replies and
     * drops them once activity is null.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (activity == null)
                return;
            switch (msg.what) {
                // 1.商机跟进记录
                case 1429:
                    dismissProgress();
                    // The pull-up spinner is finished only for a load-more reply.
                    if (loadingMore) {
                        refreshLayout.loadmoreFinish(com.dorrafen.psa.widget.customer.PullToRefreshLayout.SUCCEED);
                    }

                    java.util.List<com.dorrafen.psa.activity.crm.chance.SalesChanceSeedTrackingBean> result = (java.util.List<com.dorrafen.psa.activity.crm.chance.SalesChanceSeedTrackingBean>) msg.obj;
                    int totalItems = msg.arg1;
                    // A first-page reply replaces the list. A load-more reply is appended,
                    // skipping records contains already finds. For example, with 50 shown and 20
                    // new rows, scrollToPosition becomes 49 and contacts grows to at most 70.
                    if (!loadingMore) {
                        contacts.clear();
                        if (result.size() > 0) {
                            contacts.addAll(result);
                        }
                    } else {
                        if (result.size() > 0) {
                            scrollToPosition = contacts.size() - 1;
                            for (int i = 0; i < result.size(); i++) {
                                com.dorrafen.psa.activity.crm.chance.SalesChanceSeedTrackingBean salesChanceSeedTrackingBean = result.get(i);
                                com.dorrafen.psa.tool.Logger.forTag(logTag).debug(salesChanceSeedTrackingBean);
                                for (int j = 0; j < contacts.size(); j++) {
                                    com.dorrafen.psa.activity.crm.chance.SalesChanceSeedTrackingBean contact = contacts.get(j);
                                    com.dorrafen.psa.tool.Logger.forTag(logTag).debug(contact);
                                }
                                if (!contacts.contains(salesChanceSeedTrackingBean)) {
                                    contacts.add(salesChanceSeedTrackingBean);
                                }
                            }
                        }
                    }
                    updateList(totalItems);
                    break;
                // Failure with an error code in arg1. The pending offset is undone so the next
                // pull-up asks for the same start again, for example 50 back to 0.
                case 1285:
                    dismissProgress();
                    refreshLayout.loadmoreFinish(com.dorrafen.psa.widget.customer.PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        startIndex = startIndex - pageLimit;
                        loadingMore = false;
                    }
                    // Any exception while showing the dialog is only logged.
                    try {
                        int error = msg.arg1;
                        com.dorrafen.psa.tool.DialogHelper.getInstance().showResultErrorDialog(getActivity(), R.string.error, error, R.string.ok);
                    } catch (Exception e) {
                        com.dorrafen.psa.tool.Logger.forTag(logTag).debug(e.getMessage());
                    }
                    break;
                // Failure with a FailureMsgBean in obj whose desc is shown; the offset rollback is
                // the same as for 1285.
                case 1430:
                    dismissProgress();
                    refreshLayout.loadmoreFinish(com.dorrafen.psa.widget.customer.PullToRefreshLayout.FAIL);
                    if (loadingMore) {
                        startIndex = startIndex - pageLimit;
                        loadingMore = false;
                    }
                    com.dorrafen.psa.model.FailureMsgBean bean = (com.dorrafen.psa.model.FailureMsgBean) msg.obj;
                    try {
                        com.dorrafen.psa.tool.DialogHelper.getInstance().showNumberedMessage(activity, R.string.error, bean.getDesc(), R.string.ok, null, false);
                    } catch (Exception e) {
                    }

                    break;
            }
        }
    };

    /**
     * 刷新列表
     */
    public void updateList(int totalItems) {
        try {
            // Ends the load-more cycle, so the next reply counts as a first page unless another
            // pull-up sets the flag again.
            loadingMore = false;
            if (activity != null) {
                // Slice colours by index: orange for the parsed value and light gray for the rest.
                int orange = getResources().getColor(R.color.global_orange);
                int gray = getResources().getColor(R.color.greay_lightgray);
                int[] COLOURS = {orange, gray};
                for (com.dorrafen.psa.activity.crm.chance.SalesChanceSeedTrackingBean contact : contacts) {
                    // "than" is parsed as a whole-number percent. For example, 30 gives slices of
                    // 30 and 70. A non-numeric value leaves that row without a chart.
                    int value;
                    try {
                        value = Integer.parseInt(contact.getThan());
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    int[] values = {value, 100 - value};
                    java.util.ArrayList<CustomerItem> items = new java.util.ArrayList<CustomerItem>();
                    for (int i = 0; i < values.length; i++) {
                        items.add(new CustomerItem(values[i], chartLabels[i], COLOURS[i]));
                        contact.setCustomers(items);
                    }
                }
            }

            // A new adapter is set each time, which sends the list back to the top; setSelection
            // below restores the place after a page is appended.
            adapter = new ContactAdapter(activity, contacts);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (scrollToPosition != -1) {
                listView.setSelection(scrollToPosition);
            }
            scrollToPosition = -1;

            // Pull-up is turned off once fewer than pageLimit rows are held, or the total is below
            // start plus limit. For example, total 70 at start 50 gives 70 < 100, so paging stops,
            // while total 120 keeps it on. Nothing in this class turns it back on.
            if (contacts.size() < pageLimit || (totalItems < (startIndex + pageLimit))) {
                refreshLayout.setIscanPullUp(false);
            }
        } catch (Exception e) {

        }
    }

    public com.dorrafen.psa.widget.customer.PullToRefreshLayout.OnRefreshListener refreshListener = new com.dorrafen.psa.widget.customer.PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(com.dorrafen.psa.widget.customer.PullToRefreshLayout pullToRefreshLayout) {

        }

        @Override
        public void onLoadMore(com.dorrafen.psa.widget.customer.PullToRefreshLayout pullToRefreshLayout) {
            // The offset moves forward before the request, so requestProcess sends the next page,
            // for example 0 to 50. loadingMore is set after the call, and handler reads it when
            // the reply is handled.
            startIndex = startIndex + pageLimit;
            requestProcess();
            loadingMore = true;
        }
    };

    public android.widget.AdapterView.OnItemClickListener itemClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int i, long l) {

        }
    };

    /**
     * Builds the trackproess URL from the saved login URL, token, docemp, chanceId, startIndex and
     * pageLimit, each URL-encoded as UTF-8. It shows the progress dialog, which every handler case
     * dismisses, and passes handler and URL to the task. baseUrl is read from storage once and
     * then cached.
     */
    private void requestProcess() {
        if (baseUrl == null) {
            baseUrl = com.dorrafen.psa.config.CookieTool.getString(activity, com.dorrafen.psa.config.CookieTool.LoginKeys.loginUrlKey, com.dorrafen.psa.config.CookieTool.LoginKeys.loginUrlKey, android.content.Context.MODE_MULTI_PROCESS);
        }

        java.util.Map<String, String> tokenMap = com.dorrafen.psa.config.CookieTool.getStrings(activity, com.dorrafen.psa.config.CookieTool.LoginKeys.loginKey, new String[]{com.dorrafen.psa.config.CookieTool.LoginKeys.tokenKey, com.dorrafen.psa.config.CookieTool.LoginKeys.docEmpKey});
        java.lang.String strUrl = "";
        try {
            strUrl = baseUrl + "/app/chance/trackproess?token=" + java.net.URLEncoder.encode(tokenMap.get("token"), "utf-8") +
                    "&docemp=" + java.net.URLEncoder.encode(tokenMap.get("docemp"), "utf-8") +
                    "&chance=" + java.net.URLEncoder.encode(this.chanceId, "utf-8") +
                    "&start=" + java.net.URLEncoder.encode(startIndex + "", "utf-8") +
                    "&limit=" + java.net.URLEncoder.encode(pageLimit + "", "utf-8");

            progressDialog.show();
            presenter.execute(handler, strUrl);
            com.dorrafen.psa.tool.Logger.forTag(logTag).debug(strUrl);
        } catch (java.io.UnsupportedEncodingException e) {
            com.dorrafen.psa.tool.Logger.forTag(logTag).error(e.getMessage());
        }
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.squtofrg_ll_addNew:
                openWbsSelect();
                break;
        }
    }

    /**
     * Sends the four stages as the data extra with an empty wbss value. Because
     * startActivityForResult is called on the activity, the result with code 291 goes to the host
     * activity, not to this fragment.
     */
    private void openWbsSelect() {
        android.content.Intent intent = new android.content.Intent(activity, SelectWbsActivity.class);
        android.os.Bundle bundle = new Bundle();
        bundle.putSerializable("data", (java.io.Serializable) wbsList);
        bundle.putString("wbss", "");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 291);

    }
}
