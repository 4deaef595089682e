package com.dorrafen.psa.activity.crm.approvechancequotation;

import java.io.Serializable;

/**
 * A sales-chance quotation waiting for approval: its task id and the chance.
 */
public class ChanceQuotationApproveListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tid;
    private String chancedesc;

    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getChancedesc() { return chancedesc; }
    public void setChancedesc(String chancedesc) { this.chancedesc = chancedesc; }
}
