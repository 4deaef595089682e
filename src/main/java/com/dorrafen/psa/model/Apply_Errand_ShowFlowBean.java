/*
 * Plain holder for a request's reqid, status, grieid, showflow and docid strings, built empty or
 * from three of them.
 */
package com.dorrafen.psa.model;

public class Apply_Errand_ShowFlowBean {
	private String reqid; //申请ID
	private String status;
	private String grieid;
	private String showflow;
	private String docid;
	
	public Apply_Errand_ShowFlowBean() {
	    super();
	}

	public String getDocid() {
    return docid;
  }

  public String getGrieid() {
    return grieid;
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

  public void setGrieid(String grieid) {
    this.grieid = grieid;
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
	 * Prints reqid, status, showflow and docid; grieid does not appear in the output.
	 */
	@Override
	public String toString() {
		return "Apply_Errand_ShowFlowBean [reqid=" + reqid + ", status="
				+ status + ", showflow=" + showflow + ", docid=" + docid + "]";
	}

	/**
	 * Sets only reqid, status and showflow; docid and grieid stay null until their setters run.
	 */
	public Apply_Errand_ShowFlowBean(String reqid, String status,
	    String showflow) {
	  super();
	  this.reqid = reqid;
	  this.status = status;
	  this.showflow = showflow;
	}



}
