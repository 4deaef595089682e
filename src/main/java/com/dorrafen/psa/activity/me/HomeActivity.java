/*
 * Shows a picker list of app modules and hands the chosen one back to the caller as the activity
 * result. initDate reads the launching intent and then calls buildModuleItems. buildModuleItems
 * first runs loadModuleConfig, which sets static ResourceIds fields to 0 for modules that the
 * stored display and login settings switch off. It then builds one item per module from those
 * fields, adds cached custom types, and keeps only items whose value is not "0". A tap packs the
 * item's fields into a result intent and finishes the activity.
 */
package com.dorrafen.psa.activity.me;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.userdefined.model.CustomTypeModel;
import com.dorrafen.psa.activity.oatype.cache.OaTypeKeys;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.tool.BankInfoLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivity extends com.dorrafen.psa.activity.BaseActivity  implements AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener {

	/**
	 * Must be assigned by findViewById before setupAdapter or bindListeners run, because both call
	 * methods on it.
	 */
	protected ListView listView;
	protected ModuleListAdapter adapter;
	/**
	 * Every candidate module, including ones switched off. It is never cleared, so each call to
	 * buildModuleItems appends another full set.
	 */
	protected List<ModuleItem> allItems = new ArrayList<>();
	/**
	 * Subset of allItems whose draw value is neither "0" nor empty; this is the list bound to the
	 * adapter.
	 */
	protected List<ModuleItem> visibleItems = new ArrayList<>();
	/**
	 * Both of these come from the launching intent and are passed unchanged into the adapter.
	 * readIntent turns a missing extra into "".
	 */
	protected String moduleName="";
	protected String drawName="";
	protected String oaType="";
	/**
	 * Intent extra, 0 when absent. onItemClick copies it into the result intent.
	 */
	protected int flag=0;
	/**
	 * Raw login values read in loadModuleConfig. A value of "0" hides the module tied to
	 * resIdLowerN or resIdLowerM.
	 */
	public String firstStatus = "";
	public String secondStatus = "" ;
	/**
	 * Created in readIntent. Stays null if the activity was started without an intent.
	 */
	public ResourceIds moduleFlags;

	/**
	 * Display-setting values keyed by the DisplaySettingKeys constants. A key that is absent from
	 * the map reads as null and never counts as "0", so that module keeps its value.
	 */
	private Map<String, String> configValues;
	private Map<String, String> extraConfig;

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	//读取配置文件
	private void loadModuleConfig() {
		// The ResourceIds fields are static, so setting one to 0 lasts past this activity within
		// the process, and nothing here sets it back. Several modules can be switched off by more
		// than one rule below. For example, resIdLowerM is cleared by an equipment login value of
		// "0", by psa "1", by any psa value other than "0", by conType "0", or by teamTs "0".
		configValues = CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName,
				DisplaySettingKeys.biTypeKey,
				DisplaySettingKeys.tcTypeKey,
				DisplaySettingKeys.otTypeKey,
				DisplaySettingKeys.lvTypeKey,
				DisplaySettingKeys.caTypeKey,
				DisplaySettingKeys.bkTypeKey,
				DisplaySettingKeys.buTypeKey,
				DisplaySettingKeys.pocTypeKey,
				DisplaySettingKeys.psaTypeKey,
				DisplaySettingKeys.owTypeKey,
				DisplaySettingKeys.comTypeKey,
				DisplaySettingKeys.tsTypeKey,
				DisplaySettingKeys.expTypeKey,
				DisplaySettingKeys.contTypeKey,
				DisplaySettingKeys.conTypeKey,
				DisplaySettingKeys.otTypeKey,
				DisplaySettingKeys.cusTypeKey,
				DisplaySettingKeys.oppTypeKey,
				DisplaySettingKeys.logTypeKey,
				DisplaySettingKeys.eqpUseTypeKey,
				DisplaySettingKeys.teamTsKey,
				DisplaySettingKeys.cashKey,
				DisplaySettingKeys.appealKey,
				DisplaySettingKeys.taskCoopKey,
				DisplaySettingKeys.paymentKey,
				DisplaySettingKeys.eroutKey,
				DisplaySettingKeys.matDeliveryKey,
				DisplaySettingKeys.resIdAKey,
				DisplaySettingKeys.matTypeKey,
				DisplaySettingKeys.outProjTypeKey,
				DisplaySettingKeys.invTypeKey,
				DisplaySettingKeys.busDocumentKey,
				DisplaySettingKeys.resIdCKey,
				DisplaySettingKeys.resIdDKey,
				DisplaySettingKeys.isSimplifiedKey
		);
		Map<String, String> titleStatus = CookieTool.getStrings(this, CookieTool.LoginDataKeys.loginDataKey,
				CookieTool.LoginDataKeys.swMaterialKey,
				CookieTool.LoginDataKeys.swEquipmentKey);
		firstStatus = titleStatus.get(CookieTool.LoginDataKeys.swMaterialKey);
		secondStatus = titleStatus.get(CookieTool.LoginDataKeys.swEquipmentKey);
		if("0".equals(firstStatus)) {
			ResourceIds.resIdLowerN = 0;
		}
		if("0".equals(secondStatus)) {
			ResourceIds.resIdLowerM = 0;
		}

		extraConfig = CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName,
				DisplaySettingKeys.conTypeKey,
				DisplaySettingKeys.tsTypeKey,
				DisplaySettingKeys.oaTypeKey,
				DisplaySettingKeys.psaTypeKey

		);

		if (configValues.get(DisplaySettingKeys.otTypeKey) != null && configValues.get(DisplaySettingKeys.otTypeKey).equals("0")) {
			ResourceIds.resIdLowerA = 0;
		}
		if (configValues.get(DisplaySettingKeys.lvTypeKey) != null && configValues.get(DisplaySettingKeys.lvTypeKey).equals("0")) {
			ResourceIds.resIdLowerB = 0;
		}
		if (configValues.get(DisplaySettingKeys.tcTypeKey) != null && configValues.get(DisplaySettingKeys.tcTypeKey).equals("0")) {
			ResourceIds.resIdLowerD = 0;
		}
		if (configValues.get(DisplaySettingKeys.owTypeKey) != null && configValues.get(DisplaySettingKeys.owTypeKey).equals("0")) {
			ResourceIds.resIdLowerE = 0;
		}
		// "0".equals(null) is false, so this short form acts the same as the null-checked
		// comparisons around it.
		if("0".equals(configValues.get(DisplaySettingKeys.caTypeKey))) {
			ResourceIds.resIdLowerF = 0;
		}
		if (configValues.get(DisplaySettingKeys.expTypeKey) != null && configValues.get(DisplaySettingKeys.expTypeKey).equals("0")) {
			ResourceIds.resIdLowerG = 0;
		}
		if (configValues.get(DisplaySettingKeys.comTypeKey) != null && configValues.get(DisplaySettingKeys.comTypeKey).equals("0")) {
			ResourceIds.resIdLowerH = 0;
		}
		if (configValues.get(DisplaySettingKeys.bkTypeKey) != null && configValues.get(DisplaySettingKeys.bkTypeKey).equals("0")) {
			ResourceIds.resIdLowerI = 0;
		}
		if (configValues.get(DisplaySettingKeys.buTypeKey) != null && configValues.get(DisplaySettingKeys.buTypeKey).equals("0")) {
			ResourceIds.resIdLowerJ = 0;
		}
		if (configValues.get(DisplaySettingKeys.pocTypeKey) != null && configValues.get(DisplaySettingKeys.pocTypeKey).equals("0")) {
			ResourceIds.resIdLowerC = 0;
		}
		if (configValues.get(DisplaySettingKeys.contTypeKey) != null && configValues.get(DisplaySettingKeys.contTypeKey).equals("0")) {
			ResourceIds.resIdLowerK = 0;
		}
		if (configValues.get(DisplaySettingKeys.cusTypeKey) != null && configValues.get(DisplaySettingKeys.cusTypeKey).equals("0")) {
			ResourceIds.resIdLowerO = 0;
		}
		if (configValues.get(DisplaySettingKeys.oppTypeKey) != null && configValues.get(DisplaySettingKeys.oppTypeKey).equals("0")) {
			ResourceIds.resIdLowerQ = 0;
		}
		if (configValues.get(DisplaySettingKeys.logTypeKey) != null && configValues.get(DisplaySettingKeys.logTypeKey).equals("0")) {
			ResourceIds.resIdLowerP = 0;
		}
		if (configValues.get(DisplaySettingKeys.conTypeKey) != null && configValues.get(DisplaySettingKeys.conTypeKey).equals("0")) {
			ResourceIds.resIdLowerR = 0;
		}
		if (configValues.get(DisplaySettingKeys.eqpUseTypeKey) != null && configValues.get(DisplaySettingKeys.eqpUseTypeKey).equals("0")) {
			ResourceIds.resIdLowerV = 0;
		}
		if (configValues.get(DisplaySettingKeys.matTypeKey) != null && configValues.get(DisplaySettingKeys.matTypeKey).equals("0")) {
			ResourceIds.resIdC = 0;
		}
		if (configValues.get(DisplaySettingKeys.outProjTypeKey) != null && configValues.get(DisplaySettingKeys.outProjTypeKey).equals("0")) {
			ResourceIds.resIdD = 0;
		}
		if (configValues.get(DisplaySettingKeys.invTypeKey) != null && configValues.get(DisplaySettingKeys.invTypeKey).equals("0")) {
			ResourceIds.resIdE = 0;
		}
		if (configValues.get(DisplaySettingKeys.busDocumentKey) != null && configValues.get(DisplaySettingKeys.busDocumentKey).equals("0")) {
			ResourceIds.resIdF = 0;
		}
		//psa开启时以下模块不显示
		if (configValues.get(DisplaySettingKeys.psaTypeKey) != null && configValues.get(DisplaySettingKeys.psaTypeKey).equals("1")) {
			ResourceIds.resIdLowerG = 0;
			ResourceIds.resIdLowerH = 0;
			ResourceIds.resIdLowerL = 0;
			ResourceIds.resIdLowerO = 0;
			ResourceIds.resIdLowerP = 0;
			ResourceIds.resIdLowerQ = 0;
			ResourceIds.resIdLowerN = 0;
			ResourceIds.resIdLowerR = 0;
			ResourceIds.resIdLowerM = 0;
		}
		if (configValues.get(DisplaySettingKeys.conTypeKey) != null && configValues.get(DisplaySettingKeys.conTypeKey).equals("0")) {
			ResourceIds.resIdLowerU = 0;
		}
		//psa开启或conType关闭时以下模块不显示
		if ((configValues.get(DisplaySettingKeys.psaTypeKey) != null && !configValues.get(DisplaySettingKeys.psaTypeKey).equals("0")) ||
				(configValues.get(DisplaySettingKeys.conTypeKey) != null && configValues.get(DisplaySettingKeys.conTypeKey).equals("0"))) {
			ResourceIds.resIdLowerT = 0;
			ResourceIds.resIdLowerS = 0;
			ResourceIds.resIdLowerM = 0;
			ResourceIds.resIdLowerN = 0;
			ResourceIds.resIdLowerL = 0;
			ResourceIds.resIdLowerR = 0;
		}
		if (configValues.get(DisplaySettingKeys.teamTsKey) != null && "0".equals(configValues.get(DisplaySettingKeys.teamTsKey))) {
			ResourceIds.resIdLowerM = 0;
		}
		if (configValues.get(DisplaySettingKeys.cashKey) != null && "0".equals(configValues.get(DisplaySettingKeys.cashKey))) {
			ResourceIds.resIdLowerN = 0;
		}
		if (configValues.get(DisplaySettingKeys.appealKey) != null && "0".equals(configValues.get(DisplaySettingKeys.appealKey))) {
			ResourceIds.resIdLowerS = 0;
		}
		// For taskCoop "1", resIdLowerR is cleared only when isSimplified is also "1".
		// TextUtils.equals returns false when a value is null, so a missing isSimplified keeps the
		// module.
		if (configValues.get(DisplaySettingKeys.taskCoopKey) != null && "0".equals(configValues.get(DisplaySettingKeys.taskCoopKey))) {
			ResourceIds.resIdLowerR = 0;
		} else if (TextUtils.equals("1", configValues.get(DisplaySettingKeys.taskCoopKey)) && TextUtils.equals("1", configValues.get(DisplaySettingKeys.isSimplifiedKey))) { //简易模式不显示
			ResourceIds.resIdLowerR = 0;
		}
		if (configValues.get(DisplaySettingKeys.paymentKey) != null && "0".equals(configValues.get(DisplaySettingKeys.paymentKey))) {
			ResourceIds.resIdLowerT = 0;
		}
		if (configValues.get(DisplaySettingKeys.eroutKey) != null && "0".equals(configValues.get(DisplaySettingKeys.eroutKey))) {
			ResourceIds.resIdLowerL = 0;
		}
		if (configValues.get(DisplaySettingKeys.matDeliveryKey) != null && "0".equals(configValues.get(DisplaySettingKeys.matDeliveryKey))) {
			ResourceIds.resIdLowerU = 0;
		}
		// tsType is read from extraConfig here, even though configValues also loaded it.
		if (extraConfig != null &&extraConfig.get(DisplaySettingKeys.tsTypeKey) != null && "0".equals(extraConfig.get(DisplaySettingKeys.tsTypeKey))) {
			ResourceIds.resIdLowerW = 0;
		}
		if (configValues.get(DisplaySettingKeys.setProjKey) != null && "0".equals(configValues.get(DisplaySettingKeys.setProjKey))) {
			ResourceIds.resIdLowerX = 0;
		}
		if (configValues.get(DisplaySettingKeys.resIdAKey) != null && "0".equals(configValues.get(DisplaySettingKeys.resIdAKey))) {
			ResourceIds.resIdA = 0;
		}
		if (configValues.get(DisplaySettingKeys.resIdCKey) != null && "0".equals(configValues.get(DisplaySettingKeys.resIdCKey))) {
			ResourceIds.resIdG = 0;
		}
		if (configValues.get(DisplaySettingKeys.resIdDKey) != null && "0".equals(configValues.get(DisplaySettingKeys.resIdDKey))) {
			ResourceIds.resIdH = 0;
		}
	}

	/**
	 * Builds a new adapter each call, and the list passed in becomes its data. Requires listView
	 * to be set already.
	 */
	public void setupAdapter(List<ModuleItem> items) {
		adapter = new ModuleListAdapter(this,items,this.moduleName, this.drawName);
		adapter.setOaType(oaType);
		listView.setAdapter(adapter);
	}

	/**
	 * Each extra is fetched twice: once to test for null, then again to use it. Missing strings
	 * become "", so later code never gets null moduleName, drawName or oaType.
	 */
	public void readIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		moduleName = intent.getStringExtra("module") == null ? "" : intent.getStringExtra("module");
		drawName = intent.getStringExtra("draw") == null ? "" : intent.getStringExtra("draw");
		flag = intent.getIntExtra("flag",0);
		oaType = intent.getStringExtra("oatype") != null ? intent.getStringExtra("oatype") : "";
		moduleFlags = new ResourceIds();
	}

	public void bindListeners() {
		listView.setOnItemClickListener(this);
	}

	/**
	 * loadModuleConfig must run first. Each item's draw value is String.valueOf of the static
	 * field at the moment the item is added, so clearing a field later would not change items
	 * already built. For example, if lvType is stored as "0", resIdLowerB becomes 0, the tele_book
	 * item gets draw "0", and the loop at the end drops it.
	 */
	public void buildModuleItems() {
		loadModuleConfig();
		// Each item gets its label text from ResourceCache, the flag false, the module's
		// ResourceIds value as draw, and a string resource id. For some modules that last id is
		// not the one used for the label, such as loan_apply_desktop and APP_LoanRepayment.
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.telephone_messages), false, String.valueOf(ResourceIds.resIdLowerY), R.string.telephone_messages));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.communication_record_omit), false, String.valueOf(ResourceIds.resIdLowerZ), R.string.communication_record_omit));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.calendar), false, String.valueOf(ResourceIds.resIdLowerA), R.string.calendar));

		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.tele_book), false, String.valueOf(ResourceIds.resIdLowerB), R.string.tele_book));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.documents), false, String.valueOf(ResourceIds.resIdLowerC), R.string.documents));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.journal), false, String.valueOf(ResourceIds.resIdLowerK), R.string.journal));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.announcement), false, String.valueOf(ResourceIds.resIdLowerD), R.string.announcement));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.timesheet), false, String.valueOf(ResourceIds.resIdLowerG), R.string.timesheet));

		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.expense), false,  String.valueOf(ResourceIds.resIdLowerH), R.string.expense));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.loan_apply_desktop), false, String.valueOf(ResourceIds.resIdLowerL), R.string.APP_LoanRepayment));

		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.workOutside), false, String.valueOf(ResourceIds.resIdLowerJ), R.string.workOutside));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.attendance), false, String.valueOf(ResourceIds.resIdLowerE), R.string.attendance));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.overtime_title), false, String.valueOf(ResourceIds.resIdLowerI), R.string.overtime_title));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.Leave), false, String.valueOf(ResourceIds.resIdLowerF), R.string.Leave));

		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.customers), false, String.valueOf(ResourceIds.resIdLowerO), R.string.customers));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.saleschances), false, String.valueOf(ResourceIds.resIdLowerP), R.string.saleschances));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.tc_sacontact), false, String.valueOf(ResourceIds.resIdLowerQ), R.string.tc_sacontact));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.k_kpmanage), false, String.valueOf(ResourceIds.resIdLowerR), R.string.k_kpmanage));  //项目知识

		//material
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.material_applyfor_desktop), false,  String.valueOf(ResourceIds.resIdLowerN), R.string.material_applyfor_desktop));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.MatRec_NavTitleSimple), false,  String.valueOf(ResourceIds.resIdC), R.string.MatRec_NavTitleSimple));
		//Equipment
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.Equipment_use_desktop), false,  String.valueOf(ResourceIds.resIdLowerM), R.string.Equipment_use_desktop));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.pjout_ap_desktop), false,  String.valueOf(ResourceIds.resIdLowerS), R.string.pjout_ap_desktop));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.project_product_desktop), false,  String.valueOf(ResourceIds.resIdLowerT), R.string.project_product_desktop));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.gri), false,  String.valueOf(ResourceIds.resIdLowerU), R.string.gri));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.contacts), false,  String.valueOf(ResourceIds.resIdLowerV), R.string.contacts));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.home_naviga_name3), false,  String.valueOf(ResourceIds.resIdLowerW), R.string.home_naviga_name3));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.EROUT_HomeIconTitle), false,  String.valueOf(ResourceIds.resIdA), R.string.EROUT_HomeIconTitle));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.Payment_PaymentNotice), false,  String.valueOf(ResourceIds.resIdD), R.string.Received_NavTitleSimple));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.Renewal_NavReq), false,  String.valueOf(ResourceIds.resIdE), R.string.Renewal_NavSimple));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.BusDocument_TitleSimple), false,  String.valueOf(ResourceIds.resIdF), R.string.BusDocument_TitleSimple));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.Initiation_TitleSimple), false,  String.valueOf(ResourceIds.resIdG), R.string.Initiation_TitleSimple));
		allItems.add(new ModuleItem(ResourceCache.getInstance(this).getLabel(R.string.TeamS_Timesheet_Plural), false,  String.valueOf(ResourceIds.resIdH), R.string.TeamS_Timesheet_Plural));

		// 自定义类型模块
		List<CustomTypeModel> bmList = BankInfoLoader.readCachedList(this, OaTypeKeys.customTypeKey);
		if (bmList != null && bmList.size() > 0) {
			for (CustomTypeModel bm2 : bmList) {
				ModuleItem item = new ModuleItem();
				item.setDraw(String.valueOf(ResourceIds.resIdB));
				item.setName(bm2.getOaname());
				item.setOaType(bm2.getOatype());
				item.setOaCancel(bm2.getOacancel());
				allItems.add(item);
			}
		}
		// Keeps insertion order, so the visible list follows the fixed order above, with custom
		// types last.
		for (int i = 0; i < allItems.size(); i++) {
			if (!"0".equals(allItems.get(i).getDraw()) && !TextUtils.isEmpty(allItems.get(i).getDraw())) {
				visibleItems.add(allItems.get(i));
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_layout;
	}

	@Override
	protected void findViewById() {
		// bindListeners needs listView set, so it is called only after this assignment.
		listView = (ListView) findViewById(R.id.listView);
		bindListeners();
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// The intent must be read before the list is built: setupAdapter passes moduleName,
		// drawName and oaType, which readIntent fills.
		readIntent();
		buildModuleItems();
		// Either value of flag binds the same filtered list.
		if (flag == 0) {
			setupAdapter(visibleItems);
		} else {
			setupAdapter(visibleItems);
		}
	}

	@Override
	protected void initTitle(NavBarLayout mNavBarLayout) {
		// Sets the navigation bar title and attaches the up action to this activity.
		navBarLayout = mNavBarLayout;
		navBarLayout.setTitle(R.string.home_naviga_name1);
		navBarLayout.setHomeAsUp(this);
	}

	/**
	 * Intentionally empty override; this screen reacts to no broadcast actions.
	 */
	@Override
	protected void oonReceive(String action, int flag, Bundle bundle) {

	}

	/**
	 * Adds nothing to the filter.
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {

	}


	/**
	 * Nothing to release here.
	 */
	@Override
	protected void Destroy() {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
							long arg3) {
		// The position indexes the adapter's data, which is visibleItems, not allItems.
		ModuleItem item = (ModuleItem) listView.getAdapter().getItem(position);
		Intent intent = new Intent();
		// The item name is sent twice, under "module" and under "oaname". For built-in modules the
		// oatype and oacancel values come from ModuleItem as constructed above; only custom types
		// set them explicitly.
		intent.putExtra("module", item.getName());
		intent.putExtra("flag", flag);
		intent.putExtra("draw", item.getDraw());
		intent.putExtra("s_name", item.getSName());
		intent.putExtra("oatype", item.getOaType());
		intent.putExtra("oaname", item.getName());
		intent.putExtra("oacancel", item.getOaCancel());
		// -1 is the value of Activity.RESULT_OK. finish then returns control and this intent to
		// the activity that started this one for a result.
		setResult(-1, intent);
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}
}
