/*
 * Holds an expense type's code, description, tax switch, unit cost and default currency settings
 * as strings. They are filled either all at once by the six-argument constructor or one by one
 * through the setters.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class ExpenseTypeNews implements Serializable {

	private static final long serialVersionUID = 1L;

	// 费用发票类型
	private String type;
	// 费用发票类型描述
	private String typedesc;
	//是否征税
	private String swtax;
	//单价
	private String unitcost;
	//币种
	private String defcurr;
	//币种精度
	private String defcurrdec;

	/**
	 * Assigns the six arguments in order without checks, so arguments passed in the wrong order
	 * silently swap same-typed fields such as defcurr and defcurrdec.
	 */
	public ExpenseTypeNews(String type, String typedesc, String swtax,
			String unitcost, String defcurr, String defcurrdec) {
		super();
		this.type = type;
		this.typedesc = typedesc;
		this.swtax = swtax;
		this.unitcost = unitcost;
		this.defcurr = defcurr;
		this.defcurrdec = defcurrdec;
	}
	public String getDefcurr() {
		return defcurr;
	}
	public String getDefcurrdec() {
		return defcurrdec;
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
	public void setDefcurr(String defcurr) {
		this.defcurr = defcurr;
	}
	public void setDefcurrdec(String defcurrdec) {
		this.defcurrdec = defcurrdec;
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
		return "ExpenseTypeNews [type=" + type + ", typedesc=" + typedesc
				+ ", swtax=" + swtax + ", unitcost=" + unitcost + ", defcurr="
				+ defcurr + ", defcurrdec=" + defcurrdec + "]";
	}
	/**
	 * Leaves all six fields null; toString then prints "null" for each of them.
	 */
	public ExpenseTypeNews() {
		super();
	}
	
	
	
	
	
}
