/*
 * A serializable record of one renewal: two ids, two dates and notes, all kept as text, with
 * getters and setters and no checks. Any field may be null, and no date is parsed or validated
 * here.
 */
package com.dorrafen.psa.activity.crm.contract;

import java.io.Serializable;

/**
 * A contract renewal as /app/contract/renewaldetail returns it (the fields /app/contract/renewal
 * takes).
 */
public class RenewaldetailModel implements Serializable {

    /**
     * Fixed serial version, so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String renewalid;
    private String contractid;
    private String plandate;
    private String reminddate;
    private String notes;

    public String getRenewalid() { return renewalid; }
    public void setRenewalid(String renewalid) { this.renewalid = renewalid; }
    public String getContractid() { return contractid; }
    public void setContractid(String contractid) { this.contractid = contractid; }
    public String getPlandate() { return plandate; }
    public void setPlandate(String plandate) { this.plandate = plandate; }
    public String getReminddate() { return reminddate; }
    public void setReminddate(String reminddate) { this.reminddate = reminddate; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
}
