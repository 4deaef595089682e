/*
 * Holds one entry of a course timetable as nine String values. The constructor sets them all at
 * once, and getters and setters then read or change them. None of the values is parsed, so dates,
 * times and hours stay as the text the caller supplied. toString builds a bracketed name=value
 * string.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;

/**
 * 
 * 课程表实体类
 * 
 */
public class CalendarCourse implements Serializable {
	private String subject;// 班级名称
	private String btime;// 开始时间
	private String etime;// 结束时间
	private String date;// 日期
	private String classname;// 教师名称
	private String location;// 地点
	private String notes;// 备注
	/**
	 * Kept as text; it is not worked out from btime and etime.
	 */
	private String hours;// 工时
	private String course;// 课程名称
	
	
	
	
	
	
	/**
	 * The argument order (subject, date, btime, etime, hours, course, classname, location, notes)
	 * differs from the field order above. All are Strings, so a misplaced argument compiles and
	 * lands in the wrong field.
	 */
	public CalendarCourse(String subject, String date, String btime, String etime,
			String hours, String course, String classname, String location,
			String notes) {
		super();
		this.subject = subject;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.hours = hours;
		this.course = course;
		this.classname = classname;
		this.location = location;
		this.notes = notes;
	}
	public String getBtime() {
		return btime;
	}
	public String getClassname() {
		return classname;
	}
	public String getCourse() {
		return course;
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
	public String getLocation() {
		return location;
	}
	public String getNotes() {
		return notes;
	}
	public String getSubject() {
		return subject;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public void setCourse(String course) {
		this.course = course;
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
	public void setLocation(String location) {
		this.location = location;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	@Override
	public String toString() {
		return "CalendarCourse [subject=" + subject + ", btime=" + btime
				+ ", etime=" + etime + ", date=" + date + ", classname="
				+ classname + ", location=" + location + ", notes=" + notes
				+ ", hours=" + hours + "]";
	}
	
	
}
