/*
 * Drives the screen for creating a sales opportunity: it collects customer, contact, phone,
 * source, group, forecast amount, notes and a planned date, then posts them to the server.
 * findViewById binds the views, builds the one-item save bar, sets today's date and attaches
 * listeners; initDate then fills the fields from the launch intent or a stored default customer,
 * and it reads fields that findViewById sets. Picker screens are opened with
 * startActivityForResult, and onActivityResult writes their choices into the shared fields custId,
 * custGroupId, custName and contactId. Saving validates the form, builds the parameters from those
 * fields and the views, and sends them through ChanceRequestTask; the replies arrive as messages
 * on handler, which either closes the screen or shows an error.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.contant.C_Activity_ContantMain;
import com.dorrafen.psa.activity.crm.customer.CustomerContactModel;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.crm.kaipiao.ValidCustModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.ChanceCookie;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.CookieTool.LoginKeys;
import com.dorrafen.psa.dialog.SelectCustomerActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.InputLimiter;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建商机页面
 *
 */
public class CreateSalesChanceActivity extends BaseActivity
		implements View.OnClickListener, CalendarDialog.DateSelectedListener {
	private NavBarLayout navBar;
	protected LinearLayout customerLayout, contactsLayout;
	private LinearLayout phoneLayout, comFromLayout, forecastLayout, customerGroupLayout;
	protected EditText customerEdit, contactEdit, phoneEdit, descEdit, thanEdit, notesEdit;
	protected TextView comFromView, customerGroupView, edateView;
	protected QianFenWeiEditText forecastEdit;
	private TextView customerCacheView, contactCacheView, phoneCacheView, comFromCacheView,
			forecastCacheView, customerGroupCacheView, notesCacheView;
	protected ImageView chooseCustomerIcon, chooseContactIcon;
	protected EditText hoursEdit;
	// 清空选项按钮
	private LinearLayout clearLayout;
	// 接口地址
	private String baseUrl = null;
	// 请求class对象
	private ChanceRequestTask httpClient;
	// 来源
	private String comeFrom = "";
	// 客户信息
	private String custId = "", comFromKey = "", custGroupId = "", custName = "",
			custGroupDesc = "";
	/**
	 * Recomputed by textWatcher on every edit: true when the customer text no longer equals
	 * custName. While it is true, buildParams sends an empty custid even if custId still holds an
	 * id.
	 */
	private boolean noCustomer = false;
	/**
	 * Request codes for the two pickers this screen opens itself. contactRequest is used when
	 * handler opens the customer group list, so its result carries a group rather than a contact.
	 */
	private int lookupRequest = 10, contactRequest = 11;
	private List<LookupModel> lookupList = new ArrayList<>();
	// 防止双倍点击
	private long lastClickTime = 0;
	/**
	 * Set in initDate from the auto-assign setting. When false, the save action treats an empty
	 * customer group as a missing required field.
	 */
	private boolean groupOptional = true;

	/** 要传递的参数 */
	protected String contactId = "";
	protected String contactName = "";
	/**
	 * Decimal-place counts held as strings, parsed with Integer.parseInt whenever the forecast
	 * amount is reformatted.
	 */
	protected String customerDecimal;
	protected String groupDecimal;
	protected int custRequest = 109;

	// 跳转activity请求码
	protected int contactPickRequest = 100;
	protected int customerPickRequest = 101;
	
	/**日期*/
	protected String currentDate;
	/**
	 * Read from the "config" preferences in initDate; dateFormat is the display pattern used both
	 * to show edate and to convert it back for the server.
	 */
	private SharedPreferences preferences;
	private String dateFormat;
	
	protected LinearLayout bottomButtonLayout;
	protected ItemRowBuilder bottomButtonBar;

	protected LinearLayout addLayout;
	/**展开*/
	protected ImageView addIcon;
	protected LinearLayout addGroupLayout;
	/**主要*/
	protected TextView mainResView;
	/**新建*/
	protected TextView addResView;
	/**报价*/
	protected LinearLayout quoteLayout;
	protected ImageView quoteIcon;
	protected LinearLayout quoteGroupLayout;
	/**报价*/
	protected TextView quoteResView;
	/**选择客户*/
	protected String validCustPath = "/app/comm/validcust";

	/**
	 * Expanded state of the two collapsible sections. Both start false, with their groups hidden,
	 * and onClick flips them.
	 */
	protected boolean addExpanded;
	protected boolean quoteExpanded;
	protected LinearLayout edateLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.create_saleschance_layout;
	}

	@Override
	protected void Destroy() {

	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void oonReceive(String action, int flag, Bundle bundle) {

	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {

	}

	@Override
	protected void findViewById() {
		customerLayout = (LinearLayout) findViewById(R.id.salesChance_Layout_customer);
		contactsLayout = (LinearLayout) findViewById(R.id.salesChance_Layout_contacts);
		phoneLayout = (LinearLayout) findViewById(R.id.salesChance_Layout_phone);
		comFromLayout = (LinearLayout) findViewById(R.id.salesChance_Layout_comFrom);
		forecastLayout = (LinearLayout) findViewById(R.id.salesChance_Layout_forecast);
		customerGroupLayout = (LinearLayout) findViewById(R.id.salesChance_Layout_customerGroup);
		customerEdit = (EditText) findViewById(R.id.salesChance_customer_tv);
		contactEdit = (EditText) findViewById(R.id.salesChance_contacts_tv);
		phoneEdit = (EditText) findViewById(R.id.salesChance_phone_tv);
		comFromView = (TextView) findViewById(R.id.salesChance_comFrom_tv);
		hoursEdit = (EditText) findViewById(R.id.salesChance_hours_et);
		customerGroupView = (TextView) findViewById(R.id.salesChance_customerGroup_tv);
		clearLayout = (LinearLayout) findViewById(R.id.layout_imgClear);
		descEdit = (EditText) findViewById(R.id.salesChance_notes_et);
		forecastEdit = (QianFenWeiEditText) findViewById(R.id.salesChance_forecast_tv);
		customerCacheView = (TextView) findViewById(R.id.salesChance_customer_tvRsCache);
		contactCacheView = (TextView) findViewById(R.id.salesChance_contacts_tvRsCachee);
		phoneCacheView = (TextView) findViewById(R.id.salesChance_phone_tvRsCachee);
		comFromCacheView = (TextView) findViewById(R.id.salesChance_comFrom_tvRsCache);
		forecastCacheView = (TextView) findViewById(R.id.salesChance_forecast_tvRsCachee);
		customerGroupCacheView = (TextView) findViewById(R.id.salesChance_customerGroup_tvRsCache);
		customerGroupCacheView.setSelected(true);
		notesCacheView = (TextView) findViewById(R.id.salesChance_notes_tvRsCachee);
		chooseCustomerIcon = (ImageView) findViewById(R.id.iv_choose_customer);
		chooseContactIcon = (ImageView) findViewById(R.id.iv_choose_contact);
		// 备注标签
		notesEdit = (EditText) findViewById(R.id.et_notes);
		// 营收机会
		thanEdit = (EditText) findViewById(R.id.et_than);
		edateView = (TextView) findViewById(R.id.tv_edate);
		edateLayout = (LinearLayout) findViewById(R.id.ll_edate);
		
		// ************************底部按钮******************************
		this.bottomButtonLayout = ((LinearLayout) findViewById(R.id.ll_bottombutton));
		this.bottomButtonBar = new ItemRowBuilder(this, this.bottomButtonLayout);
		this.bottomButtonBar.setItemClickListener(this.bottomListener);
		// The bar's layout is emptied before the item is added, so save is the only button shown.
		this.bottomButtonLayout.removeAllViews();
		this.bottomButtonLayout.setVisibility(View.VISIBLE);
		// The 28 passed here is the mark id that bottomListener reads back from the clicked view's
		// tag to recognise the save button.
		this.bottomButtonBar.addItem(R.string.save, 28, 0, R.color.White, 0);
		
		// Sets currentDate, which initDate reads later to fill edateView, so this must run before
		// initDate.
		initCurrentDate();
		
		addLayout = (LinearLayout) findViewById(R.id.ll_add);
		quoteLayout = (LinearLayout) findViewById(R.id.ll_quo);
		quoteGroupLayout = (LinearLayout) findViewById(R.id.llgroup_quo);
		addGroupLayout = (LinearLayout) findViewById(R.id.llgroup_add);
		addResView = (TextView) findViewById(R.id.tv_addres);
		quoteResView = (TextView) findViewById(R.id.tv_quores);
		mainResView = (TextView) findViewById(R.id.tv_mainres);
		addIcon = (ImageView) findViewById(R.id.iv_add);
		quoteIcon = (ImageView) findViewById(R.id.iv_quo);
		addExpanded = false;
		quoteExpanded = false;
		// Puts both arrow icons in the collapsed orientation to match the hidden groups below.
		// onClick rotates them 0→180 when a section opens and 180→0 when it closes.
		AmountUtils.rotateView(180.0f, 0.0f, quoteIcon);
		AmountUtils.rotateView(180.0f, 0.0f, addIcon);
		quoteGroupLayout.setVisibility(View.GONE);
		addGroupLayout.setVisibility(View.GONE);
		
		// Must follow the binding of addLayout, quoteLayout and edateLayout, because setListener
		// attaches click listeners to them.
		setListener();
		new InputLimiter(this).limitLength(descEdit, 255);
		initLabels();
		
		// Keeps the value typed into thanEdit at or below 100. Typing 150 replaces the text with
		// "100"; that setText fires this watcher again with 100, which is not above 100, so the
		// change stops there.
		thanEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s.toString())) {
				} else {
					int inputTh = Integer.parseInt(s.toString());
					if (inputTh > 100)
						thanEdit.setText("100");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
	}
	
	@Override
	protected void initDate(Bundle savedInstanceState) {
		createProgressDialog(CreateSalesChanceActivity.this);
		httpClient = new ChanceRequestTask();
		this.preferences = getSharedPreferences("config", MODE_MULTI_PROCESS);
		this.dateFormat = preferences.getString("dateformat", "");
		edateView.setText(DateFormatter.formatDate(this, currentDate, this.dateFormat));
		
		Intent needIntent = getIntent();
		if(needIntent != null) {
			comeFrom = needIntent.getStringExtra("comeFrom");
			// Opened from a contact: the customer, contact, phone and group come from the extras,
			// and the contact can no longer be changed or picked.
			if ((comeFrom != null) && ("contant_chance".equals(comeFrom))) {
				chooseContactIcon.setVisibility(View.GONE);
				String chancenNameStr = needIntent.getStringExtra("chanceName") == null ? "" : needIntent.getStringExtra("chanceName");
				contactName = needIntent.getStringExtra("contactName") == null ? "" : needIntent.getStringExtra("contactName");
				String contactPhoneStr = needIntent.getStringExtra("telephone") == null ? "" : needIntent.getStringExtra("telephone");
				contactId = needIntent.getStringExtra("contactid") == null ? "" : needIntent.getStringExtra("contactid");
				custId = needIntent.getStringExtra("custid") == null ? "" : needIntent.getStringExtra("custid");
				custGroupId = needIntent.getStringExtra("custgrpid") == null ? "" : needIntent.getStringExtra("custgrpid");
				String custGroupDescStr = needIntent.getStringExtra("custgrpdesc") == null ? "" : needIntent.getStringExtra("custgrpdesc");
				// 公司
				custName = chancenNameStr;
				customerEdit.setText(chancenNameStr);
				// 联系人
				contactEdit.setText(contactName);
				// 电话
				phoneEdit.setText(contactPhoneStr);
				// 客户组默认为公司具有的
				customerGroupView.setText(custGroupDescStr);
				contactCacheView.setTextColor(getResources().getColor(R.color.greay));

				// 不允许修改联系人
				contactEdit.setEnabled(false);
				// 若联系人带出联系电话，则电话不允许修改,若为空则可修改
				if (TextUtils.isEmpty(contactPhoneStr)) {
					phoneCacheView.setTextColor(Color.parseColor("#000000"));
					phoneEdit.setEnabled(true);
				} else {
					phoneCacheView.setTextColor(getResources().getColor(R.color.greay));
					phoneEdit.setEnabled(false);
				}
				// 不允许修改联系人
				chooseContactIcon.setEnabled(false);
			} else {
				// Any other launch maps a missing extra to "0" and every other value to
				// "ts_docInfo".
				comeFrom = comeFrom == null ? "0" : "ts_docInfo";
				// 点击新建商机时，加载客户默认客户
				SharedPreferences preferences = getSharedPreferences("config",
						Context.MODE_MULTI_PROCESS);
				// A non-empty "custid" stored in the config preferences triggers
				// loadValidCustomer, which prefills the customer and group when the server
				// confirms that customer.
				String custom = preferences.getString("custid", "");
				if (!TextUtils.isEmpty(custom)) { // 本地有记录客户id ，则发送请求
					loadValidCustomer(custom);
				}
				
			}
		}
		
		// 加载客户来源数据
		List<LookupModel> lookupModelList = LookupCache.getInstance(this).getLookups("CUSTSRC");
		lookupList = lookupModelList;
		if (lookupList != null && lookupList.size() > 0) {
			LookupModel lookupModel = lookupList.get(0);
			comFromView.setText(lookupModel.getValue());
			comFromKey = lookupModel.getKey();
		}
		
		// An auto-assign value of "1" makes the customer group optional. Any other value,
		// including null, makes it required at save time.
		if ("1".equals(ChanceCookie.getAutoAssign(CreateSalesChanceActivity.this))) {

			groupOptional = true;
			customerGroupView.addTextChangedListener(textWatcher);
		} else {
			// 如果未分配，则客户组必填
			groupOptional = false;
			customerGroupView.addTextChangedListener(textWatcher);

		}
		
	}
	
	@Override
	protected void initTitle(final NavBarLayout navBar) {
		this.navBar = navBar;
		navBar.setTitle(R.string.sales_leads);
		navBar.setHomeAsUp(this);
	}


	/**
	 * Shared by the customer, contact, phone, description and group fields, so any edit to one of
	 * them re-runs the whole check. It clears the red border from filled fields, shows the group
	 * clear button only while a group is shown, reformats the forecast amount and recomputes
	 * noCustomer.
	 */
	public TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String customerStr = customerEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(customerStr)) {
				customerEdit.setBackgroundResource(R.color.White);
			}
			String contactStr = contactEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(contactStr)) {
				contactEdit.setBackgroundResource(R.color.White);
			}
			String phoneStr = phoneEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(phoneStr)) {
				phoneEdit.setBackgroundResource(R.color.White);
			}
			String descStr = descEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(descStr)) {
				descEdit.setBackgroundResource(R.color.White);
			}
			String groupStr = customerGroupView.getText().toString().trim();
			if (TextUtils.isEmpty(groupStr)) {
				clearLayout.setVisibility(View.GONE);
			} else {

				clearLayout.setVisibility(View.VISIBLE);
				customerGroupView.setEnabled(true);
				customerGroupCacheView.setTextColor(getResources().getColor(R.color.Black));
				try {
					// With no group id, the amount is formatted with
					// AmountUtils.DEFAULT_DECIMAL_PLACES. Otherwise customerDecimal sets the
					// number of places. A null or non-numeric customerDecimal makes parseInt
					// throw, and the catch leaves the amount as typed.
					if (TextUtils.isEmpty(custGroupId)) {
						int decimal = AmountUtils.DEFAULT_DECIMAL_PLACES;
						forecastEdit.setQianFenWei_Dnum(CreateSalesChanceActivity.this, "");
						String formatString = AmountUtils
								.formatAmount(forecastEdit.getText().toString(), decimal);
						forecastEdit.setText(formatString);
					} else {
						int customerDecimalInt = Integer.parseInt(customerDecimal);
						forecastEdit.setQianFenWei_Dnum(CreateSalesChanceActivity.this, customerDecimal);
						String formatString = AmountUtils
								.formatAmount(forecastEdit.getText().toString(), customerDecimalInt);
						forecastEdit.setText(formatString);
					}

				} catch (Exception e) {
				}
			}
			// This step runs after the group branch above, so a selected customer hides the clear
			// button again. Example: with custName "A" and custId set, typing "AB" makes
			// noCustomer true and the save sends custid ""; typing back to "A" makes it false
			// again.
			if (!TextUtils.isEmpty(customerStr) && customerStr.equals(custName)) {
				if (!TextUtils.isEmpty(custId)) {// 如果来自客户，情况客户组
					clearLayout.setVisibility(View.GONE);
					customerGroupView.setEnabled(false);
					customerGroupCacheView.setTextColor(getResources().getColor(R.color.greay));
				}
				noCustomer = false;// 如果客户不填，则有该字段
			} else { // 没选择客户
				noCustomer = true;
			}
		}

	};

	/**
	 * Adds the shared watcher to the text fields and routes the clickable views to onClick.
	 */
	private void setListener() {
		customerEdit.addTextChangedListener(textWatcher);
		contactEdit.addTextChangedListener(textWatcher);
		phoneEdit.addTextChangedListener(textWatcher);
		descEdit.addTextChangedListener(textWatcher);
		customerGroupView.addTextChangedListener(textWatcher);

		customerGroupView.setOnClickListener(this);
		comFromView.setOnClickListener(this);
		customerGroupView.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		chooseCustomerIcon.setOnClickListener(this);
		chooseContactIcon.setOnClickListener(this);
		edateLayout.setOnClickListener(this);
		edateView.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		quoteLayout.setOnClickListener(this);

	}

	{
		new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					dismissDialog();
					CreateSalesChanceActivity.this.finish();
				}
				return false;
			}
		};
	}

	@Override
	public void onClick(View v) {
		// Dispatches clicks by view id: two section toggles, the date picker, group clear and
		// group load, the source lookup, and the customer and contact pickers.
		switch (v.getId()) {
		case R.id.ll_add:
			if(addExpanded != true) {
				addExpanded = true;
			} else {
				addExpanded = false;
			}
			
			if (addExpanded) {
				AmountUtils.rotateView(0.0f, 180.0f, addIcon);
				addGroupLayout.setVisibility(View.VISIBLE);
			} else {
				AmountUtils.rotateView(180.0f, 0.0f, addIcon);
				addGroupLayout.setVisibility(View.GONE);
			}
			
			break;
		case R.id.ll_quo:
			if(quoteExpanded != true) {
				quoteExpanded = true;
			} else {
				quoteExpanded = false;
			}
			
			if (quoteExpanded) {
				AmountUtils.rotateView(0.0f, 180.0f, quoteIcon);
				quoteGroupLayout.setVisibility(View.VISIBLE);
			} else {
				AmountUtils.rotateView(180.0f, 0.0f, quoteIcon);
				quoteGroupLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_edate:
		case R.id.ll_edate:
			showDatePicker();
			break;
		// Clears the id as well as the text. The setText fires textWatcher, which hides the clear
		// button because the group text is now empty.
		case R.id.layout_imgClear: // 清空按钮
			custGroupId = "";
			customerGroupView.setText("");

			break;
		case R.id.salesChance_customerGroup_tv:
			// Ignores group clicks that come within 1000 ms of the last accepted one.
			// lastClickTime starts at 0, so the first click always passes; a second click 400 ms
			// later is dropped, so only one group request starts.
			long current = System.currentTimeMillis();
			if (current - lastClickTime > 1000) {
				lastClickTime = current;

				loadCustomerGroups();
			}

			break;
		case R.id.salesChance_comFrom_tv:
			// Passes the current source key so the lookup screen receives the present choice; its
			// result is handled in the lookupRequest branch of onActivityResult.
			openLookup(lookupList, lookupRequest, comFromKey);
			break;
		case R.id.iv_choose_customer:

			// The current group id goes to the search screen; the chosen customer comes back in
			// the customerPickRequest branch.
			Intent chooseIntent = new Intent(CreateSalesChanceActivity.this,
					SalechanceSearchActivity.class);
			chooseIntent.putExtra("jump", "custom");
			chooseIntent.putExtra("custgroupid", custGroupId);
			startActivityForResult(chooseIntent, customerPickRequest);
			break;
		case R.id.iv_choose_contact:

			// Opens the contact list in choose mode with the current contactId; the result is
			// handled in the contactPickRequest branch.
			Intent intent = new Intent(this, C_Activity_ContantMain.class);
			intent.putExtra("status", C_Activity_ContantMain.STATUS_CHOOSE); // 选择联系人
			intent.putExtra("selectedid", contactId);
			startActivityForResult(intent, contactPickRequest);
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Handles the bottom bar; only mark id 28, the save item, does anything. Customer, contact and
	 * description are always required, and the group only when groupOptional is false. Every empty
	 * field gets a red border before the single return, so all gaps show at once. After that the
	 * progress dialog is shown and the request is sent, and handler reports the outcome.
	 */
	public ItemRowBuilder.ItemClickListener bottomListener = new ItemRowBuilder.ItemClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onItemClick(View v) {
			SpinnerPopTypeBean selectedCurrency = (SpinnerPopTypeBean) v.getTag();
			int tagId = selectedCurrency.getMarkId();
			switch (tagId) {
			// 保存
			case 28:
				boolean isWrite = false;
				String custNameStrs = customerEdit.getText().toString().trim();
				if (TextUtils.isEmpty(custNameStrs)) {
					customerEdit.setBackgroundResource(R.drawable.read_stroke);
					isWrite = true;
				}

				String contactStrs = contactEdit.getText().toString().trim();
				if (TextUtils.isEmpty(contactStrs)) {
					contactEdit.setBackgroundResource(R.drawable.read_stroke);
					isWrite = true;
				}

				String groupStrs = customerGroupView.getText().toString().trim();
				// 判断客户组是否为必填
				// 为必填时，才判断空
				if (!groupOptional) {
					if (TextUtils.isEmpty(groupStrs)) {
						customerGroupView.setBackgroundResource(R.drawable.read_stroke);
						isWrite = true;
					}
				}

				String descStrs = descEdit.getText().toString().trim();
				if (TextUtils.isEmpty(descStrs)) {
					descEdit.setBackgroundResource(R.drawable.read_stroke);
					isWrite = true;
				}
				if (isWrite) {
					return;
				}

				// 保存数据 /app/chance/addchance
				if (baseUrl == null) {
					baseUrl = CookieTool.getString(CreateSalesChanceActivity.this,
							LoginKeys.loginUrlKey, LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);
				}
				String addNewUrl = "/app/chance/addchance";
				String url = baseUrl + addNewUrl;

				RequestParams params = buildParams();

				pDialog.show();
				httpClient.addChance(handler, url, params);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Builds the add request from the login token and docemp, the shared id fields and the current
	 * view text. custid is cleared when noCustomer is set, so a customer typed by hand is sent by
	 * name only.
	 */
	private RequestParams buildParams() {
		RequestParams params = new RequestParams();
		Map<String, String> keyParams = CookieTool.getStrings(CreateSalesChanceActivity.this,
				LoginKeys.loginKey, LoginKeys.tokenKey, LoginKeys.docEmpKey,
				LoginKeys.tmFormatKeyLogin, null);
		params.put("token", keyParams.get("token"));
		params.put("docemp", keyParams.get("docemp"));
		if (noCustomer) {
			params.put("custid", "");// 第一个问题是，如果清除客户就，跟着客户清除
		} else { // 选择过客户
			params.put("custid", custId);
		}
		// 公司名称
		params.put("custname", customerEdit.getText().toString());
		// 联系人
		params.put("contact", contactEdit.getText().toString());
		// 电话
		params.put("telephone", phoneEdit.getText().toString());
		// The forecast field shows a formatted amount, so its text goes through
		// AmountUtils.toPlainAmount before being sent.
		params.put("preamount", AmountUtils.toPlainAmount(forecastEdit.getText().toString()));
		// 客户组

		params.put("custgroupid", custGroupId);

		params.put("notes", notesEdit.getText().toString());

		// 联系人ID
		params.put("contactid", contactId);
		// 主要
		params.put("desc", descEdit.getText().toString());
		// An empty thanEdit is sent as "0".
		String thanStr = thanEdit.getText().toString();
		if (TextUtils.isEmpty(thanStr))
			thanStr = "0";
		params.put("than", thanStr);
		
		// edate is shown in the user's format and converted with DateFormatter.toServerFormat
		// before being sent.
		String yyyyMMddEdate = DateFormatter.toServerFormat(this, edateView.getText().toString(), dateFormat);
		params.put("edate", yyyyMMddEdate);
		return params;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == lookupRequest) { // 客户来源选择
			if (data == null) {
				return;
			}
			Bundle extras = data.getExtras();
			LookupModel resultLookup = (LookupModel) extras.getSerializable("model");
			comFromView.setText(resultLookup.getValue());
			comFromKey = resultLookup.getKey();
		} else if (requestCode == contactRequest) { // 只获取客户组
			if (data == null) {
				return;
			}
			Bundle extras = data.getExtras();
			// Group result: a null group id becomes "", and an empty id also clears the shown
			// text. setText fires textWatcher, which formats with customerDecimal. The
			// groupDecimal formatting below runs afterwards, so its result is the one that stays.
			CustomerContactModel contactModel = (CustomerContactModel) extras.getSerializable("model");
			String groupId = "";
			if (contactModel.getCustgroupid() == null) {
				groupId = "";
			} else {
				groupId = contactModel.getCustgroupid();
			}
			// 字段返回部位空的情况 -》主键
			custGroupId = groupId;

			if (TextUtils.isEmpty(custGroupId)) {
				customerGroupView.setText("");
			} else {
				customerGroupView.setText(contactModel.getDesc());
			}
			customerGroupView.setBackgroundResource(R.color.White);
			groupDecimal = contactModel.getDecimal();
			try {
				int decimal = Integer.parseInt(groupDecimal);
				forecastEdit.setQianFenWei_Dnum(CreateSalesChanceActivity.this, groupDecimal);
				String decimalString = AmountUtils.formatAmount(forecastEdit.getText().toString(), decimal);
				forecastEdit.setText(decimalString);
			} catch (Exception e) {
			}

		} else if (requestCode == custRequest) { // 客户
			if (data == null) {
				return;
			}

			Bundle bundle = data.getExtras();
			// Stores the returned id and shows its description. custName is not changed here, so
			// textWatcher compares the new text with the earlier custName.
			String compid = bundle.getString("compid") == null ? "" : bundle.getString("compid");
			custId = compid; // custid

			String descStr = bundle.getString("compiddesc") == null ? "" : bundle.getString("compiddesc");
			customerEdit.setText(descStr);
			customerEdit.setBackgroundResource(R.color.white);
		} else if (requestCode == contactPickRequest) { // 联系人 editable
			if (data == null) {
				return;
			}
			Bundle bundle = data.getExtras();
			// 赋值给全局变量
			contactName = bundle.getString("name") == null ? "" : bundle.getString("name");
			contactId = bundle.getString("id") == null ? "" : bundle.getString("id");
			final String phone = bundle.getString("phone") == null ? "" : bundle.getString("phone");
			contactEdit.setText(contactName);
			contactEdit.setBackgroundResource(R.color.white);
			phoneEdit.setText(phone);
		} else if (requestCode == customerPickRequest) { // 客户 editable
			if (data == null) {
				return;
			}
			Serializable needObjectSerializable = data.getSerializableExtra("salechanceCustom");
			if (needObjectSerializable != null) {
				// All ids and names are stored before customerEdit.setText, so the watcher fired
				// by that call sees the text equal to custName and sets noCustomer to false. The
				// forecast is then reformatted with the customer's decimal places, and a non-empty
				// custId locks the group field.
				CreateChanceCustom customBean = (CreateChanceCustom) needObjectSerializable;
				custId = customBean.getCustid();// custid
				custGroupId = customBean.getCustgrpid();// custgrpid
				custName = customBean.getCustname();// custname
				custGroupDesc = customBean.getCustgrpdesc();// custgrpdesc
				customerDecimal = customBean.getCustdecimal();
				groupDecimal = customBean.getCustgrpdecimal();

				customerEdit.setText(customBean.getCustname());
				customerEdit.setBackgroundResource(R.color.white);
				customerGroupView.setText(customBean.getCustgrpdesc());
				
				try {
					int decimal = Integer.parseInt(customerDecimal);
					forecastEdit.setQianFenWei_Dnum(CreateSalesChanceActivity.this, customerDecimal);
					String decimalString = AmountUtils.formatAmount(forecastEdit.getText().toString(),
							decimal);
					forecastEdit.setText(decimalString);
				} catch (Exception e) {
				}
				
				// 没空，则限制客户
				if (!TextUtils.isEmpty(custId)) {
					// 设计为不可编辑
					customerGroupCacheView.setTextColor(getResources().getColor(R.color.greay));

					customerGroupView.setEnabled(false);

					clearLayout.setVisibility(View.GONE);
				}

			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/** 显示日期 */
	private void initCurrentDate() {
		// Builds today as yyyy-MM-dd. Calendar.MONTH counts from 0, hence the +1: January gives 0
		// and is written "01".
		Calendar calendar = Calendar.getInstance();
		this.currentDate = calendar.get(Calendar.YEAR)+"-"+padTwoDigits(calendar.get(Calendar.MONTH)+1)+"-"+padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
	}
	
	private String padTwoDigits(int value) {
		// A fixed locale keeps the padded digits in the same form whatever the device's default
		// locale is.
		Locale locale = Locale.CHINA;
		return String.format(locale, "%02d", value);
	}
	
	/**
	 * 显示日期选择
	 */
	private void showDatePicker() {
		// Opens the calendar at the shown date, or at today when the field is empty. The shown
		// text is converted to server format before it is passed to selectDay.
		String selected = edateView.getText().toString();
		if (TextUtils.isEmpty(selected)) {
			initCurrentDate();
			selected = this.currentDate;
		}
		String yyyyMMdd = DateFormatter.toServerFormat(this, selected, this.dateFormat);
		CalendarDialog datepicker = new CalendarDialog(this, this, 1, false);
		datepicker.selectDay(yyyyMMdd);
		datepicker.show();
	}
	
	/**
	 * 客户组接口
	 */
	public void loadCustomerGroups() {
		if (baseUrl == null) {
			baseUrl = CookieTool.getString(CreateSalesChanceActivity.this, LoginKeys.loginUrlKey, LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);
		}
		String getGroupsUrl = "/app/chance/findcustomgrouplist";
		String url = baseUrl + getGroupsUrl;
		Map<String, String> keyParams = CookieTool.getStrings(CreateSalesChanceActivity.this, LoginKeys.loginKey,
				new String[] { LoginKeys.tokenKey, LoginKeys.docEmpKey });
		try {
			url += "?token=" + URLEncoder.encode(keyParams.get("token"), "utf-8") + "&docemp="
					+ URLEncoder.encode(keyParams.get("docemp"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		pDialog.show();
		httpClient.requestCustomerGroups(handler, url);
	}

	/**
	 * Receives the results of the add and group-list requests. Messages that arrive after the
	 * activity has started finishing are dropped, so no dialog or new screen is opened over a
	 * closing screen. Every handled branch dismisses the progress dialog first.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (isFinishing()) {
				return;
			}

			switch (msg.what) {

			case 1285: // shown error code
				/**
				 * 隐藏进度框
				 * */
				dismissDialog();
				int codeException = msg.arg1;
				try {
					DialogHelper.getInstance().showResultErrorDialog(CreateSalesChanceActivity.this,
							R.string.error, codeException, R.string.ok);
				} catch (Exception e) {

				}
				break;
			// 创建成功
			case 1539:
				dismissDialog();
				// Sends a "UpdateSalesChanceActivity" broadcast with ClueNum 1 before closing the
				// screen.
				Bundle countBundle = new Bundle();
				// 可根据countBundle进行界面数量的刷新
				countBundle.putInt("ClueNum", 1);
				mySendBroadcast("UpdateSalesChanceActivity", 0, countBundle);
				finish();
				break;
			// 创建失败
			case 1540:
				dismissDialog();

				try {
					String failReason = ((FailureMsgBean) msg.obj).getDesc();
					DialogHelper.getInstance().showNumberedMessage(CreateSalesChanceActivity.this,
							R.string.error, failReason, R.string.ok, null, false);
				} catch (Exception e) {
				}

				break;
			case 1617://获取客户组信息成功，弹出列表
				dismissDialog();

				// The list from msg.obj is passed as "data" with customer_sign 6 and opened with
				// contactRequest, so the chosen group comes back through the group branch of
				// onActivityResult.
				List free_list = (List) msg.obj;

				Intent intent = new Intent(CreateSalesChanceActivity.this, SelectCustomerActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("data", (Serializable) free_list);
				bundle2.putInt("customer_sign", 6);
				intent.putExtras(bundle2);
				startActivityForResult(intent,contactRequest);
				break;
			case 1618://获取客户组失败
				dismissDialog();
				try {
					String getFailReason = ((FailureMsgBean) msg.obj).getDesc();
					DialogHelper.getInstance().showNumberedMessage(CreateSalesChanceActivity.this,
							R.string.error, getFailReason, R.string.ok, null, false);
				} catch (Exception e) {
				}
				break;
			default:
				break;

			}
			super.handleMessage(msg);

		}

	};

	/**
	 * Sends the option list and the current value (under "cache") to the lookup screen; the result
	 * comes back with the given request code.
	 */
	private void openLookup(List<LookupModel> datas, int requestCode, String value) {

		Intent intent = new Intent(CreateSalesChanceActivity.this,
				SelectCustomerLookupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable) datas);
		bundle.putString("cache", value);
		intent.putExtras(bundle);

		startActivityForResult(intent, requestCode);
	}

	/**
	 * Replaces field captions with labels from ResourceCache. Each of the first seven labels has
	 * its own try, so one failing lookup leaves only that caption unchanged. The last few labels
	 * are set without a catch.
	 */
	private void initLabels() {

		try {
			customerCacheView
					.setText(ResourceCache.getInstance(this).getLabel(R.string.customer));
		} catch (Exception e) {

		}
		try {
			contactCacheView
					.setText(ResourceCache.getInstance(this).getLabel(R.string.contactPerson));
		} catch (Exception e) {

		}

		try {
			phoneCacheView.setText(
					ResourceCache.getInstance(this).getLabel(R.string.customer_dianhua));
		} catch (Exception e) {

		}
		try {
			comFromCacheView
					.setText(ResourceCache.getInstance(this).getLabel(R.string.attendance_source));
		} catch (Exception e) {

		}
		try {
			forecastCacheView
					.setText(ResourceCache.getInstance(this).getLabel(R.string.sc_salesforecast));
		} catch (Exception e) {

		}
		try {
			customerGroupCacheView
					.setText(ResourceCache.getInstance(this).getLabel(R.string.kh_customerzu));
		} catch (Exception e) {

		}
		try {
			notesCacheView
					.setText(ResourceCache.getInstance(this).getLabel(R.string.description));
		} catch (Exception e) {
		}
		
		notesEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.sc_xiangxi));
		// 营收机会
		((TextView) findViewById(R.id.tv_thanres)).setText(ResourceCache.getInstance(this).getLabel(R.string.turn_over));
		
		// 计划完成日期
		((TextView) findViewById(R.id.tv_edateres)).setText(ResourceCache.getInstance(this).getLabel(R.string.close_date));
		// 主要
		mainResView.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_Main));
		
		addResView.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_Add));
		
		quoteResView.setText(ResourceCache.getInstance(this).getLabel(R.string.sc_quote));
	}

	/**
	 * Confirms a customer id with the server and, if valid, prefills the customer and group. It
	 * stops early when UrlBuilder returns an empty URL.
	 */
	public void loadValidCustomer(String customId) {

		UrlBuilder urlBuilder = UrlBuilder.getInstance();
		String url = urlBuilder.buildUrl(CreateSalesChanceActivity.this, validCustPath, "custid",
				customId, "type", "1");
		if (TextUtils.isEmpty(url)) {
			return;
		}

		asyncAndroidHttpUtil = AsyncHttpController.getInstance(CreateSalesChanceActivity.this);
		asyncAndroidHttpUtil.doGet(CreateSalesChanceActivity.this, url, 1, true, false,
				new HaiResponseHandler() {

					@Override
					public void onHaiSuccess(Object obj) {

						try {
							String code = ((JSONObject) obj).getString("code");
							// Only a reply whose code is "2" is applied; any other code leaves the
							// form unchanged.
							if (!"2".equals(code)) {
								return;
							}
							((JSONObject) obj).getJSONArray("datas");

							JSONArray dataArray = ((JSONObject) obj).getJSONArray("datas");
							if (dataArray != null && dataArray.length() > 0) {
								List<ValidCustModel> dataList = new ArrayList<ValidCustModel>(JSON.parseArray(dataArray.toString(), ValidCustModel.class));
								if (dataList.size() == 0) {
									return;
								}
								
								// Only the first returned record is used. Its fields are stored
								// before setText so that textWatcher treats the customer as
								// selected. As with a picked customer, a non-empty custId greys
								// out and locks the group and hides the clear button; decimal
								// places are not read here.
								custId = dataList.get(0).getCustid();
								custGroupId = dataList.get(0).getCustgrpid();
								custName = dataList.get(0).getDesc();
								custGroupDesc = dataList.get(0).getCustgrpdesc();

								customerEdit.setText(custName);
								customerGroupView.setText(custGroupDesc);

								if (!TextUtils.isEmpty(custId)) {
									// 设计为不可编辑
									customerGroupCacheView.setTextColor(
											getResources().getColor(R.color.greay));
									customerGroupView.setEnabled(false);
									clearLayout.setVisibility(View.GONE);
								}
							}	
						} catch (JSONException e) {
							e.printStackTrace();
						}
									
					}

					@Override
					public void onHaiSuccessOther(Object obj) {
					}

				});
		
	}
	
	@Override
	public void onDateSelected(String startDate,String endDate, int resultCode) {
		// Applies only callbacks with resultCode 1, showing startDate in the user's date format;
		// endDate is ignored.
		if (resultCode == 1) {
			String formatted = DateFormatter.formatDate(this, startDate, this.dateFormat);
			edateView.setText(formatted);
		}
	}
}
