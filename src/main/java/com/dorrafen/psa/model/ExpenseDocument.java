/*
 * Models one expense document summary, with every amount, date and status held as a string, plus a
 * public slideView slot that callers assign directly. It is Serializable, so it can be handed on
 * whole and rebuilt with the same field values.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

public class ExpenseDocument implements Serializable {

	/**
	 * Kept at 1 so a serialized instance still loads after fields are added or removed, new fields
	 * reading as null and dropped ones being ignored.
	 */
	private static final long serialVersionUID = 1L;
	private String totalamt;
	private String docid;
	private String date;
	private String amount;
	private String docdesc;
	private String currency;
	private String status;
	public SlideView_open slideView;
	
	public ExpenseDocument() {
	}

	/**
	 * Arguments map by position to totalamt, docid, date, amount, docdesc, currency, status; all
	 * are Strings, so a swapped pair compiles and goes unnoticed.
	 */
	public ExpenseDocument(String totalamt, String docid, String date, String amount, String docdesc,
			String currency, String status) {
		super();
		this.totalamt = totalamt;
		this.docid = docid;
		this.date = date;
		this.amount = amount;
		this.docdesc = docdesc;
		this.currency = currency;
		this.status = status;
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

	public String getDocdesc() {
		return docdesc;
	}

	public String getDocid() {
		return docid;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalamt() {
		return totalamt;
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

	public void setDocdesc(String docdesc) {
		this.docdesc = docdesc;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}

	/**
	 * slideView is not part of this text.
	 */
	@Override
	public String toString() {
		return "ExpenseDocument [totalamt=" + totalamt + ", docid=" + docid + ", date=" + date + ", amount=" + amount
				+ ", docdesc=" + docdesc + ", currency=" + currency + ", status=" + status + "]";
	}

}
