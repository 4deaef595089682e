/*
 * Describes one invoice with identifying, descriptive and amount strings. They are filled through
 * setters and read back unchanged, and no field is derived from another.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import java.io.Serializable;

/**
 * 发票
 */
public class BkrecnoticeInvoicelistModel implements Serializable {
    /**
     * Amount and balance are separate strings. No code here computes one from the other or checks
     * that the balance stays within the amount.
     */
    private String invoiceamt;
    private String invoicebal;
    private String invoicedesc;
    private String invoiceid;
    private String invoiceno;

    public String getInvoiceamt() {
        return invoiceamt;
    }

    public String getInvoicebal() {
        return invoicebal;
    }

    public String getInvoicedesc() {
        return invoicedesc;
    }

    public String getInvoiceid() {
        return invoiceid;
    }

    public String getInvoiceno() {
        return invoiceno;
    }

    public void setInvoiceamt(String invoiceamt) {
        this.invoiceamt = invoiceamt;
    }

    public void setInvoicebal(String invoicebal) {
        this.invoicebal = invoicebal;
    }

    public void setInvoicedesc(String invoicedesc) {
        this.invoicedesc = invoicedesc;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }
}
