/*
 * Carries eight String fields, all set at once by the only constructor and changeable later
 * through setters, with a toString that prints every field.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a member changes it, and earlier serialized instances then fail with
 * InvalidClassException.
 */
public class CalendarVacation implements Serializable {
	private String reqid;
	private String subject;
	private String date;
	private String btime;
	private String etime;
	private String hours;
	private String typedesc;
	private String notes;

	/**
	 * This is the only constructor, so there is no way to create an instance without arguments.
	 * Each value, null included, is stored as given.
	 */
	public CalendarVacation(String reqid, String subject, String date, String btime, String etime, String hours,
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
	 * Prints fields in a different order from their declaration, with subject first and reqid and
	 * hours last. A null field prints as null.
	 */
	@Override
	public String toString() {
		return "CalendarVacation [subject=" + subject + ", btime=" + btime + ", etime=" + etime + ", date=" + date
				+ ", typedesc=" + typedesc + ", notes=" + notes + ",reqid=" + reqid + ", hours=" + hours + "]";
	}

}
