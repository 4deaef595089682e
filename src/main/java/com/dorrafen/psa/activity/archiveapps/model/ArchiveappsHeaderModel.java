/*
 * Holds the header of an archive request: requester, date, destination, archive number, name, type
 * and address, project, customer and notes. Every field is a mutable String with a getter and
 * setter and no validation, so dates and numbers stay as the text they were given. Unlike
 * ArchiveappsDetailModel it carries no document list.
 */
package com.dorrafen.psa.activity.archiveapps.model;

import java.io.Serializable;

public class ArchiveappsHeaderModel implements Serializable {
	/**
	 * All eleven fields start as null and stay so until set; nothing here requires reqid or any
	 * other key to be present.
	 */
	private String reqid;
	private String empname;
	private String reqdate;
	private String archiveto;
	private String archivenum;
	private String archivename;
	private String archivetype;
	private String archiveaddress;
	private String projdesc;
	private String custname;
	private String notes;
	public String getArchiveaddress() {
		return archiveaddress;
	}
	public String getArchivename() {
		return archivename;
	}
	public String getArchivenum() {
		return archivenum;
	}
	public String getArchiveto() {
		return archiveto;
	}
	public String getArchivetype() {
		return archivetype;
	}
	public String getCustname() {
		return custname;
	}
	public String getEmpname() {
		return empname;
	}
	public String getNotes() {
		return notes;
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
	public void setArchiveaddress(String archiveaddress) {
		this.archiveaddress = archiveaddress;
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
	public void setArchivetype(String archivetype) {
		this.archivetype = archivetype;
	}
	public void setCustname(String custname) {
		this.custname = custname;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setNotes(String notes) {
		this.notes = notes;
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
	/**
	 * Prints all eleven fields in declaration order, each quoted; a null field appears as 'null'.
	 */
	@Override
	public String toString() {
		return "ArchiveappsHeaderModel{reqid='" + reqid + "', empname='"
				+ empname + "', reqdate='" + reqdate + "', archiveto='" + archiveto
				+ "', archivenum='" + archivenum + "', archivename='" + archivename
				+ "', archivetype='" + archivetype + "', archiveaddress='"
				+ archiveaddress + "', projdesc='" + projdesc + "', custname='"
				+ custname + "', notes='" + notes + "'}";
	}
	
	

}
