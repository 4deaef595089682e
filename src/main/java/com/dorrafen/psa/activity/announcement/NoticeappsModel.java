package com.dorrafen.psa.activity.announcement;

import java.io.Serializable;

/**
 * A row of the to-do approval list of this document type, filled from the server's list row (JSON field names); tid is the to-do id sent on batch approve and reject. (Announcement requests, BULLETIN.)
 */
public class NoticeappsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field names must match the JSON keys of the list row, or the fields stay null.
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
