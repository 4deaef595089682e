/*
 * Carries one attendance record's detail for review as strings: employee name, date, time, status,
 * notes, the showflow and showtransfer flags, the tid id and docemp. The eight-argument
 * constructor leaves docemp null, while the nine-argument one sets it. The no-arg constructor
 * leaves every field null for setter-based filling.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class CheckAttendanceDetailmodel implements Serializable{

	/**
	 * Fixed serialization version, kept stable so serialized records stay readable.
	 */
	private static final long serialVersionUID = 1L;
	private String empname;
	private String date;
	private String time;
	private String status;
	private String notes;
	/**
	 * Kept as given text; this class does not interpret it.
	 */
	private String showflow;
	private String tid;
	private String showtransfer;// 是否显示转审槽
	/**
	 * Null unless the nine-argument constructor or setDocemp supplied it.
	 */
	private String docemp;
	
	
	   /**
	    * Same order as the nine-argument form without docemp; adding a trailing argument at a call
	    * site switches to that constructor.
	    */
	   public CheckAttendanceDetailmodel(String empname, String date,
				String time, String status, String notes, String showflow,
				String tid, String showtransfer) {
			super();
			this.empname = empname;
			this.date = date;
			this.time = time;
			this.status = status;
			this.notes = notes;
			this.showflow = showflow;
			this.tid = tid;
			this.showtransfer = showtransfer;
		}


	public String getDate() {
		return date;
	}


	public String getDocemp() {
		return docemp;
	}


	public String getEmpname() {
		return empname;
	}


	public String getNotes() {
		return notes;
	}


	public String getShowflow() {
		return showflow;
	}


	public String getShowtransfer() {
		return showtransfer;
	}


	public String getStatus() {
		return status;
	}


	public String getTid() {
		return tid;
	}


	public String getTime() {
		return time;
	}


	public void setDate(String date) {
		this.date = date;
	}


	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}


	public void setEmpname(String empname) {
		this.empname = empname;
	}


	public void setNotes(String notes) {
		this.notes = notes;
	}


	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}


	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public void setTid(String tid) {
		this.tid = tid;
	}


	public void setTime(String time) {
		this.time = time;
	}


	@Override
	public String toString() {
		// Omits docemp, so records differing only there print identically.
		return "CheckAttendanceDetailmodel{" +
				"empname='" + empname + '\'' +
				", date='" + date + '\'' +
				", time='" + time + '\'' +
				", status='" + status + '\'' +
				", notes='" + notes + '\'' +
				", showflow='" + showflow + '\'' +
				", tid='" + tid + '\'' +
				", showtransfer='" + showtransfer + '\'' +
				'}';
	}

	 /**
	  * Passing null for docemp here gives the same state as the eight-argument form.
	  */
	 public CheckAttendanceDetailmodel(String empname, String date,
				String time, String status, String notes, String showflow,
				String tid, String showtransfer, String docemp) {
			super();
			this.empname = empname;
			this.date = date;
			this.time = time;
			this.status = status;
			this.notes = notes;
			this.showflow = showflow;
			this.tid = tid;
			this.showtransfer = showtransfer;
			this.docemp = docemp;
		}

	public CheckAttendanceDetailmodel() {
		super();
	}
}
