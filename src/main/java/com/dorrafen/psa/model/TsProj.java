/*
 * Serializable pairing of a project with one of its WBS entries, each held as a code plus a
 * description string. Built either empty and filled by setters or all at once by the four-argument
 * constructor.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class TsProj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String proj;// 项目
	private String projdesc;// 项目描述
	private String wbs;
	private String wbsdesc;

	public TsProj() {
	}

	public String getProj() {
		return this.proj;
	}

	public String getProjdesc() {
		return this.projdesc;
	}

	public String getWbs() {
		return this.wbs;
	}

	public String getWbsdesc() {
		return this.wbsdesc;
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
	 * All four arguments are Strings, so the order proj, projdesc, wbs, wbsdesc must be kept by
	 * callers.
	 */
	public TsProj(String proj, String projdesc, String wbs, String wbsdesc) {
		this.proj = proj;
		this.projdesc = projdesc;
		this.wbs = wbs;
		this.wbsdesc = wbsdesc;
	}

}
