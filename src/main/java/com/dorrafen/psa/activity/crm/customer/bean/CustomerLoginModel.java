package com.dorrafen.psa.activity.crm.customer.bean;

/**
 * The login reply's customer.custreq flag (whether a customer is required).
 */
public class CustomerLoginModel {
	/**
	 * Kept as the raw string of the login reply; the reader interprets it.
	 */
	private String custreq;

	public String getCustreq() {
		return custreq;
	}

	public void setCustreq(String custreq) {
		this.custreq = custreq;
	}
}
