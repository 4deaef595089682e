/*
 * Holds one chance scheme (quote) with its summary values, all kept as strings, and its list of
 * quote lines. Seven fields (quoteId, desc, date, submitter, notes, status, submitterName) can
 * only be set through the seven-argument constructor, as none of them has a setter. A bean built
 * with the empty constructor keeps those seven null. The other fields are filled one at a time
 * through setters.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.util.List;

public class SalesChanceQuoteBean {
    // quoteid	方案id
    private String quoteId;
    // desc	方案描述
    private String desc;
    // date	方案提交日期
    private String date;
    // submitter	方案负责人id
    private String submitter;
    // notes	备注
    private String notes;
    // status	状态
    private String status=null;
    // submittername
    private String submitterName;
    // quotetotal
    private String quoteTotal;
    // info_doc
    private List<SalesChanceSquoteInfoDocBean> infoDocList;
    //是否审批
    private String isApprover = null;
    // 商机状态
    private String chanceStatus;
    //货币
    private String currency = null;
    // showflow
    private String showFlow;
    // 小数位数
    private String decimal;
    // 方案总成本
    private String costTotal;
    // 方案的有效期
    private String asOfDate;
    // 当前进度
    private String than;
    // 预期金额
    private String preAmount;
    // 成交日期
    private String oppEndDate;
    // 服务经理name
    private String custManager;
    /**
     * approvalName and approvalStatus have both a getter and a setter, but toString leaves them
     * out.
     */
    private String approvalName;
    // 阶段
    private String phase;

    private String approvalStatus;

    /**
     * Sets only the seven fields that have no setters; all other fields stay null.
     */
    public SalesChanceQuoteBean(String quoteId, String desc, String date, String submitter, String notes, String status, String submitterName) {
        this.quoteId = quoteId;
        this.desc = desc;
        this.date = date;
        this.submitter = submitter;
        this.notes = notes;
        this.status = status;
        this.submitterName = submitterName;
    }

    public SalesChanceQuoteBean() {
    }

    /**
     * Prints the nested quote-line list through its own toString, and shows each value as null
     * when unset.
     */
    @Override
    public String toString() {
        return "SalesChanceSquoteInfoBean{" +
                "quoteid='" + quoteId + '\'' +
                ", desc='" + desc + '\'' +
                ", date='" + date + '\'' +
                ", submitter='" + submitter + '\'' +
                ", notes='" + notes + '\'' +
                ", status='" + status + '\'' +
                ", submittername='" + submitterName + '\'' +
                ", quotetotal='" + quoteTotal + '\'' +
                ", currency='" + currency + '\'' +
                ", isapprover='" + isApprover + '\'' +
                ", showflow='" + showFlow + '\'' +
                ", decimal='" + decimal + '\'' +
                ", asofdate='" + asOfDate + '\'' +
                ", costtotal='" + costTotal + '\'' +
                ", infoDocList=" + infoDocList +
                ", chancestatus='" + chanceStatus + '\'' +
                ", than='" + than + '\'' +
                ", preamount='" + preAmount + '\'' +
                ", oppenddate='" + oppEndDate + '\'' +
                ", custmanager='" + custManager + '\'' +
                ", phase='" + phase + '\'' +
                '}';
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmitter() {
        return submitter;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public String getQuoteTotal() {
        return quoteTotal;
    }

    public void setQuoteTotal(String quoteTotal) {
        this.quoteTotal = quoteTotal;
    }

    public String getAsOfDate() {
        return asOfDate;
    }

    public void setAsOfDate(String asOfDate) {
        this.asOfDate = asOfDate;
    }
    /**
     * Stores the reference as given, so getInfoDocList returns the same list and changes through
     * either are shared.
     */
    public void setInfoDocList(List<SalesChanceSquoteInfoDocBean> infoDocList) {
        this.infoDocList = infoDocList;
    }

    public String getChanceStatus() {
        return chanceStatus;
    }

    public void setChanceStatus(String chanceStatus) {
        this.chanceStatus = chanceStatus;
    }

    /**
     * costTotal, custManager, isApprover and phase have setters but no getters, so outside this
     * class they show up only in toString.
     */
    public void setCostTotal(String costTotal) {
        this.costTotal = costTotal;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustManager(String custManager) {
        this.custManager = custManager;
    }

    /**
     * decimal is kept as text, while SalesChanceDetailAdapter.setDecimal takes an int, so callers
     * must convert it first.
     */
    public String getDecimal() {
        return decimal;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public List<SalesChanceSquoteInfoDocBean> getInfoDocList() {
        return infoDocList;
    }

    public void setIsApprover(String isApprover) {
        this.isApprover = isApprover;
    }

    public String getOppEndDate() {
        return oppEndDate;
    }

    public void setOppEndDate(String oppEndDate) {
        this.oppEndDate = oppEndDate;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public String getShowFlow() {
        return showFlow;
    }

    public void setShowFlow(String showFlow) {
        this.showFlow = showFlow;
    }

    public String getThan() {
        return than;
    }

    public void setThan(String than) {
        this.than = than;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }
}
