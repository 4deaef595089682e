/*
 * Holds six string values for one expense item (account, quantity, unit cost, reimbursable, optfld
 * and notes fields), set through setters or a three-argument constructor.
 */
package com.dorrafen.psa.model;

public class ExpenseLicence {
	private String expaccount;
	private String swquantity;
	private String swunitcost;
	private String swreimable;
	private String optfld;
	private String notesreq;

	public String getExpaccount() {
		return expaccount;
	}

	public String getNotesreq() {
		return notesreq;
	}

	public String getOptfld() {
		return optfld;
	}

	public String getSwquantity() {
		return swquantity;
	}

	public String getSwreimable() {
		return swreimable;
	}

	public String getSwunitcost() {
		return swunitcost;
	}

	public void setExpaccount(String expaccount) {
		this.expaccount = expaccount;
	}

	public void setNotesreq(String notesreq) {
		this.notesreq = notesreq;
	}

	public void setOptfld(String optfld) {
		this.optfld = optfld;
	}

	public void setSwquantity(String swquantity) {
		this.swquantity = swquantity;
	}

	public void setSwreimable(String swreimable) {
		this.swreimable = swreimable;
	}

	public void setSwunitcost(String swunitcost) {
		this.swunitcost = swunitcost;
	}

	@Override
	public String toString() {
		// Only swreimable and optfld appear here; the other four fields are not printed.
		return "ExpenseLicence [swreimable=" + swreimable + ", optfld=" + optfld + "]";
	}

	/**
	 * Sets swreimable, optfld and notesreq; expaccount, swquantity and swunitcost stay null.
	 */
	public ExpenseLicence(String swreimable, String optfld, String notesreq) {
		super();
		this.swreimable = swreimable;
		this.optfld = optfld;
		this.notesreq = notesreq;
	}

	/**
	 * Every field starts null.
	 */
	public ExpenseLicence() {
	}
}
