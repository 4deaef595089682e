/*
 * Holds desc, hours, reqid and date as Serializable strings with only the implicit no-argument
 * constructor, so all four start null and are filled through setters; hours is text and is not
 * parsed here.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class OverTimeDatasModel implements Serializable{

	private static final long serialVersionUID = 1128380093088516171L;
	private String desc;
	private String hours;
	private String reqid;
	private String date;
	
	public String getDate() {
		return date;
	}
	public String getDesc() {
		return desc;
	}
	public String getHours() {
		return hours;
	}
	public String getReqid() {
		return reqid;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	
}
