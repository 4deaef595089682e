/*
 * Time-sheet document model that keeps two groups of strings side by side. The document-level
 * group is docid, docdesc, docemp, bdate, edate, status_range and showflow, and the entry-level
 * group is reqid, desc, worktime, date, status, ismodified, isot, projectDesc and isapprover. The
 * six-argument constructor fills only entry-level fields, so document-level ones need setters. It
 * also carries a public SlideView_open for row UI state and, like TimeSheet, is not Serializable.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

public class TimeSheetDocInfo {
	private String docid;
	private String docdesc;
	private String docemp;
	private String bdate;
	private String edate;
	/**
	 * A separate field from status, bdate and edate; nothing here keeps them consistent.
	 */
	private String status_range;// 状态+期间
	private String showflow;

	private String reqid;
	private String desc;
	private String worktime;
	private String date;
	private String status;
	private String ismodified;
	private String isot;
	private String projectDesc;//项目名称
	private String isapprover;
	/**
	 * Public with no getter or setter, so it is read and written directly; it is null until
	 * assigned.
	 */
	public SlideView_open slideView;
	
	/**
	 * Leaves every field null.
	 */
	public TimeSheetDocInfo() {
	}
	
	public String getBdate() {
		return bdate;
	}

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getDocdesc() {
		return docdesc;
	}

	public String getDocemp() {
		return docemp;
	}

	public String getDocid() {
		return docid;
	}

	public String getEdate() {
		return edate;
	}

	public String getIsapprover() {
		return isapprover;
	}

	public String getIsmodified() {
		return ismodified;
	}

	public String getIsot() {
		return isot;
	}

	public String getProjectDesc() {
		return projectDesc;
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

	public String getStatus_range() {
		return status_range;
	}

	public String getWorktime() {
		return worktime;
	}

	public void setBdate(String bdate) {
		this.bdate = bdate;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDocdesc(String docdesc) {
		this.docdesc = docdesc;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public void setIsapprover(String isapprover) {
		this.isapprover = isapprover;
	}

	public void setIsmodified(String ismodified) {
		this.ismodified = ismodified;
	}

	public void setIsot(String isot) {
		this.isot = isot;
	}

	public void setProjectDesc(String projectDesc) {
		this.projectDesc = projectDesc;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	/**
	 * Stored as given; status is a string here, unlike the int status in TimeSheetDetail.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_range(String status_range) {
		this.status_range = status_range;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	@Override
	public String toString() {
		// Lists every field except docemp; slideView appears through its own toString.
		return "TimeSheetDocInfo{" +
				"docid='" + docid + '\'' +
				", docdesc='" + docdesc + '\'' +
				", bdate='" + bdate + '\'' +
				", edate='" + edate + '\'' +
				", status_range='" + status_range + '\'' +
				", showflow='" + showflow + '\'' +
				", reqid='" + reqid + '\'' +
				", desc='" + desc + '\'' +
				", worktime='" + worktime + '\'' +
				", date='" + date + '\'' +
				", status='" + status + '\'' +
				", ismodified='" + ismodified + '\'' +
				", isot='" + isot + '\'' +
				", projectDesc='" + projectDesc + '\'' +
				", isapprover='" + isapprover + '\'' +
				", slideView=" + slideView +
				'}';
	}

	/**
	 * Sets reqid, desc, worktime, date, status and isapprover; ismodified, isot and projectDesc
	 * stay null, as do all document-level fields.
	 */
	public TimeSheetDocInfo(String reqid, String desc, String worktime, String date, String status, String isapprover) {
		this.reqid=reqid;
		this.desc=desc;
		this.worktime=worktime;
		this.date=date;
		this.status=status;
		this.isapprover=isapprover;
	}
	
}
