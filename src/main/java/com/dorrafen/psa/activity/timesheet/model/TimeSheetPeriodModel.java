package com.dorrafen.psa.activity.timesheet.model;

/**
 * A timesheet period (reply of /app/ts/finddates): its first and last date and the date asked for.
 */
public class TimeSheetPeriodModel {
    /**
     * All three dates are kept as the strings given. Nothing here parses them or checks that bdate
     * is not after edate.
     */
    private String date;
    private String bdate;
    private String edate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }
}
