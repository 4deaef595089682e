/*
 * Report type codes matched against the "type" intent extra.
 */
package com.dorrafen.psa.activity.mvvm_util;

public class ReportType {
    public static String GAINS_TYPE = "0";//盈亏申请
    public static String PROJ_START_TYPE = "1";//项目启动
    public static String PROJ_PAUSE_TYPE = "2";//项目暂停
}
