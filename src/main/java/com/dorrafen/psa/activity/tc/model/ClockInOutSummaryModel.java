/*
 * Holds one employee's attendance summary for a date: id, name, clock-in and clock-out, and text
 * fields for late, tardy, overtime, exchange, leave, outwork and status, each stored and returned
 * unchanged by its getter and setter.
 */
package com.dorrafen.psa.activity.tc.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding or
 * removing members changes it and makes earlier serialized instances unreadable.
 */
public class ClockInOutSummaryModel implements Serializable{
    private String empid;
    private String empname;
    /**
     * Date and times are strings with no format checks; null means never set.
     */
    private String date;
    private String clockin;
    private String clockout;
    /**
     * Summary values such as late and overtime are text, not numbers, so totals need parsing by
     * the caller.
     */
    private String late;
    private String tardy;
    private String overtime;
    private String exchange;
    private String leave;
    private String outwork;
    private String status;

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClockin() {
        return clockin;
    }

    public void setClockin(String clockin) {
        this.clockin = clockin;
    }

    public String getClockout() {
        return clockout;
    }

    public void setClockout(String clockout) {
        this.clockout = clockout;
    }

    public String getLate() {
        return late;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public String getTardy() {
        return tardy;
    }

    public void setTardy(String tardy) {
        this.tardy = tardy;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getOutwork() {
        return outwork;
    }

    public void setOutwork(String outwork) {
        this.outwork = outwork;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
