/*
 * Holds six string values for one record, with a full constructor, a no-argument constructor and
 * plain accessors. Nothing is validated or converted, so each string keeps whatever format and
 * content the caller supplies.
 */
package com.dorrafen.psa.model;

public class Employee_welfare_cancelBean {

	private String 		type;
	private  String 	date;
	private String 		payamt;
	private String 		bank;
	private String 		bankacc;
	private String 		docid;
	
	
	
	/**
	 * Parameter order is type, date, payamt, bank, bankacc, docid, which follows the field order.
	 * Because every parameter is a String, a misordered call still compiles and silently stores
	 * values in the wrong fields.
	 */
	public Employee_welfare_cancelBean(String type, String date,
			String payamt, String bank, String bankacc, String docid) {
		super();
		this.type = type;
		this.date = date;
		this.payamt = payamt;
		this.bank = bank;
		this.bankacc = bankacc;
		this.docid = docid;
	}

	public String getBank() {
		return bank;
	}

	public String getBankacc() {
		return bankacc;
	}

	public String getDate() {
		return date;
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

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setBankacc(String bankacc) {
		this.bankacc = bankacc;
	}

	public void setDate(String date) {
		this.date = date;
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

	public Employee_welfare_cancelBean() {
		super();
	}

	
}
