package com.dorrafen.psa.activity.mark.model;

import java.io.Serializable;

/**
 * A row of the bid won/lost (TNWIN/TNLOSE) approval list. Filled from the server's list row (the JSON field names); tid is the to-do id sent on
 * batch approve and reject.
 */
public class MarkModel implements Serializable {
	/**
	 * There are no setters. Fields are filled by name from the row, so renaming one leaves it
	 * null.
	 */
	private String tid;
	private String empname;
	private String reqid;

	public String getTid() {
		return tid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getReqid() {
		return reqid;
	}
}
