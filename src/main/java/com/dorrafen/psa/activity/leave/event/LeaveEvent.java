/*
 * Carries one leave result: a payload, an action string and an integer code, all fixed at
 * construction and only read back afterwards. The static strings are the action values for main
 * list, history and docs outcomes, with separate history and docs values for codes 0, 2 and 6.
 */
package com.dorrafen.psa.activity.leave.event;

public class LeaveEvent {

    private Object data;
    private String action;
    private int code;


    public static String mainListSuccess = "LV_MAINLIST_SUCCESS";
    public static String historySuccess = "LV_HISTORY_SUCCESS";
    public static String docsSuccess = "LV_DOCS_SUCCESS";


    public static String historyCode0 = "LV_HISTORY_CODE_0";
    public static String docsCode0 = "LV_DOCS_CODE_0";

    public static String historyCode6 = "LV_HISTORY_CODE_6";
    public static String docsCode6 = "LV_DOCS_CODE_6";

    public static String historyCode2 = "LV_HISTORY_CODE_2";
    public static String docsCode2 = "LV_DOCS_CODE_2";


    public LeaveEvent(Object data, String action, int code) {
        this.data = data;
        this.action = action;
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

}
