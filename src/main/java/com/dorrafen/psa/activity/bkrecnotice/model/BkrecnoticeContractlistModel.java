/*
 * Pairs a contract string with its contract id. Each setter stores its argument unchanged and each
 * getter returns it, so a value that was never set reads back as null.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import java.io.Serializable;

/**
 * 合同
 */
public class BkrecnoticeContractlistModel implements Serializable {
    private String contractid;
    private String contract;

    public String getContract() {
        return contract;
    }

    public String getContractid() {
        return contractid;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }
}
