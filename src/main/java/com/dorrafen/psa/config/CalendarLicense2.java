/*
 * Reads six calendar permission flags from CalendarLicense_Sp through CookieTool.getStrings, so a
 * flag stored empty is absent from the map.
 */
package com.dorrafen.psa.config;

import android.content.Context;

import java.util.Map;

public class CalendarLicense2 {
    /*
    * 获取日历模块的权限属性
    * */
    public static Map<String ,String> getCalendarLicense(Context context){
        return CookieTool.getStrings(context,"CalendarLicense_Sp","refproj","editother","editsalecommu","editprojtask","editbizcommu","editprojcommu");
    }
}
