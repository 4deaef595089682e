/*
 * Carries one customer record as plain strings, linked to a company by id. Setters store their
 * arguments unchanged, getters return them, and fields read null until set. Nothing here validates
 * or derives a value.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import java.io.Serializable;

/**
 * 客户
 */
public class BkrecnoticeCustlistModel implements Serializable {
    private String customer;

    /**
     * The fixed id lets serialized instances still load after fields are added or removed, as long
     * as this number is kept. Changing it makes deserialization of earlier data fail with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1117242322191283909L;
    private String company;
    private String companyid;
    private String custid;
    private String custname;
    private String name;

    public String getCompany() {
        return company;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCustid() {
        return custid;
    }

    public String getCustname() {
        return custname;
    }

    public String getCustomer() {
        return customer;
    }

    public String getName() {
        return name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setName(String name) {
        this.name = name;
    }

}
