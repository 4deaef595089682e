/*
 * Shows one sales chance: it fetches the chance's detail from the server, fills a header card
 * (amount, close date, manager, phase, win-rate pie) and hosts four tab fragments in a ViewPager.
 * initDate reads the date format and the intent extras, then calls requestData. The parsed beans
 * reach handler as message 1429, which binds the header, rebuilds the pager and highlights the tab
 * in pageIndex. Tab clicks and page swipes both end in updateTabSelection, which keeps pageIndex,
 * the tab colours, the pager page and the nav title in step. Registered broadcasts cause a
 * refetch, a pager rebuild or finish, and the "more" menu and onActivityResult open follow-up
 * screens using the loaded chance.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.customer.CustomerDetailActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.AnimatedViewPagerScroller;
import com.dorrafen.psa.widget.customer.CustomerItem;
import com.dorrafen.psa.widget.customer.PieView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesChanceSeedActivity extends BaseActivity {

	private String logTag = "SalesChanceSeedActivity";
	private TextView trackTab;
	private TextView linkTab;
	private TextView planTab;
	private TextView quoteTab;
	private TextView phaseText;
	protected String currency = "";
	protected int pageIndex = 0;
	/**
	 * Labels for the two pie slices built in bindChanceInfo: index 0 goes with the win-rate slice
	 * and index 1 with the remainder.
	 */
	private String[] currencySymbols = new String[] { "C#", "C" };
	private PieView thanPieView;
	private ImageView customerIcon;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private ContactsFragment contactsFragment;
	private CommunicationFragment planFragment;
	private QuoteFragment quoteFragment;
	private SalesChanceContactFragment trackFragment;
	private TextView titleText;
	private TextView customerNameText;
	private TextView managerText;
	private TextView dateText;
	private TextView preAmountText;
	/**
	 * Set only by handler from the first bean of a successful fetch, so it stays null until data
	 * arrives. onActivityResult, the more menu and the contract-name click all read it.
	 */
	private SeedChanceBean chance = null;
	private LinearLayout mainLayout;
	private LinearLayout contractNameLayout;
	private ChanceHttpClient chanceInfo;
	private NavBarLayout navBar;
	protected PhoneBookDao employeeManager;
	private String chanceId = "";
	private String chanceName = "";
	private String status = "";
	private String editable = "";
	/**
	 * The win rate as text, defaulting to "0". It is copied from the chance in handler and passed
	 * to the fragments as "than".
	 */
	private String thanValue = "0";
	/**
	 * Read from login data in loadIntentExtras. When it equals "0", bindChanceInfo shows the
	 * amount without a currency suffix.
	 */
	private String currencyMode;
	private String customerDesc = "";
	private String customerId = "";
	/**
	 * Read from display settings in initTitle, defaulting to "0". Any other value makes a named
	 * customer clickable in bindChanceInfo.
	 */
	protected String customerFlag = "0";
	/**
	 * Pattern from the "config" preferences, passed to DateFormatter for the close date. It is ""
	 * when nothing is stored.
	 */
	private String dateFormat = "";
	enum LaunchMode {
		normal, MqttMsg;
	}
	@Override
	protected void findViewById() {
		
		// Labels are filled here, and listeners go on three of the four tabs and on the header
		// layout. trackTab gets its listener only in handler, so the track tab cannot be tapped
		// before the chance is loaded.
		contactChanged = false;
		titleText = (TextView) findViewById(R.id.saleschance_titleCard_tv1);
		customerNameText = (TextView) findViewById(R.id.saleschance_titleCard_tv2);
		managerText = (TextView) findViewById(R.id.saleschance_titleCard_tv4);
		dateText = (TextView) findViewById(R.id.saleschance_titleCard_tv5);
		preAmountText = (TextView) findViewById(R.id.tv_preamount);
		mainLayout = (LinearLayout) findViewById(R.id.ll_main);
		contractNameLayout = (LinearLayout) findViewById(R.id.ll_contractname);
		customerIcon = (ImageView) findViewById(R.id.iv_cus);
		trackTab = (TextView) findViewById(R.id.tv_track);
		linkTab = (TextView) findViewById(R.id.tv_link);
		planTab = (TextView) findViewById(R.id.tv_plan);
		quoteTab = (TextView) findViewById(R.id.tv_quo);
		phaseText = (TextView) findViewById(R.id.tv_phase);
		thanPieView = (PieView) findViewById(R.id.piv_than);
		viewPager = (ViewPager) findViewById(R.id.saleschance_vPager);
		
		trackTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.sc_advance));
		linkTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.contacts));
		planTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.comm_omit));
		quoteTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.sc_quote));
		TextView phase = (TextView) findViewById(R.id.tv_phaseres);
		phase.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.phase));
		TextView mana = (TextView) findViewById(R.id.saleschance_titleCard_tv4res);
		mana.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.sc_cus_manager));
		TextView preamount = (TextView) findViewById(R.id.tv_preamountres);
		preamount.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.Opp_evaluationAmt));
		TextView date = (TextView) findViewById(R.id.saleschance_titleCard_tv5res);
		date.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.pr_overDate));
		linkTab.setOnClickListener(tabClickListener);
		planTab.setOnClickListener(tabClickListener);
		quoteTab.setOnClickListener(tabClickListener);
		mainLayout.setOnClickListener(tabClickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.saleschance_seed_layout;
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void Destroy() {
		
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		chanceInfo = new ChanceHttpClient();

		// The date format must be read before requestData, because bindChanceInfo formats the
		// close date with it once the response arrives.
		SharedPreferences sp = getSharedPreferences("config", MODE_MULTI_PROCESS);
		dateFormat = sp.getString("dateformat", "");
		// Extras must be loaded first, because requestData builds its URL from chanceId.
		loadIntentExtras();
		requestData();
	}
	private void requestData() {
		// Sends docid=chanceId. A response code "2" carries the beans in "datas", code "1" closes
		// the screen, and any other code does nothing.
		final String url=UrlBuilder.getInstance().buildUrl(SalesChanceSeedActivity.this,
				"/app/chance/finddetail",
				"docid",chanceId);
		Logger.getLogger(logTag).log(url);
		(asyncAndroidHttpUtil = AsyncHttpController.getInstance(SalesChanceSeedActivity.this)).doGet(SalesChanceSeedActivity.this, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object object) {
				try {
					String bool = ((JSONObject) object).getString("code");
					
					// Each entry becomes a SeedChanceBean. The listed required keys use getString,
					// and each optional key is wrapped in its own try, so a missing optional key
					// leaves that field null instead of dropping the entry.
					if ("2".equals(bool)) {
						ArrayList<SeedChanceBean> chancelist = new ArrayList<SeedChanceBean>();
						JSONArray arr = ((JSONObject) object).getJSONArray("datas");
						SeedChanceBean sc = null;
						for (int i = 0; i < arr.length(); i++) {
							JSONObject obj = arr.getJSONObject(i);
							// a malformed entry adds the previously parsed bean again
							try {
								String chance = obj.getString("chance");
								String title = obj.getString("title");
								String custid = obj.getString("custid");
								String custname = obj.getString("custname");
								String preamount = obj.getString("preamount");
								String than = obj.getString("than");
								String comdate = obj.getString("comdate");
								String resname = obj.getString("resname");
								String isVip = obj.getString("isvip");
								String status = obj.getString("status");
								String contractCode = null;
								try {
									contractCode = obj.getString("contractcode");
								}catch(Exception e) {
									
								}
								String swassign = null;
								try {
									swassign = obj.getString("swassign");
								}catch(Exception e) {
									
								}
	                            String gradingid = null;
	                            String cusmanager = null;
	                            String cusgroup = null;
	                            String risklevelid = null;
	                            String priorityid = null;
	                            String groupname = null;
	                            String grpimid = null;
	                            String currency = null;
	                            String uptinterval = null;
	                            String quotetotal = null;
	                            String decimal = null;
								try {
									gradingid = obj.getString("gradingid");
								}catch(Exception e) {}
								
								try {
									cusmanager = obj.getString("cusmanager");
								}catch(Exception e) {}
								
								try {
									cusgroup = obj.getString("cusgroup");
								}catch(Exception e) {}
								
								try {
									risklevelid = obj.getString("risklevelid");
								}catch(Exception e) {}
								
								try {
									priorityid = obj.getString("priorityid");
								}catch(Exception e) {}
								
								try {
									groupname = obj.getString("groupname");
								}catch(Exception e) {}
								
								try {
									grpimid = obj.getString("grpimid");
								}catch(Exception e) {}
								
								try {
									currency = obj.getString("currency");
								}catch(Exception e) {}
								
								try {
									uptinterval = obj.getString("uptinterval");
								}catch(Exception e) {}
								
								try {
									quotetotal = obj.getString("quotetotal");
								}catch(Exception e) {}
								// optString gives "" rather than throwing when the key is absent,
								// so decimal is never null here, unlike the fields above.
								decimal = obj.optString("decimal");
								
								sc = new SeedChanceBean(chance, title, custid, custname, preamount,
										than, comdate, resname, isVip, status,contractCode);
								
								sc.setGradingId(gradingid);
								sc.setSwAssign(swassign);
								sc.setCusManager(cusmanager);
								sc.setCusGroup(cusgroup);
								sc.setRiskLevelId(risklevelid);
								sc.setPriorityId(priorityid);
								sc.setGroupName(groupname);
								sc.setGrpImId(grpimid);
								sc.setCurrency(currency);
								sc.setUpTInterval(uptinterval);
								sc.setQuoteTotal(quotetotal);
								// The server's "decimal" value is stored through setContactPerson
								// and "editable" through setContactRemark. handler reads them back
								// from those getters as decimalPlaces and editable, so the two
								// ends must change together.
								sc.setContactPerson(decimal);
								sc.setContactRemark(obj.optString("editable"));
								sc.setThan(obj.optString("than"));
								try {
									sc.setPrivatePhone(obj.getString("privatephone"));
								}catch(Exception e) {}
								
								try {
									sc.setContactId(obj.getString("contactid"));
								}catch(Exception e) {}
								
								try {
									sc.setPhase(obj.getString("phase"));
								}catch(Exception e) {}
								
								try {
									sc.setThan(obj.optString("than"));
								}catch(Exception e) {}
							} catch (Exception e) {
							}
							
							chancelist.add(sc);
						}
						// The list is passed to handler instead of touching views inside this
						// callback. Message code 1429 is the value handler switches on.
						Message msg = Message.obtain();
						msg.obj = chancelist;
						msg.what = 1429;
						handler.sendMessage(msg);
					} else if ("1".equals(bool)) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}
			}

			@Override
			public void onHaiSuccessOther(Object object) {
				
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		employeeManager = new PhoneBookDao(this);
		this.navBar = navBarLayout;
		this.navBar.setTitle(R.string.sales_leads);
		// The scroller is replaced through reflection on ViewPager's private mScroller field. If
		// that field cannot be found or set, the exception is printed and the default scroller
		// stays.
		hookViewPagerScroller();
		setupHomeIcon(this.navBar);
		Map<String, String> map = CookieTool.getStrings(this,
				DisplaySettingKeys.displaySettingSpName,
				new String[] { DisplaySettingKeys.cusTypeKey });
		// A missing key falls back to "0", which shows the customer name without the clickable
		// icon.
		customerFlag = map.get(DisplaySettingKeys.cusTypeKey) == null ? "0"
				: map.get(DisplaySettingKeys.cusTypeKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 291 is handled. The returned Wbs value picks the next screen: "0" opens the
		// submission-scheme screen, "1" the negotiation screen, and "2" and "3" both open the
		// finish screen with tag "v6" or "v7". Any other value starts nothing. chance must already
		// be loaded, because every branch reads it.
		if (requestCode == 291) {
			if (data == null)
				return;
			Wbs wbs = (Wbs) data.getExtras().getSerializable("wbs");
			if (TextUtils.equals("0", wbs.getWbs())) {
				Intent intent = new Intent(SalesChanceSeedActivity.this,
						CreateSalesChanceSubmissionSchemeActivity.class);
				intent.putExtra("chance", chanceId);
				intent.putExtra("beFrom", "scseed");
				intent.putExtra("preamount", chance.getPreAmount());
				intent.putExtra("than", chance.getThan());
				// "closeDate" is the chance's close date (comdate), the value that bindChanceInfo
				// formats as the date text.
				intent.putExtra("closeDate", chance.getComDate());
				intent.putExtra("phase", chance.getPhase());
				// The key is spelled "curreny" in all four branches, so the receiving screens must
				// read that exact key.
				intent.putExtra("curreny", chance.getCurrency());
				// This carries the server's "decimal" value, which the bean holds in its
				// contact-person field.
				intent.putExtra("decimal", chance.getContactPerson());
				startActivity(intent);
			} else if (TextUtils.equals("1", wbs.getWbs())) {
				Intent intent = new Intent(SalesChanceSeedActivity.this,
						CreateSalesChanceNegotiationActivity.class);
				intent.putExtra("chance", chanceId);
				intent.putExtra("beFrom", "scseed");
				intent.putExtra("preamount", chance.getPreAmount());
				intent.putExtra("closeDate", chance.getComDate());
				intent.putExtra("than", chance.getThan());
				intent.putExtra("phase", chance.getPhase());
				intent.putExtra("curreny", chance.getCurrency());
				intent.putExtra("decimal", chance.getContactPerson());
				startActivity(intent);
			}else if (TextUtils.equals("2", wbs.getWbs())) {
				Intent intent = new Intent(SalesChanceSeedActivity.this,
						CreateSalesChanceFinishActivity.class);
				intent.putExtra("chance", chanceId);
				intent.putExtra("beFrom", "scseed");
				intent.putExtra("preamount", chance.getPreAmount());
				intent.putExtra("phase", chance.getPhase());
				intent.putExtra("tag", "v6");
				intent.putExtra("quotetotal", chance.getQuoteTotal());
				intent.putExtra("curreny", chance.getCurrency());
				intent.putExtra("decimal", chance.getContactPerson());
				startActivity(intent);
			}else if (TextUtils.equals("3", wbs.getWbs())) {
				Intent intent = new Intent(SalesChanceSeedActivity.this,
						CreateSalesChanceFinishActivity.class);
				intent.putExtra("chance", chanceId);
				intent.putExtra("beFrom", "scseed");
				intent.putExtra("preamount", chance.getPreAmount());
				intent.putExtra("phase", chance.getPhase());
				intent.putExtra("tag", "v7");
				intent.putExtra("quotetotal", chance.getQuoteTotal());
				intent.putExtra("curreny", chance.getCurrency());
				intent.putExtra("decimal", chance.getContactPerson());
				startActivity(intent);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the nav-bar home icon: a launch flagged MqttMsg goes to mqttBackBtn,
		// and otherwise a "savecontact" broadcast is sent when contactChanged is set and the
		// screen finishes. The method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false))
				mqttBackBtn(this);
			else {
				if (contactChanged) {
					mySendBroadcast("savecontact", 0, null);
				}
				finish();
			}
		}
		return false;
	}

	@Override
	protected void oonReceive(String action, int resultCode, Bundle bundle) {
		// "CreateSalesCommunicationActivity" rebuilds the pager from the fields already loaded,
		// without a new request. "refresh_chance" and "SalesChanceSeedActivity_FINISH" close the
		// screen. The other refresh actions refetch, and handler then rebuilds the header and the
		// pager.
		if (action.equals("CreateSalesCommunicationActivity")) {
			setupViewPager();
		} else if (action.equals("update_SalesChanceSeedActivity")) {
			requestData();
		} else if (action.equals("ChanceDetailCommFragment_d")) {
			requestData();
		} else if (action.equals("C_Activity_ContantMingxi")) {
			requestData();
		} else if (action.equals("savecontact")) {
				requestData();
		} else if (action.equals("deletecontact")) {
			requestData();
		} else if (action.equals("RelevanceContactSearchActivity")) {
			requestData();
		} else if (action.equals("refresh_chance")) {
			finish();
		} else if ("UpdateSalesChanceActivity".equals(action)) {
			// Finishes only when the bundle has a nonzero ClueNum. A missing bundle, or ClueNum 0,
			// leaves the screen open.
			if (bundle != null) {
				int ClueNum = bundle.getInt("ClueNum", 0);
				if (ClueNum != 0) {
					finish();
				}
			}
		}else if(action.equals("DELETECUSTOM")){
			requestData();
		} else if(TextUtils.equals("SalesChanceSeedActivity_FINISH", action)) {
			finish();
		}
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Each action added here needs a matching branch in oonReceive, or it is received and
		// ignored.
		filter.addAction("CreateSalesCommunicationActivity");
		filter.addAction("update_SalesChanceSeedActivity");
		filter.addAction("ChanceDetailCommFragment_d");
		filter.addAction("C_Activity_ContantMingxi");
		filter.addAction("RelevanceContactSearchActivity");
		filter.addAction("refresh_chance");
		filter.addAction("UpdateSalesChanceActivity");
		filter.addAction("DELETECUSTOM");
		filter.addAction("savecontact");
		filter.addAction("deletecontact");
		filter.addAction("SalesChanceSeedActivity_FINISH");
	}

	private void loadIntentExtras() {
		LaunchMode launchMode=LaunchMode.normal;
		Intent intent =getIntent();
		if(intent !=null) {
			// chanceId is null when the "chance" extra is missing, because this is the only field
			// read without a default. The other defaults are "" for chanceName, status and
			// signContact, "0" for editable and 0 for the page.
			chanceId = intent.getStringExtra("chance");
			chanceName = intent.getStringExtra("chanceName") == null ? ""
					: intent.getStringExtra("chanceName");
			editable = intent.getStringExtra("editable") == null ? "0" : intent
					.getStringExtra("editable");
			status = intent.getStringExtra("status") == null ? "" : intent
					.getStringExtra("status");
			signContact = intent.getStringExtra("sign_contant") != null ? intent.getStringExtra("sign_contant") : "";
			pageIndex = intent.getIntExtra("page", 0);
			if (intent.getBooleanExtra("MqttMsg", false)) {
				launchMode = LaunchMode.MqttMsg;
			}
		}
		// Read with MODE_MULTI_PROCESS, as the config preferences are, so the login value is
		// picked up from the shared store.
		currencyMode = CookieTool.getString(SalesChanceSeedActivity.this,
				CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.swMultCurrKey,Context.MODE_MULTI_PROCESS);
	}
	/**
	 * Pages come straight from the list given at construction, so page index equals list order:
	 * contacts 0, plan 1, quote 2, track 3.
	 */
	public class FragmentsPagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<Fragment> fragments;

		public FragmentsPagerAdapter(FragmentManager fragmentManager,
				ArrayList<Fragment> fragments) {
			super(fragmentManager);
			this.fragments = fragments;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE marks every existing page as changed whenever the data set
			// changes, so pages are recreated rather than reused.
			return POSITION_NONE;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageSelected(int position) {
			// Page changes go through handler as message 10 with the page in arg1. This ends in
			// updateTabSelection, the same path a tab click takes.
			Message msg = new Message();
			msg.what = 10;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			Logger.getLogger(logTag).log("positionOffset=" + positionOffset);
		}
	}
	private void setupViewPager() {
		// The current page is saved before the adapter is replaced and restored afterwards, so a
		// rebuild after a refetch keeps the user on the same tab.
		int currentIndex = viewPager.getCurrentItem();
		fragments = new ArrayList<Fragment>();
		contactsFragment = new ContactsFragment(this);
		planFragment = new CommunicationFragment(this);
		quoteFragment = new QuoteFragment();
		trackFragment = new SalesChanceContactFragment(this);
		// One Bundle instance is given to all four fragments. Its values are read from fields that
		// handler and bindChanceInfo fill, so this must run after them. "amount" is read back from
		// the text bindChanceInfo put into preAmountText.
		Bundle b = new Bundle();
		b.putString("chance", chanceId);
		b.putString("chanceName", chanceName);
		b.putString("status", status);
		Logger.getLogger(logTag).log("status=" + status);
		b.putString("customerdesc", customerDesc);
		b.putString("customer", customerId);
		b.putString("than", thanValue);
		b.putString("currency", currency);
		b.putString("editable", editable);
		b.putString("amount", preAmountText.getText().toString());
		b.putString("decimal", decimalPlaces);
		planFragment.setArguments(b);
		contactsFragment.setArguments(b);
		quoteFragment.setArguments(b);
		trackFragment.setArguments(b);
		// The add order fixes the page numbers that tabClickListener and updateTabSelection use
		// for pageIndex.
		fragments.add(contactsFragment);
		fragments.add(planFragment);
		fragments.add(quoteFragment);
		fragments.add(trackFragment);
		viewPager.setAdapter(new FragmentsPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	// swaps the ViewPager's scroller for one with a longer scroll duration
	private void hookViewPagerScroller() {
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			AnimatedViewPagerScroller mS = new AnimatedViewPagerScroller(this,
					new AccelerateDecelerateInterpolator());
			// The duration is set on the replacement scroller before it is installed, so it
			// applies to every scroll of this pager.
			mS.setDuration(10000);
			mScroller.set(viewPager, mS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public OnClickListener tabClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each tab sets the page number that matches its fragment's position in
			// setupViewPager, then refreshes the tabs, which also moves the pager.
			case R.id.tv_track:
				pageIndex = 3;
				updateTabSelection();
				break;
			case R.id.tv_link:
				pageIndex = 0;
				updateTabSelection();
				break;
			case R.id.tv_plan:
				pageIndex = 1;
				updateTabSelection();
				break;
			case R.id.tv_quo:
				pageIndex = 2;
				updateTabSelection();
				break;
			case R.id.ll_main:
				Intent intent = new Intent(SalesChanceSeedActivity.this,
						SalesChanceDetailsActivity.class);
				// Before the chance is loaded, the details screen is started with no extras.
				if (chance != null) {
					intent.putExtra("chance", chance.getChance());
					intent.putExtra("custid", chance.getCustId() == null ? ""
							: chance.getCustId());
					intent.putExtra("sc_status", chance.getStatus());
					intent.putExtra("isCreateNew", false);
					intent.putExtra("sign_contant", signContact);
					intent.putExtra("editable", editable);
				}
				startActivity(intent);
				break;
			// This listener is attached to contractNameLayout only by bindChanceInfo, and only for
			// a named customer with a non-empty id when customerFlag is not "0".
			case R.id.ll_contractname:
				Intent intentC = new Intent(SalesChanceSeedActivity.this,
						CustomerDetailActivity.class);
				intentC.putExtra("customer", chance.getCustId());
				intentC.putExtra("unDataCustomer_Sign",
						0);
				SalesChanceSeedActivity.this.startActivity(intentC);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Messages are dropped once the activity is finishing, so a late response cannot bind views of
	 * a closing screen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing())
				return;
			switch (msg.what) {
			case 1429:
				List<SeedChanceBean> list = (List<SeedChanceBean>) msg.obj;
				// An empty list, or a null first entry, keeps the previously loaded chance. A
				// first load with no usable bean returns without touching any view.
				if (list.size() != 0 && list.get(0) != null) {
					chance = list.get(0);
				}
				if (chance == null)
					return;
				// editable and decimalPlaces must be set before updateDoneImage and
				// setupViewPager, which read them. thanValue and currency are set after
				// bindChanceInfo but still before setupViewPager puts them into the fragments'
				// bundle.
				editable = chance.getContactRemark();
				decimalPlaces=chance.getContactPerson();
				bindChanceInfo();
				updateDoneImage();
				
				thanValue = chance.getThan()==null?"0":chance.getThan();
				currency = chance.getCurrency()==null?"":chance.getCurrency();
				trackTab.setOnClickListener(tabClickListener);
				phaseText.setText(getPhaseName(chance.getPhase()));
				setupViewPager();
				updateTabSelection();
				break;

			case 10:
				// The swiped-to page becomes pageIndex, so the tab colours and the title follow
				// swipes as well as clicks.
				pageIndex = msg.arg1;
				updateTabSelection();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Read when leaving the screen: if it is true, a "savecontact" broadcast is sent before
	 * finishing.
	 */
	private boolean contactChanged = false;
	/**
	 * Holds the server's "decimal" value for the fragments' "decimal" argument. It is set in
	 * handler.
	 */
	private String decimalPlaces;
	/**
	 * Taken from the "sign_contant" extra, defaulting to "". It is passed on when the details
	 * screen is opened.
	 */
	private String signContact = "";
	private void updateTabSelection() {
		// All four labels are reset, then only the tab matching pageIndex is drawn in black, the
		// pager jumps to that page without animation, and the nav title is set to match. A
		// pageIndex outside 0 to 3 changes only the labels.
		trackTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.sc_advance));
		linkTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.contacts));
		planTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.comm_omit));
		quoteTab.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.sc_quote));
		if (pageIndex == 0) {
			linkTab.setTextColor(getResources().getColor(R.color.Black));
			planTab.setTextColor(getResources().getColor(R.color.greay));
			quoteTab.setTextColor(getResources().getColor(R.color.greay));
			trackTab.setTextColor(getResources().getColor(R.color.greay));
			this.viewPager.setCurrentItem(0, false);
			navBarLayout.setTitle(R.string.contacts);
		} else if(pageIndex == 1) {
			linkTab.setTextColor(getResources().getColor(R.color.greay));
			planTab.setTextColor(getResources().getColor(R.color.Black));
			quoteTab.setTextColor(getResources().getColor(R.color.greay));
			trackTab.setTextColor(getResources().getColor(R.color.greay));

			this.viewPager.setCurrentItem(1, false);
			navBarLayout.setTitle(R.string.comm_omit);

		} else if(pageIndex == 2) {
			linkTab.setTextColor(getResources().getColor(R.color.greay));
			planTab.setTextColor(getResources().getColor(R.color.greay));
			quoteTab.setTextColor(getResources().getColor(R.color.Black));
			trackTab.setTextColor(getResources().getColor(R.color.greay));
			this.viewPager.setCurrentItem(2, false);
			navBarLayout.setTitle(R.string.sc_quote);

		}else if(pageIndex == 3) {
			linkTab.setTextColor(getResources().getColor(R.color.greay));
			planTab.setTextColor(getResources().getColor(R.color.greay));
			quoteTab.setTextColor(getResources().getColor(R.color.greay));
			trackTab.setTextColor(getResources().getColor(R.color.Black));
			this.viewPager.setCurrentItem(3, false);
			navBarLayout.setTitle(R.string.sc_advance);

		}
	}

	private void bindChanceInfo() {
		// With currencyMode "0" the amount shows alone, and otherwise the currency code follows
		// it. For example, amount "5000" with currency "EUR" shows "5000 EUR".
		if (TextUtils.equals("0", currencyMode)) {
			preAmountText.setText(chance.getPreAmount());
		} else
			preAmountText.setText(chance.getPreAmount()
					+ " "
					+ chance.getCurrency());
		// If the close date cannot be formatted, the exception is swallowed and the date text
		// keeps its earlier value.
		try {
			dateText.setText(DateFormatter.format(SalesChanceSeedActivity.this, chance.getComDate(), dateFormat));
		} catch (Exception e) {
		}
		titleText.setText(chance.getTitle());

		// The icon is hidden first, so a refetch that no longer qualifies for the clickable
		// customer does not leave it showing.
		customerIcon.setVisibility(View.GONE);
		if (TextUtils.isEmpty(chance.getCustName())) {
			customerNameText.setText(ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.customer));
		} else {
			if ("0".equals(customerFlag)) {
				customerNameText.setText(chance.getCustName());
			} else {
				customerNameText.setText(chance.getCustName());
				if (!TextUtils.isEmpty(chance.getCustId())) {
					this.contractNameLayout
							.setOnClickListener(this.tabClickListener);
					this.customerIcon.setVisibility(View.VISIBLE);
				}
			}
		}

		// "than" is parsed as a percentage, and each slice is truncated to int. For example,
		// "35.7" gives a win slice of 35 and a remainder of (int) 64.3 = 64.
		float than = Float.parseFloat(chance.getThan());
		int colors[] = { getResources().getColor(R.color.global_orange),
				getResources().getColor(R.color.greay_lightgray) };
		int values[] = { (int) than, (int) (100 - than) };
		ArrayList<CustomerItem> items = new ArrayList<CustomerItem>();
		for (int i = 0; i < 2; i++) {
			items.add(new CustomerItem(values[i], currencySymbols[i], colors[i]));
		}
		thanPieView.setItems(items);
		// If the manager lookup fails or finds nobody, the exception is swallowed and the manager
		// text is left unchanged.
		try {
			String empname = employeeManager.queryByEmployee(
					chance.getCusManager()).getEmpname();
			managerText.setText(empname);
		} catch (Exception e) {
			
		}

		// These are static fields of ChanceHttpClient, so the values are shared by any code that
		// reads them, not only by this screen. chanceConId is overwritten only when the bean has a
		// seed contact.
		ChanceHttpClient.chanceTitle = chance.getTitle();
		ChanceHttpClient.chanceId = chance.getChance();
		ChanceHttpClient.chanceStatus = chance.getStatus();
		chanceName = chance.getTitle();
		if(chance.getSeedContact() != null)
			ChanceHttpClient.chanceConId = chance.getSeedContact().getChanceconid();
		// customerDesc and customerId are kept non-null because setupViewPager puts them into the
		// fragments' bundle.
		this.customerDesc = chance.getCustName() == null ? "" : chance.getCustName();
		this.customerId = chance.getCustId() != null ? chance.getCustId() : "";
	}
	
	/**
	 * Maps phase codes "0" to "4" to labels: for example, "3" gives the negotiation label. null or
	 * any other value gives "".
	 */
	public String getPhaseName(String phase) {
		String str = "";
		if ("0".equals(phase)) {
			str = ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.clue);
		} else if ("1".equals(phase)) {
			str = ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.offer);
		} else if ("2".equals(phase)) {
			str = ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.sub_schema);
		} else if ("3".equals(phase)) {
			str = ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.negotiation);
		} else if ("4".equals(phase)) {
			str = ResourceCache.getInstance(SalesChanceSeedActivity.this).getLabel(R.string.sc_won);
		}
		return str;
	}

	private void setupHomeIcon(NavBarLayout navBarLayout2) {
		navBarLayout2.setHomeIcon(R.drawable.return_arrow_nor_new,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same exit path as the back key, so both ways out send the "savecontact"
						// broadcast when needed.
						if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false))
							mqttBackBtn(SalesChanceSeedActivity.this);
						else {
							if (contactChanged) {
								mySendBroadcast("savecontact", 0, null);
							}
							finish();
						}
					}
				});
	}
				
	private void updateDoneImage() {
		if (chance != null) {
			// A chance with status "2" leaves the nav-bar action as it was. Otherwise editable "0"
			// clears the action, and any other value shows the "more" icon.
			status = chance.getStatus();
			if ("2".equals(status))
				return;
			if ("0".equals(this.editable))
				navBar.setDoneImageView(0, null);
			else
				navBar.setDoneImageView(R.drawable.bar_more, new OnClickListener() {
					@Override
					public void onClick(final View v) {
								// editable and chance are read when the icon is tapped, not when
								// it is set up, so the menu reflects the most recent fetch.
								final ChanceMoreMenu popMenu = new ChanceMoreMenu(v, v);
								popMenu.setEditable(editable);
								popMenu.setChance(chance);
					}
				});
		}

	}
	
}
