/*
 * Serializable holder for seven strings (uuid, fraddr, toaddr, bdate, edate, classify and notes),
 * read and written only through plain accessors.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class Apply_Errand_SwDetails implements Serializable{

	private String uuid;
	private String fraddr; //从哪里到哪里
	private String toaddr;
	private String bdate; //开始时间
	private String edate;
	private String classify; //报销类型
	private String notes; //目的
	
	
	public String getBdate() {
		return bdate;
	}
	public String getClassify() {
		return classify;
	}
	public String getEdate() {
		return edate;
	}
	public String getFraddr() {
		return fraddr;
	}
	public String getNotes() {
		return notes;
	}
	public String getToaddr() {
		return toaddr;
	}
	public String getUuid() {
		return uuid;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}
	public void setClassify(String classify) {
		this.classify = classify;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setFraddr(String fraddr) {
		this.fraddr = fraddr;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setToaddr(String toaddr) {
		this.toaddr = toaddr;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	/**
	 * Builds debug text listing all seven fields; every value except classify is wrapped in single
	 * quotes, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "Apply_Errand_SwDetails{" +
				"uuid='" + uuid + '\'' +
				", fraddr='" + fraddr + '\'' +
				", toaddr='" + toaddr + '\'' +
				", bdate='" + bdate + '\'' +
				", edate='" + edate + '\'' +
				", classify=" + classify +
				", notes='" + notes + '\'' +
				'}';
	}
}
