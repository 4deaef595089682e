package com.dorrafen.psa.activity.timesheet;

/**
 * A timesheet reply handed to the screens through EventBus: a code naming the request, the data
 * read from the reply and the total count the server gave.
 */
public class TimesheetResponse {
    /** code of the team timesheet document list reply */
    public static final String doclistCode = "teamts_doclist";
    /** source value of the team timesheet screens */
    public static final String teamTsSource = "teamts";
    /** the screens that currently ask for timesheet replies */
    public static String currentSource = "";

    private String code;
    private Object data;
    private int total;

    /**
     * data is untyped, and receivers cast by code. For doclistCode it is a List of
     * TeamTSDoclistModel, and total may differ from its size.
     */
    public TimesheetResponse(String code, Object data, int total) {
        this.code = code;
        this.data = data;
        this.total = total;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
