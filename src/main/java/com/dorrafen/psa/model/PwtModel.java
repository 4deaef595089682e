/*
 * Holds one project and WBS work entry as strings: type, accwork, periodwork, accpoc, lastrate,
 * poctype and the project and WBS codes with their descriptions. The three-argument constructor
 * fills only type, proj and wbs, and the remaining fields stay null until their setters run.
 * Nothing here parses or combines the values.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class PwtModel implements Serializable {
	
	private String accpoc;
	private String accwork;
	private String lastrate;
	private String periodwork;
	private String poctype;
	private String projdesc;
	private String wbsdesc;
	private String type;
	private String proj;
	private String wbs;
	
	public String getAccpoc() {
		return accpoc;
	}
	public String getAccwork() {
		return accwork;
	}
	public String getLastrate() {
		return lastrate;
	}
	public String getPeriodwork() {
		return periodwork;
	}
	public String getPoctype() {
		return poctype;
	}
	public String getProj() {
		return proj;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public String getType() {
		return type;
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
	public void setAccwork(String accwork) {
		this.accwork = accwork;
	}
	public void setLastrate(String lastrate) {
		this.lastrate = lastrate;
	}
	public void setPeriodwork(String periodwork) {
		this.periodwork = periodwork;
	}
	public void setPoctype(String poctype) {
		this.poctype = poctype;
	}
	public void setProj(String proj) {
		this.proj = proj;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
	/**
	 * Argument order is type, proj, wbs, which differs from the field declaration order. Swapping
	 * proj and wbs compiles but stores them crosswise.
	 */
	public PwtModel(String type, String proj, String wbs) {
		super();
		this.type = type;
		this.proj = proj;
		this.wbs = wbs;
	}
	/**
	 * Leaves every field null, for code that fills the object field by field through setters.
	 */
	public PwtModel() {
		super();
	}
	
}
