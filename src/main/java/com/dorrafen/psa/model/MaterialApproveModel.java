/*
 * Holds one row of the approval list: request and type ids, employee, category, project, required
 * date, read flag and reviewer, all as strings. A selection flag and a transient slideView
 * reference sit beside the data, so a list can track which rows are chosen and keep a per-row
 * view. The five-argument constructor fills reqid, desc, empname, catedesc and requireddate. The
 * rest, including selection, come from setters or keep their defaults.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

/**
 * 申请审批列表bean
 */
public class MaterialApproveModel implements Serializable{
    private static final long serialVersionUID = 1L;

    private String reqid;
    private String desc;
    private String empname;
    private String catedesc;
    private String requireddate;
    private String type;
    private String tid;
    private String empid;
    private String readflag;
    private String reviewedby;
    private String projdesc;
    /**
     * Row selection state. It starts false and is serialized with the data.
     */
    private boolean isSelecteds;
    /**
     * Public and transient, so Java serialization skips it and a deserialized copy has it null.
     * Any code that needs it must set it again.
     */
    public transient SlideView_open slideView;

    public String getProjdesc() {
        return projdesc;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    @Override
    public String toString() {
        return "MaterialApproveModel{" +
                "reqid='" + reqid + '\'' +
                ", desc='" + desc + '\'' +
                ", empname='" + empname + '\'' +
                ", catedesc='" + catedesc + '\'' +
                ", requireddate='" + requireddate + '\'' +
                ", type='" + type + '\'' +
                ", tid='" + tid + '\'' +
                ", empid='" + empid + '\'' +
                ", readflag='" + readflag + '\'' +
                ", projdesc='" + projdesc + '\'' +
                ", isSelecteds=" + isSelecteds +
                '}';
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public boolean isSelecteds() {
        return isSelecteds;
    }

    public void setSelecteds(boolean selecteds) {
        isSelecteds = selecteds;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getReqid() {
        return reqid;
    }
    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getReviewedby() {
        return reviewedby;
    }
    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }
    public MaterialApproveModel(String reqid, String desc, String empname,
                                String catedesc, String requireddate) {
        this.reqid = reqid;
        this.desc = desc;
        this.empname = empname;
        this.catedesc = catedesc;
        this.requireddate = requireddate;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getEmpname() {
        return empname;
    }
    public void setEmpname(String empname) {
        this.empname = empname;
    }
    public String getCatedesc() {
        return catedesc;
    }
    public void setCatedesc(String catedesc) {
        this.catedesc = catedesc;
    }
    public String getRequireddate() {
        return requireddate;
    }
    public void setRequireddate(String requireddate) {
        this.requireddate = requireddate;
    }
    /**
     * Leaves every string null and isSelecteds false until setters fill them.
     */
    public MaterialApproveModel() {
        super();
    }
}
