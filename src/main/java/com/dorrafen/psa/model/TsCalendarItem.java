/*
 * One cell of a timesheet calendar: a date split into year, month and day strings, the hours
 * entered, and a set of display flags. A renderer can build it with the three- or seven-argument
 * constructor and adjust it through setters before reading it back. Fields not set by the chosen
 * constructor keep their defaults: empty strings for day and hours, false for every flag, null for
 * the rest.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class TsCalendarItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String year;// 年
	private String month;// 月
	/**
	 * Defaults to an empty string rather than null, so an item made with the no-argument
	 * constructor can be concatenated or compared without a null check; year and month have no
	 * such default.
	 */
	private String day = "";// 日
	/**
	 * Also defaults to an empty string; only the seven-argument constructor and setHours replace
	 * it.
	 */
	private String hours = "";// 时间
	private boolean isLeapyear = false;// 是否闰年
	private boolean isCurrentDay = false;// 是否为当天
	private boolean isUnWork = false;// 是否为非工作日
	private boolean isOpen = false;// 是否打开
	private boolean isMark = false;// 是否需要标识
	private String desc;//状态标记
	/**
	 * type, status and from have no initializer and are not set by either constructor, so they
	 * stay null until their setters are called.
	 */
	private String type;
	private String status;
	private String from;

	public TsCalendarItem() {
	}

	public String getDay() {
		return this.day;
	}

	public String getDesc() {
		return this.desc;
	}

	public String getFrom() {
		return this.from;
	}

	public String getHours() {
		return this.hours;
	}

	public String getMonth() {
		return this.month;
	}

	public String getStatus() {
		return this.status;
	}

	public String getType() {
		return this.type;
	}

	public String getYear() {
		return this.year;
	}

	public boolean isCurrentDay() {
		return this.isCurrentDay;
	}

	public boolean isLeapyear() {
		return this.isLeapyear;
	}

	public boolean isMark() {
		return this.isMark;
	}

	public boolean isOpen() {
		return this.isOpen;
	}

	public boolean isUnWork() {
		return this.isUnWork;
	}

	/**
	 * Setters for the boolean flags drop the "is" prefix, e.g. setCurrentDay pairs with
	 * isCurrentDay.
	 */
	public void setCurrentDay(boolean isCurrentDay) {
		this.isCurrentDay = isCurrentDay;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setLeapyear(boolean isLeapyear) {
		this.isLeapyear = isLeapyear;
	}

	public void setMark(boolean isMark) {
		this.isMark = isMark;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnWork(boolean isUnWork) {
		this.isUnWork = isUnWork;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@Override
	public String toString() {
		// Labels its output "CalendarItem" rather than the class name, and leaves desc, type and
		// from out.
		return "CalendarItem [year=" + year + ", month=" + month + ", day=" + day + ", hours=" + hours + ", isLeapyear=" + isLeapyear + ", isCurrentDay=" + isCurrentDay + ", isUnWork=" + isUnWork
				+ ", isOpen=" + isOpen + ",isMark=" + isMark + ",status=" + this.status + "]";
	}

	/**
	 * Leaves hours as an empty string and all five flags false.
	 */
	public TsCalendarItem(String year, String month, String day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * isLeapyear and isMark are not parameters here, so they stay false unless set afterwards.
	 */
	public TsCalendarItem(String year, String month, String day, String hours, boolean isCurrentDay, boolean isUnWork, boolean isOpen) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hours = hours;
		this.isCurrentDay = isCurrentDay;
		this.isUnWork = isUnWork;
		this.isOpen = isOpen;
	}

}
