/*
 * Wraps Android SharedPreferences for string values. Writers open a named preferences file, put
 * one key, a flat key-value list or a map, and commit synchronously. Readers return an empty
 * string, or leave a key out of the returned map, when nothing non-empty is stored. It also turns
 * a JSON array stored in the config file into a map, or removes one element from it. The nested
 * classes hold the file names and keys that the other cookie classes pass to these methods, with
 * upper-case fields aliasing lower-case ones.
 */
package com.dorrafen.psa.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrafen.psa.tool.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * COOKIE存储模块
 *
 */
public class CookieTool {
    /**
     * Tag handed to Logger for every pair logged by putStrings and putMap.
     */
    private static String logTag = "CookiTool";

    /**
     * 保存COOKIE
     *
     * @param context
     * @param spName
     * @param key
     * @param value
     */
    public static void putString(Context context, String spName, String key,
                                 String value) {
        SharedPreferences sp = context.getSharedPreferences(spName, 0);
        SharedPreferences.Editor editor = sp.edit();
        if (key != "" && key != null) {
            editor.putString(key, value);
        }
        // When key is null nothing is put, and the commit then writes no change.
        editor.commit();
    }

    /**
     * 保存COOKIE
     *
     * @param context
     * @param spName
     * @param cookies key1, value1, key2, value2, ...
     */
    public static void putStrings(Context context, String spName, String... cookies) {
        SharedPreferences sp = context.getSharedPreferences(spName, 0);
        SharedPreferences.Editor editor = sp.edit();

        String key = "", value = "";
        // Arguments are read as key, value pairs, and an empty or odd-length list writes nothing.
        // For example, (a, 1, b, 2) stores a=1 and b=2, while (a, 1, b) stores neither.
        if (cookies.length > 0 && cookies.length % 2 == 0) {
            for (int i = 0; i < cookies.length; i++) {
                // Only even indexes start a pair, so i + 1 is always in range once the length is
                // even.
                if (i % 2 == 0) {
                    key = cookies[i];
                    value = cookies[i + 1];
                    editor.putString(key, value);
                    // Each pair, value included, goes to the log.
                    Logger.tag(logTag).log("key: " + key + "; value: " + value);
                }
            }
        }

        editor.commit();
    }

