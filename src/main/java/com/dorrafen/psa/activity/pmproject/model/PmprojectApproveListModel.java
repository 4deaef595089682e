package com.dorrafen.psa.activity.pmproject.model;

import java.io.Serializable;

/**
 * A row of the to-do approval list of this document type, filled from the server's list row (JSON field names); tid is the to-do id sent on batch approve and reject. (Project staffing needs, SXDPMNEEDREQD; docid goes with tid on approval.)
 */
public class PmprojectApproveListModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field names must match the list row's JSON keys, or the value stays null after parsing.
	 */
	private String tid;
	private String docid;
	private String empid;
	private String empname;
	private String reqdate;
	private String manager;
	private String customer;
	private String project;
	private String reviewedby;
	private String readflag;
	/** Rows start checked, as the approval list takes every loaded row as selected. */
	private boolean selected = true;

	/**
	 * Nothing in this class sets these fields. They come only from the parsed row.
	 */
	public String getTid() {
		return tid;
	}

	public String getDocid() {
		return docid;
	}

	public String getEmpid() {
		return empid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getReqdate() {
		return reqdate;
	}

	public String getManager() {
		return manager;
	}

	public String getCustomer() {
		return customer;
	}

	public String getProject() {
		return project;
	}

	public String getReviewedby() {
		return reviewedby;
	}

	public String getReadflag() {
		return readflag;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
