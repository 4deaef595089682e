/*
 * Holds one receivables row as text, either an invoice filled field by field through its setters
 * or a payment filled in one call through setReceipt. Both kinds share the same fields, so a
 * reader tells them apart only by which getters return values.
 */
package com.hyphenate.easemodel;

import java.io.Serializable;

/**
 * An invoice or refund row of a customer's receivables.
 */
public class K_Model_LieBiaoDetail implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized rows readable after compatible field
	 * changes; changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String invoicecode;
	/**
	 * Shared by both kinds of row: setInvdate fills it for an invoice and setReceipt stores its
	 * date argument here, so getInvdate returns the receipt date for a payment.
	 */
	private String invdate;
	private String duedate;
	/**
	 * Amounts are kept as the text received, with no parsing or rounding, so any formatting is the
	 * caller's.
	 */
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

	public String getCustname() {
		return custname;
	}

	public String getCustid() {
		return custid;
	}

	public String getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}

	public String getInvdate() {
		return invdate;
	}

	public String getDuedate() {
		return duedate;
	}

	public String getNotes() {
		return notes;
	}

	public String getCurrency() {
		return currency;
	}

	public String getInvnum() {
		return invnum;
	}

	public String getInvdesc() {
		return invdesc;
	}

	public String getOrgamt() {
		return orgamt;
	}

	public String getBalamt() {
		return balamt;
	}

	public void setInvoicecode(String invoicecode) {
		this.invoicecode = invoicecode;
	}

	public void setInvdate(String invdate) {
		this.invdate = invdate;
	}

	public void setDuedate(String duedate) {
		this.duedate = duedate;
	}

	public void setOrgamt(String orgamt) {
		this.orgamt = orgamt;
	}

	public void setBalamt(String balamt) {
		this.balamt = balamt;
	}

	public void setInvdesc(String invdesc) {
		this.invdesc = invdesc;
	}

	public void setGrpimid(String grpimid) {
		this.grpimid = grpimid;
	}

	public void setInvnum(String invnum) {
		this.invnum = invnum;
	}

	/** A payment received from a customer: who paid, how much, of which type, when, notes and currency. */
	public void setReceipt(String custname, String custid, String amount, String type, String date, String notes, String currency) {
		// Only these seven fields are written, so invoice fields set earlier on the same object
		// keep their values.
		this.custname = custname;
		this.custid = custid;
		this.amount = amount;
		this.type = type;
		this.invdate = date;
		this.notes = notes;
		this.currency = currency;
	}
}
