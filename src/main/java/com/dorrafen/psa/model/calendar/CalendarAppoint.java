/*
 * Carries one appointment as seven String values: subject, date, start and end time, hours, title
 * and notes. The single all-argument constructor fills them, and getters and setters read or
 * replace them. Nothing here parses the times or derives hours from btime and etime, so each value
 * stays as the caller supplied it.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;

/**
 * 约会
 * 
 */
public class CalendarAppoint implements Serializable {

	private String subject;// 主题
	private String date;// 日期
	private String btime;// 开始时间
	private String etime;// 结束时间
	private String hours;// 工时
	private String title;// 标题
	private String notes;// 备注

	/**
	 * This is the only constructor, and every argument is a String, so a swapped pair such as
	 * btime and etime compiles and goes unnoticed.
	 */
	public CalendarAppoint(String subject, String date, String btime, String etime,
			String hours, String title, String notes) {
		super();
		this.subject = subject;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.hours = hours;
		this.title = title;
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

	public String getSubject() {
		return subject;
	}

	public String getTitle() {
		return title;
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

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "CalendarAppoint [subject=" + subject + ", date=" + date
				+ ", btime=" + btime + ", etime=" + etime + ", hours=" + hours
				+ ", title=" + title + ", notes=" + notes + "]";
	}

}
