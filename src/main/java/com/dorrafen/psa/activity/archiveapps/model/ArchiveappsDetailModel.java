/*
 * Describes one archive request in detail: who asked and when, which archive, where it goes, and
 * the documents it covers. Request fields are plain strings, while docsModelList links to
 * ArchiveappsDetailDocsMainModel rows. Setters store values as given, with no checks between
 * fields.
 */
package com.dorrafen.psa.activity.archiveapps.model;

import java.io.Serializable;
import java.util.List;

public class ArchiveappsDetailModel  implements Serializable {
	
	private String reqid;
	private String empname;
	private String reqdate;
	private String archivenum;
	private String archivename;
	private String projdesc;
	private String archiveto;
	private String showtransfer;
	private String tid;
	/**
	 * The getter and setter below hand over this same list reference, so changes a caller makes to
	 * the list are seen by this model; it stays null until setDocsModelList is called.
	 */
	private List<ArchiveappsDetailDocsMainModel> docsModelList;
	public String getArchivename() {
		return archivename;
	}
	public String getArchivenum() {
		return archivenum;
	}
	public String getArchiveto() {
		return archiveto;
	}
	public List<ArchiveappsDetailDocsMainModel> getDocsModelList() {
		return docsModelList;
	}
	public String getEmpname() {
		return empname;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public String getReqdate() {
		return reqdate;
	}
	public String getReqid() {
		return reqid;
	}
	public String getShowtransfer() {
		return showtransfer;
	}
	public String getTid() {
		return tid;
	}
	public void setArchivename(String archivename) {
		this.archivename = archivename;
	}
	public void setArchivenum(String archivenum) {
		this.archivenum = archivenum;
	}
	public void setArchiveto(String archiveto) {
		this.archiveto = archiveto;
	}
	public void setDocsModelList(
			List<ArchiveappsDetailDocsMainModel> docsModelList) {
		this.docsModelList = docsModelList;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	/**
	 * archiveto is not printed; the document list is appended through its own toString, so each
	 * row prints in the form its class defines, and a null list prints as null.
	 */
	@Override
	public String toString() {
		return "ArchiveappsDetailModel{reqid='" + reqid + "', empname='"
				+ empname + "', reqdate='" + reqdate + "', archivenum='"
				+ archivenum + "', archivename='" + archivename + "', projdesc='"
				+ projdesc + "', showtransfer='" + showtransfer + "', "
				+ "tid='" + tid
				+ "', docsModelList=" + docsModelList + "}";
	}
	
	
	
	

}
