/*
 * Plain serializable data holder for one project-finish request row, combining the request's ids,
 * employee, project description, read flag, reviewer, date and notes with an in-memory selection
 * flag for list display. Each field is reached only through its getter and setter pair, and no
 * call order is needed.
 */
package com.dorrafen.psa.activity.projfinishapps.model;

import java.io.Serializable;

/**
 * Describe : 项目完成请求主界面
 *
 */

public class ProjFinishMainModel implements Serializable {

    /**
     * item 的状态，是否被选择
     */
    private boolean isSelected;

    /**
     * The accessor names lowercase everything after get/set (getEmpid for the empId field), so
     * anything that matches bean properties by method name sees "empid", "empname", "reqid" and so
     * on, not the field spellings.
     */
    public String getEmpid() {
        return empId;
    }

    public void setEmpid(String empid) {
        this.empId = empid;
    }

    /**
     * 员工Id
     */
    private String empId;

    public String getEmpname() {
        return empName;
    }

    public void setEmpname(String empname) {
        this.empName = empname;
    }

    /**
     * 员工姓名
     */
    private String empName;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 备注留言
     */
    private String notes;

    public String getProjdesc() {
        return projDesc;
    }

    public void setProjdesc(String projdesc) {
        this.projDesc = projdesc;
    }

    /**
     * 项目描述
     */
    private String projDesc;

    public String getReadflag() {
        return readFlag;
    }

    public void setReadflag(String readflag) {
        this.readFlag = readflag;
    }

    /**
     * 阅读标志
     */
    private String readFlag;

    public String getReqdate() {
        return reqDate;
    }

    public void setReqdate(String reqdate) {
        this.reqDate = reqdate;
    }

    /**
     * 请求日期
     */
    private String reqDate;

    public String getReqid() {
        return reqId;
    }

    public void setReqid(String reqid) {
        this.reqId = reqid;
    }

    /**
     * 请求id
     */
    private String reqId;

    public String getReviewedby() {
        return reviewedBy;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedBy = reviewedby;
    }

    /**
     * 评审人
     */
    private String reviewedBy;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * 唯一键值
     */
    private String tid;

    /**
     * Boolean bean pair, exposed as the property "selected". The flag is not transient, so it is
     * serialized along with the request data.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
