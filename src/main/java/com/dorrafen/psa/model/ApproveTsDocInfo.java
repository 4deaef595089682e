/*
 * Carries the detail of one time-sheet request document. This includes header strings such as
 * docid, docdesc, bdate, edate, docemp and empname, and per-entry strings such as date, worktime,
 * desc and projdesc. It also holds several string flags and a boolean selection flag. Objects are
 * built either with the eighteen-argument constructor or empty and then filled through setters.
 * Every flag other than isSelected is kept as a string exactly as supplied, so comparing against
 * expected values is left to callers.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * ApproveTsDocInfo 
 * 时间申请详细情况数据结构
 *
 */
public class ApproveTsDocInfo implements Serializable{
    
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field changes it, and earlier serialized instances then fail to
     * deserialize with InvalidClassException.
     */
    private String docid;//单号
    private String docdesc;//单号描述
    private String bdate;//申请开始日期
    private String edate;//申请结束日期
    private String docemp;//申请单员工代码
    private String empname;//员工姓名
    private String tmformat;//时间格式
    /**
     * showot, isot, ismodified, ismodify and showtransfer are strings, not booleans, and their
     * values are not checked here.
     */
    private String showot;
    private String reqid;
    private String worktime;
    private String date;
    private String desc;
    private String ismodified;
    private String isot;
    private String showtransfer;
    /**
     * The only boolean field; it starts false unless the constructor argument sets it.
     */
    private boolean isSelected;
    private String projdesc;
    
    private String tid;
    /**
     * Not set by the long constructor, so it is null until setIsmodify is called.
     */
    private String ismodify;
    
    public ApproveTsDocInfo() {
        super();
    }
    
    public String getBdate() {
        return bdate;
    }
    public String getDate() {
        return date;
    }
    public String getDesc() {
        return desc;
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

    public String getEmpname() {
        return empname;
    }

    public String getIsmodified() {
        return ismodified;
    }
    
    public String getIsmodify() {
        return ismodify;
    }

    public String getIsot() {
        return isot;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getReqid() {
        return reqid;
    }

    public String getShowot() {
        return showot;
    }
    
    public String getShowtransfer() {
        return showtransfer;
    }

    public String getTid() {
        return tid;
    }

    public String getTmformat() {
        return tmformat;
    }

    public String getWorktime() {
        return worktime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setEmpname(String empname) {
        this.empname = empname;
    }
    
    public void setIsmodified(String ismodified) {
        this.ismodified = ismodified;
    }
    
    public void setIsmodify(String ismodify) {
        this.ismodify = ismodify;
    }


    public void setIsot(String isot) {
        this.isot = isot;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setShowot(String showot) {
        this.showot = showot;
    }
    
    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTmformat(String tmformat) {
        this.tmformat = tmformat;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    
    @Override
    public String toString() {
        // Omits showot, showtransfer, tid and ismodify, so those values never appear in printed
        // output.
        return "ApproveTsDocInfo [docid=" + docid + ", docdesc=" + docdesc
                + ", bdate=" + bdate + ", edate=" + edate + ", docemp="
                + docemp + ", empname=" + empname + ", tmformat=" + tmformat
                +", reqid=" + reqid + ", worktime=" + worktime + ", date=" + date
                + ", desc=" + desc + ", ismodified=" + ismodified + ", isot="
                + isot + ", isSelected=" + isSelected + ""
                + ",projdesc=" + projdesc + "]";
    }

    /**
     * Assigns each argument to the field of the same name, except ismodify, which stays null.
     * Fourteen strings precede isSelected and three follow it, so a shifted argument still
     * compiles but lands in the wrong field. For example, passing reqid where showot is expected
     * leaves showot holding the request id and shifts every later string by one.
     */
    public ApproveTsDocInfo(String docid, String docdesc, String bdate,
            String edate, String docemp, String empname, String tmformat,String showot, String reqid,
            String worktime, String date, String desc, String ismodified,
            String isot, boolean isSelected,
            String projdesc, String tid,String showtransfer) {
        super();
        this.docid = docid;
        this.docdesc = docdesc;
        this.bdate = bdate;
        this.edate = edate;
        this.docemp = docemp;
        this.empname = empname;
        this.tmformat = tmformat;
        this.showot=showot;
        this.reqid = reqid;
        this.worktime = worktime;
        this.date = date;
        this.desc = desc;
        this.ismodified = ismodified;
        this.isot = isot;
        this.isSelected = isSelected;
        this.projdesc = projdesc;
        this.tid = tid;
        this.showtransfer=showtransfer;
    }

    
}
