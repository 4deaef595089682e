package com.necer.ncalendar.model;

import java.io.Serializable;

/**
 * Serializable record for one calendar day's work entry, holding date, status, hours, total and
 * from, all as strings. The no-arg constructor leaves status at its default "3" and the other
 * fields null. The three-argument constructor overwrites status with whatever is passed, including
 * null.
 */
public class TsCalendarItemWork implements Serializable {

	private static final long serialVersionUID = 1L;
	private String date;//日期
	private String status = "3";//状态
	private String hours;
	private String total;
	private String from;

	public TsCalendarItemWork() {
		super();
	}

	public String getDate() {
		return date;
	}

	public String getFrom() {
		return from;
	}

	public String getHours() {
		return hours;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal() {
		return total;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@Override
	public String toString() {
		// Prints only date, status and hours, leaving out total and from, under the label
		// CalendarItemWork.
		return "CalendarItemWork [date=" + date + ", status=" + status + ", hours=" + hours + "]";
	}

	public TsCalendarItemWork(String date, String status, String hours) {
		super();
		this.date = date;
		this.status = status;
		this.hours = hours;
	}

}
