package com.dorrafen.psa.activity.timesheet.model;

/**
 * An employee row of a timesheet waiting for approval per employee.
 */
public class TimeSheetDocEmpModel {
    /**
     * The employee id of the row. It stays null until set.
     */
    private String empid;

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }
}
