/*
 * Carries the customer card header as strings, exactly as the server sends them.
 * CustomerData.request fills it with fastjson from the first datas entry. When the reply has no
 * data, it hands over a new instance instead, so every field is null and readers must expect that.
 * Being Serializable, it can be put in an Intent or Bundle.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

/**
 * Header of the customer card (/app/custom/customcard).
 */
public class CustomerTitleDetailModel implements Serializable {

    /**
     * Fixed id for Java serialization; if it changes, instances serialized before no longer
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fastjson binds each JSON key through the matching setter, so the field and setter names must
     * keep the spelling of the keys, such as custname, custtel or contracttotalamt.
     */
    private String emptype;
    private String editable;
    private String custname;
    private String custurl;
    private String custtel;
    private String address;
    /**
     * The money fields are text, not numbers. Nothing here parses or rounds them, and currency is
     * a separate field to show beside them.
     */
    private String contracttotalamt;
    private String invoicebalance;
    private String receiptamt;
    private String currency;

    public String getEmptype() { return emptype; }
    public void setEmptype(String emptype) { this.emptype = emptype; }
    public String getEditable() { return editable; }
    public void setEditable(String editable) { this.editable = editable; }
    public String getCustname() { return custname; }
    public void setCustname(String custname) { this.custname = custname; }
    public String getCusturl() { return custurl; }
    public void setCusturl(String custurl) { this.custurl = custurl; }
    public String getCusttel() { return custtel; }
    public void setCusttel(String custtel) { this.custtel = custtel; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getContracttotalamt() { return contracttotalamt; }
    public void setContracttotalamt(String contracttotalamt) { this.contracttotalamt = contracttotalamt; }
    public String getInvoicebalance() { return invoicebalance; }
    public void setInvoicebalance(String invoicebalance) { this.invoicebalance = invoicebalance; }
    public String getReceiptamt() { return receiptamt; }
    public void setReceiptamt(String receiptamt) { this.receiptamt = receiptamt; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
}
