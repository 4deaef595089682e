/*
 * Serializable value holder for one customer record with nine String fields, each exposed through
 * a plain getter and setter, plus a toString that lists every field. It does no validation or
 * conversion; every field starts null and keeps exactly what its setter was given.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be put into an Intent or Bundle as a Serializable
 * extra; all fields are Strings, which are themselves serializable.
 */
public class ValidCustModel implements Serializable {
    private String custid;
    private String desc;
    private String currency;
    private String salemgr;
    private String contmgr;
    private String decimal;
    private String needproj;
    private String custgrpid;
    private String custgrpdesc;

    public String getContmgr() {
        return contmgr;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustgrpdesc() {
        return custgrpdesc;
    }

    public String getCustgrpid() {
        return custgrpid;
    }

    public String getCustid() {
        return custid;
    }

    public String getDecimal() {
        return decimal;
    }

    public String getDesc() {
        return desc;
    }

    public String getNeedproj() {
        return needproj;
    }

    public String getSalemgr() {
        return salemgr;
    }

    public void setContmgr(String contmgr) {
        this.contmgr = contmgr;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustgrpdesc(String custgrpdesc) {
        this.custgrpdesc = custgrpdesc;
    }

    public void setCustgrpid(String custgrpid) {
        this.custgrpid = custgrpid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNeedproj(String needproj) {
        this.needproj = needproj;
    }

    public void setSalemgr(String salemgr) {
        this.salemgr = salemgr;
    }

    /**
     * Fields not yet set print as null inside the quotes, e.g. custid='null'.
     */
    @Override
    public String toString() {
        return "ValidCustModel{" +
                "custid='" + custid + '\'' +
                ", desc='" + desc + '\'' +
                ", currency='" + currency + '\'' +
                ", salemgr='" + salemgr + '\'' +
                ", contmgr='" + contmgr + '\'' +
                ", decimal='" + decimal + '\'' +
                ", needproj='" + needproj + '\'' +
                ", custgrpid='" + custgrpid + '\'' +
                ", custgrpdesc='" + custgrpdesc + '\'' +
                '}';
    }
}
