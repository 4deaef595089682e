/*
 * Holds the five text fields of one output value document as a serializable bean, each read and
 * written through its own getter and setter and null until set.
 */
package com.dorrafen.psa.activity.productionvalue;

import java.io.Serializable;

/**
 * One output value document of a summary list: id, description, project, date and status.
 */
public class ApprovalSummaryBean implements Serializable {
	/**
	 * This is fixed at 1, so a stored instance can still be read back while the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String docid;
	private String desc;
	private String projdesc;
	private String date;
	private String status;

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
