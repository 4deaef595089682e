/*
 * Represents one entry in a list of requests: identifying and descriptive strings, employee, read
 * and reviewer markers, and a selection flag. The boolean selected lets a list keep each entry's
 * checked state on the item itself. It starts false by Java default and changes only through
 * setSelected. Every other field is a string that stays null until set.
 */
package com.dorrafen.psa.activity.archivebwapps.model;

import java.io.Serializable;

/**
 * 主数据
 */
public class ArchivebwappsMainModel implements Serializable {
    //申请编号
    private String reqid;
    //申请人
    private String empname;
    //申请日期
    private String reqdate;
    //档案名称
    private String archivename;
    //项目描述
    private String projdesc;
    //归还日期
    private String backdate;
    private String tid;
    //员工ID
    private String empid;
    //已读标识
    private String readflag;
    //审核人
    private String reviewedby;
//    是否选中
    private boolean selected;


    public String getArchivename() {
        return archivename;
    }

    public String getBackdate() {
        return backdate;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getProjdesc() {
        return projdesc;
    }

    /**
     * readflag is a String, so any text is accepted as the read marker and nothing here maps it to
     * true or false.
     */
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
     * The boolean getter uses the is prefix, so JavaBeans-based tools expose it as a property
     * named selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setArchivename(String archivename) {
        this.archivename = archivename;
    }

    public void setBackdate(String backdate) {
        this.backdate = backdate;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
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

    /**
     * Selection lives on the model object, so the same instance shared by two lists shows the same
     * checked state in both.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Output covers only reqid through tid. Logging an instance therefore shows neither empid,
        // readflag, reviewedby nor the selected state.
        return "ArchivebwappsMainModel{" +
                "reqid='" + reqid + '\'' +
                ", empname='" + empname + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", archivename='" + archivename + '\'' +
                ", projdesc='" + projdesc + '\'' +
                ", backdate='" + backdate + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
