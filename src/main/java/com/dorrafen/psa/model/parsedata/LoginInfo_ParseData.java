/*
 * Logs a user in to the server and turns the login reply into a LoginInfo, which goes to the
 * caller's Android Handler as a Message. The class also fetches a back-end version value and
 * offers a one-minute login throttle. loginOk reads the stored server base URL and picks an
 * endpoint by the oauth type in the LoginParameterModel. It then hands the built parameters to
 * norLoginpost, which posts them and maps the reply's code field to a Message what-value; a usable
 * login is written to cookies before its message is sent. getBackVersionData and the throttle pair
 * isAllowedLoginAgain/restartLoginAgain keep their state in preferences through CookieTool, not in
 * fields of this singleton.
 */
package com.dorrafen.psa.model.parsedata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config2.ModuleRegistry;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.activity.bindlogin.model.LoginParameterModel;
import com.dorrafen.psa.activity.crm.chance.ChanceAutoAssign;
import com.dorrafen.psa.activity.crm.customer.bean.CustomerLoginModel;
import com.dorrafen.psa.activity.tc.model.AttendanceRulesModel;
import com.dorrafen.psa.model.CalendarLicense;
import com.dorrafen.psa.model.ContractLicense;
import com.dorrafen.psa.model.DisplaySetting;
import com.dorrafen.psa.model.ExpenseLicence;
import com.dorrafen.psa.model.LoginInfo;
import com.dorrafen.psa.model.OutWork;
import com.dorrafen.psa.model.OverTime;
import com.dorrafen.psa.model.TimeSheetSetting;
import com.dorrafen.psa.model.materials.LoginMaterialsBean;
import com.dorrafen.psa.mqtt.manager.MqttManager;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DeviceInfo;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.RsaUtil;
import com.upApk.UpdateChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared through getInstance. None of the methods shown write to its instance fields, so all
 * per-request data lives in locals, callbacks and preferences.
 */
public class LoginInfo_ParseData extends BaseParseData {
    /**
     * Used as the tag for both android.util.Log and the Logger calls, so log filters for this
     * class match either output.
     */
    private String  TAG= LoginInfo_ParseData.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call and then reused by every later caller for the
     * life of the process.
     */
    private static LoginInfo_ParseData instance;
    private int value = 30000;
	private String sign_Login = "Login";
	/**
	 * Appended directly to the stored server base URL. A base ending in a slash would therefore
	 * yield a doubled slash before "app".
	 */
	private String GETBACKVERSION ="/app/sys/backversion";
    /**
     * Private so that instances can only come from getInstance.
     */
    private LoginInfo_ParseData () {
    }
    /**
     * Synchronized so two threads racing the first call cannot each see null and create separate
     * instances.
     */
    public synchronized static LoginInfo_ParseData getInstance () {
        if (instance == null) {
            instance = new LoginInfo_ParseData ();
        }
        return instance;
    }
    
    /**
     * 获取站点版本
     */
    public void getBackVersionData(final Handler handler,final Context context){
    	// The same key string is passed as both the preferences name and the key inside it when
    	// reading the saved server base URL.
    	String loginUrl = CookieTool.LoginKeys.loginUrlKey;
		String loginUrlVal = CookieTool.getString(context, loginUrl, loginUrl, Context.MODE_MULTI_PROCESS);
    	// The address is plain concatenation, for example a stored base "B" gives
    	// "B/app/sys/backversion", with no check that the base was ever saved.
    	String typeUrl = loginUrlVal + GETBACKVERSION;
    	AsyncHttpController http = AsyncHttpController.getInstance(context);
    	http.setResetClient(false);
   	   	http.doGet(context, typeUrl, 1, true, false,
   	   		new HaiResponseHandler(){
				@Override
				public void onHaiSuccess(final Object success) {
					try{
						String code = ((JSONObject) success).getString("code");
						// Only code "2" is acted on; any other code returns quietly with nothing
						// stored and no message sent.
						if ("2".equals(code)) {
							final JSONArray datas = ((JSONObject) success).getJSONArray("datas");
							if (datas != null && datas.length()>0) {
								// Each element with a non-empty backversion stores its value and
								// sends its own message. Two such elements give two messages, and
								// the second value is the one left in storage.
								for (int j = 0; j < datas.length(); j++) {
									JSONObject object = datas.getJSONObject(j);
									String backversion = object.optString("backversion");
									if(!TextUtils.isEmpty(backversion)){
										// The value is wrapped in a one-entry map under
										// backVersionKey and merged into the login data map, so
										// other login data kept there is not replaced by this
										// call.
										final Map<String, String> map = CookieTool.toMap(CookieTool.LoginDataKeys.backVersionKey, backversion);
										CookieTool.putMap(context, CookieTool.LoginDataKeys.loginDataKey, map);
										
										Message msg = Message.obtain();
										msg.what = 1665;
										// With a null handler the version is still stored; only
										// the notification is skipped.
										if(handler != null)
											handler.sendMessage(msg);
									}
								}
							}
						}
					}catch(JSONException e){
						e.printStackTrace();
					}
				}
				@Override
				public void onHaiSuccessOther(Object success) {}
   	   		});
    }

