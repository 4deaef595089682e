/*
 * Serializable holder for a single employee id, filled either through the one-argument constructor
 * or through the no-argument constructor plus setEmpid; toString reports only that id.
 */
package com.dorrafen.psa.activity.journal;

import java.io.Serializable;

public class JournalDetailBad implements Serializable {

    private String empid;

    public JournalDetailBad() {}

    public JournalDetailBad(String empid) {
        super();
        this.empid = empid;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    @Override
    public String toString() {
        return "JournalDetailZan [empid=" + empid + "]";
    }

}