    /**
     * 保存COOKIE
     *
     * @param context
     * @param spName
     * @param cookies
     */
    public static void putMap(Context context, String spName,
                              Map<String, String> cookies) {
        SharedPreferences sp = context.getSharedPreferences(spName, 0);
        SharedPreferences.Editor editor = sp.edit();

        // Every entry is written and logged, and iterating a null map throws before any write. A
        // null value removes its key, since SharedPreferences treats putString with null as
        // remove.
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
            Logger.tag(logTag).log("key: " + entry.getKey() + "; value: " + entry.getValue());
        }
        editor.commit();
    }

    /**
     * 读取COOKIE
     *
     * @param context
     * @param spName
     * @param key
     * @param model
     * @return
     */
    public static String getString(Context context, String spName,
                                   String key, int model) {
        // Unlike the other readers here, the caller chooses the open mode. An empty or null key
        // returns an empty string without reading, and a non-string value stored under key makes
        // getString throw ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(spName, model);
        String value = "";

        if (!TextUtils.isEmpty(key)) {
            value = sp.getString(key, "");
        }
        return value;
    }

    /**
     * 读取COOKIE
     *
     * @param context
     * @param spName
     * @param keys
     * @return
     */
    public static Map<String, String> getStrings(Context context, String spName,
                                   String... keys) {
        // Keys whose stored value is empty or absent are left out, so presence shows as a non-null
        // get rather than as an empty string.
        Map<String, String> map = new HashMap<>();
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String value = sp.getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * 清除PrefenencesManage所有键值对
     *
     * @param context
     * @param spName
     */
    public static void clearPrefs(Context context, String spName) {
        SharedPreferences sp = context.getSharedPreferences(spName, 0);
        SharedPreferences.Editor editor = sp.edit(); // 获取编辑器
        editor.clear();
        editor.commit(); // 提交修改
    }

    /**
     * 转换成map
     *
     * @param keys
     * @return
     */
    public static Map<String, String> toMap(String... keys) {
        Map<String, String> map = new HashMap<>();
        // Uses the same pairing rule as putStrings: an empty or odd-length list gives an empty
        // map, and a repeated key keeps its last value, so (a, 1, a, 2) gives a=2.
        if (keys.length > 0 && keys.length % 2 == 0) {
            for (int i = 0; i < keys.length; i++) {
                if (i % 2 == 0) {
                    map.put(keys[i], keys[i + 1]);
                }
            }
        }
        return map;
    }

    /**
     * 从jsonArray中移除slitVal模块
     * @param context
     * @param json
     * @param slitVal
     */
    public static Map<String, String> removeFromJsonArray(Context context, String json, String slitVal) {
        // Reads a JSON array from the config file under the key named json. With an empty slitVal
        // it returns each element's string form mapped to itself and writes nothing. Otherwise it
        // removes the first element whose string form equals slitVal, writes the array back and
        // returns an empty map.
        Map<String,String> map=new HashMap<>();
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        String pendingSync = sp.getString(json, "");
        try {
            JSONArray array = new JSONArray(pendingSync);
            // An empty array, a missing key or unparsable text returns an empty map and leaves the
            // stored value as it is.
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    if (TextUtils.isEmpty(slitVal)) {
                        map.put(array.get(i).toString(),array.get(i).toString());
                    } else {
                        if (slitVal.equals(array.get(i).toString())) {
                            // JSONArray.remove shifts later elements down, and the break stops
                            // after the first match, so a stored [a, b, a] with slitVal a becomes
                            // [b, a].
                            array.remove(i);
                            break;
                        }
                    }
                }
                // The array is rewritten whenever slitVal is non-empty, even when no element
                // matched.
                if (!TextUtils.isEmpty(slitVal)) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(json, array.toString());
                    editor.commit();
                }
                return map;
            }
        } catch (Exception ex) {

        }
        return map;
    }

    /**
     * Preference file names and keys for login data. The upper-case fields copy the lower-case
     * ones when the class initializes, so PREFS_NAME, SP_NAME and TOKEN_FILE all hold login, and
     * reassigning loginKey later does not change them.
     */
    public static class LoginKeys {
        public static String loginKey = "login";
        public static String tokenKey = "token";
        public static String docEmpKey = "docemp";
        public static String loginUrlKey = "LoginUrl";
        /**
         * Same text as TimesheetKeys.tmFormatKey.
         */
        public static String tmFormatKeyLogin = "tmformat";
        public static String  protalTempKey ="protal_temp";
        public static String  empIdKey = "empid";
        public static String optFldKey = "optfld";
        public static String notesReqKey = "notesreq";
        public static String allowMinusKey = "allowminus";
        public static String oauthTypeKey = "oauthtype";
        public static String mulEntryKey = "mulentry";
        public static String isShowSettlementKey = "isshowsettlement";
        public static String PREFS_NAME = loginKey;
        public static String SP_NAME = loginKey;
        public static String TOKEN_FILE = loginKey;
        public static String TOKEN = tokenKey;
        public static String DOCEMP = docEmpKey;
        public static String ACCOUNT = docEmpKey;
        public static String SERVER_URL = loginUrlKey;
        public static String SERVER_ADDRESS = loginUrlKey;
        public static String SAVED_SERVER_URL = protalTempKey;
        public static String EMPID = empIdKey;
        public static String EMP_ID = empIdKey;
        public static String OPTFLD = optFldKey;
        public static String OPT_FIELD = optFldKey;
        public static String NOTES_REQ = notesReqKey;
        public static String SETTLEMENT = isShowSettlementKey;
        public static String TIME_RANGE = tmFormatKeyLogin;

    }

    /**
     * Names used with login data; PREFS_NAME holds logindata, and the upper-case fields alias
     * lower-case ones as in LoginKeys.
     */
    public static class LoginDataKeys{
        public static String swMaterialKey = "swmaterial";
        public static String loginUserIdKey = "loginuserid";
        public static String swProdValueKey = "swprodvalue";
        public static String swExpDisburseKey = "swexpdisburse";
        public static String swOneCompanyKey = "swonecompany";
        public static String imSigKey = "imsig";
        public static String swGainsKey = "swgains";
        public static String isCtLanguageKey = "isctlanguage";
        public static String isOpenInquiryKey = "isopeninquiry";
        public static String isInvoiceScanningKey = "isinvoicescanning";
        public static String multiAccountKey = "multiaccount";
        public static String isSupportCashKey = "issupportcash";

        public static String accountingEntityKey = "accountingentity";
        public static String accountingEntityDescKey = "accountingentitydesc";

        public static String assOptShptRecgKey = "assoptshptrecg";
        public static String assOptItemCostingByKey = "assoptitemcostingby";

        public static String loginDataKey = "logindata";
        public static String empNameKey = "empname";
        public static String wfFlagKey = "wfflag";
        public static String swMultCurrKey = "swmultcurn";
        public static String funcCurrKey = "funtcurr";
        public static String funcDecimalKey = "fundecimal";
        public static String psaTypeKeyLogin = "psatype";
        public static String comNameKey = "comname";
        public static String biExpireDateKey = "biexpiredate";
        public static String lstResKey = "lstres";
        /**
         * Same text as EntityKeys.entityNameKey.
         */
        public static String entityKey = "entity";
        public static String deptCodeKey = "deptcode";
        public static String countryKey = "country";
        public static String isProtectedKey = "isprotected";
        public static String swProductKey = "swproduct";
        public static String userTypeKey = "usertype";
        public static String pocTypeKeyLogin = "poctype";
        public static String backVersionKey = "backversion";
        public static String regionKey = "region";
        public static String contPriceSetKey = "contpriceset";
        public static String comIdKey = "comid";
        public static String swBudgetKey = "swbudget";
        public static String rateTypeKey = "ratetype";
        public static String imIdKey = "imid";
        public static String swProjCodeKey = "swprojcode";
        public static String swEquipmentKey = "swequipment";
        public static String PREFS_NAME = loginDataKey;
        public static String MULTI_CURRENCY = swMultCurrKey;
        public static String CURRENCY = funcCurrKey;
        public static String DECIMALS = funcDecimalKey;
        public static String EROUT_FLAG = multiAccountKey;
        public static String ACCOUNTING_ENTITY = accountingEntityKey;
        public static String ACCOUNTING_ENTITY_DESC = accountingEntityDescKey;
    }

    /**
     * loginTimeKey doubles as a file name: EmployeeCookie opens LoginTime to read empid before
     * building its per-user file names. The upper-case fields alias the lower-case ones.
     */
    public static class WorkTimeKeys {
        public static String workTimeKey = "worktime";
        public static String beginTimeKey = "btime";
        public static String endTimeKey = "etime";
        public static String beginLunchKey = "blunch";
        public static String endLunchKey = "elunch";
        public static String loginTimeKey = "LoginTime";
        public static String isEnableDocKey = "isenabledoc";
        public static String tsSrcTypeKey = "tssrctype";
        public static String PREFS_NAME = loginTimeKey;
        public static String SP_NAME = loginTimeKey;
        public static String FILE_NAME = loginTimeKey;
        public static String START_TIME = beginTimeKey;
        public static String BTIME = beginTimeKey;
        public static String END_TIME = endTimeKey;
        public static String ETIME = endTimeKey;
        public static String BLUNCH = beginLunchKey;
        public static String ELUNCH = endLunchKey;
        public static String WORKTIME = workTimeKey;
        public static String SAVE_ONLY = isEnableDocKey;

    }

    public static class EntityKeys {
        public static String entityNameKey = "entity";
    }

    public static class LanguageKeys {
        public static String languageCookieNameKey = "languageCookiName";
        public static String languageIndexKey = "languageIndex";
        public static String PREFS_NAME = languageCookieNameKey;
        public static String LANGUAGE = languageIndexKey;
    }

    /**
     * cashKey holds the same text as DisplaySettingKeys.cashKey, and EXPENSE aliases expAppKey.
     */
    public static class AppModuleKeys {
        public static String tsAppKey = "tsapp";
        public static String otAppKey = "otapp";
        public static String leaveKey = "leave";
        public static String expAppKey = "expapp";
        public static String attendanceKey = "attendance";
        public static String errandsKey = "errands";
        public static String cashKey = "cash";
        public static String equUseAppKey = "equuseapp";
        public static String eqMatAppKey = "eqmatapp";
        public static String contractKey = "contract";
        public static String invcReqKey = "invcreq";
        public static String osRecAppKey = "osrecapp";
        public static String checkProjectKey = "checkproject";
        public static String busTripKey = "bustrip";
        public static String oaAppKey = "oaapp";
        public static String matAppKey = "matapp";
        public static String EXPENSE = expAppKey;
    }

    public static class TimesheetKeys {

        public static String timesheetKey = "timesheet";
        public static String swTmHolidayKey = "swtmholidy";
        /**
         * Equals LoginKeys.tmFormatKeyLogin, so both name the same key.
         */
        public static String tmFormatKey = "tmformat";
    }

    public static class AttendanceKeys {

        public static String attendanceSpName = "Attendance";
        public static String standardWorkingTimeKey = "standardworkingtime";
        public static String standardClosingTimeKey = "standardclosingtime";
        public static String noonBreakBTimeKey = "noonbreakbtime";
        public static String noonBreakETimeKey = "noonbreaketime";
        public static String noonBreakHoursKey = "noonbreakhours";
        public static String firstWorkingTimeKey = "firstworkingtime";
        public static String lastWorkingTimeKey = "lastworkingtime";
        public static String firstClosingTimeKey = "firstclosingtime";
        public static String lastClosingTimeKey = "lastclosingtime";
        public static String standardWorkingHoursKey = "standardworkinghours";
        public static String isOvernightWorkKey = "isovernightwork";
        public static String isLateThenNextDayKey = "islatethenextday";
        public static String isAttendanceReqKey = "isattendancereq";
        public static String attendSupperLimitKey = "attendsupperlimit";
    }

    public static class TelephoneKeys {
        public static String telephoneDateKey = "telephonedate";
    }

    public static class ExpInvoiceKeys {

        public static String expInvoiceNameKey = "exp_inocie_name";
        public static String expInvoiceUrlKey = "expinvoiceurl";
        public static String expInvoiceAppIdKey = "expinvoiceappid";
        public static String expInvoiceSecretKey = "expinvoicesecret";

    }

}
