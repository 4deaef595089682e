/*
 * Represents one expense request row with total, date, project, task, reimbursed amount and notes
 * as strings, plus a public slideView slot that callers assign directly.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

public class ExpenseOPA {
	private String totalamt;
	private String reqid;
	private String date;
	private String projdesc;
	private String taskdesc;
	private String reimbamt;
	private String notes;
	/**
	 * No constructor or setter touches this field; it is null until assigned from outside.
	 */
	public SlideView_open slideView;

	public String getDate() {
		return date;
	}

	public String getNotes() {
		return notes;
	}
	public String getProjdesc() {
		return projdesc;
	}

	public String getReimbamt() {
		return reimbamt;
	}

	public String getReqid() {
		return reqid;
	}

	public String getTaskdesc() {
		return taskdesc;
	}

	/**
	 * Returns totalamt: getTime and getTotalamt read the same field, so the two always agree.
	 */
	public String getTime() {
		return totalamt;
	}

	public String getTotalamt() {
		return totalamt;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setReimbamt(String reimbamt) {
		this.reimbamt = reimbamt;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setTaskdesc(String taskdesc) {
		this.taskdesc = taskdesc;
	}

	/**
	 * Writes totalamt, the same field setTotalamt writes; whichever of the two runs last wins.
	 */
	public void setTime(String totalamt) {
		this.totalamt = totalamt;
	}

	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}

	/**
	 * slideView is not part of this text.
	 */
	@Override
	public String toString() {
		return "ExpenseOPA [totalamt=" + totalamt + ", reqid=" + reqid + ", date=" + date + ", projdesc=" + projdesc
				+ ", taskdesc=" + taskdesc + ", notes=" + notes + ", reimbamt=" + reimbamt + "]";
	}

	/**
	 * totalamt is the first parameter though assigned last; notes stays null with this
	 * constructor.
	 */
	public ExpenseOPA(String totalamt, String reqid, String date, String projdesc, String taskdesc, String reimbamt) {
		super();
		this.reqid = reqid;
		this.date = date;
		this.projdesc = projdesc;
		this.taskdesc = taskdesc;
		this.reimbamt = reimbamt;
		this.totalamt = totalamt;
	}

	/**
	 * Same as the six-argument form, with notes added as the last argument.
	 */
	public ExpenseOPA(String totalamt, String reqid, String date, String projdesc, String taskdesc, String reimbamt,
			String notes) {
		super();
		this.reqid = reqid;
		this.date = date;
		this.projdesc = projdesc;
		this.taskdesc = taskdesc;
		this.reimbamt = reimbamt;
		this.totalamt = totalamt;
		this.notes = notes;
	}

	public ExpenseOPA() {
	}

}
