/*
 * Searches a customer's contracts on the server, shows them in a list that grows twelve rows per
 * pull-up, and lets the user pick one. initDate reads the caller's extras, wires the listeners and
 * header, then runs the first search. searchContracts sends filter, start, limit, customer and
 * currency, and its callback hands the parsed rows to showContracts. showContracts replaces the
 * list for a fresh search or appends after a load-more, as chosen by loadingMore, then decides
 * whether pull-up stays enabled. A picked contract is either returned as the result or passed on,
 * with the customer data, to InvoiceProjFinderActivity; the "FINDERACTIVITY_FINISH" broadcast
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
import com.dorrafen.psa.activity.search.adapter.FinderAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.InvoiceContractModel;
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
 * 合同查找页面
 */
public class InvoiceContractFinderActivity extends BaseActivity implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {
	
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
	 * Rows behind the list; the adapter is built over this same list, so it is replaced on a fresh
	 * search and grown on load-more, and its size gives the next start index.
	 */
	private List<InvoiceContractModel> 		contracts = new ArrayList<InvoiceContractModel>();
	/**
	 * Customer, entity, currency, customer description and decimal come from the starting intent;
	 * customer and currency also filter the query, and all five are forwarded when a contract is
	 * picked.
	 */
	private String 							customer;
	private String							customerEntity;
	private String							currency;
	private String							customerDesc;
	private String							decimal;
	/**
	 * True from onLoadMore until the next response is handled; it tells showContracts and the
	 * callback to append and to end the load-more spinner.
	 */
	private boolean							loadingMore= false;
	/**
	 * Start index sent as "start": 0 for a new search, the current row count for the next page.
	 */
	private int 							offset = 0;
	/**
	 * Sent as "limit" and reused in the end-of-data test in showContracts.
	 */
	private int 							pageSize = 12;
	/**
	 * Query parameter names passed to UrlBuilder alongside their values.
	 */
	private String 							paramStart = "start";
	private String 							paramLimit = "limit";
	private String 							paramFilter = "filter";
	/**
	 * Set from the "isfinish" extra, false when absent; true makes a pick return the contract
	 * instead of opening the project finder.
	 */
	private boolean finishOnSelect;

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
				// Only the keyboard's search action starts a new search from the first row;
				// returning false leaves the event unconsumed so the editor's default handling
				// still runs.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					offset = 0;
					searchContracts();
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
		// Button text comes from ResourceCache labels rather than straight from the string
		// resources.
		ResourceCache cache = ResourceCache.getInstance(this);
		okButton.setText(cache.getLabel(R.string.ok));
		setupListeners();
	}
	
	/**
	 * Missing string extras leave the fields null, and a missing intent leaves every field at its
	 * default.
	 */
	public void getIntentData(){
		Intent intent = getIntent();
		if(intent != null){
			customerEntity = intent.getStringExtra("customerentity");
			customer = intent.getStringExtra("customer");
			currency = intent.getStringExtra("currency");
			customerDesc = intent.getStringExtra("customerdesc");
			decimal = intent.getStringExtra("decimal");
			finishOnSelect = intent.getBooleanExtra("isfinish", false);
		}
	}
	
	/**
	 * The extras must be read before searchContracts, because customer and currency go into the
	 * first request.
	 */
	@Override
	protected void initDate(Bundle savedInstanceState) {
		getIntentData();
		setupListeners();
		setupHeader();
		searchContracts();
	}
	
	/**
	 * 设置标题栏样式
	 */
	private void setupHeader(){
		ResourceCache cache = ResourceCache.getInstance(this);
		navBarLayout.setTitle(cache.getLabel(R.string.invoceItemContract));
		searchEdit.setHint(cache.getLabel(R.string.invoceItemContract));
		finderIcon.setVisibility(View.VISIBLE);
		customerFinderIcon.setVisibility(View.GONE);
	}
	
	public void showContracts(List<InvoiceContractModel> list,int total){
		// A load-more response first ends the spinner started by the pull-up.
		if(loadingMore){
			refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		if(!loadingMore){
			contracts.clear();
			if(list != null && list.size() > 0)
				contracts.addAll(list);
		}else{
			// Appends only rows not already shown, compared with contains, so a page that overlaps
			// earlier results adds no duplicates.
			if(list != null && list.size() > 0){
				for (int i = 0; i < list.size(); i++) {
					InvoiceContractModel item = list.get(i);
					if(!contracts.contains(item)){
						contracts.add(item);
					}
				}
			}
		}
		// Cleared here so the next response counts as a fresh search unless onLoadMore sets it
		// again.
		loadingMore = false;
		adapter = new FinderAdapter<InvoiceContractModel>(this,"FIND_INVOICE_CONTRACT","",contracts);
		contentListView.setAdapter(adapter);
		// Disables pull-up once a page comes back short or the server total is reached. Example:
		// offset 12, pageSize 12, total 20 gives 20 <= 24, so no more pages. Otherwise it is
		// re-enabled.
		if(contracts.size() < pageSize || total <= (offset + pageSize))
			refreshView.setIscanPullUp(false);
		else
			refreshView.setIscanPullUp(true);
	}
	
	public void searchContracts(){
		// offset is not reset here; callers starting a new search set it to 0 before calling.
		String input = searchEdit.getText().toString();
		String encode = null;
		try {
			encode = URLEncoder.encode(input,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The filter value is the raw text of the search box; an empty box sends an empty filter.
		String url = UrlBuilder.getInstance().buildUrl(this, "/app/invoice/findeasycontract", 
				paramFilter,input,
				paramStart,offset + "",
				paramLimit,pageSize + "",
				"customer",customer,
				"currency",currency);
		
		// The request runs asynchronously; its result arrives in onHaiSuccess below.
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {

			@Override
			public void onHaiSuccessOther(Object response) {
				
			}

			@Override
			public void onHaiSuccess(Object response) {
				try {
					// A missing "code" or "datas" throws JSONException, which the catch at the end
					// prints, leaving the list unchanged.
					String code = ((JSONObject) response).getString("code");
					// Only code "2" is treated as a result; other codes only end a pending load-more.
					if(!"2".equals(code)){
						if(loadingMore){
							refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
							loadingMore = false;
						}
						return;
					}
					// A missing or non-numeric total stays 0; for example "" gives 0, and 0 <=
					// offset + pageSize turns pull-up off.
					String totalstr=((JSONObject) response).optString("total");
					int total=0;
					try {
						total=Integer.parseInt(totalstr);
					} catch (Exception e) {
					}
					JSONArray array = ((JSONObject)response).getJSONArray("datas");
					// An empty result also reaches showContracts, so the list and a pending
					// load-more are updated.
					if(array != null){
						// fastjson maps each element of the array text onto an
						// InvoiceContractModel.
						List<InvoiceContractModel> list = new ArrayList<InvoiceContractModel>(JSON.parseArray(array.toString(),InvoiceContractModel.class));
						showContracts(list,total);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	/**
	 * The search button restarts from the first row; the clear area only empties the box and hides
	 * itself, without searching.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectproject_searchBtn:
			offset = 0;
			searchContracts();
			break;
		case R.id.ll_projectimgClear:
			searchEdit.getText().clear();
			clearLayout.setVisibility(View.INVISIBLE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InvoiceContractModel item = (InvoiceContractModel) contentListView.getAdapter().getItem(position);
		// With finishOnSelect the contract goes back as the Serializable extra "data" with
		// RESULT_OK; otherwise this screen stays open and the project finder gets the customer
		// context plus the contract id and description.
		if(finishOnSelect) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", item);
			intent.putExtras(bundle);
			setResult(RESULT_OK,intent);
			finish();
		} else {
			Intent intent = new Intent(this,InvoiceProjFinderActivity.class);
			intent.putExtra("select", "");
			intent.putExtra("customer", customer);
			intent.putExtra("currency", currency);
			intent.putExtra("contract", item.getContractid());
			intent.putExtra("contractdesc", item.getContractdesc());
			intent.putExtra("customerdesc", customerDesc);
			intent.putExtra("customerentity",customerEntity);
			intent.putExtra("decimal",decimal);
			startActivity(intent);
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		
	}

	/**
	 * The next page starts after the rows already shown: with 12 rows, start is 12 and limit 12.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		offset = contracts == null ? 0 : contracts.size();
		pageSize = 12;
		searchContracts();
		// Marks the next response as a page to append in showContracts.
		loadingMore = true;
	}

	/**
	 * Closes this screen when the "FINDERACTIVITY_FINISH" broadcast arrives.
	 */
	@Override
	protected void oonReceive(String action, int what, Bundle data) {
		if(TextUtils.equals("FINDERACTIVITY_FINISH", action)){
			InvoiceContractFinderActivity.this.finish();
		}
	}

	/**
	 * Returning true, together with the action added in setBroadcaseFilter, is what lets
	 * oonReceive see the finish broadcast.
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
	 * Unregisters this activity from the default EventBus when the screen is torn down.
	 */
	@Override
	protected void Destroy() {
		EventBus.getDefault().unregister(this);
	}
	
	

}
