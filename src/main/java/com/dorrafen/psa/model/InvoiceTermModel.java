/*
 * Holds one term row of an agreement as plain strings plus a selection flag, for a multi-type list
 * adapter built on MultiItemEntity. Each field has its own getter and setter, and none of them
 * checks or converts the value. The class declares no constructor, so instances start from the
 * implicit no-argument one with every string null and isSelect false.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class InvoiceTermModel implements Serializable, MultiItemEntity {

    /**
     * A fixed version id keeps serialized copies readable after compatible field changes, instead
     * of failing on a mismatch with a computed id.
     */
    private static final long serialVersionUID = -7808141714062332221L;
    private String agreementid;
    /**
     * The cash values are stored as text, so any sum or comparison needs the caller to parse them
     * first. Nothing here rejects a null or non-numeric value.
     */
    private String appointcash;
    private String appointdate;
    private String expirecash;
    private String invoicedcash;
    private String notes;
    private String reqcash;
    private String row;
    private String termcode;
    private String termdesc;
    private String termid;
    private String termtype;
    private String uuid;
    /**
     * Selection state kept alongside the server fields. It is not transient, so it is written out
     * with the rest of the object when serialized.
     */
    private boolean isSelect;

    public String getAgreementid() {
        return agreementid;
    }

    public String getAppointcash() {
        return appointcash;
    }

    public String getAppointdate() {
        return appointdate;
    }

    public String getExpirecash() {
        return expirecash;
    }

    public String getInvoicedcash() {
        return invoicedcash;
    }

    public String getNotes() {
        return notes;
    }

    public String getReqcash() {
        return reqcash;
    }

    public String getRow() {
        return row;
    }

    public String getTermcode() {
        return termcode;
    }

    public String getTermdesc() {
        return termdesc;
    }

    public String getTermid() {
        return termid;
    }

    public String getTermtype() {
        return termtype;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAgreementid(String agreementid) {
        this.agreementid = agreementid;
    }

    public void setAppointcash(String appointcash) {
        this.appointcash = appointcash;
    }

    public void setAppointdate(String appointdate) {
        this.appointdate = appointdate;
    }

    public void setExpirecash(String expirecash) {
        this.expirecash = expirecash;
    }

    public void setInvoicedcash(String invoicedcash) {
        this.invoicedcash = invoicedcash;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReqcash(String reqcash) {
        this.reqcash = reqcash;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTermcode(String termcode) {
        this.termcode = termcode;
    }

    public void setTermdesc(String termdesc) {
        this.termdesc = termdesc;
    }

    public void setTermid(String termid) {
        this.termid = termid;
    }

    public void setTermtype(String termtype) {
        this.termtype = termtype;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
