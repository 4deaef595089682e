/*
 * Holds one document row of an archive request as plain mutable strings; ArchiveappsDetailModel
 * keeps a list of these in docsModelList. Nothing is parsed or checked, so count stays text.
 */
package com.dorrafen.psa.activity.archiveapps.model;

import java.io.Serializable;

public class ArchiveappsDetailDocsMainModel implements Serializable {
	private String uuid;
	private String docnum;
	private String docname;
	private String count;
	private String type;
	
	public String getCount() {
		return count;
	}
	public String getDocname() {
		return docname;
	}
	public String getDocnum() {
		return docnum;
	}
	public String getType() {
		return type;
	}
	public String getUuid() {
		return uuid;
	}
	
	public void setCount(String count) {
		this.count = count;
	}
	public void setDocname(String docname) {
		this.docname = docname;
	}
	public void setDocnum(String docnum) {
		this.docnum = docnum;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	/**
	 * Prints uuid, docnum, docname and count only; type is read through getType but is not part of
	 * this text, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "ArchiveappsDetailDocsMainModel{uuid='" + uuid + "', docnum='"
				+ docnum + "', docname='" + docname + "', count='" + count + "'}";
	}
	
	
	
	

}
