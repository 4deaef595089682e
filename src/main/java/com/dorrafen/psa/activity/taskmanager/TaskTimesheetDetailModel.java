/*
 * Serializable record for one timesheet entry: the date, billable and overtime flags, begin and
 * end times, hours worked, notes and status, all kept as strings exactly as given. Nothing is
 * parsed, checked or derived, so worktime is not computed from btime and etime and must be
 * supplied alongside them.
 */
package com.dorrafen.psa.activity.taskmanager;

import java.io.Serializable;

public class TaskTimesheetDetailModel implements Serializable {
    private String date; // 日期
    private String billable; // 是否计费
    private String isot; // 是否加班 
    private String btime;
    private String etime;
    private String worktime;
    private String notes;
    private String status;

    /**
     * Arguments follow the order date, billable, isot, btime, etime, worktime, notes, status;
     * since all are String, swapping two still compiles, so callers must keep this order.
     */
    public TaskTimesheetDetailModel(String date, String billable, String isot, String btime, String etime, String worktime, String notes, String status) {
        this.date = date;
        this.billable = billable;
        this.isot = isot;
        this.btime = btime;
        this.etime = etime;
        this.worktime = worktime;
        this.notes = notes;
        this.status = status;
    }

    public String getBillable() {
        return billable;
    }

    public String getBtime() {
        return btime;
    }

    public String getDate() {
        return date;
    }

    public String getEtime() {
        return etime;
    }

    public String getIsot() {
        return isot;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setBillable(String billable) {
        this.billable = billable;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setIsot(String isot) {
        this.isot = isot;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    /**
     * Prints all eight fields with each value in single quotes; an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "TaskTimesheetDetailModel{" +
                "date='" + date + '\'' +
                ", billable='" + billable + '\'' +
                ", isot='" + isot + '\'' +
                ", btime='" + btime + '\'' +
                ", etime='" + etime + '\'' +
                ", worktime='" + worktime + '\'' +
                ", notes='" + notes + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public TaskTimesheetDetailModel() {
    }
}
