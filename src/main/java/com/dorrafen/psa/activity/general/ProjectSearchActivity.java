/*
 * Shows a searchable, paged list of projects fetched from the server and lets the user pick one.
 * initDate reads the server address, token and employee from CookieTool and the caller's intent
 * extras, then buildUrl turns the UriType extra into a base query URL. loadProjects appends start,
 * limit and filter and hands the URL to SelectProjectSearchParseData. The result comes back as a
 * Message on handler, which fills the shared projects list, rebuilds the adapter and decides
 * whether pulling up can load more. A tap either returns the project to the caller or, when
 * allowConnect is set, selects it so connectProject can link it to a contract.
 */
package com.dorrafen.psa.activity.general;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.adapter.project.ProjectListAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.generalparsedata.SelectProjectSearchParseData;
import com.dorrafen.psa.model.parsedata.EquipmentList_ParseData;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener only for pull-up paging; pull-down is switched off in findViewById
 * and onRefresh does nothing.
 */
public class ProjectSearchActivity extends BaseActivity implements OnRefreshListener {
    private String tag = "ProjectSearchActivity";// 日志调试
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private EditText searchEdit;
    private List<Project> projects = new ArrayList<Project>();
    private ProjectListAdapter adapter;
    private LinearLayout clearLayout;
    private SelectProjectSearchParseData parseData;
    /**
     * Set from the UriType extra; it picks the endpoint in buildUrl and decides which other extras
     * initDate reads.
     */
    private String uriType = null; // 通过使用这个activity的context类型
    private String baseUrl = null;
    /**
     * Read once in initDate and embedded in the base URL, so both must be set before buildUrl
     * runs.
     */
    private String token, docEmp;
    /**
     * Offset of the requested page. It moves forward by limit on each load-more, moves back by
     * limit when that load fails, and returns to 0 on a new search or clear.
     */
    private int start = 0;
    /**
     * Reset to 100 on each search or clear and changed nowhere else.
     */
    private int limit = 100;// 每次刷新加载的列表数据项目个数
    private String filter = ""; // 搜索关键字
    private String serverUrl = null;

    /**
     * True while a pull-up page is pending. The handler uses it to choose between appending and
     * replacing, and to decide whether start is rolled back on failure.
     */
    private boolean loadingMore = false;
    /**
     * -1 means no repositioning after the list is rebuilt.
     */
    private int scrollPosition = -1; // 刷新后定位的起始项目位置
    private String customerId = ""; // 客户 id
	/**
	 * Only set for findcontract; it is sent as contractid both in the search URL and in
	 * connectProject.
	 */
	protected String contractId = "";
	protected String connectUrl = "/app/contract/connectproject";
	/**
	 * May be null; connectProject then sends an empty JSON array.
	 */
	private ArrayList<String> paymentIds;//付款条件的ids
    private String currency = "";

