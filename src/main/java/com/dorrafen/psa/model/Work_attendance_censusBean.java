/*
 * Row of a monthly attendance summary holding everything as strings: one day's scheduled and
 * clocked times, the counts for each attendance category, a status, and separately employee
 * identity, days and rate. Daily rows come from the fourteen-argument constructor, while the
 * employee fields can only be set through setters after either constructor. Unlike the other model
 * classes it is not Serializable and not a list item entity.
 */
package com.dorrafen.psa.model;

/**
 * 考勤月统计
 *
 */
public class Work_attendance_censusBean {
	private String date;
	private String type;
	private String workin;
	private String clockin;
	private String workout;
	private String clockout;
	private String late;
	private String tardy;
	private String overtime;
	private String exchange;
	private String leave;
	private String outwork;
	private String absent;
	private String status;
	
	
	
	/**
	 * These four fields are not constructor parameters, so they are null until setEmpid,
	 * setEmpname, setDays or setRate is called.
	 */
	private  String empid;
	private  String empname;
	private  String days;
	private  String rate;

	/**
	 * Takes fourteen Strings in a fixed order (date, type, workin, clockin, workout, clockout,
	 * late, tardy, overtime, exchange, leave, outwork, absent, status); since all share one type,
	 * a swapped pair compiles and silently lands in the wrong field. empid, empname, days and rate
	 * are not assigned here.
	 */
	public Work_attendance_censusBean(String date, String type, String workin, String clockin, String workout, String clockout, String late, String tardy,
			String overtime, String exchange, String leave, String outwork, String absent,String status) {
		super();
		this.date = date;
		this.type = type;
		this.workin = workin;
		this.clockin = clockin;
		this.workout = workout;
		this.clockout = clockout;
		this.late = late;
		this.tardy = tardy;
		this.overtime = overtime;
		this.exchange = exchange;
		this.leave = leave;
		this.outwork = outwork;
		this.absent = absent;
		this.status = status;
	}
	public String getAbsent() {
		return this.absent;
	}
	public String getClockin() {
		return this.clockin;
	}
	public String getClockout() {
		return this.clockout;
	}
	public String getDate() {
		return this.date;
	}
	public String getDays() {
		return this.days;
	}
	public String getEmpid() {
		return this.empid;
	}
	public String getEmpname() {
		return this.empname;
	}
	public String getExchange() {
		return this.exchange;
	}
	public String getLate() {
		return this.late;
	}
	public String getLeave() {
		return this.leave;
	}
	public String getOutwork() {
		return this.outwork;
	}
	public String getOvertime() {
		return this.overtime;
	}
	public String getRate() {
		return this.rate;
	}
	public String getStatus() {
		return this.status;
	}
	public String getTardy() {
		return this.tardy;
	}
	public String getType() {
		return this.type;
	}
	public String getWorkin() {
		return this.workin;
	}
	public String getWorkout() {
		return this.workout;
	}
	public void setAbsent(String absent) {
		this.absent = absent;
	}
	public void setClockin(String clockin) {
		this.clockin = clockin;
	}
	public void setClockout(String clockout) {
		this.clockout = clockout;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setExchange(String exchange) {
		this.exchange = exchange;
	}
	public void setLate(String late) {
		this.late = late;
	}
	public void setLeave(String leave) {
		this.leave = leave;
	}
	public void setOutwork(String outwork) {
		this.outwork = outwork;
	}
	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTardy(String tardy) {
		this.tardy = tardy;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWorkin(String workin) {
		this.workin = workin;
	}
	public void setWorkout(String workout) {
		this.workout = workout;
	}
	@Override
	public String toString() {
		// Prints all eighteen fields, so rows from either constructor show null for whatever was
		// never assigned.
		return "Work_attendance_censusBean [date=" + date + ", type=" + type + ", workin=" + workin + ", clockin=" + clockin + ", workout=" + workout + ", clockout=" + clockout + ", late="
				+ late + ", tardy=" + tardy + ", overtime=" + overtime + ", exchange=" + exchange + ", leave=" + leave + ", outwork=" + outwork + ", absent=" + absent + ", status=" + status
				+ ", empid=" + empid + ", empname=" + empname + ", days=" + days + ", rate=" + rate + "]";
	}
	/**
	 * Leaves all eighteen fields null for callers that fill the row entirely through setters.
	 */
	public Work_attendance_censusBean() {
		super();
	}
}
