/*
 * Starts the post-login loading for a session: initData fires a fixed sequence of requests and
 * local language settings. Most loaders build a URL through UrlBuilder, often with a stored
 * last-update date, and hand it to a parser that reports to the shared uiHandler. The callbacks
 * here that post their own Messages (bank info, update notes) send them to that same handler, so
 * the owning screen tells replies apart by Message.what. The context is cast to Activity in
 * several places, so the object must be built with one. Besides loading, the class offers a
 * runtime permission check and a two-press exit on back.
 */
package com.dorrafen.psa.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alamkanak.weekview.LanguageUtils;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.LookupParseData;
import com.dorrafen.psa.activity.me.model.BankInfoModel;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.CookieTool.ExpInvoiceKeys;
import com.dorrafen.psa.config.CookieTool.LanguageKeys;
import com.dorrafen.psa.config.CookieTool.LoginKeys;
import com.dorrafen.psa.config.CookieTool.WorkTimeKeys;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.RequestHelper;
import com.dorrafen.psa.model.ChooseTableParseData;
import com.dorrafen.psa.model.parsedata.RsCache_ParseData;
import com.dorrafen.psa.model.parsedata.TimesheetDocParseData;
import com.dorrafen.psa.model.parsedata.Work_attendanceParseData;
import com.dorrafen.psa.model.tslookup.TsLookupParseData;
import com.upApk.UpdateChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppInitializer {
    /**
     * Set by checkAppUpdate; each call replaces it with a new checker.
     */
    public UpdateChecker updater;
    private String bankInfoPath = "/app/comm/bankinfo";

    public Context context;
    /**
     * Created on first use by loadUserInfo and then reused by requestLanguage, which does not
     * create it itself.
     */
    public RequestHelper httpHelper = null;
    public RsCache_ParseData rsData = null;
    public Handler uiHandler;
    /**
     * Exit flag for handleBackPress: while false, a back press only warns; once true, the next
     * press exits. handleBackPress sets it to true and never back to false.
     */
    public Boolean isCanExit = false;

    public static String bankInfoListKey="BANKINFOLIST";

    public AppInitializer(Context context, Handler handler){
        this.context = context;
        uiHandler = handler;
    }

    /**
     * The calls run in a fixed order. loadUserInfo must run before anything that needs httpHelper,
     * because it is the method that creates it. applyTheme and applyLanguage only set local
     * language state from preferences.
     */
    public void initData(int loginMode){
        applyTheme();

        loadResourceCache();

        loadUserInfo(loginMode);

        loadTimesheetProjects();
        loadCustomerResources();

        loadLookupCache();

        loadChooseTable();


        new PhotoLoader(context, new ImageView(context), false);
        checkAppUpdate();

        applyLanguage();

        loadDefaultLocation();

        loadBankInfo();

        loadUpdateMessages();

        checkExpenseInvoiceUrl();
    }

    public void loadUserInfo(int loginMode){
        // Message code that uiHandler receives with the reply to the user-info request.
        int BSST_INTERT = 1561;
        if (httpHelper == null) {
            // Casts context to Activity, so this throws ClassCastException if the object was built
            // with any other kind of context.
            httpHelper = new RequestHelper((Activity) context);
        }

        String userId = UserInfoHelper.getInstance().getUserId();
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/me/info", "logemp", userId);
        // With no handler nothing is sent, and the language request is skipped as well.
        if (uiHandler != null) {
            httpHelper.sendSimple(uiHandler, url, BSST_INTERT);

            // requestLanguage relies on httpHelper having been set above. It is skipped when
            // loginMode is 3 or when the URL contains "123".
            if(!url.contains("123") && loginMode != 3)
                requestLanguage();
        }
    }

    //获取app自定义字段
    public void loadCustomerResources(){
        String opValue1 = CookieTool.getStrings(context, LoginKeys.PREFS_NAME, LoginKeys.TOKEN, LoginKeys.ACCOUNT, LoginKeys.OPTFLD).get("optfld");
        String opValue2 = CookieTool.getString(context, "ExpenseLiscense_sp", "optfld", 4);
        // The request is made unless both stored flags are "-1". For example, "-1" and "0" still
        // sends the request, while "-1" and "-1" does not.
        if (!opValue1.equals("-1") || !opValue2.equals("-1")) {
            String url = UrlBuilder.getInstance().buildUrl(context,
                    "/app/comm/customres", "");
            TsLookupParseData data = new TsLookupParseData();
            if (uiHandler != null) {
                data.getTsLookup(uiHandler, url);
            }
        }
    }


    //获取开票地址并保存到本地
    public void checkExpenseInvoiceUrl() {
        // The first argument false keeps the default SSL socket factory; 80 and 443 are the HTTP
        // and HTTPS ports.
        AsyncHttpClient	client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie(client);
        client.setTimeout(3000);
        String url = "https://storage.example/android/psaupdatemsg/expinvoiceurl.js";

        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                try {
                    // The body is decoded as UTF-8 and read as one JSON object. optString yields
                    // an empty string for any absent key, so a partial reply still reaches putMap,
                    // with empty strings for the missing fields.
                    String result = new String(arg2, "utf-8");
                    JSONObject o = new JSONObject(result);
                    String url = o.optString("expinvoiceurl");
                    String appid = o.optString("appid");
                    String secert = o.optString("secret");
                    Map<String, String> map = CookieTool.toMap(ExpInvoiceKeys.expInvoiceUrlKey, url, ExpInvoiceKeys
                            .expInvoiceAppIdKey, appid, ExpInvoiceKeys.expInvoiceSecretKey, secert);
                    CookieTool.putMap(context, ExpInvoiceKeys.expInvoiceNameKey, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored and nothing is stored.
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            }
        });
    }

    public void loadLookupCache(){
        // The timestamp stored under LookupCacheTime becomes the lstupdate parameter; when none is
        // stored, the request sends 1900-01-01.
        String lstupdate = AmountUtils.getStoredValue("LookupCacheTime");
        lstupdate = TextUtils.isEmpty(lstupdate) ? "1900-01-01" : lstupdate;
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/comm/lookup", "lstupdate", lstupdate);
        LookupParseData parser = new LookupParseData();
        if(uiHandler != null) {
            parser.getLookup(uiHandler, url);
        }
    }

    public void loadResourceCache(){
        // Reused across calls; only the first call creates it.
        if(rsData == null)
            rsData = new RsCache_ParseData();

        // Same last-update scheme as loadLookupCache, keyed by ResourceCacheTime.
        String lstupdate = AmountUtils.getStoredValue("ResourceCacheTime");
        lstupdate = TextUtils.isEmpty(lstupdate) ? "1900-01-01" : lstupdate;
        String url = UrlBuilder.getInstance().buildUrl(context, RsCache_ParseData.RS_URL, "lstupdate", lstupdate);
        if (uiHandler != null)
            rsData.parseGet_RsCache(uiHandler, url);
    }

    public void loadTimesheetProjects(){
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/comm/getdefprojtask", "type", "1");
        TimesheetDocParseData tsData = new TimesheetDocParseData(context);
        if (uiHandler != null)
            tsData.getTsProj(uiHandler, url);
    }

    public void applyTheme(){
        // Reads the stored language preference, the same value that applyLanguage maps to a
        // Locale, and passes it to LanguageManager as an integer id. An empty value falls back to
        // 2, and a non-numeric one makes parseInt throw NumberFormatException.
        String theme = CookieTool.getString(context, LanguageKeys.PREFS_NAME, LanguageKeys.LANGUAGE, 4);
        int themeId = TextUtils.isEmpty(theme) ? 2 : Integer.parseInt(theme);
        LanguageManager.getInstance().setLanguage(context.getResources(), themeId);
    }

    public void checkAppUpdate(){
        updater = new UpdateChecker(context, null);
        updater.check(false);
    }

    public void loadChooseTable(){
        String key = "COOKINAME_CHOOSETABLE";
        // Same lstupdate fallback to 1900-01-01, keyed by COOKINAME_CHOOSETABLE.
        String lstupdate = AmountUtils.getStoredValue(key);
        lstupdate = TextUtils.isEmpty(lstupdate) ? "1900-01-01" : lstupdate;
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/comm/choosetable", "lstupdate", lstupdate);
        ChooseTableParseData parser = new ChooseTableParseData();
        if(uiHandler != null)
            parser.getChoose(uiHandler, url);
    }

    private void loadBankInfo() {
        String url= UrlBuilder.getInstance().buildUrl(context,bankInfoPath);
        AsyncHttpController.getInstance(context).doGet(context, url, 1, false, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object result) {
                try{
                    JSONObject jnResult = (JSONObject) result;
                    String code = jnResult.getString("code");
                    // A message is posted only when the code field is "2" and the datas array is
                    // non-empty. Any other reply, or any cast or parse error caught below, sends
                    // nothing.
                    if ("2".equals(code)) {
                        JSONArray dataArrays = jnResult.getJSONArray("datas");
                        if (dataArrays != null && dataArrays.length() > 0) {
                            String dataString = dataArrays.toString();
                            // fastjson maps each array element to a BankInfoModel. The list is
                            // copied into an ArrayList and posted as msg.obj with what 1625.
                            List<BankInfoModel> list = JSON.parseArray(dataString, BankInfoModel.class);
                            ArrayList<BankInfoModel> array= new ArrayList<>(list);
                            Message msg = Message.obtain();
                            msg.what = 1625;
                            msg.obj = array;
                            uiHandler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onHaiSuccessOther(Object object) {}
        });
    }

    /**
     * Checks a single permission. Below API 23 it returns true without checking. On API 23 and
     * above, a missing grant starts a request with code 100 and returns false at once; the user's
     * answer arrives later through the Activity's onRequestPermissionsResult, not through this
     * return value.
     */
    public boolean hasPermission(String permission){
        List<String> permissionStrings = new ArrayList<String>();
        boolean hasAllPermission = true;

        // 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionStrings.add(permission);
            }

            // 如果所有权限都已经授权,就不需要再提示用户授权了
            if (permissionStrings.size() == 0) {
                hasAllPermission = true;
            } else {
                hasAllPermission = false;
                // 提示用户授权
                ((Activity)context).requestPermissions(permissionStrings.toArray(new String[permissionStrings.size()]), 100);
            }
        }

        return hasAllPermission;
    }

    private void loadUpdateMessages() {
        // No request is made while offline.
        if (!DialogHelper.isNetworkAvailable(context)) {
            return;
        }
        String url = "";
        Context mContext = context;
        // The saved server URL decides which notice file to fetch; a server that matches neither
        // host returns without a request.
        String ddswitch = CookieTool.getString(mContext, LoginKeys.SERVER_URL, LoginKeys.SERVER_URL, 4);

        if (ddswitch.contains("bj.server.example")) {
            url = "https://storage.example/android/psaupdatemsg/bjupdatemsg.js";

        } else if (ddswitch.contains("hk.server.example")) {
            url = "https://storage.example/android/psaupdatemsg/hkupdatemsg.js";

        } else {
            return;
        }

        AsyncHttpController.getInstance(context).doGet(context, url, 1, false, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object result) {
                try{
                    // Posts tips, date and time, in that order, as a three-string list with what
                    // 1640. Absent keys become empty strings, and a result that is not a
                    // JSONObject is caught and dropped.
                    JSONObject updateMsg = (JSONObject)result;

                    List<String> list = new ArrayList<String>();
                    list.add(updateMsg.optString("tips"));
                    list.add(updateMsg.optString("date"));
                    list.add(updateMsg.optString("time"));

                    Message msg = Message.obtain();
                    msg.what = 1640;
                    msg.obj = list;
                    uiHandler.sendMessage(msg);
                }catch (Exception e){
                }
            }

            @Override
            public void onHaiSuccessOther(Object object) {}
        });
    }

    /**
     * Maps the stored language value to the Locale used by LanguageUtils: "1" gives Locale.CHINA,
     * "0" gives Locale.ENGLISH, and anything else, including an empty value, gives the device
     * default.
     */
    private void applyLanguage() {
        String oldLang = CookieTool.getString(context, LanguageKeys.PREFS_NAME, LanguageKeys.LANGUAGE, 4);
        if ("1".equals(oldLang)) {
            LanguageUtils.language = Locale.CHINA;
        } else if("0".equals(oldLang)){
            LanguageUtils.language = Locale.ENGLISH;
        } else {
            LanguageUtils.language = Locale.getDefault();
        }

    }

    /**
     * Called only from loadUserInfo, after httpHelper has been created there; the reply reaches
     * uiHandler under 1571.
     */
    private void requestLanguage() {
        int BSST_FINDLANG = 1571;
        String userId = UserInfoHelper.getInstance().getUserId();
        String url = UrlBuilder.getInstance().buildUrl(
                context, "/app/me/findlang", "logemp", userId
        );
        if(uiHandler != null)
            httpHelper.sendSimple(uiHandler, url, BSST_FINDLANG);
    }

    private void loadDefaultLocation(){
        Work_attendanceParseData pdata = new Work_attendanceParseData();
        String token;
        String dataemt;
        String submit_url;
        // The token comes from the login preferences, and empid from the preferences named by
        // WorkTimeKeys.loginTimeKey.
        token = CookieTool.getString(this.context, LoginKeys.PREFS_NAME, LoginKeys.TOKEN, 4);

        Map datalist = CookieTool.getStrings(this.context, WorkTimeKeys.loginTimeKey, LoginKeys.EMPID);
        dataemt = (String) datalist.get("empid");
        // The URL is built by hand from the stored server URL instead of through UrlBuilder. Each
        // parameter is URL-encoded as UTF-8, and source is always 0.
        submit_url = CookieTool.getString(this.context, LoginKeys.SERVER_URL, LoginKeys.SERVER_URL, 4) + "/app/tc/finddefloc";
        try {
            submit_url = submit_url + "?token=" + URLEncoder.encode(token, "utf-8")
                    + "&docemp=" + URLEncoder.encode(dataemt, "utf-8")
                    + "&source=" + URLEncoder.encode("0", "utf-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // The token value is masked before logging. Because the regex stops at the next "&",
        // token=abc&docemp=7 is logged as token=***&docemp=7.
        Logger.getLogger("tag").info("submit_url=" + submit_url.replaceAll("token=[^&]*", "token=***"));
        pdata.getAttendancePlace(uiHandler, submit_url);
    }

    /**
     * Two-press exit. The first press shows the againback toast, sets isCanExit and posts empty
     * message 0 to uiHandler after 2000 ms; this method never resets the flag, so whatever handles
     * that message controls the window. A later press restores the saved server URL, if one
     * exists, wipes the config preferences that UserPreferenceSaver writes, and finishes the
     * Activity.
     */
    public void handleBackPress(){
        if (!isCanExit) {
            isCanExit = true;
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.againback), Toast.LENGTH_SHORT).show();
            uiHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            SharedPreferences sharedPreferences;
            String psChosen = LoginKeys.SAVED_SERVER_URL;
            String mobilepsa = CookieTool.getString(context, psChosen,psChosen,4);
            if(!TextUtils.isEmpty(mobilepsa)){
                // Clearing first means the server URL preferences hold only the restored value
                // afterwards.
                CookieTool.clearPrefs(context,LoginKeys.SERVER_URL);
                CookieTool.putString(context, LoginKeys.SERVER_URL,LoginKeys.SERVER_URL,mobilepsa);
            }
            sharedPreferences = context.getSharedPreferences("config", 0);
            sharedPreferences.edit().clear().commit();
            ((Activity) context).finish();
        }
    }

}
