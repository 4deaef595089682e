/*
 * Serializable holder for the four values of a new customer record: customer code, currency and
 * the two responsible people. It has plain getters and setters and no validation.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

public class NewCustomerModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String custom;//	客户代码
    private String currency;//	币种
    private String salemgr;//	品牌销售负责人
    private String contmgr;//	客户负责人

    /**
     * The no-argument constructor leaves all four fields null.
     */
    public NewCustomerModel() {
    }

    /**
     * Arguments are stored as given, and null is accepted for any of them.
     */
    public NewCustomerModel(String custom, String currency, String salemgr, String contmgr) {
        this.custom = custom;
        this.currency = currency;
        this.salemgr = salemgr;
        this.contmgr = contmgr;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSalemgr() {
        return salemgr;
    }

    public void setSalemgr(String salemgr) {
        this.salemgr = salemgr;
    }

    public String getContmgr() {
        return contmgr;
    }

    public void setContmgr(String contmgr) {
        this.contmgr = contmgr;
    }

    /**
     * Quotes every field, so a null field prints as 'null' inside quotes and an empty one as ''.
     */
    @Override
    public String toString() {
        return "NewCustomerModel{" +
                "custom='" + custom + '\'' +
                ", currency='" + currency + '\'' +
                ", salemgr='" + salemgr + '\'' +
                ", contmgr='" + contmgr + '\'' +
                '}';
    }
}
