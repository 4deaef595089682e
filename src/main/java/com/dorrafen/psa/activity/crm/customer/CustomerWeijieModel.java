/*
 * Holds one customer with an uncleared balance as three strings: the name, the amount due and the
 * balance; being Serializable, it can be passed in a Bundle.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

/**
 * A customer with an uncleared balance: name, amount due and balance.
 */
public class CustomerWeijieModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The amounts stay text; nothing here parses or totals them.
     */
    private String custName;
    private String dueAmt;
    private String balAmt;

    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getDueAmt() { return dueAmt; }
    public void setDueAmt(String dueAmt) { this.dueAmt = dueAmt; }
    public String getBalAmt() { return balAmt; }
    public void setBalAmt(String balAmt) { this.balAmt = balAmt; }
}
