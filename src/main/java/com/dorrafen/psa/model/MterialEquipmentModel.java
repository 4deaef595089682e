/*
 * Holds a flat set of String fields, starting with matcode, plus an int position and a sortLetters
 * string, as a Serializable data holder with plain accessors. The five-argument constructor sets
 * matcode, matdesc, uom, unitcost and uomdesc, and everything else starts null, with position at
 * 0, until a setter runs. Nothing here parses the unitcost, recqty, remainqty or percost strings.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class MterialEquipmentModel implements Serializable {

	/**
	 * Fixed at 1L; changing it makes previously serialized instances unreadable through
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String matcode;
	private String matdesc;
	private String uom;
	private String unitcost;
	private String uomdesc;
	private String recqty;
	private String remainqty;
	private String reqdate;
	private String notes;
	private String uuid;
	private String useuser;
	private String useuuid;
	private String percost;
	private String currency;
	private String catecode;
	private String euom;
	private String decimals;

	/**
	 * Leaves the other thirteen String fields, sortLetters included, null and position at 0.
	 */
	public MterialEquipmentModel(String matcode, String matdesc, String uom,
                                 String unitcost, String uomdesc) {
		super();
		this.matcode = matcode;
		this.matdesc = matdesc;
		this.uom = uom;
		this.unitcost = unitcost;
		this.uomdesc = uomdesc;
	}

	public String getCatecode() {
		return catecode;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDecimals() {
		return decimals;
	}

	public String getEuom() {
		return euom;
	}

	public String getMatcode() {
		return matcode;
	}

	public String getMatdesc() {
		return matdesc;
	}

	public String getNotes() {
		return notes;
	}

	public String getPercost() {
		return percost;
	}

	/**
	 * position and sortLetters are declared near the end of the class; Java lets methods use
	 * fields declared later, so accessor order does not depend on declaration order.
	 */
	public int getPosition() {
		return position;
	}

	public String getRecqty() {
		return recqty;
	}

	public String getRemainqty() {
		return remainqty;
	}

	public String getReqdate() {
		return reqdate;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getUnitcost() {
		return unitcost;
	}

	public String getUom() {
		return uom;
	}

	public String getUomdesc() {
		return uomdesc;
	}

	public String getUseuser() {
		return useuser;
	}

	public String getUseuuid() {
		return useuuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setCatecode(String catecode) {
		this.catecode = catecode;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}

	public void setEuom(String euom) {
		this.euom = euom;
	}

	public void setMatcode(String matcode) {
		this.matcode = matcode;
	}

	public void setMatdesc(String matdesc) {
		this.matdesc = matdesc;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPercost(String percost) {
		this.percost = percost;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setRecqty(String recqty) {
		this.recqty = recqty;
	}

	public void setRemainqty(String remainqty) {
		this.remainqty = remainqty;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public void setUomdesc(String uomdesc) {
		this.uomdesc = uomdesc;
	}

	public void setUseuser(String useuser) {
		this.useuser = useuser;
	}

	public void setUseuuid(String useuuid) {
		this.useuuid = useuuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		// Prints only matcode, matdesc, uom, unitcost, uomdesc and position; a null string shows
		// as null, while position always shows a number, 0 unless setPosition changed it.
		return "MterialEquipmentModel [matcode=" + matcode + ", matdesc="
				+ matdesc + ", uom=" + uom + ", unitcost=" + unitcost
				+ ", uomdesc=" + uomdesc + ", position=" + position + "]";
	}

	private String sortLetters;
	/**
	 * The initializer runs in every constructor before its body, so both constructors start
	 * position at 0, the same value an int field would get by default.
	 */
	private int position = 0;

	public MterialEquipmentModel() {
		super();
	}
}
