/*
 * Shared string keys for the chance screens' logic cache, plus the codes used for chance status.
 * All fields are public static and not final.
 */
package com.dorrafen.psa.activity.crm.chance;

public class SalesChanceConstants {
    // 标识存储在逻辑缓存中的label的id
    public static String labelIdKey = "SALESCHANCE_LABEL_ID";
    // 标识存储在逻辑缓存中的"成交可能性"的选中id
    public static String otherCacheKey = "SALESCHANCE_CACHE_OTHER";
    // 标识存储在逻辑缓存中的"用户"的选中id
    public static String userCacheKey = "SALESCHANCE_CACHE_USER";
    // 标识存储在逻辑缓存中的"范围"的选中id
    public static String rangeIdKey = "SALESCHANCE_RANGE_ID";
    public static String allKey = "SALESCHANCE_ALL";
    public static String ingKey = "SALESCHANCE_ING";
    public static String winKey = "SALESCHANCE_WIN";
    public static String lostKey = "SALESCHANCE_LOST";
    public static String newsKey = "SALESCHANCE_NEWS";
    // 商机状态 status
    public static String statusCode0 = "0"; // 状态：0：方案(已提交)
    public static String statusCode7 = "7"; // 7：进行中
    public static String statusCode5 = "5"; // 成交,也就是赢
    public static String statusCode6 = "6"; // 未成交,也就是输
    /**
     * newsTabKey holds the same string as newsKey, so the two cannot be told apart when used as
     * cache keys.
     */
    public static String newsTabKey = "SALESCHANCE_NEWS";
    //标识 商机标题数据和列表获取都成功才去加载界面
    public static String titleSuccessKey = "SALESCHANCE_TITLE_SUCCESS";
    public static String listSuccessKey = "SALESCHANCE_LIST_SUCCESS";
    public static String listInitKey = "SALESCHANCE_LIST_INIT";

}
