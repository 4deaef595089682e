package com.dorrafen.psa.activity.empregisterapps.model;

import java.io.Serializable;

/**
 * A row of the new employee (ADDEMP) approval list; name is the employee registered. Filled from the server's list row (the JSON field names); tid is the to-do id sent on
 * batch approve and reject.
 */
public class EmpregisterMainModel implements Serializable {
	private String tid;
	/**
	 * This list gives the registered employee under the key name, not empname as the other
	 * approval rows do.
	 */
	private String name;

	public String getTid() {
		return tid;
	}

	public String getName() {
		return name;
	}
}
