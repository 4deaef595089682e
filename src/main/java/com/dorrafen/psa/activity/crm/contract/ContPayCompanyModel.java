package com.dorrafen.psa.activity.crm.contract;

import java.io.Serializable;

/**
 * A paying company of a contract (/app/contract/findpaycompanylist).
 */
public class ContPayCompanyModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companydesc;

    public String getCompanydesc() { return companydesc; }
    public void setCompanydesc(String companydesc) { this.companydesc = companydesc; }
}
