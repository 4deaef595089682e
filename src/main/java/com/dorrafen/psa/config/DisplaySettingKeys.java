/*
 * Holds the DisplaySetting_Sp name and the display setting keys as plain mutable strings with no
 * behaviour.
 */
package com.dorrafen.psa.config;

/**
 * 显示设置Keys
 */
public class DisplaySettingKeys {
    /**
     * Lower-case keys; cashKey has the same text as CookieTool.AppModuleKeys.cashKey.
     */
    public static String cashKey = "cash";
    public static String appealKey = "appeal";
    public static String taskCoopKey = "taskcoop";
    public static String eroutKey = "erout";
    public static String matDeliveryKey = "matdelivery";
    public static String projManageKey = "projmanage";


    /**
     * Upper-case keys. SharedPreferences keys are case-sensitive, so each one names a different
     * entry from any lower-case key.
     */
    public static String paymentKey = "PAYMENT";
    public static String conRenewalKey = "CONRENEWAL";
    public static String busDocumentKey = "BUSDOCUMENT";
    public static String isSimplifiedKey = "ISSIMPLIFIED";
    public static String setProjKey = "SETPROJ";
    public static String teamTsKey = "TEAMTS";
    public static String tcSummaryKey = "TCSUMMARY";//TC汇总
    public static String tcLocationKey = "TCLOCATION";//TC地点

    public static String displaySettingSpName = "DisplaySetting_Sp";
    /**
     * Short type keys; psaTypeKey holds the same text as CookieTool.LoginDataKeys.psaTypeKeyLogin.
     */
    public static String otTypeKey = "ot";
    public static String lvTypeKey = "lv";
    public static String tsTypeKey = "ts";
    public static String tcTypeKey = "tc";
    public static String owTypeKey = "ow";
    public static String expTypeKey = "exp";
    public static String caTypeKey = "ca";
    public static String comTypeKey = "com";
    public static String bkTypeKey = "bk";
    public static String buTypeKey = "bu";
    public static String oaTypeKey = "oa";
    public static String tdlTypeKey = "tdl";
    public static String psaTypeKey = "psatype";
    public static String biTypeKey = "bi";
    public static String docTypeKey = "doc";
    public static String cusTypeKey = "cus";
    public static String conTypeKey = "con";
    public static String oppTypeKey = "opp";
    public static String logTypeKey = "log";
    public static String contTypeKey = "cont";
    public static String eqpUseTypeKey = "eqpuse";
    public static String matTypeKey = "mat";
    public static String outProjTypeKey = "outproj";
    public static String invTypeKey = "inv";
    public static String pocTypeKey = "poc";
    /**
     * These aliases are copied at class initialization: HELPER_FLAG and resIdAKey hold erout,
     * resIdCKey holds SETPROJ and resIdDKey holds TEAMTS. Reassigning the source field later
     * leaves them unchanged.
     */
    public static String PREFS_NAME = displaySettingSpName;
    public static String HELPER_FLAG = eroutKey;
    public static String resIdAKey = eroutKey;
    public static String resIdCKey = setProjKey;
    public static String resIdDKey = teamTsKey;


}
