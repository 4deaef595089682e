package com.hyphenate.easemodel;

import java.io.Serializable;

/**
 * An invoice or refund row of a customer's receivables; the accessors keep the names the callers use.
 */
public class K_Model_LieBiaoDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String invoicecode;
	private String invdate;
	private String duedate;
	private String orgamt;
	private String balamt;
	private String invdesc;
	private String grpimid;
	private String invnum;
	private String custname;
	private String custid;
	private String amount;
	private String type;
	private String notes;
	private String currency;

	public String c() {
		return custname;
	}

	public String e() {
		return custid;
	}

	public String E() {
		return amount;
	}

	public String J() {
		return type;
	}

	public String f() {
		return invdate;
	}

	public String I() {
		return duedate;
	}

	public String B() {
		return notes;
	}

	public String d() {
		return currency;
	}

	public String g() {
		return invnum;
	}

	public String k() {
		return invdesc;
	}

	public String C() {
		return orgamt;
	}

	public String F() {
		return balamt;
	}

	public void e(String invoicecode) {
		this.invoicecode = invoicecode;
	}

	public void a(String invdate) {
		this.invdate = invdate;
	}

	public void h(String duedate) {
		this.duedate = duedate;
	}

	public void f(String orgamt) {
		this.orgamt = orgamt;
	}

	public void g(String balamt) {
		this.balamt = balamt;
	}

	public void b(String invdesc) {
		this.invdesc = invdesc;
	}

	public void c(String grpimid) {
		this.grpimid = grpimid;
	}

	public void d(String invnum) {
		this.invnum = invnum;
	}

	/** A payment received from a customer: who paid, how much, of which type, when, notes and currency. */
	public void setReceipt(String custname, String custid, String amount, String type, String date, String notes, String currency) {
		this.custname = custname;
		this.custid = custid;
		this.amount = amount;
		this.type = type;
		this.invdate = date;
		this.notes = notes;
		this.currency = currency;
	}
}
