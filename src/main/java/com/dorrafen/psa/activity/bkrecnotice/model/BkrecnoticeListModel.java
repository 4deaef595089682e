/*
 * Models one row of the notice list page. It holds string fields for amounts, bank, customer,
 * payer, date, status flags, company, currency and document ids, plus a fixed view type for the
 * library's multi-type adapter. Setters assign fields directly and getters return them, so the
 * object holds whatever the caller supplies, and anything never set is null.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 银行收入通知单列表页
 */
public class BkrecnoticeListModel implements Serializable, MultiItemEntity {

    /**
     * The explicit id keeps earlier serialized rows loadable after field changes, provided this
     * number itself is not edited.
     */
    private static final long serialVersionUID = -2906119443223608502L;
    private String bkrecnoticeamt;
    private String bkrecnoticebank;
    private String bkrecnoticecus;
    private String bkrecnoticecusid;
    private String bkrecnoticedate;
    private String bkrecnoticepayname;
    /**
     * Held separately from bkrecnoticeamt. Nothing in the class derives the pending value from the
     * total or keeps the two consistent.
     */
    private String bkrecnoticependamt;
    /**
     * There are two status strings, this one and status below. Each has its own setter and they
     * are never synchronized, so setting one leaves the other unchanged.
     */
    private String bkrecnoticestatus;
    private String docid;
    private String docdesc;
    private String status;
    private String empid;
    private String uuid;
    /**
     * Stored as a string, not a boolean, so any test must match the exact text that was set and
     * must allow for null.
     */
    private String isapproved;

    private String company;
    private String companyid;
    private String currency;
    /**
     * Kept as a string like the amounts. This class does not apply it to format or round any other
     * field.
     */
    private String decimal;

    public String getBkrecnoticeamt() {
        return bkrecnoticeamt;
    }

    public String getBkrecnoticebank() {
        return bkrecnoticebank;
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

    public String getBkrecnoticepayname() {
        return bkrecnoticepayname;
    }

    public String getBkrecnoticependamt() {
        return bkrecnoticependamt;
    }

    public String getBkrecnoticestatus() {
        return bkrecnoticestatus;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDecimal() {
        return decimal;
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

    public String getIsapproved() {
        return isapproved;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBkrecnoticeamt(String bkrecnoticeamt) {
        this.bkrecnoticeamt = bkrecnoticeamt;
    }

    public void setBkrecnoticebank(String bkrecnoticebank) {
        this.bkrecnoticebank = bkrecnoticebank;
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

    public void setBkrecnoticepayname(String bkrecnoticepayname) {
        this.bkrecnoticepayname = bkrecnoticepayname;
    }

    public void setBkrecnoticependamt(String bkrecnoticependamt) {
        this.bkrecnoticependamt = bkrecnoticependamt;
    }

    public void setBkrecnoticestatus(String bkrecnoticestatus) {
        this.bkrecnoticestatus = bkrecnoticestatus;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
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

    public void setIsapproved(String isapproved) {
        this.isapproved = isapproved;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns 0 for every instance, so the library's multi-type adapter maps all list rows to one
     * view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
