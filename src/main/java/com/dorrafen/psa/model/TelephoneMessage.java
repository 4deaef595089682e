/*
 * Serializable record of per-employee strings (empid, lstupdate, count, lstnotes, lsttime, name
 * and imageurl) plus an int dateShow. Values are stored exactly as given, with no parsing, and
 * count is held as a string rather than a number.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class TelephoneMessage implements Serializable {
	/**
	 * Primitive int, so it reads 0 until setDateShow is called; neither constructor sets it.
	 */
	private int dateShow;

	public TelephoneMessage() {
	}

	/**
	 * Fixed version id keeps Java serialization of this class matching across builds while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String empid;

	private String lstupdate;

	private String count;

	private String lstnotes;

	private String lsttime;

	private String name;

	private String imageurl;

	public String getCount() {
		return count;
	}

	public int getDateShow() {
		return dateShow;
	}

	public String getEmpid() {
		return empid;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getLstnotes() {
		return lstnotes;
	}

	public String getLsttime() {
		return lsttime;
	}

	public String getLstupdate() {
		return lstupdate;
	}

	public String getName() {
		return name;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDateShow(int dateShow) {
		this.dateShow = dateShow;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setLstnotes(String lstnotes) {
		this.lstnotes = lstnotes;
	}

	public void setLsttime(String lsttime) {
		this.lsttime = lsttime;
	}

	public void setLstupdate(String lstupdate) {
		this.lstupdate = lstupdate;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "TelephoneMessage [empid=" + empid + ", lstupdate=" + lstupdate + ", count=" + count + ", lstnotes="
				+ lstnotes + ", lsttime=" + lsttime + ", name=" + name + ", imageurl=" + imageurl + ", dateShow="
				+ dateShow + "]";
	}

	/**
	 * Fills five of the seven strings; name and imageurl stay null and dateShow stays 0 until
	 * their setters run.
	 */
	public TelephoneMessage(String empid, String lstupdate, String count, String lstnotes, String lsttime) {
		super();
		this.empid = empid;
		this.lstupdate = lstupdate;
		this.count = count;
		this.lstnotes = lstnotes;
		this.lsttime = lsttime;
	}

}
