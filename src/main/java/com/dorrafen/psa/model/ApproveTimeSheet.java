/*
 * Holds one time-sheet approval row: string fields for the request, two boolean flags and a public
 * SlideView_open reference. It implements Serializable with a fixed serialVersionUID. Because
 * slideView is not transient, default serialization writes it along with the strings and flags.
 * Values are stored as given; hours and the dates stay strings, and nothing here validates or
 * converts them.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

/**
 * ApproveTimeSheet 
 * 审批时间表数据结构
 *
 */
public class ApproveTimeSheet implements Serializable{
    
    /**
     * Declared explicitly, so serialized forms are matched by this value instead of a JVM-computed
     * hash of the class shape.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Not transient, so serializing this object also serializes the referenced object. When it is
     * non-null its runtime type must be serializable, or writeObject throws
     * NotSerializableException.
     */
    public SlideView_open slideView;

    private String reqdate;
    private String docdesc;
    private String docemp;//申请单员工代码
    private String empname;//员工姓名
    private String docid;//单号
    private String bdate;//申请开始日期
    private String edate;//申请结束日期
    private String hours;//该单据小时数

    private String empid;
    private String tid;
    private String readflag;
    private String reviewedby;
    private String type;

    /**
     * Both flags start false and are independent; setting one never changes the other.
     */
    private boolean isSelected;
    private boolean isLongClick;
    

    public ApproveTimeSheet() {
        super();
    }

    public String getBdate() {
        return bdate;
    }

    public String getDocdesc() {
        return docdesc;
    }

    public String getDocemp() {
        return docemp;
    }

    public String getDocid() {
        return docid;
    }

    public String getEdate() {
        return edate;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getHours() {
        return hours;
    }

    public String getReadflag() {
        return readflag;
    }

    public String getReqdate() {
        return reqdate;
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

    public boolean isLongClick() {
        return isLongClick;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setDocdesc(String docdesc) {
        this.docdesc = docdesc;
    }

    public void setDocemp(String docemp) {
        this.docemp = docemp;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLongClick(boolean isLongClick) {
        this.isLongClick = isLongClick;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Includes slideView, so printing calls its toString, or shows null when it is unset.
        // reqdate, docdesc, empid, tid, readflag, reviewedby and type are not shown.
        return "ApproveTimeSheet [docemp=" + docemp + ", empname=" + empname
                + ", docid=" + docid + ", bdate=" + bdate + ", edate=" + edate
                + ", hours=" + hours + ", isSelected=" + isSelected
                + ", isLongClick=" + isLongClick + ", slideView=" + slideView
                + "]";
    }

    /**
     * Fills docemp, empname, docid, bdate, edate and hours in that argument order. Because all six
     * are strings, swapped arguments still compile and silently land in the wrong fields.
     */
    public ApproveTimeSheet(String docemp, String empname, String docid,
            String bdate, String edate, String hours) {
        super();
        this.docemp = docemp;
        this.empname = empname;
        this.docid = docid;
        this.bdate = bdate;
        this.edate = edate;
        this.hours = hours;
    }
    
    
}
