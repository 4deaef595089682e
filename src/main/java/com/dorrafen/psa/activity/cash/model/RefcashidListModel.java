/*
 * A serializable holder for one cash request that a repayment can point at. It keeps the id,
 * description, balance, currency and request date, all as strings, with plain getters and setters
 * that neither check nor convert anything.
 */
package com.dorrafen.psa.activity.cash.model;

import java.io.Serializable;

/**
 * One cash request a repayment can refer to (/app/errepayreq/refcashidlist).
 */
public class RefcashidListModel implements Serializable {

	private String refcashid;
	private String refcashdesc;
	/**
	 * The balance is kept as text, so any sum or comparison must parse it first; an unset value
	 * stays null.
	 */
	private String balance;
	private String currency;
	private String reqdate;

	public String getRefcashid() {
		return refcashid;
	}

	public void setRefcashid(String refcashid) {
		this.refcashid = refcashid;
	}

	public String getRefcashdesc() {
		return refcashdesc;
	}

	public void setRefcashdesc(String refcashdesc) {
		this.refcashdesc = refcashdesc;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getReqdate() {
		return reqdate;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

}
