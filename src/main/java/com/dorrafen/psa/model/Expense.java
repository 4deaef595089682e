/*
 * Holds one row of string values plus a selection flag, and implements Serializable so instances
 * can be passed as serialized objects. The two constructors fill different subsets. One sets
 * defcurr, defcurrdec, pending and approved; the other sets currency and currdec instead. Each
 * leaves the rest null, and isSelected starts false in both.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class Expense implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable while the field layout stays
	 * compatible. An incompatible field change left under the same value can make deserialization
	 * fail.
	 */
	private static final long	serialVersionUID	= 1L;
	private String				type;			  //类型
	private String				typedesc;		  //类型描述
	private String				defcurr;
	private String				defcurrdec;
	private String				swtax;
	private String				unitcost;
	private String				open;
	private String				pending;
	private String				approved;
	
	private String				currency;
	private String				currdec;
	/**
	 * No constructor sets this, so it starts false. The getter is isSelected and the setter is
	 * setSelected, following the bean naming for boolean properties.
	 */
	private boolean				isSelected;
	
	public Expense() {
		super();
	}


	public String getApproved() {
		return approved;
	}


	public String getCurrdec() {
		return currdec;
	}


	public String getCurrency() {
		return currency;
	}


	public String getDefcurr() {
		return defcurr;
	}


	public String getDefcurrdec() {
		return defcurrdec;
	}


	public String getOpen() {
		return open;
	}


	public String getPending() {
		return pending;
	}


	public String getSwtax() {
		return swtax;
	}


	public String getType() {
		return type;
	}


	public String getTypedesc() {
		return typedesc;
	}


	public String getUnitcost() {
		return unitcost;
	}


	public boolean isSelected() {
		return isSelected;
	}


	public void setApproved(String approved) {
		this.approved = approved;
	}


	public void setCurrdec(String currdec) {
		this.currdec = currdec;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public void setDefcurr(String defcurr) {
		this.defcurr = defcurr;
	}


	public void setDefcurrdec(String defcurrdec) {
		this.defcurrdec = defcurrdec;
	}


	public void setOpen(String open) {
		this.open = open;
	}


	public void setPending(String pending) {
		this.pending = pending;
	}


	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}


	public void setSwtax(String swtax) {
		this.swtax = swtax;
	}


	public void setType(String type) {
		this.type = type;
	}


	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}


	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}


	@Override
	public String toString() {
		return "Expense [type=" + type + ", typedesc=" + typedesc
				+ ", defcurr=" + defcurr + ", defcurrdec=" + defcurrdec
				+ ", swtax=" + swtax + ", unitcost=" + unitcost + ", open=" + open
				+ ", pending=" + pending + ", approved=" + approved
				+ ", currency=" + currency + ", currdec=" + currdec
				+ ", isSelected=" + isSelected + "]";
	}


	/**
	 * Fills nine values, including defcurr, defcurrdec, pending and approved. currency and currdec
	 * stay null.
	 */
	public Expense(String type, String typedesc, String defcurr,
			String defcurrdec, String swtax, String unitcost, String open,
			String pending, String approved) {
		super();
		this.type = type;
		this.typedesc = typedesc;
		this.defcurr = defcurr;
		this.defcurrdec = defcurrdec;
		this.swtax = swtax;
		this.unitcost = unitcost;
		this.open = open;
		this.pending = pending;
		this.approved = approved;
	}


	/**
	 * Fills currency and currdec instead of defcurr and defcurrdec, and leaves pending and
	 * approved null. Code reading those fields therefore depends on which constructor built the
	 * object.
	 */
	public Expense(String type, String typedesc, String swtax,
			String unitcost, String open, String currency, String currdec) {
		super();
		this.type = type;
		this.typedesc = typedesc;
		this.swtax = swtax;
		this.unitcost = unitcost;
		this.open = open;
		this.currency = currency;
		this.currdec = currdec;
	}

	
	
}
