/*
 * One line entry of an expense document, held as strings, created either empty or from eight
 * values. It also carries a public slideView field, which has no accessors, so callers read and
 * assign it directly.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

public class ExpenseReceiptsListDetails implements Serializable {

	private static final long serialVersionUID = 1L;


	//reqid,typedesc,date,amount,currency,status,ismodified
	private String reqid;
	private String typedesc;
	private String date;
	private String amount;
	private String currency;
	private String status;
	private String ismodified;
	/**
	 * notes and docemp start as empty strings rather than null, so an instance built with the
	 * no-argument constructor returns "" for them; the eight-argument constructor replaces notes
	 * with its argument, which may be null.
	 */
	private String notes = "";
	private String docemp = "";
	private String invoicetype;
	
	/**
	 * Not transient, so default serialization of this object also writes whatever slideView refers
	 * to.
	 */
	public SlideView_open slideView;
	
	public ExpenseReceiptsListDetails() {
		super();
	}
	
	/**
	 * Fills every field except docemp, invoicetype and slideView, so docemp stays "" and
	 * invoicetype stays null until their setters are called.
	 */
	public ExpenseReceiptsListDetails(
			String reqid, String typedesc, String date, String amount,String currency, String status,
			String ismodified,String notes
			) {
		super();
		
		this.reqid = reqid;
		this.typedesc = typedesc;
		this.date = date;
		this.amount = amount;
		this.currency = currency;
		this.status = status;
		this.ismodified = ismodified;
		this.notes = notes;
		
	}
	

	public String getAmount() {
		return amount;
	}
	public String getCurrency() {
		return currency;
	}
	public String getDate() {
		return date;
	}
	public String getDocemp() {
		return docemp;
	}
	public String getInvoicetype() {
		return invoicetype;
	}
	public String getIsmodified() {
		return ismodified;
	}
	public String getNotes() {
		return notes;
	}
	public String getReqid() {
		return reqid;
	}
	public String getStatus() {
		return status;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}
	public void setInvoicetype(String invoicetype) {
		this.invoicetype = invoicetype;
	}
	public void setIsmodified(String ismodified) {
		this.ismodified = ismodified;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	
}
