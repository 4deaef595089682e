/*
 * Holds one outside-attendance approval record as plain string fields, a selection flag and a
 * SlideView_open reference. It is filled either through the six-argument constructor or through
 * setters. It implements Serializable, but slideView is transient, so Java serialization carries
 * only the strings and the flag. Getters and setters only copy references; no value is parsed,
 * checked or converted here.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

/**
 * 外部出勤申请数据结构
 */
public class ApproveOuterAttendanceModel implements Serializable{
    private static final long serialVersionUID = 1L;
    
    /**
     * Transient, so default serialization skips it. After a round trip it is null and must be set
     * again before use.
     */
    public transient SlideView_open slideView;
    
    private String reqid;
    private String reason;
    private String empname;
    private String bdate;
    private String edate;
    private String days;
    private String type;
    private String btime;
    private String eetime;

    private String empid;
    private String tid;
    private String readflag;
    private String reviewedby;
    
    /**
     * Read and written through isSelecteds() and setSelecteds(); it starts false with both
     * constructors.
     */
    private boolean isSelecteds;

    public ApproveOuterAttendanceModel() {
        super();
    }

    public String getBdate() {
        return bdate;
    }

    public String getBtime() {
        return btime;
    }

    public String getDays() {
        return days;
    }

    public String getEdate() {
        return edate;
    }

    public String getEetime() {
        return eetime;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getReadflag() {
        return readflag;
    }

    public String getReason() {
        return reason;
    }

    public String getReqid() {
        return reqid;
    }

    public String getReviewedby() {
        return reviewedby;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }
    
    public boolean isSelecteds() {
        return isSelecteds;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setEetime(String eetime) {
        this.eetime = eetime;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }
    
    public void setSelecteds(boolean isSelecteds) {
        this.isSelecteds = isSelecteds;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Reports only reqid, reason, empname, bdate, edate and days. The other strings, the flag
        // and slideView are left out, so two different records can print identically.
        return "ApproveOuterAttendanceModel [reqid=" + reqid + ", reason="
                + reason + ", empname=" + empname + ", bdate=" + bdate
                + ", edate=" + edate + ", days=" + days + "]";
    }

    /**
     * Sets six fields. empid, tid, type, btime, eetime, readflag, reviewedby and slideView stay
     * null, and isSelecteds stays false, until the setters are called.
     */
    public ApproveOuterAttendanceModel(String reqid, String reason,
            String empname, String bdate, String edate, String days) {
        super();
        this.reqid = reqid;
        this.reason = reason;
        this.empname = empname;
        this.bdate = bdate;
        this.edate = edate;
        this.days = days;
    }

    
}
