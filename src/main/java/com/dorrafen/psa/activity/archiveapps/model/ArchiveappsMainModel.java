/*
 * Represents one entry in a list of archive requests: identifiers, requester, date, archive and
 * project text, a read flag, reviewer and a selection state. String fields are stored exactly as
 * given by the setters, and selected is the only non-text field.
 */
package com.dorrafen.psa.activity.archiveapps.model;

import java.io.Serializable;

public class ArchiveappsMainModel implements Serializable {
	
	private String reqid;
	private String empname;
	private String reqdate;
	private String archivename;
	private String projdesc;
	private String tid;
	private String readflag;
	private String empid;
	private String reviewedby;
	/**
	 * A primitive boolean, so every new instance starts unselected (false) until setSelected(true)
	 * is called; unlike the String fields it can never be null.
	 */
	private boolean selected;
	
	public String getArchivename() {
		return archivename;
	}
	public String getEmpid() {
		return empid;
	}
	public String getEmpname() {
		return empname;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public String getReadflag() {
		return readflag;
	}
	public String getReqdate() {
		return reqdate;
	}
	public String getReqid() {
		return reqid;
	}
	public String getReviewedby() {
		return reviewedby;
	}
	public String getTid() {
		return tid;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setArchivename(String archivename) {
		this.archivename = archivename;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setReviewedby(String reviewedby) {
		this.reviewedby = reviewedby;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	/**
	 * Prints only reqid, empname, reqdate, archivename, projdesc and tid; readflag, empid,
	 * reviewedby and selected are left out.
	 */
	@Override
	public String toString() {
		return "ArchiveappsMainModel{reqid='" + reqid + "', empname='" + empname
				+ "', reqdate='" + reqdate + "', archivename='" + archivename
				+ "', projdesc='" + projdesc + "', "
				+ "tid='" + tid + "'}";
	}
	
	


	
	
	
	

}
