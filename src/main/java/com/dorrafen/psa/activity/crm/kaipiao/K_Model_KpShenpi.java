/*
 * Plain serializable holder of eleven string fields, plus a public SlideView_open reference and
 * selected and long-press flags for list rows; it only stores and returns values.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

public class K_Model_KpShenpi implements Serializable {

	private String reqid;
	private String empname;
	private String compname;
	private String date;
	private String invoicecash;
	private String notes;
	private String readflag;
	private String empid;

	/**
	 * tid, type and reviewedby, like empid and readflag, are only set through setters.
	 */
	private String tid;
	private String type;
	private String reviewedby;
	
	/**
	 * 滑动布局
	 */
	public SlideView_open slideView_linearLayout  ;

	/**
	 * 是否选中
	 */
	private boolean isSelected = false;
	/**
	 * 长按是否触发
	 */
	private boolean isLongClick = false;
	
	
	/**
	 * Leaves every string and the slide view null and both flags false.
	 */
	public K_Model_KpShenpi() {
		super();
	}
	
	/**
	 * Sets only the first six strings; empid, readflag, tid, type and reviewedby stay null until
	 * their setters run.
	 */
	public K_Model_KpShenpi(String reqid, String empname, String compname, String date, String invoicecash,
			String notes) {
		super();
		this.reqid = reqid;
		this.empname = empname;
		this.compname = compname;
		this.date = date;
		this.invoicecash = invoicecash;
		this.notes = notes;
	}

	public String getCompname() {
		return compname;
	}

	public String getDate() {
		return date;
	}

	public String getEmpid() {
		return empid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getInvoicecash() {
		return invoicecash;
	}

	public String getNotes() {
		return notes;
	}

	public String getReadflag() {
		return readflag;
	}

	public String getReqid() {
		return reqid;
	}

	public String getReviewedby() {
		return reviewedby;
	}

	public String getTid() {
		return tid;
	}

	public String getType() {
		return type;
	}

	public boolean isLongClick() {
		return isLongClick;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCompname(String compname) {
		this.compname = compname;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setInvoicecash(String invoicecash) {
		this.invoicecash = invoicecash;
	}

	/**
	 * Like setSelected, this only stores the flag for isLongClick to return; nothing in this class
	 * reacts to it.
	 */
	public void setLongClick(boolean isLongClick) {
		this.isLongClick = isLongClick;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setReviewedby(String reviewedby) {
		this.reviewedby = reviewedby;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The text covers the six constructor strings, the slide view and both flags, but not empid,
	 * readflag, tid, type or reviewedby.
	 */
	@Override
	public String toString() {
		return "K_Model_KpShenpi [reqid=" + reqid + ", empname=" + empname + ", compname=" + compname + ", date="
				+ date + ", invoicecash=" + invoicecash + ", notes=" + notes + ", slideView_linearLayout="
				+ slideView_linearLayout + ", isSelected=" + isSelected + ", isLongClick=" + isLongClick + "]";
	}


	
	
	
	
}
