/*
 * Serializable pair of a contract id and its description. Each setter updates only its own field,
 * so nothing keeps the two in step.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class InvoiceContractModel implements Serializable{

	private static final long serialVersionUID = 9137917576294712679L;
	 private String contractid ;
     private String contractdesc;
	public String getContractid() {
		return contractid;
	}
	public String getContractdesc() {
		return contractdesc;
	}
	public void setContractid(String contractid) {
		this.contractid = contractid;
	}
	public void setContractdesc(String contractdesc) {
		this.contractdesc = contractdesc;
	}
	
}
