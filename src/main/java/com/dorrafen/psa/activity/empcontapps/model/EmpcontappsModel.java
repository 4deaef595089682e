package com.dorrafen.psa.activity.empcontapps.model;

import java.io.Serializable;

/**
 * A row of the employee contract (EMPCONTRACT) approval list. Filled from the server's list row (the JSON field names); tid is the to-do id sent on
 * batch approve and reject.
 */
public class EmpcontappsModel implements Serializable {
	/**
	 * These field names must stay equal to the list row's JSON keys tid and empname.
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
