/*
 * Carries the full state of one notice as strings: amounts, customer, bank, payer, company,
 * contract, project, invoice, employee, dates and several flag fields. Every setter stores its
 * argument unchanged and every getter returns it, with no validation, defaults or cross-field
 * logic, so a field never set reads back as null. Ids and their display texts sit in separate
 * fields, for example contract and contractdesc or proj and projdesc, and the class does not keep
 * each pair in step.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import java.io.Serializable;

/**
 * 银行收入通知单
 */
public class BkrecnoticeMainModel implements Serializable {

    /**
     * The fixed id lets instances serialized before a field change still deserialize, as long as
     * this number is kept. Editing it breaks loading of earlier data with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3995381250306436417L;

    /**
     * Several amount strings sit side by side here: bkrecnoticeamt, confamt, money and pendamt.
     * None is computed from the others, so a caller that updates one must set any related ones
     * itself.
     */
    private String bkrecnoticeamt;
    private String bkrecnoticebank;
    private String bkrecnoticeconfamt;
    private String bkrecnoticecus;
    private String bkrecnoticecusid;
    private String bkrecnoticedate;
    private String bkrecnoticemoney;
    private String bkrecnoticependamt;
    /**
     * Kept apart from status, and the class applies no rule linking the stage string to the status
     * string.
     */
    private String bkrecnoticestage;

    private String bkrecnoticepayname;
    /**
     * Name and id are separate strings. Setting companyid does not update company, so both need
     * setting when the company changes.
     */
    private String company;
    private String companyid;
    /**
     * The contract value and contractdesc are set independently, and nothing here checks that the
     * description matches the contract.
     */
    private String contract;
    private String contractdesc;
    private String currency;
    private String decimal;
    private String desc;
    private String docid;
    private String empid;
    private String empname;
    /**
     * The invoice strings are held exactly as given. The balance is not recalculated against any
     * amount field.
     */
    private String invoice;
    private String invoicebal;
    private String invoicedesc;
    private String invoiceno;
    /**
     * Like ismodify, showflow and showtransfer below, this flag is a string rather than a boolean.
     * Any test on it must match the exact stored text and allow for null.
     */
    private String isapproved;
    private String ismodify;
    /**
     * proj and projdesc form another independent pair, with no link enforced between them.
     */
    private String proj;
    private String projdesc;
    private String reqdate;
    private String showflow;
    private String showtransfer;
    private String status;
    /**
     * tid and uuid are opaque strings here. The class neither generates nor checks them, so they
     * stay null unless a caller sets them.
     */
    private String tid;
    private String uuid;

    public String getBkrecnoticeamt() {
        return bkrecnoticeamt;
    }

    public String getBkrecnoticebank() {
        return bkrecnoticebank;
    }

    public String getBkrecnoticeconfamt() {
        return bkrecnoticeconfamt;
    }

    public String getBkrecnoticecus() {
        return bkrecnoticecus;
    }

    public String getBkrecnoticecusid() {
        return bkrecnoticecusid;
    }

    public String getBkrecnoticedate() {
        return bkrecnoticedate;
    }

    public String getBkrecnoticemoney() {
        return bkrecnoticemoney;
    }

    public String getBkrecnoticepayname() {
        return bkrecnoticepayname;
    }

    public String getBkrecnoticependamt() {
        return bkrecnoticependamt;
    }

    public String getBkrecnoticestage() {
        return bkrecnoticestage;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getContract() {
        return contract;
    }

    public String getContractdesc() {
        return contractdesc;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDecimal() {
        return decimal;
    }

    public String getDesc() {
        return desc;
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

    public String getInvoice() {
        return invoice;
    }

    public String getInvoicebal() {
        return invoicebal;
    }

    public String getInvoicedesc() {
        return invoicedesc;
    }

    public String getInvoiceno() {
        return invoiceno;
    }

    public String getIsapproved() {
        return isapproved;
    }

    public String getIsmodify() {
        return ismodify;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getShowflow() {
        return showflow;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * As with every setter in the class, the value is assigned directly with no trimming or
     * parsing. A string such as "1,000.00" is stored exactly as given and later returned
     * unchanged.
     */
    public void setBkrecnoticeamt(String bkrecnoticeamt) {
        this.bkrecnoticeamt = bkrecnoticeamt;
    }

    public void setBkrecnoticebank(String bkrecnoticebank) {
        this.bkrecnoticebank = bkrecnoticebank;
    }

    public void setBkrecnoticeconfamt(String bkrecnoticeconfamt) {
        this.bkrecnoticeconfamt = bkrecnoticeconfamt;
    }

    public void setBkrecnoticecus(String bkrecnoticecus) {
        this.bkrecnoticecus = bkrecnoticecus;
    }

    public void setBkrecnoticecusid(String bkrecnoticecusid) {
        this.bkrecnoticecusid = bkrecnoticecusid;
    }

    public void setBkrecnoticedate(String bkrecnoticedate) {
        this.bkrecnoticedate = bkrecnoticedate;
    }

    public void setBkrecnoticemoney(String bkrecnoticemoney) {
        this.bkrecnoticemoney = bkrecnoticemoney;
    }

    public void setBkrecnoticepayname(String bkrecnoticepayname) {
        this.bkrecnoticepayname = bkrecnoticepayname;
    }

    public void setBkrecnoticependamt(String bkrecnoticependamt) {
        this.bkrecnoticependamt = bkrecnoticependamt;
    }

    public void setBkrecnoticestage(String bkrecnoticestage) {
        this.bkrecnoticestage = bkrecnoticestage;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setContractdesc(String contractdesc) {
        this.contractdesc = contractdesc;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setInvoicebal(String invoicebal) {
        this.invoicebal = invoicebal;
    }

    public void setInvoicedesc(String invoicedesc) {
        this.invoicedesc = invoicedesc;
    }

    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }

    public void setIsapproved(String isapproved) {
        this.isapproved = isapproved;
    }

    public void setIsmodify(String ismodify) {
        this.ismodify = ismodify;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setShowflow(String showflow) {
        this.showflow = showflow;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
