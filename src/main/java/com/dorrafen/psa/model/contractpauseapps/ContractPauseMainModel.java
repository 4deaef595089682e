/*
 * Holds one entry of the contract pause approval main page, with String fields for the request and
 * applicant plus an isSelected flag. Values are filled through setters after the implicit
 * no-argument constructor, and toString gives a short text form. No serialVersionUID is declared,
 * so the JVM computes one from the class shape, and any member change makes earlier serialized
 * instances unreadable.
 */
package com.dorrafen.psa.model.contractpauseapps;

import java.io.Serializable;

/**
 * 暂停合约审批主页面实体类
 */
public class ContractPauseMainModel implements Serializable {

    // 申请编号
    private String reqid;
    // 合同描述
    private String contractdesc;
    // 用户id
    private String empid;
    // 用户名称
    private String empname;
    // 申请日期
    private String reqdate;
    // 已阅或未阅
    private String readflag;
    private String notes;
    private String tid;
    private String reviewedby;
    /**
     * A primitive boolean, so it starts false and can never be null, unlike the String fields.
     */
    private boolean isSelected;

    public String getContractdesc() {
        return contractdesc;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getNotes() {
        return notes;
    }

    public String getReadflag() {
        return readflag;
    }

    public String getReqdate() {
        return reqdate;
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

    /**
     * Together with setSelected, this accessor forms the bean property selected, not isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setContractdesc(String contractdesc) {
        this.contractdesc = contractdesc;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Prints only reqid, contractdesc, empname, notes, tid and isSelected, leaving out empid,
     * reqdate, readflag and reviewedby. Two entries that differ only in those fields give the same
     * text, and a null value prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ContractPauseMainModel{" +
                "reqid='" + reqid + '\'' +
                ", contractdesc='" + contractdesc + '\'' +
                ", empname='" + empname + '\'' +
                ", notes='" + notes + '\'' +
                ", tid='" + tid + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
