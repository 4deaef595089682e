/*
 * Saves twelve count strings to NewCounts_Sp in one commit and reads them back as a map.
 * getNewCounts lists eleven keys and omits contract, so a saved contract count never appears in
 * its result. Keys with empty or missing values are also left out.
 */
package com.dorrafen.psa.config;

import android.content.Context;

import java.util.Map;

public class NewCountsCookie {

    public static void saveNewCounts(Context context,String msg,String bu,String chance,String custom,String invoice,String contract,String logper,String logteam,
                                     String approve,String news,String friendsMsg,String unReadMsg ) {

        CookieTool.putStrings(context, "NewCounts_Sp", "msg", msg,
                "bu", bu,"chance", chance,"custom", custom,
                "invoice", invoice,"contract", contract,
                "logper", logper,"logteam", logteam,
                "approve", approve,"news", news,
                "friendsmsg", friendsMsg,"unreadmsg", unReadMsg);
    }

    public static Map<String, String> getNewCounts(Context context){
        return CookieTool.getStrings(context,"NewCounts_Sp","msg","bu",
                "chance","custom","invoice",
                "logper","logteam","approve","news",
                "friendsmsg","unreadmsg");
    }

    /**
     * A key absent from map passes null, which SharedPreferences treats as removing that stored
     * count; a null map writes nothing.
     */
    public static void saveNewCountsMap(Context context,Map<String, String> map){
        if (map != null) {
            saveNewCounts(context,map.get("msg"),map.get("bu"),
                    map.get("chance"),map.get("custom"),
                    map.get("invoice"),map.get("contract"),
                    map.get("logper"),map.get("logteam"),
                    map.get("approve"),map.get("news"),
                    map.get("friendsmsg"),map.get("unreadmsg"));

        }
    }

    /**
     * Removes every count, contract included.
     */
    public static void clearNewCounts(Context context){

        CookieTool.clearPrefs(context,"NewCounts_Sp");
    }
}
