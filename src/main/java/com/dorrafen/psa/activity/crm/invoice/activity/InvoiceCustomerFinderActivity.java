/*
 * Searches customers on the server, lists them twelve rows per page, and lets the user pick one.
 * initDate reads the "isfinish" extra, wires the listeners and header, then runs the first search.
 * searchCustomers sends filter, start and limit, and for code "2" its callback passes a list,
 * empty or not, to showCustomers. showCustomers replaces the rows for a fresh search or appends
 * new ones after a load-more, as chosen by loadingMore, then decides whether pull-up stays
 * enabled. A picked customer is either returned as the result or opens
 * InvoiceContractFinderActivity with that customer's fields; the "FINDERACTIVITY_FINISH" broadcast
 * closes the screen.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.CustomerSearchModel;
import com.dorrafen.psa.activity.search.adapter.FinderAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户查找
 */
public class InvoiceCustomerFinderActivity extends BaseActivity implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

	public ListView contentListView;
	public EditText searchEdit;
	public TextView okButton;
	public PullToRefreshLayout refreshView;
	public LinearLayout clearLayout;
	public RelativeLayout titleLayout;
	public ImageView finderIcon;
	public ImageView customerFinderIcon;
	
	private FinderAdapter					adapter;
	
	/**
	 * Rows behind the list; the adapter wraps this same list, and its size is the start index for
	 * the next page.
	 */
	private List<CustomerSearchModel> 		customers = new ArrayList<CustomerSearchModel>();
	/**
	 * True from onLoadMore until the next response is handled; it makes showCustomers append and
	 * end the load-more spinner.
	 */
	private boolean							loadingMore= false;
	/**
	 * Start index sent as "start": 0 for a new search, the shown row count for the next page.
	 */
	private int 							offset = 0;
	/**
	 * Sent as "limit" and reused in the end-of-data test in showCustomers.
	 */
	private int 							pageSize = 12;
	private String 							paramStart = "start";
	private String 							paramLimit = "limit";
	private String 							paramFilter = "filter";
	/**
	 * From the "isfinish" extra, false when absent; true makes a pick return the customer instead
	 * of opening the contract finder.
	 */
	private boolean							finishOnSelect;

	/**
	 * 初始化 回退键
	 */
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		this.navBarLayout.setHomeAsUp(this);
	}

	protected int getLayoutId() {
		return R.layout.selectprojectsearch_layout;
	}
	
	private void setupListeners(){
		// Only pull-up paging is used; pull-down is turned off and onRefresh does nothing.
		refreshView.setIscanPullDown(false);
		refreshView.setOnRefreshListener(this);
		contentListView.setOnItemClickListener(this);
		clearLayout.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard search action restarts from the first row; returning false
				// leaves the event to the editor's default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					offset = 0;
					searchCustomers();
				}
				return false;
			}
		});
	}
	
	protected void findViewById() {
		contentListView = (ListView) this.findViewById(R.id.content_listview);
		searchEdit = (EditText)this.findViewById(R.id.selectproject_edit);
		refreshView = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		clearLayout = (LinearLayout)this.findViewById(R.id.ll_projectimgClear);
		titleLayout = (RelativeLayout)this.findViewById(R.id.rll_title_finder);
		this.okButton = (TextView) this.findViewById(R.id.tv_ok);
		this.finderIcon = (ImageView) findViewById(R.id.iv_finder);
		this.customerFinderIcon = (ImageView) findViewById(R.id.iv_cus_finder);
		ResourceCache cache = ResourceCache.getInstance(this);
		okButton.setText(cache.getLabel(R.string.ok));
		setupListeners();
	}
	
	/**
	 * Only the finish flag is read; the customer search takes no other context from its caller.
	 */
	public void getIntentData(){
		Intent intent = getIntent();
		if(intent != null){
			finishOnSelect = intent.getBooleanExtra("isfinish", false);
		}
	}
	
	/**
	 * The search comes last so the flag, listeners and header are in place before results are
	 * shown.
	 */
	@Override
	protected void initDate(Bundle savedInstanceState) {
		getIntentData();
		setupListeners();
		setupHeader();
		searchCustomers();
	}
	
	/**
	 * 设置标题栏样式
	 */
	private void setupHeader(){
		ResourceCache cache = ResourceCache.getInstance(this);
		navBarLayout.setTitle(cache.getLabel(R.string.customer));
		searchEdit.setHint(cache.getLabel(R.string.customer));
		finderIcon.setVisibility(View.VISIBLE);
		customerFinderIcon.setVisibility(View.GONE);
	}
	
	public void showCustomers(List<CustomerSearchModel> list,int total){
		if(loadingMore){
			refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		if(!loadingMore){
			// A fresh search replaces every row, and an empty page leaves the list empty.
			customers.clear();
			if(list != null && list.size() > 0)
				customers.addAll(list);
		}else{
			// On load-more only rows not already present, by contains, are appended, so
			// overlapping pages add no duplicates.
			if(list != null && list.size() > 0){
				for (int i = 0; i < list.size(); i++) {
					CustomerSearchModel item = list.get(i);
					if(!customers.contains(item)){
						customers.add(item);
					}
				}
			}
		}
		// Reset so the next response is treated as a fresh search unless onLoadMore sets it again.
		loadingMore = false;
		adapter = new FinderAdapter<CustomerSearchModel>(this,"FIND_INVOICE_CUSTOMER","",customers);
		contentListView.setAdapter(adapter);
		// Disables pull-up once a page is short or the total is reached. Example: offset 24,
		// pageSize 12, total 30 gives 30 <= 36. Otherwise it is re-enabled here.
		if(customers.size() < pageSize || total <= (offset + pageSize))
			refreshView.setIscanPullUp(false);
		else
			refreshView.setIscanPullUp(true);
	}
	
	public void searchCustomers(){
		// offset is reset by the search triggers; load-more sets it before calling this.
		String input = searchEdit.getText().toString();
		String encode = null;
		try {
			encode = URLEncoder.encode(input,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Unlike the contract search, no customer or currency is sent: only the box text, start
		// and limit.
		String url = UrlBuilder.getInstance().buildUrl(this, "/app/invoice/custlist", 
				paramFilter,input,
				paramStart,offset + "",
				paramLimit,pageSize + "");
		
		// The request runs asynchronously; the result comes back in onHaiSuccess.
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {

			@Override
			public void onHaiSuccessOther(Object response) {
				
			}

			@Override
			public void onHaiSuccess(Object response) {
				try {
					// A missing "code" or "datas" throws JSONException, caught at the end, leaving
					// the rows unchanged.
					String code = ((JSONObject) response).getString("code");
					// Only code "2" is handled; other codes only end a pending load-more.
					if(!"2".equals(code)){
						if(loadingMore){
							refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
							loadingMore = false;
						}
						return;
					}
					// A missing or non-numeric total stays 0, which turns pull-up off since 0 <=
					// offset + pageSize.
					String totalstr=((JSONObject) response).optString("total");
					int total=0;
					try {
						total=Integer.parseInt(totalstr);
					} catch (Exception e) {
					}
					JSONArray array = ((JSONObject)response).getJSONArray("datas");
					// An empty result clears a fresh search and ends any pending load-more
					// spinner.
					List<CustomerSearchModel> list = new ArrayList<CustomerSearchModel>();
					if(array != null && array.length() > 0){
						list.addAll(JSON.parseArray(array.toString(),CustomerSearchModel.class));
					}
					showCustomers(list,total);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	/**
	 * The search button restarts from the first row; the clear area empties the box and hides
	 * itself without searching.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectproject_searchBtn:
			offset = 0;
			searchCustomers();
			break;
		case R.id.ll_projectimgClear:
			searchEdit.getText().clear();
			clearLayout.setVisibility(View.INVISIBLE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CustomerSearchModel item = (CustomerSearchModel) contentListView.getAdapter().getItem(position);
		// With finishOnSelect the customer goes back as the Serializable extra "data" with
		// RESULT_OK; otherwise this screen stays open and the contract finder receives the
		// customer's code, currency, name, decimal and entity.
		if(finishOnSelect) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", item);
			intent.putExtras(bundle);
			setResult(RESULT_OK,intent);
			finish();
		} else {
			Intent intent = new Intent(this, InvoiceContractFinderActivity.class);
			intent.putExtra("select", "");
			intent.putExtra("customer", item.getCustomer());
			intent.putExtra("currency", item.getCurrency());
			intent.putExtra("customerdesc", item.getName());
			intent.putExtra("decimal", item.getDecimal());
			intent.putExtra("customerentity", item.getCustomerentity());
			startActivity(intent);
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		
	}

	/**
	 * The next page starts after the shown rows: with 24 rows, start is 24 and limit 12.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		offset = customers == null ? 0 : customers.size();
		pageSize = 12;
		searchCustomers();
		// Marks the next response as a page to append.
		loadingMore = true;
	}

	/**
	 * Closes this screen when the "FINDERACTIVITY_FINISH" broadcast arrives.
	 */
	@Override
	protected void oonReceive(String action, int what, Bundle data) {
		if(TextUtils.equals("FINDERACTIVITY_FINISH", action)){
			InvoiceCustomerFinderActivity.this.finish();
		}
	}

	/**
	 * Returning true, with the action added in setBroadcaseFilter, lets oonReceive see the finish
	 * broadcast.
	 */
	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("FINDERACTIVITY_FINISH");
	}

	/**
	 * Unregisters this activity from the default EventBus on teardown.
	 */
	@Override
	protected void Destroy() {
		EventBus.getDefault().unregister(this);
	}
	
	

}
