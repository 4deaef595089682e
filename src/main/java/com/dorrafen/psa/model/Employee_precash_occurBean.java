/*
 * Carries six string values for one record. They are filled either by the six-argument constructor
 * or by setters after the no-argument constructor. Values are stored exactly as passed, including
 * null, with no parsing or arithmetic.
 */
package com.dorrafen.psa.model;

public class Employee_precash_occurBean {

	private String		docid;
	private String		docdate;
	private String		orgamt;
	private String		curramt;
	private String		docdesc;
	private String		payamt;
	public Employee_precash_occurBean() {
		super();
	}
	public String getCurramt() {
		return curramt;
	}
	public String getDocdate() {
		return docdate;
	}
	public String getDocdesc() {
		return docdesc;
	}
	public String getDocid() {
		return docid;
	}
	public String getOrgamt() {
		return orgamt;
	}
	public String getPayamt() {
		return payamt;
	}
	public void setCurramt(String curramt) {
		this.curramt = curramt;
	}
	public void setDocdate(String docdate) {
		this.docdate = docdate;
	}
	public void setDocdesc(String docdesc) {
		this.docdesc = docdesc;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public void setOrgamt(String orgamt) {
		this.orgamt = orgamt;
	}
	public void setPayamt(String payamt) {
		this.payamt = payamt;
	}
	/**
	 * The order is docid, docdate, orgamt, curramt, docdesc, payamt. All six are strings, so
	 * swapping a pair such as orgamt and curramt compiles without warning and silently mixes up
	 * the two fields.
	 */
	public Employee_precash_occurBean(String docid, String docdate,
			String orgamt, String curramt, String docdesc, String payamt) {
		super();
		this.docid = docid;
		this.docdate = docdate;
		this.orgamt = orgamt;
		this.curramt = curramt;
		this.docdesc = docdesc;
		this.payamt = payamt;
	}


	
}
