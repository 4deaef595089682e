package com.dorrafen.psa.activity.cash.model;

import java.io.Serializable;

/**
 * One legal (accounting) entity of /app/exp/accountingentity: id, description and whether cash requests may be related.
 */
public class AccountingentityModel implements Serializable {

	private String acid;
	private String acdesc;
	/**
	 * isrelatecash is kept as text rather than a boolean, whatever flag value the reply holds. The
	 * class is Serializable, so an entity can travel in an Intent extra or Bundle.
	 */
	private String isrelatecash;

	public String getAcid() {
		return acid;
	}

	public void setAcid(String acid) {
		this.acid = acid;
	}

	public String getAcdesc() {
		return acdesc;
	}

	public void setAcdesc(String acdesc) {
		this.acdesc = acdesc;
	}

	public String getIsrelatecash() {
		return isrelatecash;
	}

	public void setIsrelatecash(String isrelatecash) {
		this.isrelatecash = isrelatecash;
	}

}
