/*
 * Holds the saverejectmodel string and six rej-prefixed key strings as mutable static fields;
 * nothing here reads or writes preferences.
 */
package com.dorrafen.psa.config;

public class RejectModelCookie {

    public static String saveRejectModelKey = "saverejectmodel";
    public static String rejectTsKey = "rejts";
    public static String rejectOtKey = "rejot";
    public static String rejectLvKey = "rejlv";
    public static String rejectLvcKey = "rejlvc";
    public static String rejectExpKey = "rejexp";
    public static String rejectCashKey = "rejcash";
    public static String rejectEroutKey = "rejerout";
}
