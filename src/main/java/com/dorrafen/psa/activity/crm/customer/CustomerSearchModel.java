/*
 * Serializable row model for the customer search list, carrying customer code, name, currency,
 * decimal places, a selection flag and a customer-entity string. equals and hashCode are inherited
 * from Object, so list lookups such as contains match only the same instance.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

public class CustomerSearchModel implements Serializable {

    private static final long serialVersionUID = -2396254116154688357L;
    //客户编号
    private String customer;
    //客户名称
    private String name;
    //货币
    private String currency;
    //小数位
    private String decimal;
    /**
     * Set only through setSelected; the four-argument constructor leaves it false.
     */
    private boolean selected;
    //保存对应的客户实体
    private String customerentity;

    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getCurrency() {
        return currency;
    }
    public String getDecimal() {
        return decimal;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }
    public String getCustomer() {
        return customer;
    }
    public String getName() {
        return name;
    }
    public String getCustomerentity() {
        return customerentity;
    }
    public void setCustomer(String customer) {
        this.customer = customer;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setCustomerentity(String customerentity) {
        this.customerentity = customerentity;
    }
    public CustomerSearchModel() {
        super();
    }
    public CustomerSearchModel(String customer, String name,
                               String currency,String decimal) {
        super();
        this.customer = customer;
        this.name = name;
        this.currency = currency;
        this.decimal = decimal;
    }

    /**
     * Only customer, name and currency are printed; decimal, selected and customerentity are left
     * out.
     */
    @Override
    public String toString() {
        return "CustomerSearchModel [customer=" + customer + ", name=" + name
                + ",currency= " + currency + "]";
    }
}
