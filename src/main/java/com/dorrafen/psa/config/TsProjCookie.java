/*
 * Holds the TsProj_Sp_Ts name and five project and WBS key strings as mutable static fields.
 */
package com.dorrafen.psa.config;

public class TsProjCookie {

    public static String tsProjSpName = "TsProj_Sp_Ts";
    public static String projKey = "proj";//项目编号
    public static String projDescKey = "projdesc";//项目描述
    public static String wbsKey = "wbs";
    public static String wbsDescKey = "wbsdesc";
    public static String isUpdateKey = "isupdate";//是否更新
}
