/*
 * Carries one login reply from the parser to local storage. A parser fills the fields through the
 * setters, then writeCooki copies them into named files through CookieTool, ChanceCookie and
 * CustomerCookie. Top-level fields feed the login data file and several flag files. Each nested
 * section (timesheet, overtime, out-work, attendance rules, display, calendar, contract and
 * expense licences) feeds its own file. A missing section is swapped for a new empty object before
 * any write, so one absent section never stops the others from being stored. The class has no
 * getters, and within it only writeCooki reads the fields.
 */
package com.dorrafen.psa.model;

import android.content.Context;

import com.dorrafen.psa.activity.crm.chance.ChanceAutoAssign;
import com.dorrafen.psa.activity.crm.customer.bean.CustomerLoginModel;
import com.dorrafen.psa.activity.tc.model.AttendanceRulesModel;
import com.dorrafen.psa.config.ChanceCookie;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.CookieTool.AttendanceKeys;
import com.dorrafen.psa.config.CookieTool.EntityKeys;
import com.dorrafen.psa.config.CookieTool.LoginDataKeys;
import com.dorrafen.psa.config.CookieTool.LoginKeys;
import com.dorrafen.psa.config.CookieTool.TimesheetKeys;
import com.dorrafen.psa.config.CookieTool.WorkTimeKeys;
import com.dorrafen.psa.config.CustomerCookie;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.config.OutWorkCookie;
import com.dorrafen.psa.config.OverTimeCookie;
import com.dorrafen.psa.model.materials.LoginMaterialsBean;

import java.util.List;

/**
 * The login reply as LoginInfo_ParseData reads it; writeCooki stores it in the preference files
 * the screens read.
 */
public class LoginInfo {
	/**
	 * Every scalar field is a String as received, including flag-like ones such as isadmin, so
	 * writeCooki stores the text unchanged with no parsing or conversion.
	 */
	private String token;
	private String empid;
	private String empname;
	private String wfflag;
	private String swmultcurn;
	private String funtcurr;
	private String fundecimal;
	private String ratetype;
	private String imid;
	private String isctlanguage;
	private String issimplified;
	private String isopeninquiry;
	private String isinvoicescanning;
	private String iscreatproj;
	private String multiaccount;
	private String issupportcash;
	private String accountingentity;
	private String accountingentitydesc;
	private String assoptitemcostingby;
	private String assoptshptrecg;
	private String swequipment;
	private String swmaterial;
	private String swprojcode;
	private String loginuserid;
	private String swprodvalue;
	private String swbudget;
	private String swexpdisburse;
	private String imsig;
	private String swonecompany;
	private String swgains;
	private String isprotected;
	private String backversion;
	private String region;
	private String contpriceset;
	private String psatype;
	private String comname;
	private String mqurl;
	private String mquser;
	private String mqpwd;
	private String biexpiredate;
	private String lstres;
	private String entity;
	private String deptcode;
	private String country;
	private String swproduct;
	private String usertype;
	private String poctype;
	private String comid;
	private String cardid;
	private String isenablenewattend;
	private String isadmin;
	private String ishasattendrules;
	/**
	 * Nested sections stay null when the reply lacks them. writeCooki substitutes an empty
	 * instance for the eight sections it reads directly, and passes null on to the helpers for
	 * chanceAutoAssign and customer.
	 */
	private TimeSheetSetting timeSheetSetting;
	private OverTime overTime;
	private OutWork outWork;
	private LoginMaterialsBean materialsBean;
	private DisplaySetting displaySetting;
	private CalendarLicense caLiscense;
	private ContractLicense conrLicense;
	private AttendanceRulesModel attendanceLicense;
	private ExpenseLicence expLicense;
	private ChanceAutoAssign chanceAutoAssign;
	private CustomerLoginModel customer;
	private List<String> listOrg;

