/*
 * Holds the four string values reqid, status, docid and showflow; an instance is built empty or
 * from three of them.
 */
package com.dorrafen.psa.model.leave;

public class SubmitSuccessBean {
	private String reqid;
	private String status;
	private String docid;
	private String showflow;

	public String getDocid() {
		return docid;
	}
	public String getReqid() {
		return reqid;
	}
	public String getShowflow() {
		return showflow;
	}
	public String getStatus() {
		return status;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Leaves docid null, and only setDocid fills it, so a result built this way lacks docid until
	 * then.
	 */
	public SubmitSuccessBean(String reqid, String status, String showflow) {
		this.reqid = reqid;
		this.status = status;
		this.showflow = showflow;
	}

	public SubmitSuccessBean() {
		super();
	}
	
}
