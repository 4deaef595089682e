package com.dorrafen.psa.activity.customersapps.model;

import java.io.Serializable;

/**
 * A row of the customer archive change (CUSTREQ) approval list. Filled from the server's list row (the JSON field names); tid is the to-do id sent on
 * batch approve and reject.
 */
public class CustomerappsModel implements Serializable {
	/**
	 * tid and empname are filled from the list row's JSON keys of the same names, so renaming
	 * either field leaves it null.
	 */
	private String tid;
	private String empname;

	public String getTid() {
		return tid;
	}

	public String getEmpname() {
		return empname;
	}
}