	public void setToken(String token) {
		this.token = token;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setWfflag(String wfflag) {
		this.wfflag = wfflag;
	}

	public void setSwmultcurn(String swmultcurn) {
		this.swmultcurn = swmultcurn;
	}

	public void setFuntcurr(String funtcurr) {
		this.funtcurr = funtcurr;
	}

	public void setFundecimal(String fundecimal) {
		this.fundecimal = fundecimal;
	}

	public void setRatetype(String ratetype) {
		this.ratetype = ratetype;
	}

	public void setImid(String imid) {
		this.imid = imid;
	}

	public void setIsctlanguage(String isctlanguage) {
		this.isctlanguage = isctlanguage;
	}

	public void setIssimplified(String issimplified) {
		this.issimplified = issimplified;
	}

	public void setIsopeninquiry(String isopeninquiry) {
		this.isopeninquiry = isopeninquiry;
	}

	public void setIsinvoicescanning(String isinvoicescanning) {
		this.isinvoicescanning = isinvoicescanning;
	}

	public void setIscreatproj(String iscreatproj) {
		this.iscreatproj = iscreatproj;
	}

	public void setMultiaccount(String multiaccount) {
		this.multiaccount = multiaccount;
	}

	public void setIssupportcash(String issupportcash) {
		this.issupportcash = issupportcash;
	}

	public void setAccountingentity(String accountingentity) {
		this.accountingentity = accountingentity;
	}

	public void setAccountingentitydesc(String accountingentitydesc) {
		this.accountingentitydesc = accountingentitydesc;
	}

	public void setAssoptitemcostingby(String assoptitemcostingby) {
		this.assoptitemcostingby = assoptitemcostingby;
	}

	public void setAssoptshptrecg(String assoptshptrecg) {
		this.assoptshptrecg = assoptshptrecg;
	}

	public void setSwequipment(String swequipment) {
		this.swequipment = swequipment;
	}

	public void setSwmaterial(String swmaterial) {
		this.swmaterial = swmaterial;
	}

	public void setSwprojcode(String swprojcode) {
		this.swprojcode = swprojcode;
	}

	public void setLoginuserid(String loginuserid) {
		this.loginuserid = loginuserid;
	}

	public void setSwprodvalue(String swprodvalue) {
		this.swprodvalue = swprodvalue;
	}

	public void setSwbudget(String swbudget) {
		this.swbudget = swbudget;
	}

	public void setSwexpdisburse(String swexpdisburse) {
		this.swexpdisburse = swexpdisburse;
	}

	public void setImsig(String imsig) {
		this.imsig = imsig;
	}

	public void setSwonecompany(String swonecompany) {
		this.swonecompany = swonecompany;
	}

	public void setSwgains(String swgains) {
		this.swgains = swgains;
	}

	public void setIsprotected(String isprotected) {
		this.isprotected = isprotected;
	}

	public void setBackversion(String backversion) {
		this.backversion = backversion;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setContpriceset(String contpriceset) {
		this.contpriceset = contpriceset;
	}

	public void setPsatype(String psatype) {
		this.psatype = psatype;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public void setMqurl(String mqurl) {
		this.mqurl = mqurl;
	}

	public void setMquser(String mquser) {
		this.mquser = mquser;
	}

	public void setMqpwd(String mqpwd) {
		this.mqpwd = mqpwd;
	}

	public void setBiexpiredate(String biexpiredate) {
		this.biexpiredate = biexpiredate;
	}

	public void setLstres(String lstres) {
		this.lstres = lstres;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public void setDeptcode(String deptcode) {
		this.deptcode = deptcode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setSwproduct(String swproduct) {
		this.swproduct = swproduct;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setPoctype(String poctype) {
		this.poctype = poctype;
	}

	public void setComid(String comid) {
		this.comid = comid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public void setIsenablenewattend(String isenablenewattend) {
		this.isenablenewattend = isenablenewattend;
	}

	public void setIsadmin(String isadmin) {
		this.isadmin = isadmin;
	}

	public void setIshasattendrules(String ishasattendrules) {
		this.ishasattendrules = ishasattendrules;
	}

	public void setTimeSheetSetting(TimeSheetSetting timeSheetSetting) {
		this.timeSheetSetting = timeSheetSetting;
	}

	public void setOverTime(OverTime overTime) {
		this.overTime = overTime;
	}

	public void setOutWork(OutWork outWork) {
		this.outWork = outWork;
	}

	public void setMaterialsBean(LoginMaterialsBean materialsBean) {
		this.materialsBean = materialsBean;
	}

	public void setDisplaySetting(DisplaySetting displaySetting) {
		this.displaySetting = displaySetting;
	}

	public void setCaLiscense(CalendarLicense caLiscense) {
		this.caLiscense = caLiscense;
	}

	public void setConrLicense(ContractLicense conrLicense) {
		this.conrLicense = conrLicense;
	}

	public void setAttendanceLicense(AttendanceRulesModel attendanceLicense) {
		this.attendanceLicense = attendanceLicense;
	}

	public void setExpLicense(ExpenseLicence expLicense) {
		this.expLicense = expLicense;
	}

	public void setChanceAutoAssign(ChanceAutoAssign chanceAutoAssign) {
		this.chanceAutoAssign = chanceAutoAssign;
	}

	public void setCustomer(CustomerLoginModel customer) {
		this.customer = customer;
	}

	public void setListOrg(List<String> listOrg) {
		this.listOrg = listOrg;
	}

	/**
	 * Writes the reply into the login, logindata, LoginTime, DisplaySetting_Sp and licence files.
	 * Every key is written on each login; a value the reply lacks is written as null, which
	 * removes the key, so nothing from an earlier login is kept.
	 */
	public void writeCooki(Context context, LoginInfo info, String oauthtype) {
		// Every value is read from info, not from the instance the method is called on, and
		// oauthtype comes from the caller rather than the reply. Missing sections become fresh
		// empty objects so their getters can be called without null checks. Whatever those getters
		// return on an empty object is what gets stored.
		TimeSheetSetting ts = info.timeSheetSetting != null ? info.timeSheetSetting : new TimeSheetSetting();
		OverTime ot = info.overTime != null ? info.overTime : new OverTime();
		OutWork ow = info.outWork != null ? info.outWork : new OutWork();
		AttendanceRulesModel attend = info.attendanceLicense != null ? info.attendanceLicense : new AttendanceRulesModel();
		// ds feeds only the display settings file, and psatype and issimplified reach that file
		// from info directly.
		DisplaySetting ds = info.displaySetting != null ? info.displaySetting : new DisplaySetting();
		CalendarLicense ca = info.caLiscense != null ? info.caLiscense : new CalendarLicense();
		ContractLicense con = info.conrLicense != null ? info.conrLicense : new ContractLicense();
		ExpenseLicence exp = info.expLicense != null ? info.expLicense : new ExpenseLicence();

		// Each putStrings call writes one file. The file name comes first and the remaining
		// arguments alternate key and value, so adding a key means adding a pair in that order.
		// This file takes the token and employee id from the reply, oauthtype from the caller, and
		// the rest from the timesheet section.
		CookieTool.putStrings(context, LoginKeys.loginKey,
				LoginKeys.tokenKey, info.token,
				LoginKeys.docEmpKey, info.empid,
				LoginKeys.tmFormatKeyLogin, ts.getTmformat(),
				LoginKeys.optFldKey, ts.getOptfld(),
				LoginKeys.notesReqKey, ts.getNotesreq(),
				LoginKeys.allowMinusKey, ts.getAllowminus(),
				LoginKeys.oauthTypeKey, oauthtype,
				LoginKeys.mulEntryKey, ts.getMulentry(),
				LoginKeys.isShowSettlementKey, ts.getIsshowsettlement());

		// The employee id and the notes-required flag are written here as well as into the login
		// file, under different keys for the id. Screens reading either copy see the same value
		// after a login, so a new source for either value has to be wired into both calls.
		CookieTool.putStrings(context, WorkTimeKeys.loginTimeKey,
				LoginKeys.empIdKey, info.empid,
				WorkTimeKeys.workTimeKey, ts.getWorktime(),
				WorkTimeKeys.beginTimeKey, ts.getBtime(),
				WorkTimeKeys.endTimeKey, ts.getEtime(),
				WorkTimeKeys.beginLunchKey, ts.getBlunch(),
				WorkTimeKeys.endLunchKey, ts.getElunch(),
				WorkTimeKeys.isEnableDocKey, ts.getIsenabledoc(),
				WorkTimeKeys.tsSrcTypeKey, ts.getTssrctype(),
				LoginKeys.notesReqKey, ts.getNotesreq());

		// tmformat is written here and again under tmFormatKeyLogin in the login file. For
		// example, with no timeSheetSetting in the reply, ts is a new TimeSheetSetting, and both
		// files receive whatever its getTmformat returns.
		CookieTool.putStrings(context, TimesheetKeys.timesheetKey,
				TimesheetKeys.swTmHolidayKey, ts.getSwtmholidy(),
				TimesheetKeys.tmFormatKey, ts.getTmformat());

		// Holds the top-level reply fields, each under its own LoginDataKeys key. psatype also
		// goes to the display settings file and entity to its own file below, while issimplified
		// is stored only with the display settings.
		CookieTool.putStrings(context, LoginDataKeys.loginDataKey,
				LoginDataKeys.swMaterialKey, info.swmaterial,
				LoginDataKeys.loginUserIdKey, info.loginuserid,
				LoginDataKeys.swProdValueKey, info.swprodvalue,
				LoginDataKeys.swExpDisburseKey, info.swexpdisburse,
				LoginDataKeys.swOneCompanyKey, info.swonecompany,
				LoginDataKeys.imSigKey, info.imsig,
				LoginDataKeys.swGainsKey, info.swgains,
				LoginDataKeys.isCtLanguageKey, info.isctlanguage,
				LoginDataKeys.isOpenInquiryKey, info.isopeninquiry,
				LoginDataKeys.isInvoiceScanningKey, info.isinvoicescanning,
				LoginDataKeys.multiAccountKey, info.multiaccount,
				LoginDataKeys.isSupportCashKey, info.issupportcash,
				LoginDataKeys.accountingEntityKey, info.accountingentity,
				LoginDataKeys.accountingEntityDescKey, info.accountingentitydesc,
				LoginDataKeys.assOptShptRecgKey, info.assoptshptrecg,
				LoginDataKeys.assOptItemCostingByKey, info.assoptitemcostingby,
				LoginDataKeys.empNameKey, info.empname,
				LoginDataKeys.wfFlagKey, info.wfflag,
				LoginDataKeys.swMultCurrKey, info.swmultcurn,
				LoginDataKeys.funcCurrKey, info.funtcurr,
				LoginDataKeys.funcDecimalKey, info.fundecimal,
				LoginDataKeys.psaTypeKeyLogin, info.psatype,
				LoginDataKeys.comNameKey, info.comname,
				LoginDataKeys.biExpireDateKey, info.biexpiredate,
				LoginDataKeys.lstResKey, info.lstres,
				LoginDataKeys.entityKey, info.entity,
				LoginDataKeys.deptCodeKey, info.deptcode,
				LoginDataKeys.countryKey, info.country,
				LoginDataKeys.isProtectedKey, info.isprotected,
				LoginDataKeys.swProductKey, info.swproduct,
				LoginDataKeys.userTypeKey, info.usertype,
				LoginDataKeys.pocTypeKeyLogin, info.poctype,
				LoginDataKeys.backVersionKey, info.backversion,
				LoginDataKeys.regionKey, info.region,
				LoginDataKeys.contPriceSetKey, info.contpriceset,
				LoginDataKeys.comIdKey, info.comid,
				LoginDataKeys.swBudgetKey, info.swbudget,
				LoginDataKeys.rateTypeKey, info.ratetype,
				LoginDataKeys.imIdKey, info.imid,
				LoginDataKeys.swProjCodeKey, info.swprojcode,
				LoginDataKeys.swEquipmentKey, info.swequipment);

		// EntityKeys.entityNameKey serves as both the file name and the key, so a reader must pass
		// that same constant in both places.
		CookieTool.putString(context, EntityKeys.entityNameKey, EntityKeys.entityNameKey, info.entity);

		// Each module's display switch comes from the display settings object, except psaTypeKey
		// and isSimplifiedKey. Those two come from top-level reply fields and are therefore stored
		// even when the reply has no display section.
		CookieTool.putStrings(context, DisplaySettingKeys.displaySettingSpName,
				DisplaySettingKeys.otTypeKey, ds.getOt(),
				DisplaySettingKeys.lvTypeKey, ds.getLv(),
				DisplaySettingKeys.tsTypeKey, ds.getTs(),
				DisplaySettingKeys.tcTypeKey, ds.getTc(),
				DisplaySettingKeys.owTypeKey, ds.getOw(),
				DisplaySettingKeys.expTypeKey, ds.getExp(),
				DisplaySettingKeys.caTypeKey, ds.getCa(),
				DisplaySettingKeys.comTypeKey, ds.getCom(),
				DisplaySettingKeys.bkTypeKey, ds.getBk(),
				DisplaySettingKeys.buTypeKey, ds.getBu(),
				DisplaySettingKeys.oaTypeKey, ds.getOa(),
				DisplaySettingKeys.tdlTypeKey, ds.getTdl(),
				DisplaySettingKeys.psaTypeKey, info.psatype,
				DisplaySettingKeys.biTypeKey, ds.getBi(),
				DisplaySettingKeys.docTypeKey, ds.getDoc(),
				DisplaySettingKeys.cusTypeKey, ds.getCus(),
				DisplaySettingKeys.conTypeKey, ds.getCon(),
				DisplaySettingKeys.oppTypeKey, ds.getOpp(),
				DisplaySettingKeys.logTypeKey, ds.getLog(),
				DisplaySettingKeys.contTypeKey, ds.getCont(),
				DisplaySettingKeys.eqpUseTypeKey, ds.getEqpuse(),
				DisplaySettingKeys.matTypeKey, ds.getMat(),
				DisplaySettingKeys.outProjTypeKey, ds.getOutproj(),
				DisplaySettingKeys.invTypeKey, ds.getInv(),
				DisplaySettingKeys.pocTypeKey, ds.getPoc(),
				DisplaySettingKeys.cashKey, ds.getCash(),
				DisplaySettingKeys.appealKey, ds.getAppeal(),
				DisplaySettingKeys.taskCoopKey, ds.getTaskcoop(),
				DisplaySettingKeys.eroutKey, ds.getErout(),
				DisplaySettingKeys.matDeliveryKey, ds.getMatdelivery(),
				DisplaySettingKeys.projManageKey, ds.getProjmanage(),
				DisplaySettingKeys.paymentKey, ds.getPayment(),
				DisplaySettingKeys.conRenewalKey, ds.getConrenewal(),
				DisplaySettingKeys.busDocumentKey, ds.getBusdocument(),
				DisplaySettingKeys.isSimplifiedKey, info.issimplified,
				DisplaySettingKeys.setProjKey, ds.getSetproj(),
				DisplaySettingKeys.teamTsKey, ds.getTeamts(),
				DisplaySettingKeys.tcSummaryKey, ds.getTcsummary(),
				DisplaySettingKeys.tcLocationKey, ds.getTclocation());

		// The calendar, contract, expense and attendance licence files use string literals for
		// both file and key names. Readers must match their exact spelling and case, including
		// Liscense and the lower-case _sp suffix.
		CookieTool.putStrings(context, "CalendarLicense_Sp",
				"refproj", ca.getRefproj(),
				"editother", ca.getEditother(),
				"editsalecommu", ca.getEditsalecommu(),
				"editprojtask", ca.getEditprojtask(),
				"editbizcommu", ca.getEditbizcommu(),
				"editprojcommu", ca.getEditprojcommu());

		// The contract licence contributes two keys, editable and checkconprice, both taken from
		// con.
		CookieTool.putStrings(context, "ContractLiscense_sp",
				"editable", con.getEditable(),
				"checkconprice", con.getCheckconprice());

		// The optfld and notesreq keys here carry the expense licence values. The timesheet values
		// of the same names live in the login file under LoginKeys constants, so the shared
		// spelling does not collide.
		CookieTool.putStrings(context, "ExpenseLiscense_sp",
				"swreimable", exp.getSwreimable(),
				"optfld", exp.getOptfld(),
				"notesreq", exp.getNotesreq(),
				"swunitcost", exp.getSwunitcost(),
				"swquantity", exp.getSwquantity(),
				"expaccount", exp.getExpaccount());

		// These three flags come from top-level reply fields rather than from attendanceLicense,
		// so they are stored even when the rules section is missing. The rule times and limits go
		// to the attendance file in the next call.
		CookieTool.putStrings(context, "AttendanceLicense_Sp",
				"isenablenewattend", info.isenablenewattend,
				"isadmin", info.isadmin,
				"ishasattendrules", info.ishasattendrules);

		// Each attendance rule getter fills one key. With no rules section, every key here takes
		// the value an empty AttendanceRulesModel returns.
		CookieTool.putStrings(context, AttendanceKeys.attendanceSpName,
				AttendanceKeys.standardWorkingTimeKey, attend.getStandardworkingtime(),
				AttendanceKeys.standardClosingTimeKey, attend.getStandardclosingtime(),
				AttendanceKeys.noonBreakBTimeKey, attend.getNoonbreakbtime(),
				AttendanceKeys.noonBreakETimeKey, attend.getNoonbreaketime(),
				AttendanceKeys.noonBreakHoursKey, attend.getNoonbreakhours(),
				AttendanceKeys.firstWorkingTimeKey, attend.getFirstworkingtime(),
				AttendanceKeys.lastWorkingTimeKey, attend.getLastworkingtime(),
				AttendanceKeys.firstClosingTimeKey, attend.getFirstclosingtime(),
				AttendanceKeys.lastClosingTimeKey, attend.getLastclosingtime(),
				AttendanceKeys.standardWorkingHoursKey, attend.getStandardworkinghours(),
				AttendanceKeys.isOvernightWorkKey, attend.getIsovernightwork(),
				AttendanceKeys.isLateThenNextDayKey, attend.getIslatethenextday(),
				AttendanceKeys.isAttendanceReqKey, attend.getIsattendancereq(),
				AttendanceKeys.attendSupperLimitKey, attend.getAttendsupperlimit());

		// Takes the overtime settings from the overTime section, or from an empty OverTime when
		// the reply has none.
		CookieTool.putStrings(context, OverTimeCookie.overTimeSpName,
				OverTimeCookie.calMethodKey, ot.getCalmethod(),
				OverTimeCookie.refProjKey, ot.getRefproj(),
				OverTimeCookie.tsMethodKey, ot.getTsmethod(),
				OverTimeCookie.otBreakLunchKey, ot.getOtblunch(),
				OverTimeCookie.otELunchKey, ot.getOtelunch(),
				OverTimeCookie.isShowOtKey, ot.getIsshowot(),
				OverTimeCookie.isEditOtKey, ot.getIseditot(),
				OverTimeCookie.clockShowKey, ot.getClockshow());

		// The out-work section contributes a single key, so putString is used instead of
		// putStrings.
		CookieTool.putString(context, OutWorkCookie.outWorkSpName, OutWorkCookie.swDetailKey, ow.getSwdetail());

		// Auto-assign goes through ChanceCookie rather than CookieTool, and receives null when the
		// reply has no chanceAutoAssign section; what null stores is decided by that helper.
		ChanceCookie.setAutoAssign(context, info.chanceAutoAssign != null ? info.chanceAutoAssign.getAutoassign() : null);
		// The customer requirement setting likewise goes through CustomerCookie, and receives null
		// when the customer section is missing.
		CustomerCookie.setCustReq(context, info.customer != null ? info.customer.getCustreq() : null);
	}
}
