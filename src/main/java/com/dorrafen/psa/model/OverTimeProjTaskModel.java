/*
 * Holds one pairing of a project and a WBS task, with their codes, descriptions and two extra
 * string values, accpoc and lastrate, as a serializable value object. Every value is a plain
 * string that is stored and returned unchanged, with no parsing or checks.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class OverTimeProjTaskModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String proj;
	private String projdesc;
	private String wbs;
	private String wbsdesc;
	public String getAccpoc() {
		return accpoc;
	}
	public String getLastrate() {
		return lastrate;
	}
	public String getProj() {
		return proj;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public String getWbs() {
		return wbs;
	}
	public String getWbsdesc() {
		return wbsdesc;
	}
	public void setAccpoc(String accpoc) {
		this.accpoc = accpoc;
	}
	public void setLastrate(String lastrate) {
		this.lastrate = lastrate;
	}
	public void setProj(String proj) {
		this.proj = proj;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
	/**
	 * Declared after the accessors and set only through setAccpoc and setLastrate. The
	 * four-argument constructor leaves both null.
	 */
	private String accpoc;
	private String lastrate;
	public OverTimeProjTaskModel(String proj, String projdesc, String wbs,
                                 String wbsdesc) {
		super();
		this.proj = proj;
		this.projdesc = projdesc;
		this.wbs = wbs;
		this.wbsdesc = wbsdesc;
	}
	public OverTimeProjTaskModel() {
		super();
	}
}