    /**
     * Receives results from SelectProjectSearchParseData. Message 1429 carries the project list in
     * obj and the server's total count in arg1, 1285 carries an error code in arg1, and 1430
     * carries a FailureMsgBean in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Results that arrive after the activity has begun finishing are dropped, so no view
            // or dialog is touched on a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1429:
                    if(loadingMore)
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    List<Project> pts = (List<Project>) msg.obj;
                    int totalCount = msg.arg1;

                    dismissDialog();

                    // A fresh search replaces the list; a load-more page is merged into it.
                    if (!loadingMore) {
                        projects.clear();
                        if (pts.size() > 0)
                            projects.addAll(pts);
                    } else {
                        if (pts.size() > 0) {
                            // Saved before appending so setSelection below lands on the last row
                            // of the previous page, e.g. row 99 after a first page of 100.
                            scrollPosition = projects.size() - 1;
                             for (int i = 0; i < pts.size(); i++) {
                             Project project = pts.get(i);
                             Logger.getInstance(tag).log(project);
                             for (int i1 = 0; i1 < projects.size(); i1++) {
                             Project project1 = projects.get(i1);
                             Logger.getInstance(tag).log(project1);
                             }
                             // Rows already present, as judged by Project.equals, are skipped, so
                             // an overlapping page adds no duplicates.
                             if (!projects.contains(project)) {
                             projects.add(project);
                             }
                             }
                        }
                    }
                    loadingMore = false;
                     // A new adapter is built for every result instead of notifying the old one,
                     // and allowConnect from initDate is passed in each time.
                     adapter = new ProjectListAdapter(ProjectSearchActivity.this, projects,allowConnect);
                     listView.setAdapter(adapter);
                     if (scrollPosition != -1) {
						listView.setSelection(scrollPosition);
					}
					scrollPosition = -1;

                    // projects.size() counts every loaded row, not just this page. With limit 100
                    // and a total of 250: start 0 leaves 100 rows and pull-up stays on; start 100
                    // leaves 200 rows and it stays on; start 200 gives 250 rows and 250 < 300, so
                    // pull-up turns off.
                    if (projects.size() < limit || totalCount < start + limit) { // 没有更多数据可加载了
                        refreshLayout.setIscanPullUp(false);
                    } else {
                        refreshLayout.setIscanPullUp(true);
                    }
                    break;
                case 1285:
                    // Only a load-more call has a pending pull-up animation and an advanced start
                    // to undo.
                    if(loadingMore) {
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        start -= limit; // the page was not loaded: the next pull asks for it again
                        loadingMore = false;
                    }
                    dismissDialog();
                    try {
                        int errrorCode = msg.arg1;
                        // arg1 is the error code the dialog shows; an exception from the dialog is
                        // logged, not thrown.
                        DialogHelper.getInstance().showResultErrorDialog(ProjectSearchActivity.this, R.string.error, errrorCode,R.string.ok);
                    } catch (Exception e) {
                        Logger.getInstance(tag).log(e.getMessage());
                    }
                    break;
                case 1430:
                    // Unlike case 1285, the pull-up spinner is finished here even when no
                    // load-more was pending.
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    if(loadingMore) {
                        start -= limit; // the page was not loaded: the next pull asks for it again
                        loadingMore = false;
                    }
                    dismissDialog();
                    try {
                        // If obj is not a FailureMsgBean or the dialog throws, the exception is
                        // swallowed and only the progress dialog closes.
                        String desc = ((FailureMsgBean)msg.obj).getDesc();
                        DialogHelper.getInstance().showNumberedMessage(ProjectSearchActivity.this, R.string.error, desc, R.string.ok,null,false );
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    protected void findViewById() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.content_listview);
        searchEdit = (EditText) findViewById(R.id.selectproject_edit);
        clearLayout = (LinearLayout) findViewById(R.id.ll_projectimgClear);

        listView.setOnItemClickListener(itemClickListener);
        clearLayout.setOnClickListener(clearListener);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 触发搜索

                    // A search restarts paging at offset 0 and empties the visible list at once,
                    // so old rows vanish before the reply arrives.
                    filter = searchEdit.getText().toString().trim();
                    start = 0;
                    limit = 100;
                    projects.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    Logger.getInstance(tag).log("filter=" + filter);
                    loadProjects(filter);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        initHint();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        createProgressDialog(this);
        String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
        // Server base URL; buildUrl reloads it the same way if it is still null.
        serverUrl = CookieTool.getString(this, loginUrlKey, loginUrlKey, 4);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey,
			CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.tmFormatKeyLogin, null);
        token = map.get("token");
        docEmp = map.get("docemp");

        Intent intent = getIntent();
        if (intent != null) {
            uriType = intent.getStringExtra("UriType");
            // Only kaipiao and findcontract read extra filters. They must be read before buildUrl,
            // which puts customerId, contractId and currency into the URL.
            if(uriType.equals("kaipiao")) {
                customerId = intent.getStringExtra("customer");
                currency = intent.getStringExtra("currency");
			}else if(uriType.equals("findcontract")){
				// Missing ids fall back to empty strings, so the URL gets empty parameters rather
				// than the text null from string concatenation.
				customerId = intent.getStringExtra("customerid") == null ? "" : intent.getStringExtra("customerid");
				contractId = intent.getStringExtra("contractid") == null ? "" : intent.getStringExtra("contractid");
				// Only this path can turn on connect mode; every other caller gets pick-and-return
				// behaviour.
				allowConnect = intent.getBooleanExtra("allowConnect", false);
				paymentIds = intent.getStringArrayListExtra("paymentids");
                currency = intent.getStringExtra("currency");
			}
            baseUrl = buildUrl(uriType);

        }

        // Must exist before the first loadProjects, which calls it directly.
        parseData = new SelectProjectSearchParseData();
        // The first load uses the empty filter, start 0 and limit 100.
        loadProjects(filter);
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.selectprojectsearch_layout;
    }

    @Override
    protected boolean registerReceiver() {
        // Returns false, and the receiver hooks below are left empty.
        return false;
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle bundle) {

    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        navBarLayout.setTitle(R.string.Common_Projects);
        navBarLayout.setHomeAsUp(ProjectSearchActivity.this);
    }

    private OnClickListener clearListener = new OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_projectimgClear:
                    searchEdit.getText().clear();
                    clearLayout.setVisibility(View.INVISIBLE);
                    // Resets to the unfiltered first page, the same state as the first load.
                    filter = "";
                    start = 0;
                    limit = 100;
                    projects.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    loadProjects(filter);
                    break;

                default:
                    break;
            }
        }
    };
	protected boolean allowConnect = false;

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances by one page, e.g. start 0 to 100 with limit 100; the handler subtracts limit
        // again if this request fails.
        start += limit;
        // Takes the current box text, so a query typed but not submitted also applies to the next
        // page.
        filter = searchEdit.getText().toString().trim();
        loadProjects(filter);

        // Set only after the request is issued; the handler reads it when the reply is handled.
        loadingMore = true;
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final Project selected = (Project)listView.getAdapter().getItem(position);
			// In connect mode a tap only selects the row; the link is made later from the done
			// button.
			if(allowConnect){
				if(!selected.isSelect()){
					adapter.selectItem(position);
				}
				// Clears every other row, so at most one row stays selected; an already selected
				// tapped row keeps its selection.
				for(int i=0;i<projects.size();i++){
					Project pro = projects.get(i);
					if(i!=position){
						pro.setSelect(false);
					}
				}
				adapter.notifyDataSetChanged();
				// The listener built here captures the project from this tap and passes its proj
				// value to connectProject.
				navBarLayout.setCountDoneTextView(R.string.ok, ResourceCache.getInstance(ProjectSearchActivity.this).getLabel(R.string.ok),
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								connectProject(selected.getProj());
							}
						});
			}else{
				// Otherwise the chosen Project goes back to the caller under the key project with
				// RESULT_OK, and the screen closes.
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("project", selected);
				data.putExtras(bundle);
				setResult(Activity.RESULT_OK,data);
				finish();
			}
        }

    };

    public TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Text made only of spaces counts as empty, matching the trimmed filter used for
        // searching.
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                clearLayout.setVisibility(View.INVISIBLE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private void loadProjects(String filter) {
        String tempUrl = null;
        String encodeFilter = null;

        // The filter is percent-encoded here and again when appended below, so a space becomes +
        // and then %2B.
        try {
            encodeFilter = URLEncoder.encode(filter, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // baseUrl already ends in a query string from buildUrl, so the paging parameters are
            // joined with &.
            tempUrl = baseUrl + "&start=" + URLEncoder.encode("" + start, "utf-8") + "&limit="
                    + URLEncoder.encode("" + limit, "utf-8") + "&filter=" + URLEncoder.encode(encodeFilter, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // the token in the URL is masked before logging
        Log.i("tag", "tempUrl==" + (tempUrl == null ? null : tempUrl.replaceAll("token=[^&]*", "token=***")));
        // The progress dialog is closed by dismissDialog in each handler case.
        pDialog.show();
        // The reply comes back through handler as message 1429, 1285 or 1430.
        parseData.getProject(handler, tempUrl);
    }

    /**
     * Maps uriType to a server endpoint, with the token as the first query parameter. Most types
     * add docemp, me and cac send the same employee as logemp, and several send the token alone.
     * If encoding throws, the bare path set before the try is returned; an unmatched type returns
     * null.
     */
    private String buildUrl(String uriType) {
        String uri = null;
        // Lets buildUrl work even if serverUrl has not been loaded yet.
        if(serverUrl==null) {
            String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
            serverUrl = CookieTool.getString(this,loginUrlKey,loginUrlKey,4);
        }
        if (uriType.equals("ts")) {
            uri = "/app/ts/findproject";
            try {
                uri = serverUrl +  "/app/ts/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (uriType.equals("exp")) { // 费用
            uri = "/app/exp/findproject";
            try {
                uri = serverUrl +  "/app/exp/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("outw")) { // 出差
            uri = "/app/ow/findproject";
            try {
                uri = serverUrl + "/app/ow/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (uriType.equals("ot")) { // 加班
            uri = "/app/ot/findproject";
            try {
                uri = serverUrl + "/app/ot/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("mat")) {// 材料
            uri = "/app/mtuse/findproject";
            try {

                uri = serverUrl + "/app/mtuse/findproject" + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("eqp")){// 设备
            // The equipment path comes from EquipmentList_ParseData rather than a literal.
            uri = EquipmentList_ParseData.EQUIPMENT_DETAIL_PROJ_URL;
            try {
                uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (uriType.equals("loan")) {// 借款
            uri = "/app/cash/findproject";
            try {
                uri = serverUrl + "/app/cash/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("me") || uriType.equals("cac")) {// 餐费，出差补贴
            uri = "/app/me/findproject";
            try {
                uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8") + "&logemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("cap")) {// 出差预付
            uri = "/app/ca/findproject";
            try {
                uri = serverUrl + "/app/ca/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("kaipiao")) {// 开票
            uri = "/app/invoice/findproject";
            try {
                // customerId and currency come from initDate and are appended as they are, without
                // encoding.
                uri = serverUrl + "/app/invoice/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8")+"&customer="+customerId+"&currency="+currency;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("pjOut")) {// 外包
            uri = "/app/opur/findproject";
            try {
                uri = serverUrl + "/app/opur/findproject" + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if(uriType.equals("prt")) { // 工程成果单
            uri = "/app/poc/findproject";
            try {
                uri = serverUrl + "/app/poc/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&docemp="+URLEncoder.encode(docEmp,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if("findcontract".equals(uriType)){//合同
			uri = "/app/contract/findproject";
			try {
				uri = serverUrl + "/app/contract/findproject" + "?token="+URLEncoder.encode(token,"utf-8") + "&custid="+ customerId+"&contractid="+contractId+"&currency="+currency;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if ("log".equals(uriType)) {// 日志
			uri = "/app/log/findproject";
			try {
				uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if ("erout".equals(uriType)) {// 电子外出
			uri = "/app/erout/findproject";
			try {
				uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if (uriType.equals("mtdelivery")) {
            uri = "/app/mtdelivery/findproject";
            try {
                uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (uriType.equals("leave")) {
            uri = "/app/lv/findproject";
            try {
                uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (uriType.equals("tc")) {
            uri = "/app/tc/findproject";
            try {
                uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (uriType.equals("projlocation")) {
            // This type uses joinlist instead of findproject.
            uri = "/app/projlocation/joinlist";
            try {
                uri = serverUrl + uri + "?token="+URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

	/**
	 * Links the chosen project, together with the caller's payment ids, to contractId by posting
	 * to connectUrl. On a reply whose code is "0" it broadcasts CONNECTPROJECT and closes. Any
	 * other code, or a JSON error, leaves the screen open with no message.
	 */
	public void connectProject(String proj){
		String url = UrlBuilder.getInstance().buildUrl(this,connectUrl);
		// If UrlBuilder cannot build the address, nothing is sent.
		if (url==null)
			return;
		JSONArray jsonArray = new JSONArray();
		if(paymentIds!=null && paymentIds.size()>0){
			for(String id:paymentIds){
				jsonArray.put(id);
			}
		}
		RequestParams params = new RequestParams();
		params.put("contractid", contractId);
		params.put("proj", proj);
		// The ids are sent as one JSON array string, so two ids give a two-element array and no
		// ids give [].
		params.put("paymentids",jsonArray.toString());
		Log.i("tag","params=="+params);
		asyncAndroidHttpUtil = AsyncHttpController.getInstance(this);
		asyncAndroidHttpUtil.request(this, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				JSONObject responseObject = (JSONObject)response;
				try {
					//关闭自己
					if("0".equals(responseObject.getString("code"))){
						Intent intent = new Intent();
						intent.setAction("CONNECTPROJECT");
						sendBroadcast(intent);
						finish();
					}
				} catch (JSONException e) {
				}
			}
			@Override
			public void onHaiSuccessOther(Object response) {

			}
		});
	}

    /**
     * The hint text comes from ResourceCache; if anything fails, the layout's default hint and
     * colour stay.
     */
    private void initHint() {

        try {
            searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.search));
            searchEdit.setHintTextColor(this.getResources().getColor(R.color.greay));
        } catch (Exception e) {

        }
    }

}
