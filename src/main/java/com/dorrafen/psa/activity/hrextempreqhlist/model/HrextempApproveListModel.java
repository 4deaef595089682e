package com.dorrafen.psa.activity.hrextempreqhlist.model;

import java.io.Serializable;

/**
 * A row of the temporary staff request (HREXTEMPREQD) approval list. Filled from the server's list row (the JSON field names); tid is the to-do id sent on
 * batch approve and reject.
 */
public class HrextempApproveListModel implements Serializable {
	/**
	 * There are no setters, so a row missing a key keeps that field null.
	 */
	private String tid;
	private String empname;
	private String docid;

	public String getTid() {
		return tid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getDocid() {
		return docid;
	}
}
