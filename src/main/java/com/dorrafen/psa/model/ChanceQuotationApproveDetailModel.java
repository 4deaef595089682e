/*
 * Gathers the header of a business-opportunity quotation under approval (opportunity, customer,
 * phase, owner, dates, currency, totals, description and note) with its lines as
 * ChanceQuotationApproveDetailListModel items and its attachments as MoreAttachModel items. The
 * header strings come from the seventeen-argument constructor, while both lists are set only
 * through their setters, so a constructed instance has them null. Serializing an instance also
 * serializes both lists and every element in them.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class ChanceQuotationApproveDetailModel implements Serializable {

    /**
     * Fixed serialization version; serialized approvals stay readable while it is unchanged.
     */
    private static final long serialVersionUID = 8537342292700193839L;

    /**
     * 流程的文档编号
     */
    private String tid;

    // 业务机会描述
    private String chancedesc;
    // 客户ID
    private String custid;
    //客户名称
    private String custname;
    // 业务机会阶段
    private String phase;
    // 当前负责人
    private String cusmanager;

    /**
     * Only the no-arg path plus setDocemp fills this value.
     */
    private String docemp;
    //提交日期
    private String subdate;
    //当前报价日期
    private String asofdate;
    //计价币种
    private String currency;
    //报价总金额
    private String quotetotal;
    // 估计成本总金额 costtotal
    private String costtotal;
    // 报价描述 quotedesc
    private String quotedesc;
    // 报价说明
    private String quotenote;
    /**
     * The quotation lines, stored by reference, so getQuotedetail() exposes the stored list itself
     * and edits through it change this object. quotetotal and costtotal are separate strings and
     * are never recomputed from these lines.
     */
    private List<ChanceQuotationApproveDetailListModel> quotedetail;
    /**
     * Attachments, stored by reference and null until setAttach is called.
     */
    private List<MoreAttachModel> attach;

    /**
     * Set by the full constructor as the fourteenth argument and kept as given text.
     */
    private String showtransfer;
    private String chanceid;
    private String orgname;
    private String empname;

    /**
     * The date is kept as given text, and no format is checked against subdate.
     */
    public String getAsofdate() {
        return asofdate;
    }

    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getChancedesc() {
        return chancedesc;
    }

    public String getChanceid() {
        return chanceid;
    }

    public String getCosttotal() {
        return costtotal;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCusmanager() {
        return cusmanager;
    }

    public String getCustid() {
        return custid;
    }

    public String getCustname() {
        return custname;
    }

    public String getDocemp() {
        return docemp;
    }

    public String getEmpname() {
        return empname;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPhase() {
        return phase;
    }

    public String getQuotedesc() {
        return quotedesc;
    }

    /**
     * May return null when setQuotedetail was never called, so callers should check before
     * iterating.
     */
    public List<ChanceQuotationApproveDetailListModel> getQuotedetail() {
        return quotedetail;
    }

    public String getQuotenote() {
        return quotenote;
    }

    public String getQuotetotal() {
        return quotetotal;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getSubdate() {
        return subdate;
    }

    public String getTid() {
        return tid;
    }

    public void setAsofdate(String asofdate) {
        this.asofdate = asofdate;
    }

    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setChancedesc(String chancedesc) {
        this.chancedesc = chancedesc;
    }

    public void setChanceid(String chanceid) {
        this.chanceid = chanceid;
    }

    public void setCosttotal(String costtotal) {
        this.costtotal = costtotal;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCusmanager(String cusmanager) {
        this.cusmanager = cusmanager;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setDocemp(String docemp) {
        this.docemp = docemp;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setQuotedesc(String quotedesc) {
        this.quotedesc = quotedesc;
    }

    /**
     * Replaces the reference without copying, so the caller's later changes to the list show here.
     */
    public void setQuotedetail(List<ChanceQuotationApproveDetailListModel> quotedetail) {
        this.quotedetail = quotedetail;
    }

    public void setQuotenote(String quotenote) {
        this.quotenote = quotenote;
    }

    public void setQuotetotal(String quotetotal) {
        this.quotetotal = quotetotal;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setSubdate(String subdate) {
        this.subdate = subdate;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Omits tid, showtransfer, orgname, empname, chanceid, docemp and both lists, so two
        // approvals with different ids or lines can print the same text.
        return "ChanceQuotationApproveDetailModel{" +
                "chancedesc='" + chancedesc + '\'' +
                ", custid='" + custid + '\'' +
                ", custname='" + custname + '\'' +
                ", phase='" + phase + '\'' +
                ", cusmanager='" + cusmanager + '\'' +
                ", subdate='" + subdate + '\'' +
                ", asofdate='" + asofdate + '\'' +
                ", currency='" + currency + '\'' +
                ", quotetotal='" + quotetotal + '\'' +
                ", costtotal='" + costtotal + '\'' +
                ", quotedesc='" + quotedesc + '\'' +
                ", quotenote='" + quotenote + '\'' +
                '}';
    }

    /**
     * The empname and chanceid parameters are assigned to those fields like the others. Docemp has
     * no parameter at all.
     */
    public ChanceQuotationApproveDetailModel(String chancedesc, String custid, String custname, String phase, String cusmanager, String subdate, String asofdate, String currency, String quotetotal, String costtotal, String quotedesc, String quotenote, String tid, String showtransfer, String orgname, String empname, String chanceid) {
        // Parameter order differs from field order: tid is thirteenth here though it is declared
        // first, so positional call sites must follow this constructor's list.
        this.chancedesc = chancedesc;
        this.custid = custid;
        this.custname = custname;
        this.phase = phase;
        this.cusmanager = cusmanager;
        this.subdate = subdate;
        this.asofdate = asofdate;
        this.currency = currency;
        this.quotetotal = quotetotal;
        this.costtotal = costtotal;
        this.quotedesc = quotedesc;
        this.quotenote = quotenote;
        this.tid = tid;
        this.showtransfer = showtransfer;
        this.orgname = orgname;
        this.empname = empname;
        this.chanceid = chanceid;
    }

    /**
     * Leaves every field null, including both lists; callers reading getQuotedetail() or
     * getAttach() should check for null unless the setters ran.
     */
    public ChanceQuotationApproveDetailModel() {
    }
}
