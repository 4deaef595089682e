/*
 * Holds the same eight String fields, constructor shape and toString layout as CalendarVacation,
 * but as a separate type, so one cannot be passed where the other is expected.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Any member change
 * makes earlier serialized instances unreadable.
 */
public class CalendarVacationPlan implements Serializable {
	private String reqid;
	private String subject;
	private String date;
	private String btime;
	private String etime;
	private String hours;
	private String typedesc;
	private String notes;

	/**
	 * This is the only constructor, and each argument, null included, is stored as given.
	 */
	public CalendarVacationPlan(String reqid, String subject, String date, String btime, String etime, String hours,
			String typedesc, String notes) {
		super();
		this.reqid = reqid;
		this.subject = subject;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.hours = hours;
		this.typedesc = typedesc;
		this.notes = notes;
	}

	public String getBtime() {
		return btime;
	}

	public String getDate() {
		return date;
	}

	public String getEtime() {
		return etime;
	}

	public String getHours() {
		return hours;
	}

	public String getNotes() {
		return notes;
	}

	public String getReqid() {
		return reqid;
	}

	public String getSubject() {
		return subject;
	}

	public String getTypedesc() {
		return typedesc;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}

	/**
	 * Fields print out of declaration order, from subject to hours, and a null field prints as
	 * null.
	 */
	@Override
	public String toString() {
		return "CalendarVacation [subject=" + subject + ", btime=" + btime + ", etime=" + etime + ", date=" + date
				+ ", typedesc=" + typedesc + ", notes=" + notes + ",reqid=" + reqid + ", hours=" + hours + "]";
	}

}
