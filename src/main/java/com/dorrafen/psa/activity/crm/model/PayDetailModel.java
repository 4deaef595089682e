/*
 * Carries the details of one payment entry as a serializable bean of seventeen String fields, each
 * with a plain getter and setter and no validation or derived values. The ten-argument constructor
 * fills a subset of them, and the no-argument constructor leaves every field for the setters to
 * fill.
 */
package com.dorrafen.psa.activity.crm.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to load.
 */
public class PayDetailModel implements Serializable {

    private String prodtotalamt;
    private String group;
    private String groupdesc;
    private String title;
    private String repaydate;
    private String agreedate;
    /**
     * invoicedamt and invcamt are separate fields: the constructor fills only invcamt, so
     * invoicedamt stays null until setInvoicedamt is called.
     */
    private String invoicedamt;
    private String recentdate;
    private String finamt;
    private String instrutions;
    private String paymentid;
    private String grouppercentage;
    private String invcamt;
    private String termtype;
    private String percent;
    private String payamt;
    private String receamt;

    /**
     * Parameters are not in field declaration order; for example receamt is the fifth argument but
     * is declared last. Since every parameter is a String, a swapped argument compiles and lands
     * in the wrong field. prodtotalamt, group, groupdesc, invoicedamt, grouppercentage, termtype
     * and percent remain null.
     */
    public PayDetailModel(String paymentid, String title, String agreedate, String instrutions, String receamt, String finamt, String invcamt, String payamt, String recentdate, String repaydate) {
        this.paymentid = paymentid;
        this.title = title;
        this.agreedate = agreedate;
        this.instrutions = instrutions;
        this.receamt = receamt;
        this.finamt = finamt;
        this.invcamt = invcamt;
        this.payamt = payamt;
        this.recentdate = recentdate;
        this.repaydate = repaydate;
    }

    public String getProdtotalamt() {
        return prodtotalamt;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupdesc() {
        return groupdesc;
    }

    public String getTitle() {
        return title;
    }

    public String getRepaydate() {
        return repaydate;
    }

    public String getAgreedate() {
        return agreedate;
    }

    public String getInvoicedamt() {
        return invoicedamt;
    }

    public String getRecentdate() {
        return recentdate;
    }

    public String getFinamt() {
        return finamt;
    }

    public String getInstrutions() {
        return instrutions;
    }

    public String getPaymentid() {
        return paymentid;
    }

    public String getGrouppercentage() {
        return grouppercentage;
    }

    public String getInvcamt() {
        return invcamt;
    }

    public String getTermtype() {
        return termtype;
    }

    public String getPercent() {
        return percent;
    }

    public String getPayamt() {
        return payamt;
    }

    public String getReceamt() {
        return receamt;
    }

    public void setProdtotalamt(String prodtotalamt) {
        this.prodtotalamt = prodtotalamt;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupdesc(String groupdesc) {
        this.groupdesc = groupdesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRepaydate(String repaydate) {
        this.repaydate = repaydate;
    }

    public void setAgreedate(String agreedate) {
        this.agreedate = agreedate;
    }

    public void setInvoicedamt(String invoicedamt) {
        this.invoicedamt = invoicedamt;
    }

    public void setRecentdate(String recentdate) {
        this.recentdate = recentdate;
    }

    public void setFinamt(String finamt) {
        this.finamt = finamt;
    }

    public void setInstrutions(String instrutions) {
        this.instrutions = instrutions;
    }

    public void setPaymentid(String paymentid) {
        this.paymentid = paymentid;
    }

    public void setGrouppercentage(String grouppercentage) {
        this.grouppercentage = grouppercentage;
    }

    public void setInvcamt(String invcamt) {
        this.invcamt = invcamt;
    }

    public void setTermtype(String termtype) {
        this.termtype = termtype;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPayamt(String payamt) {
        this.payamt = payamt;
    }

    public void setReceamt(String receamt) {
        this.receamt = receamt;
    }

    /**
     * Leaves all seventeen fields null until the setters fill them.
     */
    public PayDetailModel() {
    }
}
