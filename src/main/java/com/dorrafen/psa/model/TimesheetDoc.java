/*
 * Summary row for one timesheet document, all values held as strings, usable as a list item
 * through MultiItemEntity. Data enters through the six-argument constructor or the setters, and a
 * list adapter reads it back through getItemType and the getters. The public slideView field lets
 * a row keep a reference to its swipe view alongside the data.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

public class TimesheetDoc implements Serializable, MultiItemEntity {
	private String docid;// 单据ID
	private String docdesc;// 摘要
	private String worktime;// 总工时
	private String bdate;// 时间表的开始时间
	private String edate;// 时间表的结束时间
	private String status;// 状态
	
	
	/**
	 * Public and outside every constructor, getter and toString, so only code that writes it
	 * directly ever sets it; it is null by default.
	 */
	public SlideView_open slideView;// 滑动VIEW

	public TimesheetDoc() {
	}

	public String getBdate() {
		return this.bdate;
	}

	public String getDocdesc() {
		return this.docdesc;
	}

	public String getDocid() {
		return this.docid;
	}

	public String getEdate() {
		return this.edate;
	}

	public String getStatus() {
		return this.status;
	}

	public String getWorktime() {
		return this.worktime;
	}

	public void setBdate(String bdate) {
		this.bdate = bdate;
	}

	public void setDocdesc(String docdesc) {
		this.docdesc = docdesc;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	@Override
	public String toString() {
		// Prints the six data fields only; slideView is left out.
		return "TimesheetDoc [docid=" + docid + ", docdesc=" + docdesc + ", worktime=" + worktime + ", bdate=" + bdate + ", edate=" + edate + ", status=" + status + "]";
	}

	/**
	 * Parameter order must match the field order exactly, since all six are Strings and a swapped
	 * argument still compiles.
	 */
	public TimesheetDoc(String docid, String docdesc, String worktime, String bdate, String edate, String status) {
		this.docid = docid;
		this.docdesc = docdesc;
		this.worktime = worktime;
		this.bdate = bdate;
		this.edate = edate;
		this.status = status;
	}

	@Override
	public int getItemType() {
		// Returns the same constant for every instance, so a multi-type adapter places every
		// document row under a single view type.
		return 0;
	}
}
