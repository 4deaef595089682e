package com.dorrafen.psa.activity.crm.contract.adapter;

import java.io.Serializable;

/**
 * A person on a contract's customer side: the employee id, the department and the name shown in
 * pickers, with the picker's check mark.
 */
public class ContractCustomerModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String employee;
    private String deptname;
    private String customerName;
    /**
     * Defaults to false, so every new model starts unchecked until a picker sets it.
     */
    private boolean selected;

    public String getEmployee() { return employee; }
    public void setEmployee(String employee) { this.employee = employee; }
    public String getDeptname() { return deptname; }
    public void setDeptname(String deptname) { this.deptname = deptname; }
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
