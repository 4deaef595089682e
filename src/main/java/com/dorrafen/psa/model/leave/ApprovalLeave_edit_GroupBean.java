/*
 * Holds one grouped approval row: five string values set together by the full constructor or one
 * by one through setters, plus a public slide view handle that neither constructor assigns.
 */
package com.dorrafen.psa.model.leave;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_Approve_Expense;

import java.io.Serializable;

public class ApprovalLeave_edit_GroupBean implements Serializable {

	/**
	 * 分组bean
	 */
	private String reqid;
	private String typedesc;
	private String fdate;
	private String tdate;
	private String dtaken;

	/**
	 * Stores each argument in the field of the same name. All five are strings, so swapped
	 * arguments still compile.
	 */
	public ApprovalLeave_edit_GroupBean(String reqid, String typedesc, String fdate, String tdate, String dtaken) {
		this.reqid = reqid;
		this.typedesc = typedesc;
		this.fdate = fdate;
		this.tdate = tdate;
		this.dtaken = dtaken;
	}

	public String getDtaken() {
		return dtaken;
	}
	public String getFdate() {
		return fdate;
	}
	public String getReqid() {
		return reqid;
	}
	public String getTdate() {
		return tdate;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public void setDtaken(String dtaken) {
		this.dtaken = dtaken;
	}
	public void setFdate(String fdate) {
		this.fdate = fdate;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setTdate(String tdate) {
		this.tdate = tdate;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	
	/**
	 * Public and left null by both constructors, so a caller must assign it before use.
	 */
	public SlideView_Approve_Expense slideView;

	public ApprovalLeave_edit_GroupBean() {
		super();
	}

	

}
