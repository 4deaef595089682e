/*
 * Holds one expense entry as strings plus a selection flag. It is built either all at once through
 * the seven-argument constructor, or empty and then filled through setters.
 */
package com.dorrafen.psa.model.expense;

import java.io.Serializable;

public class ExpenseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String date;      /*业务日期*/
	private String typedesc;  /*费用类型*/
	/**
	 * The total is kept as text, so callers parse it before summing, and its number format is
	 * whatever the setter received.
	 */
	private String open;      /*合计*/
	private String currency;  /*币种*/
	private String reqid;     /*单号*/
	private String notes;     /*描述*/
	private boolean isSelected;   /*关联单据是否选中， true选中，false未选中*/
	private String accountingentity;  /*公司别*/
	private String invoicetype; /**是否 invoice，单据打印*/

	/**
	 * Fills seven fields in one call; accountingentity and invoicetype are not parameters and stay
	 * null until their setters run.
	 */
	public ExpenseModel(String date, String typedesc, String open, String currency, String reqid, String notes, boolean isSelected) {
		super();
		this.date = date;
		this.typedesc = typedesc;
		this.open = open;
		this.currency = currency;
		this.reqid = reqid;
		this.notes = notes;
		this.isSelected = isSelected;
	}
	
	
	
	public String getAccountingentity() {
		return accountingentity;
	}



	public String getCurrency() {
		return currency;
	}



	public String getDate() {
		return date;
	}



	public String getInvoicetype() {
		return invoicetype;
	}



	public String getNotes() {
		return notes;
	}



	public String getOpen() {
		return open;
	}



	public String getReqid() {
		return reqid;
	}



	public String getTypedesc() {
		return typedesc;
	}



	public boolean isSelected() {
		return isSelected;
	}



	public void setAccountingentity(String accountingentity) {
		this.accountingentity = accountingentity;
	}



	public void setCurrency(String currency) {
		this.currency = currency;
	}



	public void setDate(String date) {
		this.date = date;
	}



	public void setInvoicetype(String invoicetype) {
		this.invoicetype = invoicetype;
	}



	public void setNotes(String notes) {
		this.notes = notes;
	}



	public void setOpen(String open) {
		this.open = open;
	}



	public void setReqid(String reqid) {
		this.reqid = reqid;
	}



	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}



	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}



	/**
	 * Because the seven-argument constructor is declared, Java adds no default constructor, so
	 * this one is what allows creating an empty entry: every string null and isSelected false.
	 */
	public ExpenseModel() {
	}
}
