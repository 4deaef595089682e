/*
 * Represents one row of an approval list: request data as strings, plus long-press and selection
 * state and a reference to the row's slide view. It is Serializable, but the view reference is
 * transient. A deserialized copy therefore keeps the data and flags while slideView_linearLayout
 * comes back null.
 */
package com.dorrafen.psa.model.equipment;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

public class EquipmentListApproveBean implements Serializable {
	private String reqid; // 申请id
	private String notes; // 活动描述
	private String empname; // 申请人
	private String docdate; // 单据日期
	private String eqpdesc; // 设备名称
	private String type;
	private String reviewedby;
	private String tid;
	private String empid;
	private String readflag; // 已读标记
	/**
	 * Both flags start false and are ordinary fields, so they are serialized along with the row
	 * data.
	 */
	private boolean isLongClick;
	private boolean isSelected;
	/**
	 * Public and transient, so code sets and reads it directly. It must be reassigned after
	 * deserialization, because it is null then.
	 */
	public transient SlideView_open slideView_linearLayout;

	public String getDocdate() {
		return docdate;
	}

	public String getEmpid() {
		return empid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getEqpdesc() {
		return eqpdesc;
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

	public void setDocdate(String docdate) {
		this.docdate = docdate;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setEqpdesc(String eqpdesc) {
		this.eqpdesc = eqpdesc;
	}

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

	@Override
	public String toString() {
		// Concatenates the view reference through its own toString, or "null", then both flags and
		// seven string fields. Empid, reviewedby and readflag are not included.
		return "EquipmentListApproveBean{" +
				"slideView_linearLayout=" + slideView_linearLayout +
				", isSelected=" + isSelected +
				", isLongClick=" + isLongClick +
				", reqid='" + reqid + '\'' +
				", notes='" + notes + '\'' +
				", empname='" + empname + '\'' +
				", docdate='" + docdate + '\'' +
				", eqpdesc='" + eqpdesc + '\'' +
				", type='" + type + '\'' +
				", tid='" + tid + '\'' +
				'}';
	}
}
