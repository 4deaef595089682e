/*
 * Carries the full details of one archived document, including book, volume, customer and notes,
 * as mutable strings with plain getters and setters. No value is parsed or validated, so callers
 * receive whatever text was stored, or null if a setter was never called.
 */
package com.dorrafen.psa.activity.archiveapps.model;

import java.io.Serializable;

public class ArchiveappsDetailDocsModel implements Serializable {
	private String docnum;
	private String docname;
	private String type;
	private String booknum;
	private String volumenum;
	private String custname;
	private String notes;
	public String getBooknum() {
		return booknum;
	}
	public String getCustname() {
		return custname;
	}
	public String getDocname() {
		return docname;
	}
	public String getDocnum() {
		return docnum;
	}
	public String getNotes() {
		return notes;
	}
	public String getType() {
		return type;
	}
	public String getVolumenum() {
		return volumenum;
	}
	public void setBooknum(String booknum) {
		this.booknum = booknum;
	}
	public void setCustname(String custname) {
		this.custname = custname;
	}
	public void setDocname(String docname) {
		this.docname = docname;
	}
	public void setDocnum(String docnum) {
		this.docnum = docnum;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVolumenum(String volumenum) {
		this.volumenum = volumenum;
	}
	/**
	 * Prints all seven fields in declaration order, each quoted, so a null field appears as 'null'
	 * inside the quotes.
	 */
	@Override
	public String toString() {
		return "ArchiveappsDetailDocsModel{docnum='" + docnum + "', docname='"
				+ docname + "', type='" + type + "', booknum='" + booknum
				+ "', volumenum='" + volumenum + "', custname='" + custname
				+ "', notes='" + notes + "'}";
	}
	

}
