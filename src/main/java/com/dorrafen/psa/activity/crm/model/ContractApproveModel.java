package com.dorrafen.psa.activity.crm.model;

import java.io.Serializable;

/**
 * A sales contract waiting for approval: its task id and the requester.
 */
public class ContractApproveModel implements Serializable {

    /**
     * Fixed so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String tid;
    private String empname;

    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getEmpname() { return empname; }
    public void setEmpname(String empname) { this.empname = empname; }
}
