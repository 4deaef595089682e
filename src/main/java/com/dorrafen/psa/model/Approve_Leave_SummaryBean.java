/*
 * Holds one leave-approval list row. It has request strings such as reqid, typedesc, bdate, edate,
 * dtaken, notes and empname, further strings for the half-day choice and times, two flags, and a
 * SlideView_open reference with its own getter and setter. It is Serializable with a fixed
 * serialVersionUID, and the SlideView_open field is not transient, so default serialization writes
 * it too; a non-null one must itself be serializable. Values are stored as given with no parsing
 * or validation. toString is not overridden, so printing shows only the class name and hash.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

/**
 * Approve_Leave_SummaryBean 
 * 请假审批列表数据结构
 * 
 */
public class Approve_Leave_SummaryBean implements Serializable {
    
    private static final long serialVersionUID = -2830304483950796699L;

    /**
     * Public and also exposed through getSlideView_linearLayout and setSlideView_linearLayout, so
     * writes through either path reach the same field.
     */
    public SlideView_open slideView_linearLayout;
    
    /**
     * Both flags start false. The constructor does not assign them, so only setLongClick and
     * setSelected change them.
     */
    private boolean isLongClick;
    private boolean isSelected;
    
    private String reqid;
    private String typedesc;
    private String bdate;
    private String edate;
    private String dtaken;
    private String notes;
    private String empname;

    private String empid;
    private String tid;
    private String type;
    private String readflag;
    private String reviewedby;
    private String btime;
    private String eetime;
    private String lvhalfdayenable; //"0"="FALSE" 整天,"1"="TRUE" 半天
    private String starttime;//开始时间：上午 or 下午
    private String endtime;//结束时间：上午 or 下午

    public Approve_Leave_SummaryBean() {
        super();
    }

    public String getBdate() {
        return bdate;
    }

    public String getBtime() {
        return btime;
    }

    public String getDtaken() {
        return dtaken;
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

    public String getEndtime() {
        return endtime;
    }

    public String getLvhalfdayenable() {
        return lvhalfdayenable;
    }

    public String getNotes() {
        return notes;
    }

    public String getReadflag() {
        return readflag;
    }

    public String getReqid() {
        return reqid;
    }

    public String getReviewedby() {
        return reviewedby;
    }

    public SlideView_open getSlideView_linearLayout() {
        return slideView_linearLayout;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setDtaken(String dtaken) {
        this.dtaken = dtaken;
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

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setLongClick(boolean isLongClick) {
        this.isLongClick = isLongClick;
    }

    public void setLvhalfdayenable(String lvhalfdayenable) {
        this.lvhalfdayenable = lvhalfdayenable;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSlideView_linearLayout(
            SlideView_open slideView_linearLayout) {
        this.slideView_linearLayout = slideView_linearLayout;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }

    /**
     * Stores requsetid as reqid, plus typedesc, bdate, edate, dtaken, notes and empname. The
     * slideView_LinearLayout, isLongClick and isSelected arguments are not assigned, so after
     * construction the view is null and both flags are false whatever was passed. empid, tid,
     * type, readflag, reviewedby, btime, eetime, lvhalfdayenable, starttime and endtime also stay
     * null.
     */
    public Approve_Leave_SummaryBean(String requsetid, String typedesc, String bdate, String edate, String dtaken, String notes,SlideView_open slideView_LinearLayout, boolean isLongClick, boolean isSelected, String empname) {
        super();
        this.reqid=requsetid;
        this.typedesc = typedesc;
        this.bdate = bdate;
        this.edate = edate;
        this.dtaken = dtaken;
        this.notes = notes;
        this.empname=empname;
    }

}
