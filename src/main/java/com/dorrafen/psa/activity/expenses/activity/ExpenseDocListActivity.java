/*
 * Shows the signed-in employee's expense documents as a paged list, filtered by a free-text search
 * and a status code, and lets the user open, submit, delete or unsubmit a document. loadList
 * fetches a page over HTTP and posts an ExpInvoiceDataEvent, and onDataSynEvent consumes it on the
 * main thread, either replacing or appending to the shared documents list depending on
 * pullRefreshing. Submit, delete and unsubmit requests go through ExpenseDocOperationParseData,
 * which replies through responseHandler. Depending on the message code, the handler reloads the
 * list, shows an error, asks for an approver or asks to continue past a budget prompt. Broadcasts
 * and the status picker also restart the list from the first row.
 */
package com.dorrafen.psa.activity.expenses.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.expenses.ExpenseSubmitListActivity;
import com.dorrafen.psa.activity.expenses.adapter.ExpenseDocAdapter;
import com.dorrafen.psa.activity.expenses.model.ExpInvoiceDataEvent;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.ExpenseDocument;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeDocListModel;
import com.dorrafen.psa.model.parsedata.ExpenseDocOperationParseData;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import library.recycler.adapter.base.core.BaseRecyclerAdapter;

public class ExpenseDocListActivity extends BaseActivity implements
		PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

	public PullableRecycleView recyclerView;
	public PullToRefreshLayout refreshLayout;

	/**
	 * Built over the same documents list instance, so clearing or appending to documents changes
	 * what the adapter holds.
	 */
	private ExpenseDocAdapter adapter;

	/**
	 * Row offset sent as "start" in the next list request; 0 means the first page.
	 */
	private int startIndex = 0;
	/**
	 * Row count sent as "limit"; load-more and the two reload helpers overwrite it before each
	 * request.
	 */
	private int pageLimit = 8;
	private List<ExpenseDocument> documents = new ArrayList<ExpenseDocument>();
	private int totalCount = 0;
	/**
	 * True only while a load-more request is in flight, telling onDataSynEvent to append the page
	 * instead of replacing the list.
	 */
	private boolean pullRefreshing = false;
	/**
	 * Set by a long-click and read by the context menu, so it always refers to the last row
	 * long-pressed.
	 */
	private ExpenseDocument selectedDocument = null;
	private int selectedPosition;
	private ExpenseDocOperationParseData parseData = ExpenseDocOperationParseData
			.getInstance();
	/**
	 * Document id kept across the approver picker, so the approver result can resubmit the same
	 * document.
	 */
	private String submitDocId;
	/**
	 * Sent as "validbudget"; a context-menu submit resets it to "1", and only the Continue button
	 * of the 1283 prompt sets it to "0".
	 */
	private String validBudget = "1";
	/**
	 * submitDoc records the latest document and approver here, so the 1283 prompt can resend
	 * exactly that request.
	 */
	private String pendingDocId = "";
	private String pendingApprover = "";

	/** Search box */
	protected LinearLayout clearLayout;
	protected EditText searchEditText;
	protected LinearLayout typeLayout;
	protected TextView statusText;
	/**
	 * Status key sent as "status"; "99" is the key paired with the "all" label and is the starting
	 * value.
	 */
	protected String statusFilter;
	
    protected List<LookupModel> statusLookups = new ArrayList<LookupModel>();
    /**
     * Request code that marks results coming back from the status picker in onActivityResult.
     */
    protected int statusRequestCode = 100;
	
	@Override
	protected int getLayoutId() {
		return R.layout.expensedoclistactivity_layout;
	}

	@Override
	protected void Destroy() {
		// Pairs with the register call in findViewById so the activity stops receiving list events
		// once destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Continues from the rows already shown; with 8 rows loaded this requests start 8, limit
		// 12, i.e. rows 8 to 19.
		startIndex = documents == null ? 0 : documents.size();
		pageLimit = 12;
		loadList();
		// onDataSynEvent reads this flag to decide between append and replace, so it has to be
		// true by the time the list event is handled.
		pullRefreshing = true;
	}

	@Override
	protected void findViewById() {
		recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);
		refreshLayout = (PullToRefreshLayout) this
				.findViewById(R.id.refreshView);
		// Both pull gestures start disabled; onDataSynEvent turns pull-up on once a page arrives
		// and off again when everything is loaded.
		refreshLayout.setIscanPullUp(false);
		refreshLayout.setIscanPullDown(false);
		refreshLayout.setOnRefreshListener(this);
		// Registered here and unregistered in Destroy; onDataSynEvent only receives list results
		// while registered.
		EventBus.getDefault().register(this);
		
		clearLayout = (LinearLayout) findViewById(R.id.ll_Clear);
		searchEditText = (EditText) findViewById(R.id.et_search);
		
		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		statusText = (TextView) findViewById(R.id.tv_statusres);
		// Matches the first lookup below, so the status label and the filter start on the same
		// "all" entry.
		statusFilter = "99";
		
		searchEditText.setHint(ResourceCache.getInstance(this).getLabel(R.string.description));
		statusText.setText(ResourceCache.getInstance(this).getLabel(R.string.journal_all));	
		bindListeners();
		
		// Key and label pairs offered by the status picker; the chosen key becomes statusFilter
		// and is sent to the server unchanged.
		statusLookups.add(new LookupModel("99", ResourceCache.getInstance(this).getLabel(R.string.journal_all)));
		statusLookups.add(new LookupModel("0", ResourceCache.getInstance(this).getLabel(R.string.expense_doc_tosubmit)));
		statusLookups.add(new LookupModel("1", ResourceCache.getInstance(this).getLabel(R.string.pending)));
		statusLookups.add(new LookupModel("2", ResourceCache.getInstance(this).getLabel(R.string.approved)));
		statusLookups.add(new LookupModel("3", ResourceCache.getInstance(this).getLabel(R.string.ts_reject)));
		statusLookups.add(new LookupModel("4", ResourceCache.getInstance(this).getLabel(R.string.loan_guozhang)));
		
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		createProgressDialog(this);
		// The request starts before the adapter exists; its result is applied in onDataSynEvent,
		// which uses the adapter.
		loadList();

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ExpenseDocAdapter(R.layout.expensedoclistadapter_item,
				documents, this);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(BaseRecyclerAdapter adapter, View view,
					int position) {

				ExpenseDocument document = documents.get(position);

				if (document != null) {
					Intent intent = new Intent(ExpenseDocListActivity.this,
							ExpenseSubmitListActivity.class);
					intent.putExtra("docid", document.getDocid());
					intent.putExtra("MqttMsg", false);
					startActivity(intent);
					
					// Removes the stored entry for this document under the expense module key,
					// then the list is redrawn.
					DialogHelper.removeFromPrefs(ExpenseDocListActivity.this, CookieTool.AppModuleKeys.EXPENSE, document.getDocid());
					
					ExpenseDocListActivity.this.adapter.notifyDataSetChanged();

				}
			}
		});
		adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(BaseRecyclerAdapter adapter,
					View view, int position) {

				selectedPosition = position;
				selectedDocument = documents.get(position);

				// Returning false leaves the long-press unconsumed, so the registered context menu
				// still opens for selectedDocument.
				return false;
			}
		});
		registerForContextMenu(recyclerView);
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		this.navBarLayout.setTitle(R.string.expense);
		this.navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 7 is the approver picker started from the 1800 reply; the picked approver is used
		// to resubmit submitDocId.
		if (requestCode == 7) {
			if (data == null)
				return;
			Bundle bundle = data.getExtras();
			ApproverInfo approverInfo = bundle.getParcelable("approverInfo");
			String approver = approverInfo.getApprover();
			submitDoc(submitDocId, approver);
		}
		else if(requestCode == statusRequestCode) {
            if (data == null)
                return;
            
            Bundle bundle = data.getExtras();
            LookupModel model = (LookupModel) bundle.getSerializable("model");
            // The picked key replaces the status filter, and the list restarts from row 0 so pages
            // from the old filter are not mixed in.
            statusFilter = model.getKey();
            statusText.setText(model.getValue());
            
            reloadFromStart();
        }
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.ll_Clear:
            // Clearing the text also hides the clear button through searchWatcher, and the reload
            // then runs with an empty filter.
            searchEditText.getText().clear();
            reloadFromStart();
            break;
        case R.id.ll_type:
            openStatusLookup();
            break;
        default:
            break;
        }
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item ids 6, 7 and 8 are the ones added in onCreateContextMenu; each one acts on the
		// document recorded by the last long-click.
		switch (item.getItemId()) {
		case 7:
			deleteDoc(selectedDocument.getDocid());
			break;
		case 6:
			{
				submitDocId = selectedDocument.getDocid();
				// A fresh submit always starts with the budget check on, even if an earlier prompt
				// had set it to "0".
				validBudget = "1";
				// An empty approver lets the server reply with approver choices (1800) or a budget
				// prompt (1283) before the submit completes.
				submitDoc(submitDocId, "");
			}
			break;
		case 8:
			{
				unsubmitDoc(selectedDocument.getDocid());
			}
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (selectedDocument != null) {
			// Status "0" or "9" offers submit and delete, "4" offers only submit, and "1" offers
			// only unsubmit; any other status adds no items.
			if ("0".equals(selectedDocument.getStatus())
					|| "9".equals(selectedDocument.getStatus())) {
				menu.add(0, 6, 0, ResourceCache.getInstance(this).getLabel(R.string.submit));
				menu.add(0, 7, 0, ResourceCache.getInstance(this).getLabel(R.string.delete));
			} else if ("4".equals(selectedDocument.getStatus())) {
				menu.add(0, 6, 0, ResourceCache.getInstance(this).getLabel(R.string.submit));
			} else if ("1".equals(selectedDocument.getStatus())) {
				menu.add(0, 8, 0, ResourceCache.getInstance(this).getLabel(R.string.unsubmit));
			}
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(ExpInvoiceDataEvent event) {
		String type = event.getType();

		if (ExpInvoiceDataEvent.EXPENSE_DOC_LIST.equals(type)) {
			// Total row count reported by the server; a failed parse in loadList leaves it at 0,
			// which disables pull-up below.
			totalCount = event.getTotal();
			List<ExpenseDocument> list = (List<ExpenseDocument>) event.getData();
			refreshLayout.setIscanPullUp(true);
			if (pullRefreshing) {
				refreshLayout
						.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
			// A first page or reload replaces the list; a load-more page is appended to the rows
			// already shown.
			if (!pullRefreshing)
				documents.clear();
			pullRefreshing = false;
			if (list != null)
				documents.addAll(list);
			adapter.setData(documents);
			// For example, with a total of 20, 8 rows after the first page keeps pull-up on, and
			// 20 rows after a 12-row load-more turns it off.
			if (documents.size() >= totalCount) {
				refreshLayout.setIscanPullUp(false);
			}
		}

	}

	/**
	 * Receives the replies of the submit, delete and unsubmit calls. The progress dialog shown
	 * before each call is dismissed first for every message code.
	 */
	private Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			dismissDialog();
			String desc = null;
			switch (message.what) {
			case 1093:
				resetAndLoad();
				break;

			case 1094:
				try {
					desc = ((FailureMsgBean) message.obj).getDesc();
					DialogHelper.getInstance().showNumberedMessage(ExpenseDocListActivity.this, R.string.error, desc, R.string.ok, null, false);
				} catch (Exception e) {
				}
				break;

			case 1808:
				{
					FailureMsgBean bean = (FailureMsgBean) message.obj;
					if(bean == null) {
						resetAndLoad();
					} else {
						// A null bean or an empty list reloads at once; otherwise the list is
						// shown, and the reload waits until the dialog's button is clicked.
						List<FailureMsgBean> mArray = bean.getList();
						if(mArray == null || mArray.size()==0) {
							resetAndLoad();
						} else {
							DialogHelper.getInstance().showFailureList(ExpenseDocListActivity.this, mArray, new View.OnClickListener() {
			                    @Override
			                    public void onClick(View v) {
			                        resetAndLoad();
			                    }
			                }, false, true);
							// Returns so that nothing after the switch runs while the failure list
							// is still open.
							return;
						}
					}
				}
				break;
			case 1283:
				{
					Object obj = message.obj;
					if(null!=obj) {
						FailureMsgBean bean = (FailureMsgBean)obj;
						desc = bean.getDesc();

						try {
							DialogHelper.getInstance().showNumberedMessageWithButtons(ExpenseDocListActivity.this, R.string.PromptMessage, desc,
									R.string.Public_Continue, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The user chose to continue, so the last submit is
											// resent with the budget check off, using the
											// remembered document and approver.
											validBudget = "0";
											submitDoc(pendingDocId, pendingApprover);
										}
									}, null, false);
						} catch (Exception e) {

						}
					}
				}
				break;
			case 1800:
				{
					List appInfos = (List) message.obj;
					// With no approvers to choose from, nothing opens and the document stays as it
					// is.
					if (appInfos.size() == 0) {
						return;
					}
					Intent intent = new Intent(
							ExpenseDocListActivity.this,
							SelectApproverActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("data",
							(ArrayList) appInfos);

					intent.putExtras(bundle);
					// Result arrives in onActivityResult under code 7, which resubmits with the
					// chosen approver.
					startActivityForResult(intent, 7);
				}
				break;
			case 1175:
				{
					List<OverTimeDocListModel> list = (List<OverTimeDocListModel>) message.obj;
					try {
						// Only the first entry's bean is shown; an empty or null list throws and
						// is swallowed, so no dialog appears.
						FailureMsgBean bean = list.get(0).getBean();
						if(null!=bean) {
							List<FailureMsgBean> arrays = bean.getList();
							DialogHelper.getInstance().showFailureList(ExpenseDocListActivity.this, arrays,null, false, true);
						}
					} catch (Exception e) {
					}
				}
				break;
			case 1285:
				try {
					// arg1 holds a string resource id for the error text, not a message string.
					int msgres = message.arg1;
					DialogHelper.getInstance().showResultErrorDialog(ExpenseDocListActivity.this, R.string.error, msgres, R.string.ok);
				} catch (Exception e) {
				}
				break;
			case 1429:
				resetAndLoad();
				break;
			case 1319:
				try {
					desc = ((FailureMsgBean) message.obj).getDesc();
					DialogHelper.getInstance().showNumberedMessage(ExpenseDocListActivity.this, R.string.error, desc, R.string.ok, null,false);
				} catch (Exception e) {
				}
				break;
			case 1318:
				resetAndLoad();
				break;
			case 1801:
				try {
					desc = ((FailureMsgBean) message.obj).getDesc();
					DialogHelper.getInstance().showNumberedMessage(ExpenseDocListActivity.this, R.string.error, desc, R.string.ok, null, false);
				} catch (Exception e) {
				}
				break;
			}
		}
	};
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Any of these broadcasts, for example after a document changes on the submit-list screen,
		// reloads the list through oonReceive.
		filter.addAction("EXPENSEDOCLIST_SUBMIT");
		filter.addAction("EXPENSEDOCLIST_DELETE");
		filter.addAction("EXPENSEDOCLIST_UNSUBMIT");
		filter.addAction("EXPENSESUBMITLISTACTIVITY");
	}

	@Override
	protected void oonReceive(String action, int resultcode, Bundle datas) {
		if (action.equals("EXPENSEDOCLIST_SUBMIT") || 
				action.equals("EXPENSEDOCLIST_DELETE") || 
						action.equals("EXPENSEDOCLIST_UNSUBMIT") ||
								action.equals("EXPENSESUBMITLISTACTIVITY")) {
			resetAndLoad();
		}
	}

	@Override
	protected boolean registerReceiver() {
		// Returning true has the base class register a receiver with the filter built in
		// setBroadcaseFilter.
		return true;
	}

	private void deleteDoc(String docId) {
		String url = CookieTool
				.getString(this, CookieTool.LoginKeys.SERVER_ADDRESS,
						CookieTool.LoginKeys.SERVER_ADDRESS,
						4);
		// The stored server address is the base; the token is appended as a URL-encoded query
		// parameter and the employee id is sent in the body.
		url = url + "/app/exp/deletedoc";

		String token = CookieTool.getString(this, CookieTool.LoginKeys.TOKEN_FILE,
				CookieTool.LoginKeys.TOKEN, 4);
		Map<String, String> userInfo = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.FILE_NAME,
				new String[] { CookieTool.LoginKeys.EMP_ID });
		try {
			url = url + "?token=" + URLEncoder.encode(token, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();

		params.add("docemp", userInfo.get("empid"));
		params.add("docid", docId);
		
		// Dismissed by responseHandler when ExpenseDocOperationParseData replies.
		pDialog.show();
		parseData.expensendeletesuccess(responseHandler, url, params);
	}

	private void submitDoc(String docId, String approver) {
		// Remembered before sending so a 1283 prompt can resend this request after the user
		// chooses Continue.
		this.pendingApprover = approver;
		this.pendingDocId = docId;
		String url = CookieTool
				.getString(this, CookieTool.LoginKeys.SERVER_ADDRESS,
						CookieTool.LoginKeys.SERVER_ADDRESS,
						4);
		url = url + "/app/exp/submitdocs";

		String token = CookieTool.getString(this, CookieTool.LoginKeys.TOKEN_FILE,
				CookieTool.LoginKeys.TOKEN, 4);
		Map<String, String> userInfo = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.FILE_NAME,
				new String[] { CookieTool.LoginKeys.EMP_ID });
		try {
			url = url + "?token=" + URLEncoder.encode(token, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();

		params.add("docemp", userInfo.get("empid"));
		JSONArray docids = new JSONArray();
		// The server takes a JSON array of ids, so one id "A12" is sent as ["A12"].
		docids.put(docId);
		params.add("docids", docids.toString());
		params.add("nextapp", approver);
		params.add("validbudget", validBudget);
		pDialog.show();
		parseData.expensesubmitsuccess(responseHandler, url, params);
	}
	
	private void loadList() {
        // 搜索框过滤
        String filter = searchEditText.getText().toString();
        try {
            // Encoded before UrlBuilder adds it, so spaces and non-ASCII search text survive in
            // the query string.
            filter = URLEncoder.encode(filter, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            filter = null;
        }
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/exp/listinfo"
                , "start", "" + startIndex
                , "limit", "" + pageLimit
                , "status", statusFilter
                , "filter", filter);
        
        // The reply is not applied here: it is turned into an event and handled on the main thread
        // in onDataSynEvent.
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object rootobject) {

                int total = 0;
                try {
                    // A missing or non-numeric total leaves 0, which makes onDataSynEvent turn
                    // pull-up off.
                    total = Integer.parseInt(((JSONObject)rootobject).getString("total"));
                } catch (Exception e) {

                }
                try {
                    String code = ((JSONObject)rootobject).getString("code");
                    List<ExpenseDocument> list = new ArrayList<ExpenseDocument>();
                    // Rows are read only for codes "2" and "0"; any other code posts an empty
                    // list, which clears the screen unless a load-more is in flight.
                    if ("2".equals(code) || "0".equals(code)) {
                        JSONArray jsonArray = ((JSONObject)rootobject).getJSONArray("datas");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ExpenseDocument sheetItem = new ExpenseDocument();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // getString throws if a row lacks any field, and that
                                // JSONException skips the event entirely, so the screen keeps its
                                // old rows.
                                String docid = obj.getString("docid");
                                String date = obj.getString("date");
                                String amount = obj.getString("amount");
                                String docdesc = obj.getString("docdesc");
                                String currency = obj.getString("currency");
                                String status = obj.getString("status");
                                
                                sheetItem.setDocid(docid);
                                sheetItem.setDate(date);
                                sheetItem.setAmount(amount);
                                sheetItem.setDocdesc(docdesc);
                                sheetItem.setCurrency(currency);
                                sheetItem.setStatus(status);
                                list.add(sheetItem);
                            }
                        }
                    }
                    EventBus.getDefault().post(new ExpInvoiceDataEvent(list, ExpInvoiceDataEvent.EXPENSE_DOC_LIST, total));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object rootobject) {

            }
        });
    	
	}
	
	/**
	 * Restarts from row 0 but keeps at least as many rows as were on screen: 20 rows gives limit
	 * 20, 5 rows or none gives 12.
	 */
	private void reloadFromStart() {
        startIndex = 0;
        pageLimit = documents != null && documents.size() > 0 ? (documents.size() > 12 ? documents.size() : 12) : 12;
        // Cleared before the request, so the old rows disappear at once instead of when the reply
        // arrives.
        documents.clear();
        loadList();
    }
	
	private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // Only toggles the clear button; typing does not reload, and searching waits for the
            // keyboard search action.
            if (TextUtils.isEmpty(s.toString())) {
                clearLayout.setVisibility(View.GONE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

	private void openStatusLookup() {

        Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
        Bundle bundle = new Bundle();
        // The current key is passed as "cache" along with the options, so the picker receives the
        // active status.
        bundle.putSerializable("data", (Serializable) statusLookups);
        bundle.putString("cache", statusFilter);
        intent.putExtras(bundle);
        startActivityForResult(intent, statusRequestCode);
    
	}

	private void bindListeners() {
        clearLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        searchEditText.addTextChangedListener(searchWatcher);
        // Returning false leaves the editor action to its default handling after the reload has
        // started.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   reloadFromStart();
                }
                return false;
            }
        });

    }
	
	/**
	 * Unlike reloadFromStart, the rows stay on screen until the reply replaces them. The limit
	 * keeps the visible count with a floor of 8, so 20 rows gives 20 and 5 gives 8.
	 */
	private void resetAndLoad() {
        // Clearing the flag makes onDataSynEvent replace the list rather than append to it, even
        // if a load-more was pending.
        pullRefreshing = false;
        startIndex = 0;
        pageLimit = documents.size()>8 ? documents.size() : 8;
        loadList();
    }

	private void unsubmitDoc(String docId) {
		String url = CookieTool
				.getString(this, CookieTool.LoginKeys.SERVER_ADDRESS,
						CookieTool.LoginKeys.SERVER_ADDRESS,
						4);
		url = url + "/app/exp/unsubmit";

		String token = CookieTool.getString(this, CookieTool.LoginKeys.TOKEN_FILE,
				CookieTool.LoginKeys.TOKEN, 4);
		Map<String, String> userInfo = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.FILE_NAME,
				new String[] { CookieTool.LoginKeys.EMP_ID });
		try {
			url = url + "?token=" + URLEncoder.encode(token, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.add("docemp", userInfo.get("empid"));
		// Sent as a one-element JSON array like the submit request; unlike submit, it adds no
		// approver or budget flag.
		JSONArray docids = new JSONArray();
		docids.put(docId);
		params.add("docids", docids.toString());
		pDialog.show();
		parseData.expenseunsubmitsuccess(responseHandler, url, params);
	}

}
