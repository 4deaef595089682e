/*
 * Stores per-user display state: a formatted day, a month string and three list positions. Each
 * value lives in a preferences file whose name is the employee id followed by a fixed suffix.
 * Every getter and setter first reads empid from the LoginTime file through CookieTool.getStrings;
 * when no empid is stored the id is null and the file name starts with the text null. clearCookies
 * instead takes the id from UserInfoHelper and clears only the day and month files.
 */
package com.dorrafen.psa.config;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.UserInfoHelper;

import java.util.Map;

public class EmployeeCookie {


    /**
     * The cookie-name fields are file-name suffixes; for empid E01 the day goes to file
     * E01everyday_cookiname under key everyday.
     */
    protected static String everydayCookieName = "everyday_cookiname";

    protected static String everymonthCookieName = "everymouth_cookimouth";

    protected static String positionCookieName = "position_cookimouth";

    /**
     * departmentKey and personalKey are also used as file-name suffixes, for the type 2 and type 1
     * positions.
     */
    protected static String departmentKey = "department";

    protected static String personalKey = "personal";

    protected static String everydayKey = "everyday";

    protected static String everymonthKey = "everymouth";

    protected static String positionKey = "position";

    protected static String dtPositionKey = "dtPosition";

    protected static String psPositionKey = "psPosition";

    /**
     * Type codes accepted by getPositionByType.
     */
    public static String typeCodeZero = "0";
    public static String typeCodeOne = "1";
    public static String typeCodeTwo = "2";

    public static void saveEveryday(Context context, String year, String month) {

        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");
        // The year argument is replaced by DateFormatter's result from year and month, and that
        // result is what gets stored.
        year = DateFormatter.format(context, year, month);
        CookieTool.putString(context, user + everydayCookieName, everydayKey, year);
    }

    public static String getEverymonth(Context context) {
        String everymonth = "";
        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");
        everymonth = CookieTool.getString(context, user + everymonthCookieName, everymonthKey, Context.MODE_MULTI_PROCESS);
        return everymonth;
    }

    public static void saveEverymonth(Context context, String everymonth) {

        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");
        CookieTool.putString(context, user + everymonthCookieName, everymonthKey, everymonth);
    }

    public static int getPositionByType(Context context,String type){
        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");

        String position="";

        // Type 0 reads the position file and defaults to 1, type 1 reads the personal file and
        // defaults to 3, and type 2 reads the department file and defaults to 1. Any other type,
        // or a stored value that is not a decimal integer, makes Integer.valueOf throw
        // NumberFormatException.
        if(typeCodeZero.equals(type)){
            position = CookieTool.getString(context, user + positionCookieName, positionKey, Context.MODE_MULTI_PROCESS);
            if (TextUtils.isEmpty(position)) {
                position = "1";
            }

        }else if(typeCodeOne.equals(type)){
            position= CookieTool.getString(context, user + personalKey, psPositionKey, Context.MODE_MULTI_PROCESS);
            if (TextUtils.isEmpty(position)) {
                position = "3";
            }

        }else if(typeCodeTwo.equals(type)){//部门
            position = CookieTool.getString(context, user + departmentKey, dtPositionKey, Context.MODE_MULTI_PROCESS);
            if (TextUtils.isEmpty(position)) {
                position = "1";
            }
        }

        return Integer.valueOf(position);


    }

    /**
     * Writes the type 0 slot that getPositionByType reads.
     */
    public static void savePosition(Context context,int position){
        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");
        String p=String.valueOf(position);
        CookieTool.putString(context, user + positionCookieName, positionKey, p);
    }
    /**
     * Writes the type 2 slot, read back with a default of 1.
     */
    public static void saveDtPosition(Context context,int position){
        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");
        String p=String.valueOf(position);
        CookieTool.putString(context, user + departmentKey, dtPositionKey, p);
    }

    public static String getEverydayDecrypted(Context context, String pass) {
        String everyday = "";
        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");
        everyday = CookieTool.getString(context, user + everydayCookieName, everydayKey, Context.MODE_MULTI_PROCESS);
        // The stored text and pass both go to DateFormatter.parse, whose result is returned as is.
        return DateFormatter.parse(context, everyday, pass);
    }

    /**
     * Writes the type 1 slot, read back with a default of 3.
     */
    public static void savePsPosition(Context context, int position) {
        Map<String, String> map = CookieTool.getStrings(context, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.LoginKeys.empIdKey);
        String user = map.get("empid");
        String p=String.valueOf(position);
        CookieTool.putString(context, user + personalKey, psPositionKey, p);
    }

    public static void clearCookies(Context context) {
        UserInfoHelper helper = UserInfoHelper.getInstance();
        String empid = helper.getEmpId();
        // Position files are not cleared here, so saved positions survive this call.
        CookieTool.clearPrefs(context, empid + everydayCookieName);
        CookieTool.clearPrefs(context, empid + everymonthCookieName);
    }

}
