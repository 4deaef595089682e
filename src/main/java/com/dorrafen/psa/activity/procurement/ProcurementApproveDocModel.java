/*
 * Describes one procurement approval document as String properties in three groups. The header
 * group holds id, description, employee, date, vendor, flow and transfer flags and total. The line
 * group holds request id, project, resource, quantity, unit and amount, and a last group holds
 * vendor currency and plan. The ten-argument constructor fills only the header group, everything
 * else goes through setters, and toString prints fourteen of the nineteen fields.
 */
package com.dorrafen.psa.activity.procurement;

import java.io.Serializable;

public class ProcurementApproveDocModel implements Serializable {
    /**
     * Fixed stream version, also returned by the static getSerialversionuid; changing it breaks
     * reading earlier serialized instances.
     */
    private static final long serialVersionUID = 1L;


//    DOCID：单据号.
//    DOCDESC：单据名称.
//    DOCEMP：单据员工号.
//    EMPNAME：单据员工名称.
//    DATE：单据日期.
//    VENDORDESC：供应商名称.
//    SHOWFLOW：是否显示流程详情
//    TOTALAMT：总金额
//    PROJDESC：项目名称
//    RESDESC：资源名称
//    COUNT：数量
//    UOM：单位
//    AMOUNT：金额

    private String docId;
    private String docDesc;
    private String docEmp;
    private String empName;
    private String date;
    private String vendorDesc;
    /**
     * showFlow is kept as text; no conversion to a boolean happens in this class.
     */
    private String showFlow;
    private String totalAmt;
    /**
     * tid and showTransfer belong to the header group filled by the constructor and are its last
     * two arguments.
     */
    private String tid;
    private String showTransfer;

    /**
     * No constructor sets these seven; a model built with the long constructor has them null until
     * the setters run.
     */
    private String type;
    private String reqId;
    private String projDesc;
    private String resDesc;
    private String count;
    private String uom;
    private String amount;

    /**
     * Set only through setters and left out of toString.
     */
    private String vendorCurr;
    private String vendorPlan;

    /**
     * Takes ten Strings in the order docId, docDesc, docEmp, empName, date, vendorDesc, showFlow,
     * totalAmt, tid, showTransfer; as all share one type, a swapped pair still compiles.
     */
    public ProcurementApproveDocModel(String docId, String docDesc, String docEmp, String empName, String date, String vendorDesc, String showFlow, String totalAmt, String tid, String showTransfer) {
        this.docId = docId;
        this.docDesc = docDesc;
        this.docEmp = docEmp;
        this.empName = empName;
        this.date = date;
        this.vendorDesc = vendorDesc;
        this.showFlow = showFlow;
        this.totalAmt = totalAmt;
        this.tid = tid;
        this.showTransfer = showTransfer;
    }

    /**
     * Getter and setter names lowercase every word after the first, for example getDocid and
     * setTotalamt, so name-based mapping has to use those spellings.
     */
    public String getAmount() {
        return amount;
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getDocdesc() {
        return docDesc;
    }

    public String getDocemp() {
        return docEmp;
    }

    public String getDocid() {
        return docId;
    }

    public String getEmpname() {
        return empName;
    }

    public String getProjdesc() {
        return projDesc;
    }

    public String getReqid() {
        return reqId;
    }

    public String getResdesc() {
        return resDesc;
    }

    public String getShowflow() {
        return showFlow;
    }

    public String getShowtransfer() {
        return showTransfer;
    }

    public String getTid() {
        return tid;
    }

    public String getTotalamt() {
        return totalAmt;
    }

    public String getType() {
        return type;
    }

    public String getUom() {
        return uom;
    }

    public String getVendorcurr() {
        return vendorCurr;
    }

    public String getVendordesc() {
        return vendorDesc;
    }

    public String getVendorplan() {
        return vendorPlan;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDocdesc(String docDesc) {
        this.docDesc = docDesc;
    }

    public void setDocemp(String docEmp) {
        this.docEmp = docEmp;
    }

    public void setDocid(String docId) {
        this.docId = docId;
    }

    public void setEmpname(String empName) {
        this.empName = empName;
    }

    public void setProjdesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public void setReqid(String reqId) {
        this.reqId = reqId;
    }

    public void setResdesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public void setShowflow(String showFlow) {
        this.showFlow = showFlow;
    }

    public void setShowtransfer(String showTransfer) {
        this.showTransfer = showTransfer;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTotalamt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setVendorcurr(String vendorCurr) {
        this.vendorCurr = vendorCurr;
    }

    public void setVendordesc(String vendorDesc) {
        this.vendorDesc = vendorDesc;
    }

    public void setVendorplan(String vendorPlan) {
        this.vendorPlan = vendorPlan;
    }

    /**
     * Uses lowercase keys and skips tid, showTransfer, type, vendorCurr and vendorPlan, so two
     * models that differ only in those fields print identically.
     */
    @Override
    public String toString() {
        return "ProcurementApproveDocModel{" +
                "docid='" + docId + '\'' +
                ", docdesc='" + docDesc + '\'' +
                ", docemp='" + docEmp + '\'' +
                ", empname='" + empName + '\'' +
                ", date='" + date + '\'' +
                ", vendordesc='" + vendorDesc + '\'' +
                ", showflow='" + showFlow + '\'' +
                ", totalamt='" + totalAmt + '\'' +
                ", reqid='" + reqId + '\'' +
                ", projdesc='" + projDesc + '\'' +
                ", resdesc='" + resDesc + '\'' +
                ", count='" + count + '\'' +
                ", uom='" + uom + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }

    /**
     * Leaves every field null.
     */
    public ProcurementApproveDocModel() {
    }

    /**
     * Returns the constant 1L; it is static, so no instance is needed.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
