/*
 * Mutable holder for timesheet settings, kept entirely as strings, including values whose comments
 * describe hours, counts or times. Callers build it through the six-argument constructor or the
 * no-argument one, then fill or read fields through the accessors; nothing is parsed or validated
 * here. The class is Serializable with a fixed serialVersionUID, so it can be passed around in
 * serialized form.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class TimeSheetSetting implements Serializable {
	/**
	 * Keeping this constant unchanged lets serialized instances stay readable after fields are
	 * added, provided the change is serialization-compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Has no comment of its own; like every other field it stays null until a setter or
	 * constructor assigns it.
	 */
	private String allowminus;
	// 午餐开始时间 - blunch
	private String blunch;
	// 每次项目数
	private String timeeach;
	// 启用单据 - isenabledoc
	private String isenabledoc;
	// 允许多选 - mulentry
	private String mulentry;
	// 最长工时
	private String maxworktm;
	// 非工作日可编辑 - swtmholidy
	private String swtmholidy;
	// 每天工时
	private String worktime;
	// 时间开始
	private String btime;
	// timesheet 周期 - tmformat
	private String tmformat;
	// 结束时间
	private String etime;
	// 午餐结束时间 - elunch
	private String elunch;
	// WEB表头自定义字段
	private String optfld;
	// 单据来源类型 - tssrctype
	private String tssrctype;
	// 注释必填
	private String notesreq;
	// 结算金额显示
	private String isshowsettlement;

	public TimeSheetSetting() {
	}

	public String getAllowminus() {
		return this.allowminus;
	}

	public String getBlunch() {
		return this.blunch;
	}

	public String getBtime() {
		return this.btime;
	}

	public String getElunch() {
		return this.elunch;
	}

	public String getEtime() {
		return this.etime;
	}

	public String getIsenabledoc() {
		return this.isenabledoc;
	}

	public String getIsshowsettlement() {
		return this.isshowsettlement;
	}

	public String getMaxworktm() {
		return this.maxworktm;
	}

	public String getMulentry() {
		return this.mulentry;
	}

	public String getNotesreq() {
		return this.notesreq;
	}

	public String getOptfld() {
		return this.optfld;
	}

	public String getSwtmholidy() {
		return this.swtmholidy;
	}

	public String getTimeeach() {
		return this.timeeach;
	}

	public String getTmformat() {
		return this.tmformat;
	}

	public String getTssrctype() {
		return this.tssrctype;
	}

	public String getWorktime() {
		return this.worktime;
	}

	public void setAllowminus(String allowminus) {
		this.allowminus = allowminus;
	}

	public void setBlunch(String blunch) {
		this.blunch = blunch;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setElunch(String elunch) {
		this.elunch = elunch;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setIsenabledoc(String isenabledoc) {
		this.isenabledoc = isenabledoc;
	}

	public void setIsshowsettlement(String isshowsettlement) {
		this.isshowsettlement = isshowsettlement;
	}

	public void setMaxworktm(String maxworktm) {
		this.maxworktm = maxworktm;
	}

	public void setMulentry(String mulentry) {
		this.mulentry = mulentry;
	}

	public void setNotesreq(String notesreq) {
		this.notesreq = notesreq;
	}

	public void setOptfld(String optfld) {
		this.optfld = optfld;
	}

	public void setSwtmholidy(String swtmholidy) {
		this.swtmholidy = swtmholidy;
	}

	public void setTimeeach(String timeeach) {
		this.timeeach = timeeach;
	}

	public void setTmformat(String tmformat) {
		this.tmformat = tmformat;
	}

	public void setTssrctype(String tssrctype) {
		this.tssrctype = tssrctype;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	@Override
	public String toString() {
		// Prints eleven of the sixteen fields; allowminus, isenabledoc, mulentry, tssrctype and
		// isshowsettlement never appear, so a log line cannot confirm those values.
		return "TimeSheetSetting{" + "timeeach='" + timeeach + '\'' + ", maxworktm='" + maxworktm + '\'' + ", worktime='" + worktime + '\'' + ", btime='" + btime + '\'' + ", etime='"
				+ etime + '\'' + ", tmformat='" + tmformat + '\'' + ", swtmholidy='" + swtmholidy + '\'' + ", blunch='" + blunch + '\'' + ", elunch='" + elunch + '\'' + ", optfld='" + optfld
				+ '\'' + ", notesreq='" + notesreq + '\'' + '}';
	}

	/**
	 * Sets only timeeach, maxworktm, worktime, btime, etime and tmformat; the other ten fields,
	 * lunch times and flags included, remain null until their setters run.
	 */
	public TimeSheetSetting(String timeeach, String maxworktm, String worktime, String btime, String etime, String tmformat) {
		this.timeeach = timeeach;
		this.maxworktm = maxworktm;
		this.worktime = worktime;
		this.btime = btime;
		this.etime = etime;
		this.tmformat = tmformat;
	}
}
