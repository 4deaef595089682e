/*
 * Models one item of the notice approval list. It holds request, payer, amount and reviewer
 * details as strings, a boolean selected flag with its own accessor pair, and a fixed view type
 * for the library's multi-type adapter. Fields are set and read through plain accessors with no
 * validation.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 银行收入通知单审批列表项
 */
public class BkrecnoticeappsModel implements Serializable, MultiItemEntity {

    private String bkrecnoticeamt;
    /**
     * The confirmed amount is held apart from bkrecnoticeamt and monay, and no field here is
     * derived from another.
     */
    private String bkrecnoticeconfamt;
    private String bkrecnoticepayname;
    private String docdesc;
    private String docid;
    private String empid;
    private String empname;
    private String monay;
    /**
     * A string flag, not a boolean, so readers must compare the exact text and allow for null.
     */
    private String readflag;
    private String reqdate;
    private String reviewedby;
    private String status;
    private String tid;
    /**
     * Primitive, so unlike the string fields it starts false on every new instance and can never
     * be null. Only setSelected changes it.
     */
    private boolean selected;

    public String getBkrecnoticeamt() {
        return bkrecnoticeamt;
    }

    public String getBkrecnoticeconfamt() {
        return bkrecnoticeconfamt;
    }

    public String getBkrecnoticepayname() {
        return bkrecnoticepayname;
    }

    public String getDocdesc() {
        return docdesc;
    }

    public String getDocid() {
        return docid;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getMonay() {
        return monay;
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

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Uses the is prefix because the field is boolean, so bean-style tools see the property as
     * selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setBkrecnoticeamt(String bkrecnoticeamt) {
        this.bkrecnoticeamt = bkrecnoticeamt;
    }

    public void setBkrecnoticeconfamt(String bkrecnoticeconfamt) {
        this.bkrecnoticeconfamt = bkrecnoticeconfamt;
    }

    public void setBkrecnoticepayname(String bkrecnoticepayname) {
        this.bkrecnoticepayname = bkrecnoticepayname;
    }

    public void setDocdesc(String docdesc) {
        this.docdesc = docdesc;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setMonay(String monay) {
        this.monay = monay;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Returns 0 for every item, so all approval entries share one view type in the library's
     * multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
