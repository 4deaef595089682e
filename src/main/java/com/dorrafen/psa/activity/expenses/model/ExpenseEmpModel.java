package com.dorrafen.psa.activity.expenses.model;

import java.io.Serializable;

/**
 * The fixed serialVersionUID lets instances serialized earlier still deserialize after compatible
 * changes to this class.
 */
public class ExpenseEmpModel implements Serializable {
	private static final long serialVersionUID = -5110035658084203805L;

	private String empid;
	private String empname;
	private String cardid;

	/**
	 * @return the cardid
	 */
	public String getCardid() {
		return cardid;
	}

	/**
	 * @return the empid
	 */
	public String getEmpid() {
		return empid;
	}

	/**
	 * @return the empname
	 */
	public String getEmpname() {
		return empname;
	}

	/**
	 * @param cardid
	 *            the cardid to set
	 */
	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	/**
	 * @param empid
	 *            the empid to set
	 */
	public void setEmpid(String empid) {
		this.empid = empid;
	}

	/**
	 * @param empname
	 *            the empname to set
	 */
	public void setEmpname(String empname) {
		this.empname = empname;
	}

}
