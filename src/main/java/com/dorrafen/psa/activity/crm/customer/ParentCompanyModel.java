/*
 * Serializable holder for a parent company choice: its custid, its description and a selection
 * flag.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

public class ParentCompanyModel implements Serializable {
    private String custid;
    private String desc;
    private boolean select;

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The setter for select is named setIsSelect, while the getter is isSelect.
     */
    public void setIsSelect(boolean select) {
        this.select = select;
    }

    /**
     * The selection flag is left out of the text.
     */
    @Override
    public String toString() {
        return "ParentCompanyModel{" +
                "custid='" + custid + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
