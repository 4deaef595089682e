/*
 * Holds a company name and its id as two strings. The setters store their arguments as given, the
 * getters return them, and a field that was never set reads back as null.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import java.io.Serializable;

/**
 * 银行收入通知单
 */
public class BkrecnoticeCompanylistModel implements Serializable {
    private String company;
    private String companyid;

    public String getCompany() {
        return company;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }
}
