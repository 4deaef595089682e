/*
 * Holds the OverTime_Sp name and the overtime key strings as mutable static fields.
 */
package com.dorrafen.psa.config;

public class OverTimeCookie {

    public static String overTimeSpName = "OverTime_Sp";
    public static String calMethodKey = "calmethod";
    public static String refProjKey = "refproj";
    public static String tsMethodKey = "tsmethod";
    public static String otBreakLunchKey = "otblunch";
    public static String otELunchKey = "otelunch";

    public static String isShowOtKey = "ISSHOWOT";
    public static String isEditOtKey = "ISEDITOT";
    public static String clockShowKey = "CLOCKSHOW";
    /**
     * SP_NAME, OVERTIME_SHOW and OVERTIME_EDIT copy overTimeSpName, isShowOtKey and isEditOtKey at
     * class initialization.
     */
    public static String SP_NAME = overTimeSpName;
    public static String OVERTIME_SHOW = isShowOtKey;
    public static String OVERTIME_EDIT = isEditOtKey;
}
