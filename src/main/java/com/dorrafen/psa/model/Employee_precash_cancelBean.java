/*
 * Holds five string values for one record, set either all at once through the five-argument
 * constructor or one at a time through setters after the no-argument constructor. No value is
 * checked or converted, so null and any text are kept exactly as given.
 */
package com.dorrafen.psa.model;

public class Employee_precash_cancelBean {

	private String			docid;
	private String			payamt;
	private String			docdesc;
	private String			docdate;
	private String			type;
	
	public Employee_precash_cancelBean() {
		super();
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


	public String getPayamt() {
		return payamt;
	}

	public String getType() {
		return type;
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

	public void setPayamt(String payamt) {
		this.payamt = payamt;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Parameter order follows the field order: docid, payamt, docdesc, docdate, type. Every
	 * parameter is a String, so a call with swapped arguments still compiles and stores values in
	 * the wrong fields.
	 */
	public Employee_precash_cancelBean(String docid, String payamt,
			String docdesc, String docdate, String type) {
		super();
		this.docid = docid;
		this.payamt = payamt;
		this.docdesc = docdesc;
		this.docdate = docdate;
		this.type = type;
	}
	
}
