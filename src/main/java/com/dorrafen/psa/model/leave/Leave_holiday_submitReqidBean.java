/*
 * Wraps a single reqid string, set through its setter.
 */
package com.dorrafen.psa.model.leave;

public class Leave_holiday_submitReqidBean {
	private String reqid;

	public String getReqid() {
		return reqid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
}
