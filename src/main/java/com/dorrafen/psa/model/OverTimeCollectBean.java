/*
 * Holds a row of String fields such as docid, reqid, empname, date and hours, plus isSelected and
 * isLongClick flags and a public SlideView_open reference, in a Serializable bean. The
 * seven-argument constructor fills docid, reqid, notes, empname, date, hours and detailcount;
 * empid, readflag, reviewedby, type, refproj and tid stay null and both flags false until their
 * setters run. No toString is defined, so Object's default is used.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members and any change
 * to fields or methods alters it, making earlier serialized instances unreadable.
 */
public class OverTimeCollectBean implements Serializable{
	public OverTimeCollectBean(String docid, String reqid, String notes,
                               String empname, String date, String hours, String detailcount) {
		super();
		this.docid = docid;
		this.reqid = reqid;
		this.notes = notes;
		this.empname = empname;
		this.date = date;
		this.hours = hours;
		this.detailcount = detailcount;
	}
	private String docid;
	private String notes;
	private String empname;
	private String empid;
	private String date;
	private String hours;
	/**
	 * Both flags default to false, are never set by a constructor, and change only through
	 * setSelected and setLongClick.
	 */
	private boolean isSelected;
	private boolean isLongClick;
	private String reqid;
	/**
	 * Public and not transient, so Java serialization writes it with the bean; whatever object it
	 * holds at that moment must itself be serializable, while a null value is written without
	 * trouble.
	 */
	public SlideView_open slideView_linearLayout;
	public String getDate() {
		return date;
	}
	public String getDetailcount() {
		return detailcount;
	}

	public String getDocid() {
		return docid;
	}
	public String getEmpid() {
		return empid;
	}
	public String getEmpname() {
		return empname;
	}
	public String getHours() {
		return hours;
	}
	public String getNotes() {
		return notes;
	}
	public String getReadflag() {
		return readflag;
	}
	public String getRefproj() {
		return refproj;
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
	public void setDate(String date) {
		this.date = date;
	}
	public void setDetailcount(String detailcount) {
		this.detailcount = detailcount;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setHours(String hours) {
		this.hours = hours;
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
	public void setRefproj(String refproj) {
		this.refproj = refproj;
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
	private String detailcount;
	private String readflag;
	private String reviewedby;
	private String type;
	private String refproj;
	private String tid;
	
	public OverTimeCollectBean() {
		super();
	}
	
}
