/*
 * A serializable holder for one paying company of a contract: the company and its description, the
 * invoiced amount and the invoice date, all kept as plain strings.
 */
package com.dorrafen.psa.activity.crm.contract;

import java.io.Serializable;

/**
 * A paying company of a contract (/app/contract/findpaycompanylist).
 */
public class ContPayCompanyModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companydesc;

    private String company;
    /**
     * The amount and date stay as strings and are not parsed here.
     */
    private String invoicedamount;
    private String invoicedate;

    public String getCompanydesc() { return companydesc; }
    public String getCompany() { return company; }
    public String getInvoicedamount() { return invoicedamount; }
    public String getInvoicedate() { return invoicedate; }
    public void setCompanydesc(String companydesc) { this.companydesc = companydesc; }
}
