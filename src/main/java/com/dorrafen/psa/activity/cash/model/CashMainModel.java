/*
 * Holds one list row as a mutable bean. Every document field, amounts included, is a string kept
 * exactly as given, and selected is the only non-string field.
 */
package com.dorrafen.psa.activity.cash.model;

import java.io.Serializable;

/**
 * One cash request or repayment row of a list (/app/cash/findlist, /app/tdl/cashapps): the document, its employee and approval state.
 */
public class CashMainModel implements Serializable {

	private String docid;
	private String reqdate;
	/**
	 * amount and rpamt are text, so no numeric check is done here. Formatting and arithmetic are
	 * left to whoever reads them.
	 */
	private String amount;
	private String rpamt;
	private String currency;
	private String notes;
	private String desc;
	private String status;
	private String empid;
	private String empname;
	private String tid;
	/**
	 * readflag and reviewedby are stored as given. Nothing here interprets their values.
	 */
	private String readflag;
	private String reviewedby;
	/**
	 * A boolean that starts false and changes only through setSelected. It is the one field not
	 * kept as text.
	 */
	private boolean selected;

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getReqdate() {
		return reqdate;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRpamt() {
		return rpamt;
	}

	public void setRpamt(String rpamt) {
		this.rpamt = rpamt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getEmpname() {
		return empname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getReadflag() {
		return readflag;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}

	public String getReviewedby() {
		return reviewedby;
	}

	public void setReviewedby(String reviewedby) {
		this.reviewedby = reviewedby;
	}

	/**
	 * Uses the boolean is-prefix, so a bean-property reader sees it as the property selected.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
