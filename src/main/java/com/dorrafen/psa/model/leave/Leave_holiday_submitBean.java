/*
 * Holds reqid, approver and name as strings; an instance is built empty or from approver and name.
 */
package com.dorrafen.psa.model.leave;

import java.io.Serializable;

public class Leave_holiday_submitBean implements Serializable {
	private String reqid;
	private String approver;
	private String name;
	
	/**
	 * Sets only approver and name. reqid stays null until setReqid is called, so callers that need
	 * it must set it afterwards.
	 */
	public Leave_holiday_submitBean(String approver, String name) {
		this.approver = approver;
		this.name = name;
	}
	public String getApprover() {
		return approver;
	}
	public String getName() {
		return name;
	}
	public String getReqid() {
		return reqid;
	}
	public void setApprover(String approver) {
		this.approver = approver;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public Leave_holiday_submitBean() {
		super();
	}
}
