/*
 * Holds one row of a sign-request list: eleven String fields plus a boolean selection flag, with
 * plain getters and setters. Unlike the String fields, the flag is not read from any data source.
 * It is state that list code can flip through setSelected and read through isSelected.
 */
package com.dorrafen.psa.activity.signapps.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so changing the field set changes the computed one and
 * breaks reading instances serialized earlier.
 */
public class SignAppsMainModel implements Serializable {
    private String reqid;   //申请编号
    private String empname; //申请人员
    private String reqsign; //申请签章
    private String usetype; //用章类别
    private String gainsnum;    //递交件数
    private String gainsname;
    private String signdate;
    private String tid;
    /**
     * This is kept as a String, not a boolean, so any test on it is a string comparison done by
     * the caller.
     */
    private String readflag;
    private String empid;
    private String reviewedby;
    /**
     * This is the only non-String field. It defaults to false, and since it is not transient it is
     * serialized along with the row data.
     */
    private boolean selected;

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getGainsname() {
        return gainsname;
    }

    public String getGainsnum() {
        return gainsnum;
    }

    public String getReadflag() {
        return readflag;
    }

    public String getReqid() {
        return reqid;
    }

    public String getReqsign() {
        return reqsign;
    }

    public String getReviewedby() {
        return reviewedby;
    }

    public String getSigndate() {
        return signdate;
    }

    public String getTid() {
        return tid;
    }

    public String getUsetype() {
        return usetype;
    }

    /**
     * Boolean properties use the is-prefix, so this getter is isSelected rather than getSelected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setGainsname(String gainsname) {
        this.gainsname = gainsname;
    }

    public void setGainsnum(String gainsnum) {
        this.gainsnum = gainsnum;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setReqsign(String reqsign) {
        this.reqsign = reqsign;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }

    @Override
    public String toString() {
        // Only the first eight fields are printed: readflag, empid, reviewedby and selected are
        // left out. A log line from this method therefore cannot show whether a row is selected or
        // who reviewed it.
        return "SignAppsMainModel{" +
                "reqid='" + reqid + '\'' +
                ", empname='" + empname + '\'' +
                ", reqsign='" + reqsign + '\'' +
                ", usetype='" + usetype + '\'' +
                ", gainsnum='" + gainsnum + '\'' +
                ", gainsname='" + gainsname + '\'' +
                ", signdate='" + signdate + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
