/*
 * Describes one currency option as five strings, filled either through setters or through a
 * constructor that sets every field except ratetype.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class ExpenseCoinList implements Serializable {
	
	private String currency;
	private String currdec;
	private String unitcost;
	private String swtax;
	private String ratetype;
	
	public String getCurrdec() {
		return currdec;
	}
	public String getCurrency() {
		return currency;
	}
	public String getRatetype() {
		return ratetype;
	}

	public String getSwtax() {
		return swtax;
	}
	public String getUnitcost() {
		return unitcost;
	}
	public void setCurrdec(String currdec) {
		this.currdec = currdec;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setRatetype(String ratetype) {
		this.ratetype = ratetype;
	}
	public void setSwtax(String swtax) {
		this.swtax = swtax;
	}
	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}
	/**
	 * ratetype is left out of this text, so two objects differing only in rate type print the
	 * same.
	 */
	@Override
	public String toString() {
		return "ExpenseCoinList [currency=" + currency + ", currdec=" + currdec
				+ ", unitcost=" + unitcost + ", swtax=" + swtax + "]";
	}
	/**
	 * Leaves ratetype null; a caller that needs it must call setRatetype afterwards.
	 */
	public ExpenseCoinList(String currency, String currdec, String unitcost,
			String swtax) {
		super();
		this.currency = currency;
		this.currdec = currdec;
		this.unitcost = unitcost;
		this.swtax = swtax;
	}
	/**
	 * All five fields start null.
	 */
	public ExpenseCoinList() {
	}
}
