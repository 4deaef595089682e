/*
 * Carries the detail of one overtime entry: date, begin and end times, hours, clock-in and
 * clock-out values, project and WBS codes, notes, identifiers, display switches and attachments.
 * It has no explicit constructor, so a new instance starts with every field null and is filled
 * through setters. Values are kept as raw strings, and nothing here parses the times or hours or
 * checks them against each other.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class Overtiem_Application_DetailBean implements Serializable{
	/**
	 * Attachment list for this entry. It stays null until setAttach is called, so readers must
	 * handle null as well as an empty list.
	 */
	private List<MoreAttachModel> attach;
	public List<MoreAttachModel> getAttach() {
		return attach;
	}
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}
	/**
	 * Fixed so that serialized instances keep deserializing after the class changes. Altering this
	 * value makes data serialized earlier fail to load.
	 */
	private static final long serialVersionUID = -5920416938587862801L;
	private String date;
	private String etime;
	private String btime;
	private String hours;
	private String empname;
	private String clockout;
	private String clockin;
	private String clocktime;
	private String notes;
	private String proj;
	private String projdesc;
	private String wbs;
	private String wbsdesc;
	/**
	 * A string, not a boolean. The bean stores whatever text it is given and draws no conclusion
	 * from it.
	 */
	private String isnextday;
	private String tid;
	private String reqid;
	/**
	 * showflow and showtransfer are strings too. This class never reads them; it only holds them
	 * for callers.
	 */
	private String showflow;
	private String showtransfer;
	
	public String getDate() {
		return date;
	}
	public String getEmpname() {
		return empname;
	}
	public String getNotes() {
		return notes;
	}
	public String getProj() {
		return proj;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setProj(String proj) {
		this.proj = proj;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getEtime() {
		return etime;
	}
	public String getHours() {
		return hours;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getClockout() {
		return clockout;
	}
	public String getClockin() {
		return clockin;
	}
	public String getClocktime() {
		return clocktime;
	}
	public void setClockout(String clockout) {
		this.clockout = clockout;
	}
	public void setClockin(String clockin) {
		this.clockin = clockin;
	}
	public void setClocktime(String clocktime) {
		this.clocktime = clocktime;
	}
	public String getIsnextday() {
		return isnextday;
	}
	public void setIsnextday(String isnextday) {
		this.isnextday = isnextday;
	}
	public String getWbs() {
		return wbs;
	}
	public String getWbsdesc() {
		return wbsdesc;
	}
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
	public String getTid() {
		return tid;
	}
	public String getBtime() {
		return btime;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}
	public String getReqid() {
		return reqid;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public String getShowflow() {
		return showflow;
	}
	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}
	public String getShowtransfer() {
		return showtransfer;
	}
	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}
	
}