    /**
     * Returns false when fewer than 60000 ms have passed since the saved "time" value in the
     * "hai_mqtim" preferences, and true otherwise. Example: saved 1000000, now 1045000 gives a
     * difference of 45000, so false; now 1070000 gives 70000, so true.
     */
    public boolean isAllowedLoginAgain(Context context)
    {
        long timeMillis = System.currentTimeMillis();

        // An empty value means no timestamp is stored, either on the very first call or after
        // restartLoginAgain cleared the file.
        String e = CookieTool.getString(context,"hai_mqtim", "time", Context.MODE_PRIVATE);
        if(TextUtils.isEmpty(e))
        {
            // The first call records the current time and is allowed. Calls in the next minute are
            // then refused.
            CookieTool.putString(context,"hai_mqtim", "time", timeMillis + "");
        }
        else
        {
            // A saved value that is not a decimal number makes parseLong throw
            // NumberFormatException, which is not caught here.
            Long backEdTime = Long.parseLong(e);
            Logger.tag("NotificationReceiver--").debug("..........timeMillis - e=" + (timeMillis - backEdTime));
            // The timestamp is not rewritten when a call is allowed. Once a minute has passed
            // since it was saved, every call returns true until restartLoginAgain clears it and a
            // new one is stored.
            if(timeMillis - backEdTime < 60000)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Synchronized on the singleton, so concurrent callers build their requests one at a time. The
     * post in norLoginpost is asynchronous, so the lock is released long before the reply arrives.
     */
    public synchronized void loginOk(final Context con, final Handler handler, final LoginParameterModel parameterModel) {
        //检测更新
        new UpdateChecker(con,null).checkUpdate(false);

        String typeUrl = null;
        RequestParams requestParams = new RequestParams();
        String userId2 = parameterModel.getUserid();
        String pw2 = parameterModel.getPwd();
        String type = parameterModel.getOauthtype();
        String mobcode = parameterModel.getMobcode();
        String mobile = parameterModel.getMobile();
        String validcode = parameterModel.getValidcode();
        String oauthcode = parameterModel.getOauthcode();
        // These saved values are used only in the user-id/password branch, and only when the
        // model's own value is null.
        SharedPreferences userInfoShared = con.getSharedPreferences("LoginPw2", Context.MODE_MULTI_PROCESS);

        String loginUrl = CookieTool.LoginKeys.loginUrlKey;
        String loginUrlVal = CookieTool.getString(con, loginUrl, loginUrl, Context.MODE_MULTI_PROCESS);

        final String agent =  DateFormatter.getInstance().getAgent(con);
        Logger.tag(TAG).debug("..........agent="+agent);
        DateFormatter.getInstance().init(con);
    	
        // These four parameters are sent with every login type, before the type-specific ones are
        // added.
        requestParams.add("agent",agent);
        requestParams.add("dtoken", ModuleRegistry.lastRequestTag);
        // Sent as a fixed literal on every login request, whatever the type.
        requestParams.add("essversion", "70201");
        requestParams.add("device", DeviceInfo.device);

        // The oauth type is matched against four LoginParameterModel constants. A type matching
        // none leaves typeUrl null and the request holds only the common parameters.
        if (LoginParameterModel.LOGIN_AUTO.equals(type)) {
            typeUrl = loginUrlVal + "/app/sys/autologin";
            // Auto login sends the MQTT device token in place of any credentials.
            final String deviceToken = MqttManager.getInstance(con).getDeviceToken();
            requestParams.add("token", deviceToken);
        } else if(LoginParameterModel.LOGIN_USER.equals(type)) {
            // Only null falls back to the saved value. An empty string from the model is kept and
            // sent as it is.
            if (userId2 == null)
                userId2 = userInfoShared.getString("login_userId2", "");

            if (pw2 == null)
                pw2 = userInfoShared.getString("login_pw2", "");

            typeUrl = loginUrlVal + "/app/sys/login";
            requestParams.add("userid", userId2);


            // An empty password is sent as is. A non-empty one is RSA-encrypted by RsaUtil with
            // the embedded public key, so the plain password never goes into the request.
            if (TextUtils.isEmpty(pw2)) {
                requestParams.add("pwd",pw2);
            } else {
                String encryptPw = RsaUtil.encrypt(pw2, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiB5uTqIYhO0mnn80AcbPlRre1nEGOLKrXsatbeoEu9103kDIWZmj6dshKdH5fTN94SvMSiA9n14HJLW6MWo1eeZ7B/hLJQg/Zo9XDYXYJczHoAHmOba85ne7/vv3rTo3GF0keAmJyMNXlitoh2gH2FBCbd5Op6uD4mn1YM8KiawIDAQAB");
                requestParams.add("pwd",encryptPw);
            }
        } else if (LoginParameterModel.LOGIN_MOBILE.equals(type)) {
            // Phone login sends the country code, number and verification code exactly as the
            // model holds them, with no null checks.
            typeUrl = loginUrlVal + "/app/sys/mobilelogin";
            requestParams.add("mobcode", mobcode);
            requestParams.add("mobile", mobile);
            requestParams.add("validcode", validcode);
        } else if (LoginParameterModel.LOGIN_WECHAT.equals(type)) {
            // This branch sends only the oauth code from the model.
            typeUrl = loginUrlVal + "/app/sys/wechatlogin";
            requestParams.add("oauthcode", oauthcode);
        }

        Logger.tag(TAG).debug("..........="+loginUrlVal);
        Logger.tag("NotificationReceiver--").debug("..........isAllowed= -- else");
        Logger.tag(TAG).debug("..........type_url= -- requestParams"+typeUrl+"--;");
        // Returns immediately after the post is queued. Every outcome reaches the caller only
        // through messages on the handler.
        this.norLoginpost(handler, typeUrl, requestParams, con,parameterModel);
    }

    /**
     * Posts the login parameters and decodes the reply into handler messages. Code "2" sends 2114,
     * 2116 or 257, code "1" sends 258, code "7" sends 1656, code "4" sends 2115 only when the last
     * entry's type is "1", and transport failures send 1664 or 1285.
     */
    public void norLoginpost(final Handler handler, String typeUrl, RequestParams requestParams, final Context con, final LoginParameterModel parameterModel){
        // A new loopj client is built per call, with NoHttpResponseException fixing off and ports
        // 80 and 443. Settings made on it therefore affect only this request.
        AsyncHttpClient httpUtil = new AsyncHttpClient(false, 80, 443);
        // Runs on the new client before post is called, so it is in place when this request is
        // issued.
        com.dorrafen.psa.http2.CookieSync.refreshLoginCookie(httpUtil);

        httpUtil.setTimeout(15*1000); //超时时间15秒
        httpUtil.post(con, typeUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,	byte[] arg2) {
                Log.i(TAG, "httpUtil successstatusCode:" + statusCode);
                // Taken when the success callback starts, so the elapsed time logged later covers
                // parsing only, not the network round trip.
                Long sendReqTime = System.currentTimeMillis();
                try {
                    String result = new String(arg2,"utf-8");
                    Log.i(TAG, "httpUtil refproj:");
                    Logger.tag(TAG).debug("onSuccess;");
                    Logger.tag("mainbj").debug("--data.length()=;"+ DateFormatter.formatLength(result.length()));
                    // An empty body returns at once and the handler is never told of the outcome.
                    if(TextUtils.isEmpty(result))return;
                    JSONObject json = new JSONObject(result);
                    Logger.tag(TAG).debug("onSuccess;" +"code="+json.getString("code"));

                    // One LoginInfo is shared by every element of datas. A later element
                    // overwrites fields set by an earlier one, and each element sends its own
                    // message.
                    LoginInfo loginInfo = new LoginInfo();
                    if (json.getString("code").equals("2")) {
                        JSONArray datas = json.getJSONArray("datas");
                        if (datas != null && datas.length()>0) {
                            for (int j = 0; j < datas.length(); j++) {
                                JSONObject object = datas.getJSONObject(j);
                                // optString returns "" for a missing key, so the "1".equals checks
                                // below treat an absent flag as not set.
                                String notbind = object.optString("notbind");
                                String invalidmobcode = object.optString("invalidmobcode");
                                String mobileMessage = object.optString("message");

                                String token = null;
                                // The token stays null when the key is missing, and setToken still
                                // receives that null.
                                try { token = object.getString("token"); } catch (Exception e) {}
                                // getString throws on a missing key, which skips every setter
                                // after it in this block. Example: without "wfflag", swmultcurn
                                // through swgains are never set on this element.
                                try {
                                    loginInfo.setToken(token);
                                    loginInfo.setEmpid(object.getString("empid"));
                                    loginInfo.setEmpname(object.getString("empname"));
                                    loginInfo.setWfflag(object.getString("wfflag"));
                                    loginInfo.setSwmultcurn(object.getString("swmultcurn"));
                                    loginInfo.setFuntcurr(object.getString("funtcurr"));
                                    loginInfo.setFundecimal(object.getString("fundecimal"));
                                    loginInfo.setRatetype(object.optString("ratetype"));
                                    loginInfo.setImid(object.optString("imid"));

                                    loginInfo.setIsctlanguage(object.optString("isctlanguage"));
                                    loginInfo.setIssimplified(object.optString("issimplified"));
                                    loginInfo.setIsopeninquiry(object.optString("isopeninquiry"));
                                    loginInfo.setIsinvoicescanning(object.optString("isinvoicescanning"));
                                    loginInfo.setIscreatproj(object.optString("iscreatproj"));
                                    loginInfo.setMultiaccount(object.optString("multiaccount"));
                                    loginInfo.setIssupportcash(object.optString("issupportcash"));
                                    loginInfo.setAccountingentity(object.optString("accountingentity"));
                                    loginInfo.setAccountingentitydesc(object.optString("accountingentitydesc"));
                                    loginInfo.setAssoptitemcostingby(object.optString("assoptitemcostingby"));
                                    loginInfo.setAssoptshptrecg(object.optString("assoptshptrecg"));
                                    loginInfo.setSwequipment(object.optString("swequipment"));// 设备
                                    loginInfo.setSwmaterial(object.optString("swmaterial"));// 物料
                                    loginInfo.setSwprojcode(object.optString("swprojcode"));// 项目明细编码
                                    loginInfo.setLoginuserid(object.optString("userid"));
                                    loginInfo.setSwprodvalue(object.optString("swprodvalue"));
                                    loginInfo.setSwbudget(object.optString("swbudget"));
                                    loginInfo.setSwexpdisburse(object.optString("swexpdisburse"));
                                    loginInfo.setImsig(object.optString("imsig"));
                                    loginInfo.setSwonecompany(object.optString("swonecompany"));
                                    loginInfo.setSwgains(object.optString("swgains"));
                                } catch (Exception e) {}

                                // From here each field has its own try. A missing getString key
                                // skips only that setter, leaving the LoginInfo value untouched,
                                // whereas optString fields are set to "".
                                try {loginInfo.setIsprotected(object.getString("isprotected"));} catch (Exception e) {}

                                try {loginInfo.setBackversion(object.getString("backversion"));} catch (Exception e) {}
                                try {loginInfo.setRegion(object.optString("region"));} catch (Exception e) {}
                                try {loginInfo.setContpriceset(object.optString("contpriceset"));} catch (Exception e) {}

                                try {loginInfo.setPsatype(object.getString("psatype"));} catch (Exception e) {}
                                try {loginInfo.setComname(object.getString("comname"));} catch (Exception e) {}
                                try {loginInfo.setMqurl(object.getString("mqurl"));} catch (Exception e) {}
                                try {loginInfo.setMquser(object.getString("mquser"));} catch (Exception e) {}
                                try {loginInfo.setMqpwd(object.getString("mqpwd"));} catch (Exception e) {}

                                try {loginInfo.setBiexpiredate(object.getString("biexpiredate"));} catch (Exception e) {}
                                try {loginInfo.setLstres(object.getString("lstres"));} catch (Exception e) {}
                                try {loginInfo.setEntity(object.getString("entity"));} catch (Exception e) {}
                                try {loginInfo.setDeptcode(object.getString("deptcode"));} catch (Exception e) {}
                                try {loginInfo.setCountry(object.getString("country"));} catch (Exception e) {}
                                try {loginInfo.setSwproduct(object.optString("swproduct"));} catch (Exception e) {}
                                
                                
                                try {loginInfo.setUsertype(object.optString("usertype"));} catch (Exception e) {}
                                try {loginInfo.setPoctype(object.optString("poctype"));} catch (Exception e) {}
                                try {loginInfo.setComid(object.getString("comid")); } catch (Exception e) {}
                                try {loginInfo.setCardid(object.optString("cardid")); } catch (Exception e) {}
                                
                                // The first seven keys use getString. If any is missing, no
                                // TimeSheetSetting is attached at all, even when later keys are
                                // present.
                                try {
                                    JSONObject timesheet = object.getJSONObject("timesheet");
                                    TimeSheetSetting tsSetting = new TimeSheetSetting();
                                    tsSetting.setTimeeach(timesheet.getString("timeeach"));
                                    tsSetting.setMaxworktm(timesheet.getString("maxworktm"));
                                    tsSetting.setWorktime(timesheet.getString("worktime"));
                                    tsSetting.setBtime(timesheet.getString("btime"));
                                    tsSetting.setEtime(timesheet.getString("etime"));
                                    tsSetting.setTmformat(timesheet.getString("tmformat"));
                                    tsSetting.setSwtmholidy(timesheet.getString("swtmholidy"));
                                    tsSetting.setMulentry(timesheet.optString("mulentry"));
                                    tsSetting.setIsshowsettlement(timesheet.optString("isshowsettlement"));
                                    tsSetting.setIsenabledoc(timesheet.optString("isenabledoc"));
                                    tsSetting.setTssrctype(timesheet.optString("tssrctype"));
                                    // These two are read as a pair. If "blunch" is present but
                                    // "elunch" is missing, blunch keeps its value and elunch stays
                                    // null.
                                    String blunch = null;
                                    String elunch = null;
                                    try {
                                        blunch = timesheet.getString("blunch");
                                        elunch = timesheet.getString("elunch");
                                    } catch (Exception e) {}
                                    String optfld = null;
                                    try { optfld = timesheet.getString("optfld"); } catch (Exception e) {}
                                    String notesreq = null;
                                    try { notesreq = timesheet.getString("notesreq"); } catch (Exception e) {}

                                    tsSetting.setBlunch(blunch);
                                    tsSetting.setElunch(elunch);
                                    tsSetting.setOptfld(optfld);
                                    tsSetting.setNotesreq(notesreq);

                                    // Stays null when the key is absent, unlike the optString
                                    // fields above, which become "".
                                    String allowMinus = null;
                                    try { allowMinus = timesheet.getString("allowminus"); } catch (Exception e) {}
                                    tsSetting.setAllowminus(allowMinus);

                                    loginInfo.setTimeSheetSetting(tsSetting);
                                } catch (Exception e) {
                                }

                                // 加班设置与外勤设置一起读取，加班缺失时不读外勤
                                try {
                                    // calmethod, refproj and tsmethod are all required; a missing
                                    // one means no OverTime is attached.
                                    JSONObject overtime = object.getJSONObject("overtime");
                                    String overtime_calmethod = overtime.getString("calmethod");
                                    String overtime_refproj = overtime.getString("refproj");
                                    String overtime_tsmethod = overtime.getString("tsmethod");
                                    OverTime ot = new OverTime(overtime_calmethod, overtime_refproj, overtime_tsmethod);
                                    ot.setOtblunch(overtime.optString("otblunch"));
                                    ot.setOtelunch(overtime.optString("otelunch"));
                                    ot.setIsshowot(overtime.optString("isshowot"));
                                    ot.setIseditot(overtime.optString("iseditot"));
                                    ot.setClockshow(overtime.optString("clockshow"));

                                    loginInfo.setOverTime(ot);

                                    Log.i(TAG, "httpUtil overtime:" + overtime_refproj);

                                    JSONObject outwork = object.getJSONObject("outwork");
                                    String swdetail = outwork.getString("swdetail");
                                    OutWork ow = new OutWork(swdetail);
                                    loginInfo.setOutWork(ow);
                                } catch (Exception e) {
                                }
                                
                                // A missing materials object throws and leaves the bean unset.
                                try {
                                    // 获取materials
                                    JSONObject materials = object.getJSONObject("materials");
                                    // Because getJSONObject throws when the key is missing, this
                                    // check in practice filters out only an empty object.
                                    if (materials != null && materials.length() > 0) {
                                        String eqwfbase = materials.optString("eqwfbase");
                                        LoginMaterialsBean loginMaterialsBean = new LoginMaterialsBean(eqwfbase);
                                        loginInfo.setMaterialsBean(loginMaterialsBean);
                                    }
                                } catch (Exception e) {
                                }
                                
                                
                                // When "display" is absent, displaySetting stays null. Each
                                // getString below then throws a NullPointerException that is
                                // caught, so every one of these flags stays null.
                                JSONObject displaySetting = null;
                                try { displaySetting = object.getJSONObject("display"); } catch (Exception e) {}
                                String ot = null;
                                try { ot = displaySetting.getString("ot"); } catch (Exception e) {}
                                String lv = null;
                                try { lv = displaySetting.getString("lv"); } catch (Exception e) {}
                                String ts = null;
                                try { ts = displaySetting.getString("ts"); } catch (Exception e) {}
                                String tc = null;
                                try { tc = displaySetting.getString("tc"); } catch (Exception e) {}
                                String ow = null;
                                try { ow = displaySetting.getString("ow"); } catch (Exception e) {}
                                String exp = null;
                                try { exp = displaySetting.getString("exp"); } catch (Exception e) {}
                                String ca = null;
                                try { ca = displaySetting.getString("ca"); } catch (Exception e) {}
                                String com = null;
                                try { com = displaySetting.getString("com"); } catch (Exception e) {}
                                String bk = null;
                                try { bk = displaySetting.getString("bk"); } catch (Exception e) {}
                                String bu = null;
                                try { bu = displaySetting.getString("bu"); } catch (Exception e) {}

                                // Always "1", whatever the reply contains.
                                String docu = "1";

                                String tdl = null;
                                try { tdl = displaySetting.getString("tdl"); } catch (Exception e) {}
                                String bi = null;
                                try { bi = displaySetting.getString("bi"); } catch (Exception e) {}
                                String doc = null;
                                try { doc = displaySetting.getString("doc"); } catch (Exception e) {}
                                String cus = null;
                                try { cus = displaySetting.getString("cus"); } catch (Exception e) {}
                                String conFlag = null;
                                try { conFlag = displaySetting.getString("con"); } catch (Exception e) {}
                                String opp = null;
                                try { opp = displaySetting.getString("opp"); } catch (Exception e) {}
                                String log = null;
                                try { log = displaySetting.getString("log"); } catch (Exception e) {}
                                String cont = null;
                                // optString gives "" for a missing key. cont stays null only when
                                // the whole display object is missing.
                                try { cont = displaySetting.optString("cont"); } catch (Exception e) {}
                                // 读取在第一个缺失项处停止，其后各项保持为null
                                String eqpuse = null;
                                String mat = null;
                                String outproj = null;
                                String inv = null;
                                String poc = null;
                                String cash = null;
                                String appeal = null;
                                try {
                                    // Example of the stop-at-first-missing rule: if "inv" is
                                    // absent, eqpuse, mat and outproj are set while inv, poc, cash
                                    // and appeal stay null.
                                    eqpuse = displaySetting.getString("eqpuse");
                                    mat = displaySetting.getString("mat");
                                    outproj = displaySetting.getString("outproj");
                                    inv = displaySetting.getString("inv");
                                    poc = displaySetting.getString("poc");
                                    cash = displaySetting.getString("cash");
                                    appeal = displaySetting.getString("appeal");
                                } catch (Exception e) {}

                                // These optString reads give "" for missing keys and stay null
                                // only when the display object itself is missing.
                                String taskcoop = null;
                                try { taskcoop = displaySetting.optString("taskcoop"); } catch (Exception e) {}
                                String erout = null;
                                try { erout = displaySetting.optString("erout"); } catch (Exception e) {}
                                String matdelivery = null;
                                try { matdelivery = displaySetting.optString("matdelivery"); } catch (Exception e) {}

                                String projmanage = null;
                                try { projmanage = displaySetting.optString("projmanage"); } catch (Exception e) {}
                                String payment = null;
                                try { payment = displaySetting.optString("payment"); } catch (Exception e) {}

                                String conrenewal = null;
                                String busdocument = null;
                                String setProj = null;
                                String teamTs = null;
                                try {
                                    conrenewal = displaySetting.optString("conrenewal");
                                    busdocument = displaySetting.optString("busdocument");
                                    setProj = displaySetting.optString("setproj");
                                    teamTs = displaySetting.optString("teamts");
                                } catch (Exception e) {}

                                // Twenty-nine positional String arguments. Because all are
                                // Strings, a swapped pair still compiles, so the order must be
                                // checked against the DisplaySetting constructor by hand.
                                DisplaySetting disSetting = new DisplaySetting(ot, lv, ts, tc, ow, exp, ca, com, bk, bu, docu, tdl,
                                        bi, doc, cus, conFlag, opp, log, cont,eqpuse, mat, outproj, inv, poc, cash, appeal,
                                        taskcoop, erout, matdelivery);
                                disSetting.setProjmanage(projmanage);
                                disSetting.setPayment(payment);
                                disSetting.setConrenewal(conrenewal);
                                disSetting.setBusdocument(busdocument);
                                disSetting.setSetproj(setProj);
                                disSetting.setTeamts(teamTs);
                                disSetting.setTcsummary(displaySetting.optString("tcsummary"));
                                disSetting.setTclocation(displaySetting.optString("tclocation"));

                                loginInfo.setDisplaySetting(disSetting);
                                
                                // A missing calendar object leaves calendar_refproj, editother,
                                // editsalecommu and editbizcommu null through caught
                                // NullPointerExceptions.
                                JSONObject calendar = null;
                                try { calendar = object.getJSONObject("calendar"); } catch (Exception e) {}
                                String calendar_refproj = null;
                                try { calendar_refproj = calendar.getString("refproj"); } catch (Exception e) {}
                                String calendar_editother = null;
                                try { calendar_editother = calendar.getString("editother"); } catch (Exception e) {}
                                String calendar_editsalecommu = null;
                                try { calendar_editsalecommu = calendar.getString("editsalecommu"); } catch (Exception e) {}
                                // This value and calendar_editmonthmeeting are fixed at "0" and
                                // never read from the reply.
                                String calendar_editothercommu = "0";
                                String calendar_editbizcommu = null;
                                try { calendar_editbizcommu = calendar.getString("editbizcommu"); } catch (Exception e) {}
                                String calendar_editmonthmeeting = "0";
                                
                                CalendarLicense caLisence = new CalendarLicense(calendar_refproj, calendar_editother, calendar_editsalecommu, 
                                        calendar_editothercommu, calendar_editbizcommu, calendar_editmonthmeeting);
                                loginInfo.setCaLiscense(caLisence);

                                // 获取合同许可
                                JSONObject contract = null;
                                // A missing contract object leaves both values null, but a
                                // ContractLicense is still attached.
                                try { contract = object.getJSONObject("contract"); } catch (Exception e) {}
                                String contract_editable = null;
                                try { contract_editable = contract.getString("editable"); } catch (Exception e) {}
                                String contract_checkconprice = null;
                                try { contract_checkconprice = contract.getString("checkconprice"); } catch (Exception e) {}

                                ContractLicense contractLicense = new ContractLicense(contract_editable,contract_checkconprice);
                                loginInfo.setConrLicense(contractLicense);

                                // 是否启用新考勤流程
                                loginInfo.setIsenablenewattend(object.optString("isenablenewattend"));
                                // Both flags become "" when their keys are absent.
                                loginInfo.setIsadmin(object.optString("isadmin"));
                                loginInfo.setIshasattendrules(object.optString("ishasattendrules"));

                                // 出勤配置
                                try{
                                	// getJSONObject throws when "attendance" is missing, so no
                                	// attendance rules are attached in that case. When it is
                                	// present, every key below uses optString and becomes "" if
                                	// absent.
                                	final JSONObject attendObj = object.getJSONObject("attendance");
                                	if (attendObj != null) {
									    //标准上班时间
										String standardworkingtime =attendObj.optString("standardworkingtime");					
								        //标准下班时间
										String standardclosingtime =attendObj.optString("standardclosingtime");					
								        //中午休息开始时间
										String noonbreakbtime =attendObj.optString("noonbreakbtime");					
								        //中午休息结束时间
										String noonbreaketime =attendObj.optString("noonbreaketime");					
								        //中午休息小时
										String noonbreakhours =attendObj.optString("noonbreakhours");					
								        //上午标准上班时间
										String firstworkingtime =attendObj.optString("firstworkingtime");					
								        //下午标准上班时间
										String lastworkingtime =attendObj.optString("lastworkingtime");					
								        //上午标准下班时间
										String firstclosingtime =attendObj.optString("firstclosingtime");					
								        //下午标准下班时间
										String lastclosingtime =attendObj.optString("lastclosingtime");					
								        //标准工作时数
										String standardworkinghours =attendObj.optString("standardworkinghours");					
								        // 是否可跨天工作
										String isovernightwork =attendObj.optString("isovernightwork");						
								        // 是否可隔天跨天
										String islatethenextday =attendObj.optString("islatethenextday");
								        // 是否考勤必输
										String isattendancereq = attendObj.optString("isattendancereq");
								        // 考勤上限
										String attendsupperlimit = attendObj.optString("attendsupperlimit");
										
                                	    // The rules model is filled by setters, so adding a rule
                                	    // means adding both a read above and a setter here.
                                	    AttendanceRulesModel attendanceLicense = new AttendanceRulesModel();
                                	    attendanceLicense.setStandardworkingtime(standardworkingtime);
                                	    attendanceLicense.setStandardclosingtime(standardclosingtime);
                                	    attendanceLicense.setNoonbreakbtime(noonbreakbtime);
                                	    attendanceLicense.setNoonbreaketime(noonbreaketime);
                                	    attendanceLicense.setNoonbreakhours(noonbreakhours);
                                	    attendanceLicense.setFirstworkingtime(firstworkingtime);
                                	    attendanceLicense.setLastworkingtime(lastworkingtime);
                                	    attendanceLicense.setFirstclosingtime(firstclosingtime);
                                	    attendanceLicense.setLastclosingtime(lastclosingtime);
                                	    attendanceLicense.setStandardworkinghours(standardworkinghours);
                                	    attendanceLicense.setIsovernightwork(isovernightwork);
                                	    attendanceLicense.setIslatethenextday(islatethenextday);
                                	    attendanceLicense.setIsattendancereq(isattendancereq);
                                	    attendanceLicense.setAttendsupperlimit(attendsupperlimit);
                                	    loginInfo.setAttendanceLicense(attendanceLicense);
                                	}  
								}catch(Exception e){								
								}
                                
                                // 获取报销设置
                                JSONObject expense = null;
                                // A missing expense object leaves swreimable, optfld and notesreq
                                // null, and the two optString fields null as well.
                                try { expense = object.getJSONObject("expense"); } catch (Exception e) {}
                                String exp_reable = null;
                                try { exp_reable = expense.getString("swreimable"); } catch (Exception e) {}
                                String exp_optfld = null;
                                try { exp_optfld = expense.getString("optfld"); } catch (Exception e) {}
                                String exp_notesreq = null;
                                try { exp_notesreq = expense.getString("notesreq"); } catch (Exception e) {}
                                String exp_swunitcost = null;
                                try { exp_swunitcost = expense.optString("swunitcost"); } catch (Exception e) {}
                                String exp_swquantity = null;
                                try { exp_swquantity = expense.optString("swquantity"); } catch (Exception e) {}
                                // The constructor takes the three getString values in order, and
                                // the optional cost fields are set afterwards.
                                ExpenseLicence expLicence = new ExpenseLicence(exp_reable, exp_optfld, exp_notesreq);
                                expLicence.setSwunitcost(exp_swunitcost);
                                expLicence.setSwquantity(exp_swquantity);
                                expLicence.setExpaccount(expense.optString("expaccount"));
                                loginInfo.setExpLicense(expLicence);

                                //获取商机自动分配
                                JSONObject chance = null;
                                // autoassign stays null when either the chance object or its key
                                // is missing. A ChanceAutoAssign is still attached.
                                try {chance = object.getJSONObject("chance");} catch (Exception e) {}
                                String assign = null;
                                try {assign = chance.getString("autoassign");} catch (Exception e) {}
                                ChanceAutoAssign chanceAutoAssign = new ChanceAutoAssign(assign);
                                loginInfo.setChanceAutoAssign(chanceAutoAssign);

                                //客户 是否必输
                                JSONObject customer = null;
                                try {customer = object.getJSONObject("customer");} catch (Exception e) {}
                                String custreq = null;
                                // custreq is set to "0" before getString runs. If customer is
                                // missing or lacks "custreq", the exception leaves it at "0", so
                                // the default is "0", never null.
                                try {custreq = "0";custreq = customer.getString("custreq");} catch (Exception e) {}
                                CustomerLoginModel customerLoginModel = new CustomerLoginModel();
                                customerLoginModel.setCustreq(custreq);
                                loginInfo.setCustomer(customerLoginModel);
                                
                               //  用户权限 组织机构
                                List<String> listOrg = new ArrayList<String>();
                                try {
                                    JSONArray unitAuthority = null;
                                    unitAuthority = object.getJSONArray("unitauthority");
                                    if (unitAuthority != null && unitAuthority.length() > 0) {
                                        for (int i = 0; i < unitAuthority.length(); i++) {
                                            JSONObject jsonObj = unitAuthority.getJSONObject(i);
                                            String org = jsonObj.optString("org");
                                            listOrg.add(org);
                                        }
                                    }
                                } catch (Exception e) {}
                                // Always set, so readers get an empty list rather than null when
                                // the reply has no unit authority.
                                loginInfo.setListOrg(listOrg);
                                
                                // Precedence: notbind "1" wins over invalidmobcode "1", and only
                                // when neither is "1" is the login treated as complete.
                                if("1".equals(notbind)){
                                    Message msg = Message.obtain();
                                    msg.what = 2114;
                                    // The request model itself is returned, so the receiver of
                                    // 2114 has the credentials that were just used.
                                    msg.obj = parameterModel;
                                    if(handler != null)
                                        handler.sendMessage(msg);
                                }else{
                                    if ("1".equals(invalidmobcode)) {
                                        Message msg = Message.obtain();
                                        msg.what = 2116;
                                        // Carries the server's "message" text, which is "" when
                                        // the key was absent.
                                        msg.obj = mobileMessage;
                                        if(handler != null)
                                            handler.sendMessage(msg);
                                    }else{
                                        Message msg = Message.obtain();
                                        msg.what = 257;
                                        msg.obj = loginInfo;

                                        /** 写入cookie值 **/
                                        loginInfo.writeCooki(con, loginInfo, parameterModel.getOauthtype());
                                        if(handler != null)
                                            handler.sendMessage(msg);
                                        Logger.tag("NotificationReceiver--loginInfoparseData--").debug("parseok__");
                                    }
                                }
                             }
                        }
                    }else if(json.getString("code").equals("1")){
                        // Builds one string from every entry's desc and sends it as 258. getString
                        // throws if an entry lacks desc, which aborts the whole reply with no
                        // message.
                        JSONArray msgs = json.getJSONArray("msg");
                        StringBuffer msgsBf = new StringBuffer();
                        if(msgs != null && msgs.length() > 0) {
                            for(int i = 0; i < msgs.length(); i++) {
                                JSONObject jsonObj = msgs.getJSONObject(i);
                                String desc = jsonObj.getString("desc");
                                // Each desc is followed by a semicolon. For example, descs "A" and
                                // "B" give "A;B;".
                                msgsBf.append(desc).append(";");
                            }
                        }
                        Message msg = Message.obtain();
                        msg.what = 258;
                        msg.obj = msgsBf.toString();
                        if(handler != null)
                            handler.sendMessage(msg);

                        // Elapsed time is measured from the start of this callback, as noted where
                        // sendReqTime is taken.
                        Long backEdTime = System.currentTimeMillis();

                        Logger.tag(TAG).debug("loginUseTimeBack"+ (backEdTime - sendReqTime));

                    } else if (json.getString("code").equals("7")) {
                        // Copies the first element of datas into a String map and sends it as
                        // 1656.
                        Map<String, Object> dataMap = new HashMap<String, Object>();

                        JSONArray datas = json.getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            JSONObject jsonObj = null;
                            try {
                                // Only element 0 is read; any further elements are ignored.
                                jsonObj = datas.getJSONObject(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Iterator iterator = jsonObj.keys();
                            while (iterator.hasNext()) {
                                try {
                                    String key = String.valueOf(iterator.next());
                                    // Non-string values fail the cast and that key is skipped. For
                                    // example, {"a":"x","b":3} yields the map {a=x}.
                                    String value = (String) jsonObj.get(key);
                                    // 空指针异常
                                    if (key == null) key = "";
                                    dataMap.put(key, value);
                                } catch (Exception e) {
                                }
                            }
                        }

                        // Sent even when the map is empty, so a receiver of 1656 should handle no
                        // entries.
                        Message msg = Message.obtain();
                        msg.what = 1656;
                        msg.obj = dataMap;
                        if (handler != null) handler.sendMessage(msg);
                    } else if (json.getString("code").equals("4")) {
                        // Code "4" sends a message only when the type condition below holds.
                        // Otherwise the reply is dropped silently.
                        JSONArray msgs = json.getJSONArray("msg");
                        StringBuffer msgsBf = new StringBuffer();
                        String type = null;
                        if(msgs != null && msgs.length() > 0) {
                            for(int i = 0; i < msgs.length(); i++) {
                                JSONObject jsonObj = msgs.getJSONObject(i);
                                String desc = jsonObj.getString("desc");
                                // Overwritten on each pass, so only the last entry's type decides.
                                // Types "1" then "0" end as "0", and nothing is sent.
                                type = jsonObj.optString("type");
                                msgsBf.append(desc).append(";");
                            }
                        }

                        if ("1".equals(type)) {
                            Message msg = Message.obtain();
                            msg.what = 2115;
                            msg.obj = msgsBf.toString();
                            if(handler != null) handler.sendMessage(msg);
                            return;
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] arg1, byte[] arg2, Throwable error) {

                Logger.tag(TAG).error("statusCode=" + statusCode);
                Logger.tag(TAG).error("onFailure--->" + error.getMessage());
                // TLS handshake failures are reported as 1664 and all other failures as 1285, so
                // the UI can tell the two apart.
                if((error instanceof SSLHandshakeException)){
                    Message msg = Message.obtain();
                    msg.arg1 = statusCode;
                    msg.what = 1664;
                    if(handler != null)
                        handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.arg1 = statusCode;
                    msg.what = 1285;
                    if(handler != null)
                        handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Clears the "hai_mqtim" preferences. The next isAllowedLoginAgain call then finds no
     * timestamp, stores a fresh one and returns true.
     */
    public void restartLoginAgain(Context context)
    {
        CookieTool.clearPrefs(context, "hai_mqtim");
    }

}
