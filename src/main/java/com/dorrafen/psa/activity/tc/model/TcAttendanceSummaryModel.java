/*
 * Holds an attendance summary whose string fields fall into two groups: per-employee totals (name,
 * id, days, rate and a ...times field for late, tardy, absenteeism, outwork, overtime and leave)
 * and single-record values (clock-in, clock-out, late, tardy, outwork, overtime, leave and a
 * next-day marker). Every getter returns what its setter stored.
 */
package com.dorrafen.psa.activity.tc.model;

import java.io.Serializable;

public class TcAttendanceSummaryModel implements Serializable{

    /**
     * Fixed so saved instances stay deserializable across compatible changes to the fields.
     */
    private static final long serialVersionUID = 2752875557842303352L;
    private String empname;
    private String empid;
    private String days;
    /**
     * Rate is stored as given, never computed from days or the other fields.
     */
    private String rate;
    /**
     * Counts are kept as text, so summing or comparing them requires parsing with null and
     * non-numeric handling.
     */
    private String latetimes;
    private String tardytimes;
    private String absenteeismtimes;
    private String outworktimes;
    /**
     * overtimes belongs to the first group and overtime to the second; the names differ by one
     * letter, so check which one a change targets.
     */
    private String overtimes;
    private String leavetimes;

    /**
     * Second group: independent of the totals above; nothing keeps late here consistent with
     * latetimes.
     */
    private String clockin;
    private String clockout;
    private String late;
    private String tardy;
    private String outwork;
    private String overtime;
    private String leave;
    /**
     * A string marker, not a boolean; stored unchanged.
     */
    private String isnextday;

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getLatetimes() {
        return latetimes;
    }

    public void setLatetimes(String latetimes) {
        this.latetimes = latetimes;
    }

    public String getTardytimes() {
        return tardytimes;
    }

    public void setTardytimes(String tardytimes) {
        this.tardytimes = tardytimes;
    }

    public String getAbsenteeismtimes() {
        return absenteeismtimes;
    }

    public void setAbsenteeismtimes(String absenteeismtimes) {
        this.absenteeismtimes = absenteeismtimes;
    }

    public String getOutworktimes() {
        return outworktimes;
    }

    public void setOutworktimes(String outworktimes) {
        this.outworktimes = outworktimes;
    }

    public String getOvertimes() {
        return overtimes;
    }

    public void setOvertimes(String overtimes) {
        this.overtimes = overtimes;
    }

    public String getLeavetimes() {
        return leavetimes;
    }

    public void setLeavetimes(String leavetimes) {
        this.leavetimes = leavetimes;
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

    public String getOutwork() {
        return outwork;
    }

    public void setOutwork(String outwork) {
        this.outwork = outwork;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getIsnextday() {
        return isnextday;
    }

    public void setIsnextday(String isnextday) {
        this.isnextday = isnextday;
    }
}
