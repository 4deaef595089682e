package com.dorrafen.psa.activity.goodsallocation;

import java.io.Serializable;

/**
 * A row of the to-do approval list of this document type, filled from the server's list row (JSON field names); tid is the to-do id sent on batch approve and reject. (Equipment assignments, EQUASSIGNAPP.)
 */
public class GoodsAllListModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field names must stay equal to the list row's JSON keys, or the fields stay null.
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
