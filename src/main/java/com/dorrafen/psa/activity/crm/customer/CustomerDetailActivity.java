/*
 * Shows one customer's card, with a header of name, website, telephone and address, a row of
 * amount totals, and a content area that swaps among six tab fragments. findViewById binds the
 * views, wires listeners and reads the intent; initDate then fetches the card through the shared
 * CustomerData request manager. A successful response arrives in onDataLoaded, and failures arrive
 * as numbered messages on messageHandler. The shared pageIndex (1 to 6) drives both
 * updateTabColors and switchFragment. Broadcasts refresh the header from a Bundle or from the
 * "customer_detail" preferences, or close the screen.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.CrmPrivilegeCache;
import com.dorrafen.psa.activity.crm.kaipiao.UnclearInvoiceFragment;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.map.MapNavigator;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener, DataCallback,ViewPager.OnPageChangeListener
{
    private String logTag = "CustomerActivity";
	private TextView contactsRes, contractAmtRes, invoiceAmtRes, reviceAmtRes;
	private TextView addressRes;
	private LinearLayout contractAmtLayout,invoiceAmtLayout,reviceAmtLayout;
	private TextView mainText;
	private TextView contractAmtText, invoiceAmtText, reviceAmtText;
	private ImageView contractAmtIcon, invoiceAmtIcon, reviceAmtIcon;
	protected View contactsView, planView;
	private TextView companyNameText, websiteText, telephoneText,addressText;
	private LinearLayout companyInfoLayout,locationLayout;
	private LinearLayout websiteLayout;
	private TextView planText;
	private ResourceCache resCache;
	/**
	 * Process-wide singleton; setClickListeners registers this activity as its callback so the
	 * card response reaches onDataLoaded.
	 */
	private CustomerData requestManager = CustomerData.getInstance();
	private LinearLayout titleLayout,amtLayout;
	protected FragmentManager fragmentManager;
	private List<Fragment> fragments;
	private CustomerTitleDetailModel titleDetail;
	/**
	 * Current tab: 1 contacts, 2 plan, 3 address, 4 contract, 5 invoice, 6 receipts, matching the
	 * cases in switchFragment and updateTabColors.
	 */
	protected int pageIndex;
	/**
	 * Starts at none and is replaced from CrmPrivilegeCache in findViewById before getIntentData
	 * reads it.
	 */
	protected CrmPrivilegeCache.PrivilegeMode privilegeMode = CrmPrivilegeCache.PrivilegeMode.none;
	/**
	 * Empty until the intent extra or the saved preference supplies it; it may also become null if
	 * the intent has no "customer" extra.
	 */
	private String customerId = "";
	private String token = "";
	/**
	 * Set from the card response, with "0" when the server sends none, and forwarded to child
	 * fragments and screens.
	 */
	protected String editable;
	protected CustomerSettingStore customerDataHelper;
	protected String empType = "";   //员工属性
	/**
	 * Multi-currency switch read at startup; only the value "0" suppresses the currency suffix on
	 * amounts.
	 */
	private String currencyFlag;

	/**
	 * The request manager reports failures here; each branch first closes the progress dialog
	 * opened for the request.
	 */
	private Handler messageHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            // Skips dialogs once the activity is closing, because a late reply could otherwise try
            // to show one on a dead window.
            if (isFinishing())
                return;
            
            switch (msg.what) {
            case 905:
            	try {
            		dismissDialog();
            		DialogHelper.getInstance().showNumberedMessage(CustomerDetailActivity.this, R.string.error, resCache.getLabel(R.string.systen_exception), R.string.ok, null, false);
            	} catch (Exception e) {
            	}
                break;
            // Shows the server's own description, and closing the dialog ends the screen because
            // there is no card to display.
            case 1430:
            	try {
                    dismissDialog();
                    FailureMsgBean bean = (FailureMsgBean) msg.obj;
					String msgString = bean.getDesc();
					DialogHelper.getInstance().showNumberedMessage(CustomerDetailActivity.this, R.string.error, msgString, R.string.ok, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					}, false);
				} catch (Exception e) {
				}
            	break;
            // arg1 carries the HTTP status, not a message text.
            case 1285:
            	try {
                	dismissDialog();
                    int statusCode = msg.arg1;
					DialogHelper.getInstance().showResultErrorDialog(CustomerDetailActivity.this, R.string.error, statusCode, R.string.ok);
				} catch (Exception e) {
					Logger.withTag(logTag).debug(e.getMessage());
				}
            	break;
            default:
                break;
            }
        }
    };

	
	/**
	 * 获取客户卡片数据
	 */
	private void loadCustomerCard() {
		// Builds the card URL from the stored login values and sends it; the reply goes to
		// onDataLoaded or messageHandler.
		token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey,
				CookieTool.LoginKeys.tokenKey, Context.MODE_MULTI_PROCESS);
		// TextUtils.isEmpty covers both null and "", so a missing intent extra falls back to the
		// id saved by saveCustomerInfo.
		if (TextUtils.isEmpty(customerId)) {
			customerId=getSharedPreferences("customer_detail", Context.MODE_MULTI_PROCESS).getString("customerid", "");
		}
		String reqUrl = CookieTool.getString(this,
				CookieTool.LoginKeys.loginUrlKey,
				CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);

		Map<String, String> param = CookieTool.getStrings(this,
				CookieTool.WorkTimeKeys.loginTimeKey,
				new String[] { CookieTool.LoginKeys.empIdKey });

		// Each value is URL-encoded before it is appended, e.g. customer "C 01" becomes
		// "customer=C+01".
		String submit_url = reqUrl + "/app/custom/customcard";

		try {
			submit_url += "?token=" + URLEncoder.encode(token, "utf-8")
					+ "&docemp="
					+ URLEncoder.encode(param.get("empid"), "utf-8")
					+ "&customer=" + URLEncoder.encode(customerId, "utf-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 日志中不输出 token
		Logger.withTag(logTag).debug("submit_url=" + reqUrl + "/app/custom/customcard");
		// The request is asynchronous; fragmentManager must already be set because the response
		// calls switchFragment.
		requestManager.request(messageHandler, submit_url, this, true);
	}

	/**
	 * Every view must be looked up here before setClickListeners, getIntentData or any data
	 * callback touches it.
	 */
	private void bindViews() {
		companyNameText = (TextView) findViewById(R.id.tv_tit_companyname);      // 公司名称
		websiteText = (TextView) findViewById(R.id.tv_tit_companywebsite);       // 公司网址
		telephoneText = (TextView) findViewById(R.id.tv_tit_companytelephone_number);           // 电话号码
		addressText = (TextView) findViewById(R.id.tv_tit_company_address);           // 地址
		companyInfoLayout = (LinearLayout) findViewById(R.id.ll_tit);
		contractAmtText = (TextView) findViewById(R.id.tv_contractamt);
		contractAmtIcon = (ImageView) findViewById(R.id.iv_contractamt);
		invoiceAmtText = (TextView) findViewById(R.id.tv_invoiceamt);
		invoiceAmtIcon = (ImageView) findViewById(R.id.iv_invoiceamt);
		reviceAmtText = (TextView) findViewById(R.id.tv_reviceamt);
		reviceAmtIcon = (ImageView) findViewById(R.id.iv_reviceamt);
		contractAmtLayout = (LinearLayout) findViewById(R.id.ll_contractamt);
		invoiceAmtLayout = (LinearLayout) findViewById(R.id.ll_invoiceamt);
		reviceAmtLayout = (LinearLayout) findViewById(R.id.ll_reviceamt);
		websiteLayout = (LinearLayout) findViewById(R.id.ll_companywebsite);
		contactsView = findViewById(R.id.view_contacts);
		planView = findViewById(R.id.view_plan);
		contactsRes = (TextView) findViewById(R.id.tv_contactsres);
		contractAmtRes = (TextView) findViewById(R.id.tv_contractamtres);
		invoiceAmtRes = (TextView) findViewById(R.id.tv_invoiceamtres);
		reviceAmtRes = (TextView) findViewById(R.id.tv_reviceamtres);
		mainText = (TextView) findViewById(R.id.tv_main);
		planText = (TextView) findViewById(R.id.tv_plan);
		addressRes = (TextView) findViewById(R.id.tv_addres);
		titleLayout = (LinearLayout)findViewById(R.id.ll_title);
		amtLayout = (LinearLayout)findViewById(R.id.ll_amt);
        locationLayout = (LinearLayout)findViewById(R.id.ll_location);

        // Must stay last, because it writes labels into TextViews looked up just above.
        initResCache();
	}

	private void setClickListeners() {
		companyInfoLayout.setOnClickListener(this);
		websiteLayout.setOnClickListener(this);
		contactsRes.setOnClickListener(this);
		contractAmtText.setOnClickListener(this);
		contractAmtIcon.setOnClickListener(this);
		invoiceAmtText.setOnClickListener(this);
		invoiceAmtIcon.setOnClickListener(this);
		reviceAmtText.setOnClickListener(this);
		reviceAmtIcon.setOnClickListener(this);
		mainText.setOnClickListener(this);
		planText.setOnClickListener(this);
		addressRes.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		// Registered here, before loadCustomerCard runs, so the card reply has a receiver.
		requestManager.setCallback(this);
	}

	
	/**
	 * For pageIndex 1 to 6, turns the selected tab's label black and all others grey, and sets the
	 * matching bar title; any other value changes nothing.
	 */
	private void updateTabColors(){
		if(pageIndex == 1){
        	//联系人
			contractAmtText.setTextColor(getResources().getColor(R.color.greay));
			contractAmtRes.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtText.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtText.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			contactsRes.setTextColor(getResources().getColor(R.color.Black));
			planText.setTextColor(getResources().getColor(R.color.greay));
			addressRes.setTextColor(getResources().getColor(R.color.greay));
			navBarLayout.setTitle(R.string.contacts);
        }else if(pageIndex == 2){
			contractAmtText.setTextColor(getResources().getColor(R.color.greay));
			contractAmtRes.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtText.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtText.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			contactsRes.setTextColor(getResources().getColor(R.color.greay));
			planText.setTextColor(getResources().getColor(R.color.Black));
			addressRes.setTextColor(getResources().getColor(R.color.greay));
			navBarLayout.setTitle(R.string.comm_omit);
        }else if(pageIndex == 3){
        	//地址
			contractAmtText.setTextColor(getResources().getColor(R.color.greay));
			contractAmtRes.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtText.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtText.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			contactsRes.setTextColor(getResources().getColor(R.color.greay));
			planText.setTextColor(getResources().getColor(R.color.greay));
			addressRes.setTextColor(getResources().getColor(R.color.Black));
			navBarLayout.setTitle(R.string.customer_address);
        }else if(pageIndex == 4){
        	//合同
			contractAmtText.setTextColor(getResources().getColor(R.color.Black));
			contractAmtRes.setTextColor(getResources().getColor(R.color.Black));
			invoiceAmtText.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtText.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			contactsRes.setTextColor(getResources().getColor(R.color.greay));
			planText.setTextColor(getResources().getColor(R.color.greay));
			addressRes.setTextColor(getResources().getColor(R.color.greay));
			navBarLayout.setTitle(R.string.Contract_TotalAmt);
        }else if(pageIndex == 5){
        	//发票
			contractAmtText.setTextColor(getResources().getColor(R.color.greay));
			contractAmtRes.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtText.setTextColor(getResources().getColor(R.color.Black));
			invoiceAmtRes.setTextColor(getResources().getColor(R.color.Black));
			reviceAmtText.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			contactsRes.setTextColor(getResources().getColor(R.color.greay));
			planText.setTextColor(getResources().getColor(R.color.greay));
			addressRes.setTextColor(getResources().getColor(R.color.greay));
			navBarLayout.setTitle(R.string.Invoice_TotalAmt);
        }else if(pageIndex == 6){
        	//回款
			contractAmtText.setTextColor(getResources().getColor(R.color.greay));
			contractAmtRes.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtText.setTextColor(getResources().getColor(R.color.greay));
			invoiceAmtRes.setTextColor(getResources().getColor(R.color.greay));
			reviceAmtText.setTextColor(getResources().getColor(R.color.Black));
			reviceAmtRes.setTextColor(getResources().getColor(R.color.Black));
			contactsRes.setTextColor(getResources().getColor(R.color.greay));
			planText.setTextColor(getResources().getColor(R.color.greay));
			addressRes.setTextColor(getResources().getColor(R.color.greay));
			navBarLayout.setTitle(R.string.Revice_TotalAmt);
        }
	}
	
	/**
	 * 接收intent信息
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		customerId = intent.getStringExtra("customer");
		// With no "page" extra the screen opens on contacts (1).
		pageIndex = intent.getIntExtra("page", 1);      // 默认1是联系人
		customerDataHelper = new CustomerSettingStore();
		customerDataHelper.hasSelectedSetting();
		// The contract total row is shown only with full CRM privilege.
		if(privilegeMode.equals(CrmPrivilegeCache.PrivilegeMode.all)){
			contractAmtLayout.setVisibility(View.VISIBLE);
		}else{
			contractAmtLayout.setVisibility(View.GONE);
		}
		
		// Tabs 1 to 3 sit under the company header, and 4 to 6 under the amount block, so only one
		// of the two is shown.
		if(pageIndex < 4){
			titleLayout.setVisibility(View.VISIBLE);
			amtLayout.setVisibility(View.GONE);
		}else{
			titleLayout.setVisibility(View.GONE);
			amtLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * 此方法用于 接收广播后， 直接从本地取数据显示的
	 * 
	 */
	private void restoreCustomerInfo() {
		// Refills the header from the values saveCustomerInfo stored, without a network call.
		SharedPreferences sharedPreferences = getSharedPreferences("customer_detail", Context.MODE_MULTI_PROCESS);
		companyNameText.setText(sharedPreferences.getString("customername", ""));
		// An empty website hides its row and puts the placeholder label back into the text.
		if(TextUtils.isEmpty(sharedPreferences.getString("custurl", ""))){
			websiteLayout.setVisibility(View.GONE);
			websiteText.setText(resCache.getLabel(R.string.company_website));
		} else{
			websiteLayout.setVisibility(View.VISIBLE);
			websiteText.setText(sharedPreferences.getString("custurl", ""));
		}
		
		// Unlike updateFromBundle, this leaves the visibility of the telephone and location rows
		// unchanged.
		if(TextUtils.isEmpty(sharedPreferences.getString("custtel", ""))){
			telephoneText.setText(resCache.getLabel(R.string.customer_dianhua));
		} else{
			telephoneText.setText(sharedPreferences.getString("custtel", ""));
		}
		
		if(TextUtils.isEmpty(sharedPreferences.getString("address", ""))){
			addressText.setText(resCache.getLabel(R.string.customer_address));
		} else{
			addressText.setText(sharedPreferences.getString("address", ""));
		}
		
	}
    
    /**
     * Tab labels come from ResourceCache, so they follow whatever text that cache supplies.
     */
    private void initResCache() {
        contactsRes.setText(ResourceCache.getInstance(this).getLabel(R.string.contacts));
		contractAmtRes.setText(ResourceCache.getInstance(this).getLabel(R.string.Contract_TotalAmt));
		invoiceAmtRes.setText(ResourceCache.getInstance(this).getLabel(R.string.Invoice_TotalAmt));
		reviceAmtRes.setText(ResourceCache.getInstance(this).getLabel(R.string.Revice_TotalAmt));
		mainText.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_Main));
		planText.setText(ResourceCache.getInstance(this).getLabel(R.string.comm_omit));
		addressRes.setText(ResourceCache.getInstance(this).getLabel(R.string.customer_address));
    }

	@Override
	protected int getLayoutId() {
		return R.layout.customerdetailactivity_layout;
	}

	/**
	 * Order matters: privilegeMode and resCache are read first, views are bound before listeners
	 * are set, and getIntentData needs both the views and the privilege.
	 */
	@Override
	protected void findViewById() {
		privilegeMode = CrmPrivilegeCache.getInstance(this).getPrivilegeMode();
		resCache = ResourceCache.getInstance(this);
		bindViews();
		setClickListeners();
		getIntentData();
	}

	@Override
	protected void Destroy() {

	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// The dialog created here is the one each messageHandler branch and onDestroy dismiss.
		createProgressDialog(this);
		// Read before loadCustomerCard so onDataLoaded can decide whether to append the currency.
		currencyFlag = CookieTool.getString(this,
				CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.swMultCurrKey,
				Context.MODE_MULTI_PROCESS);
		// Set before the request is sent, since switchFragment depends on it.
		fragmentManager = getSupportFragmentManager();
		loadCustomerCard();

	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		// Kept in the inherited navBarLayout field because updateTabColors sets titles on it
		// later.
		this.navBarLayout = navBarLayout;
		navBarLayout.setTitle(R.string.customer);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	public void onClick(View v) {
		// Each tab click sets pageIndex first, so updateTabColors and switchFragment agree on the
		// same tab.
		switch (v.getId()) {
		case R.id.iv_contractamt:
		case R.id.tv_contractamt:
			pageIndex = 4;
			updateTabColors();
			switchFragment(4);
			break;
		case R.id.iv_invoiceamt:
		case R.id.tv_invoiceamt:
			pageIndex = 5;
			updateTabColors();
			switchFragment(5);
			break;
		case R.id.iv_reviceamt:
		case R.id.tv_reviceamt:
			pageIndex = 6;
			updateTabColors();
			switchFragment(6);
			break;
		case R.id.ll_companywebsite:        // 点击公司网址
			// The placeholder label written for an empty website is never opened, because that row
			// is hidden.
			String urlString = websiteText.getText().toString();
			if(!TextUtils.isEmpty(urlString)){
				if(!urlString.contains("http://") && !urlString.contains("https://")){
					urlString = "http://" + urlString;
				}
				Intent intent = new Intent(CustomerDetailActivity.this, CustomerWebView.class);
				intent.putExtra("website", urlString);
				intent.putExtra("editable", editable);
				intent.putExtra("name_customer", companyNameText.getText().toString());
				startActivity(intent);
			}
			break;
		case R.id.ll_location:
			// Hands the displayed address text to the map chooser, not a stored coordinate.
			MapNavigator.showMapChooser(this, addressText.getText().toString());
			break;
		case R.id.tv_addres:
			pageIndex = 3;
			updateTabColors();
			switchFragment(3);
			break;
		case R.id.tv_contactsres:
			pageIndex = 1;
			updateTabColors();
			switchFragment(1);
			break;
		case R.id.tv_main:
			// Opens the edit screen; oonReceive listens for a broadcast whose action is that
			// screen's simple class name.
			Intent intent = new Intent(this,CustomerUpDataBusiPartnerActivity.class);
			intent.putExtra("customer", customerId);
			intent.putExtra("emptype", empType);
			intent.putExtra("editable", editable);
			startActivity(intent);
			break;
		case R.id.tv_plan:
			pageIndex = 2;
			updateTabColors();
			switchFragment(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// The pager position is used as pageIndex, so position 0 matches no tab and leaves the
		// colours unchanged.
		pageIndex = position;
		// Without full privilege the positions shift by one, e.g. position 1 becomes plan (2) and
		// position 2 becomes address (3).
		if(!privilegeMode.equals(CrmPrivilegeCache.PrivilegeMode.all)){
			if(position == 1){
				pageIndex = 2;
			}else if(position == 2){
				pageIndex = 3;
			}
		}
		Logger.withTag("TAG").debug("position="+position);
		updateTabColors();
	}
	
	@Override
    protected void oonReceive(String action, int resultCode, Bundle results) {
        // The actions handled here must match those added in setBroadcaseFilter, or they are never
        // delivered.
        if (action.equals(CustomerUpDataBusiPartnerActivity.class.getSimpleName())) {
        		updateFromBundle(results);
        		
        } else if (action.equals("Activity_Kiss")) {
        	
		      // Refills the header from saved preferences rather than from the broadcast extras.
		      restoreCustomerInfo();
		
        }else if (action.equals("DELETECUSTOM") || TextUtils.equals("CustomerDetailActivity_FINISH", action)) {
			finish();
		}
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // Registers the four actions that oonReceive handles.
        intentFilter.addAction(CustomerUpDataBusiPartnerActivity.class
                .getSimpleName());
        intentFilter.addAction("Activity_Kiss");
		intentFilter.addAction("DELETECUSTOM");
		intentFilter.addAction("CustomerDetailActivity_FINISH");
    }

  /**
   * 
   * 接收广播 来接收数据显示当前页面 
   * @param bundle
   */
    private void updateFromBundle(Bundle bundle) {
        // Missing keys default to "", so each absent field takes the empty branch below; the
        // address key is read as "addres".
        String custname = bundle.getString("custname", "");
        String custtel = bundle.getString("custtel", "");
        String custurl = bundle.getString("custurl", "");
        String address = bundle.getString("addres", "");
        companyNameText.setText(custname);
        if(TextUtils.isEmpty(custurl)){
			websiteLayout.setVisibility(View.GONE);
			websiteText.setText(resCache.getLabel(R.string.company_website));
		} else{
			websiteLayout.setVisibility(View.VISIBLE);
			websiteText.setText(custurl);
		}
		// An empty telephone hides the text view entirely, while the placeholder label is still
		// written into it.
		if (TextUtils.isEmpty(custtel)) {
			telephoneText.setVisibility(View.GONE);
			telephoneText.setText(resCache.getLabel(R.string.customer_dianhua));
        } else {
            telephoneText.setVisibility(View.VISIBLE);
            telephoneText.setText(custtel);
        }
		// An empty address hides the location row but leaves the previous addressText in place.
		if (TextUtils.isEmpty(address)) {
            locationLayout.setVisibility(View.GONE);
		} else {
            locationLayout.setVisibility(View.VISIBLE);
			addressText.setText(address);
		}
		// 将 custname,custtel,custurl存储到sharedpreferences中   以便数据回显
		
		saveCustomerInfo(custname, custtel, custurl, address);
		// Rebuilds the current tab so its fragment reloads with the edited data.
		switchFragment(pageIndex);
    }
        
	/**
	 * Keeps what restoreCustomerInfo and loadCustomerCard read back: the customer id, name, website,
	 * telephone and address.
	 */
	private void saveCustomerInfo(String custname, String custtel, String custurl, String address) {
		SharedPreferences sharedPreferences = getSharedPreferences("customer_detail", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("customerid", customerId);
		edit.putString("address", address);
		edit.putString("customername", custname);
		edit.putString("custurl", custurl);
		edit.putString("custtel", custtel);
		// commit writes synchronously, so a restoreCustomerInfo that follows reads the new values.
		edit.commit();
	}
    
	/**
	 * 
	 * fragment：根据页码管理fragment切换
	 */
	public void switchFragment(int index) {
		// Each call builds a fresh fragment and replaces whatever fills main_content, so a tab
		// never reuses its earlier state.
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		switch (index) {
		case 1:
			// 联系人
			beginTransaction.replace(R.id.main_content, new ContactsFragment(CustomerDetailActivity.this, customerId,editable))
					.commitAllowingStateLoss();
			break;
		case 2:
			beginTransaction.replace(R.id.main_content, new PlanFragment(CustomerDetailActivity.this, customerId,editable))
					.commitAllowingStateLoss();
			break;
		case 3:
			// 地址
			beginTransaction.replace(R.id.main_content, new AddressFragment(CustomerDetailActivity.this,customerId,editable))
					.commitAllowingStateLoss();
			break;
		case 4:
			// 合同
			beginTransaction.replace(R.id.main_content,new ContractAmtFragment(CustomerDetailActivity.this,customerId))
					.commitAllowingStateLoss();
			break;
		case 5:
			// 发票
			beginTransaction.replace(R.id.main_content,new UnclearInvoiceFragment(CustomerDetailActivity.this,customerId))
					.commitAllowingStateLoss();
			break;
		// The extra false and "2" arguments are passed to the fragment unchanged.
		case 6:
			// 回款
			beginTransaction.replace(R.id.main_content,new ReviceAmtFragment(CustomerDetailActivity.this, false,"2",customerId))
			        .commitAllowingStateLoss();
			break;
		// For an index outside 1 to 6 the transaction is begun but never committed, so the visible
		// tab stays the same.
		default:
			break;
		}
	}

	@Override
	public void onDataLoaded(Object data) {
		// Receives the card reply from CustomerData; the cast assumes the manager delivers a
		// CustomerTitleDetailModel.
		titleDetail = (CustomerTitleDetailModel)data;
		// Null fields become "" for empType and "0" for editable, so the string comparisons below
		// never see null.
		empType = titleDetail.getEmptype() == null ? "" : titleDetail.getEmptype();
		editable = titleDetail.getEditable() == null ? "0" : titleDetail.getEditable();
		// Employee type "0" hides the contacts and plan tabs and forces tabs 1 to 3 onto address
		// (3), keeping tabs 4 to 6 as requested.
		if("0".equals(empType)){
			//员工属性---0
			contractAmtIcon.setVisibility(View.INVISIBLE);
			contractAmtIcon.setEnabled(false);
			contractAmtText.setEnabled(false);
			planView.setVisibility(View.GONE);
			contactsView.setVisibility(View.GONE);
			contactsRes.setVisibility(View.GONE);
			planText.setVisibility(View.GONE);
			fragments = new ArrayList<Fragment>();
			fragments.add(new AddressFragment(CustomerDetailActivity.this,customerId,empType));
			if(pageIndex < 4){
				pageIndex = 3;
				switchFragment(3);
			}else{
				switchFragment(pageIndex);
			}
			updateTabColors();
		}else if("1".equals(empType)){
			//员工属性---1
			planView.setVisibility(View.VISIBLE);
			contactsView.setVisibility(View.VISIBLE);
			contactsRes.setVisibility(View.VISIBLE);
			planText.setVisibility(View.VISIBLE);
			updateTabColors();
			switchFragment(pageIndex);
		}
		companyNameText.setText(titleDetail.getCustname());
		
		// Header rows are hidden when their field is empty, and the placeholder label is still
		// written so later code finds text.
		if(TextUtils.isEmpty(titleDetail.getCusturl())){
			websiteLayout.setVisibility(View.GONE);
			websiteText.setVisibility(View.GONE);
			websiteText.setText(resCache.getLabel(R.string.company_website));
		} else{
			websiteLayout.setVisibility(View.VISIBLE);
			websiteText.setVisibility(View.VISIBLE);
			websiteText.setText(titleDetail.getCusturl());
		}
		
		if(TextUtils.isEmpty(titleDetail.getCusttel())){
			telephoneText.setVisibility(View.GONE);
			telephoneText.setText(resCache.getLabel(R.string.customer_dianhua));
		} else{
			telephoneText.setVisibility(View.VISIBLE);
			telephoneText.setText(titleDetail.getCusttel());
		}
		
		if(TextUtils.isEmpty(titleDetail.getAddress())){
			locationLayout.setVisibility(View.GONE);
			addressText.setVisibility(View.GONE);
			addressText.setText(resCache.getLabel(R.string.customer_address));
		} else{
			locationLayout.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);
			addressText.setText(titleDetail.getAddress());
		}
		// Only the flag "0" shows bare amounts; otherwise, and also when the flag is null, the
		// currency follows after a space, e.g. "1200.00" and "CNY" give "1200.00 CNY".
		if (TextUtils.equals("0", currencyFlag)) {
			contractAmtText.setText(titleDetail.getContracttotalamt());
			invoiceAmtText.setText(titleDetail.getInvoicebalance());
			reviceAmtText.setText(titleDetail.getReceiptamt());
		}else {
			contractAmtText.setText(titleDetail.getContracttotalamt() + " " + titleDetail.getCurrency());
			invoiceAmtText.setText(titleDetail.getInvoicebalance() + " " + titleDetail.getCurrency());
			reviceAmtText.setText(titleDetail.getReceiptamt() + " " + titleDetail.getCurrency());
		}



		// The invoice row appears only for a parsable, non-zero balance: "" or "0.00" hides it,
		// and "1,200" makes parseFloat throw, which also hides it.
		if(TextUtils.isEmpty(titleDetail.getInvoicebalance())){
			invoiceAmtLayout.setVisibility(View.GONE);
		}else{
			try {
				if(Float.parseFloat(titleDetail.getInvoicebalance()) == 0){
					invoiceAmtLayout.setVisibility(View.GONE);
				}else{
					invoiceAmtLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				invoiceAmtLayout.setVisibility(View.GONE);
			}
		}
	}
}
