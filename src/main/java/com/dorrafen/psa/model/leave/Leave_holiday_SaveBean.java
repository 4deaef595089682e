/*
 * Groups reqid, approver and name as plain strings, filled in one call by the three-argument
 * constructor or through setters after the no-argument one.
 */
package com.dorrafen.psa.model.leave;

public class Leave_holiday_SaveBean {

	private String reqid;
	private String approver;
	private String name;
	
	/**
	 * Arguments are stored in declared order, with reqid first.
	 */
	public Leave_holiday_SaveBean(String reqid, String approver, String name) {
		this.reqid = reqid;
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

	public Leave_holiday_SaveBean() {
		super();
	}

	
}
