/*
 * A Serializable holder for the main record of one project approval request: identifiers, project
 * and customer names, executing unit, plan date, currency and the revenue, cost and profit totals.
 * Every field is a String with plain getters and setters, so no amount or flag is parsed or
 * checked here.
 */
package com.dorrafen.psa.activity.projectapproval;

import java.io.Serializable;

public class ModelProjApprovalMain implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class, instead of relying on a computed value.
     */
    private static final long serialVersionUID = 1L;
    private String reqid; // 业务ID（主表）
    private String docdesc; // 项目名称
    private String billable; // 是否可计费
    private String custname; // 客户名称
    private String orgname; // 执行单位
    private String plandate; // 计划日期
    private String currency; // 预算币别
    private String revenuetotal; // 收入预算合计
    private String costtotal; // 支付成本预算合计
    private String profittotal; // 项目毛利合计
    private String projtempid; // 项目模板
    private String empid;
    private String readflag;
    private String reviewedby;
    /**
     * Held apart from plandate; nothing here derives one from the other.
     */
    private String planDateValue;

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getDocdesc() {
        return docdesc;
    }

    public void setDocdesc(String docdesc) {
        this.docdesc = docdesc;
    }

    public String getBillable() {
        return billable;
    }

    public void setBillable(String billable) {
        this.billable = billable;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPlandate() {
        return plandate;
    }

    public void setPlandate(String plandate) {
        this.plandate = plandate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRevenuetotal() {
        return revenuetotal;
    }

    public void setRevenuetotal(String revenuetotal) {
        this.revenuetotal = revenuetotal;
    }

    public String getCosttotal() {
        return costtotal;
    }

    public void setCosttotal(String costtotal) {
        this.costtotal = costtotal;
    }

    public String getProfittotal() {
        return profittotal;
    }

    public void setProfittotal(String profittotal) {
        this.profittotal = profittotal;
    }

    public String getProjtempid() {
        return projtempid;
    }

    public void setProjtempid(String projtempid) {
        this.projtempid = projtempid;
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

    public String getReviewedby() {
        return reviewedby;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }

    /**
     * The accessor names use plandateValue, while the field is planDateValue.
     */
    public String getPlandateValue() {
        return planDateValue;
    }

    public void setPlandateValue(String planDateValue) {
        this.planDateValue = planDateValue;
    }

    /**
     * The output lists reqid through projtempid and leaves out empid, readflag, reviewedby and
     * planDateValue.
     */
    @Override
    public String toString() {
        return "ModelProjApprovalMain{" +
                "reqid='" + reqid + '\'' +
                ", docdesc='" + docdesc + '\'' +
                ", billable='" + billable + '\'' +
                ", custname='" + custname + '\'' +
                ", orgname='" + orgname + '\'' +
                ", plandate='" + plandate + '\'' +
                ", currency='" + currency + '\'' +
                ", revenuetotal='" + revenuetotal + '\'' +
                ", costtotal='" + costtotal + '\'' +
                ", profittotal='" + profittotal + '\'' +
                ", projtempid='" + projtempid + '\'' +
                '}';
    }
}
