/*
 * Holds one line of a material application detail, with every quantity, cost and date stored as a
 * string. Two field groups coexist: the mt-prefixed ones are reached only through setters, while
 * some of the unprefixed ones can also be filled by the two field-taking constructors. There is no
 * toString and no derived value, so each getter returns exactly what was last set. The no-argument
 * constructor leaves everything null.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 申请详情列表bean
 */
public class MaterialDetailListModel implements Serializable{

	private static final long serialVersionUID = -7820202004928927556L;
	/**
	 * No constructor assigns any field in this mt-prefixed group, so each one stays null until its
	 * setter runs.
	 */
	private String mtmatcode;
	private String mtmatdesc;
	private String mtreqdate;
	private String mtuom;
	private String mtuomdesc;
	private String mtuseuser;
	private String mtuseuuid;
	private String mtrecqty;
	private String mtremainqty;
	/**
	 * Cost and quantity values are text, so callers must parse them before doing arithmetic.
	 * Nothing here rejects a null or non-numeric value.
	 */
	private String mtpercost;
	private String mtunitcost;
	private String mtnotes;
	
	/**
	 * decimals, currency, costamt, catecode, recqty, handedqty and percost in this group are also
	 * set only through setters.
	 */
	private String uuid;
	/**
	 * decimals and currency travel with the cost values, but nothing in this class applies them to
	 * those strings.
	 */
	private String decimals;
	private String currency;
	private String matcode;
	private String matdesc;
	private String requireddate;
	private String uom;
	private String uomdesc;
	private String useuser;
	private String useqty;
	private String unitcost;
	private String amount;
	private String costamt;
	private String catecode;
	private String notes;
	private String recqty;
	private String handedqty;
	private String paidqty;
	private String percost;
	
	
	
	/**
	 * Fills twelve fields, including uuid, amount and paidqty, which the nine-argument constructor
	 * does not set; all other fields stay null. Every parameter is a String and the order differs
	 * from the other constructor, so swapped arguments still compile. Check the position of each
	 * value against this parameter list.
	 */
	public MaterialDetailListModel(String uuid, String requireddate,
			String matcode, String matdesc, String useqty,
			String unitcost, String amount, String uom,
			String notes, String paidqty, String uomdesc, String useuser) {
		super();
		this.uuid = uuid;
		this.requireddate = requireddate;
		this.matcode = matcode;
		this.matdesc = matdesc;
		this.useqty = useqty;
		this.unitcost = unitcost;
		this.amount = amount;
		this.uom = uom;
		this.notes = notes;
		this.paidqty = paidqty;
		this.uomdesc = uomdesc;
		this.useuser = useuser;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getMtmatcode() {
		return mtmatcode;
	}
	public void setMtmatcode(String mtmatcode) {
		this.mtmatcode = mtmatcode;
	}
	public String getMtmatdesc() {
		return mtmatdesc;
	}
	public void setMtmatdesc(String mtmatdesc) {
		this.mtmatdesc = mtmatdesc;
	}
	public String getMtreqdate() {
		return mtreqdate;
	}
	public String getMtuom() {
		return mtuom;
	}
	public void setMtuom(String mtuom) {
		this.mtuom = mtuom;
	}
	public String getMtuomdesc() {
		return mtuomdesc;
	}
	public void setMtuomdesc(String mtuomdesc) {
		this.mtuomdesc = mtuomdesc;
	}
	public void setMtreqdate(String mtreqdate) {
		this.mtreqdate = mtreqdate;
	}
	public String getMtuseuser() {
		return mtuseuser;
	}
	public void setMtuseuser(String mtuseuser) {
		this.mtuseuser = mtuseuser;
	}
	public String getMtuseuuid() {
		return mtuseuuid;
	}
	public void setMtuseuuid(String mtuseuuid) {
		this.mtuseuuid = mtuseuuid;
	}
	public String getMtnotes() {
		return mtnotes;
	}
	public void setMtnotes(String mtnotes) {
		this.mtnotes = mtnotes;
	}

	public String getMatcode() {
		return matcode;
	}
	
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCostamt() {
		return costamt;
	}
	public void setCostamt(String costamt) {
		this.costamt = costamt;
	}
	public void setMatcode(String matcode) {
		this.matcode = matcode;
	}
	public String getMatdesc() {
		return matdesc;
	}
	public void setMatdesc(String matdesc) {
		this.matdesc = matdesc;
	}
	public String getRequireddate() {
		return requireddate;
	}
	public void setRequireddate(String requireddate) {
		this.requireddate = requireddate;
	}
	public String getUom() {
		return uom;
	}
	public void setUom(String uom) {
		this.uom = uom;
	}
	public String getUomdesc() {
		return uomdesc;
	}
	public void setUomdesc(String uomdesc) {
		this.uomdesc = uomdesc;
	}
	public String getUseuser() {
		return useuser;
	}
	public void setUseuser(String useuser) {
		this.useuser = useuser;
	}
	public String getUseqty() {
		return useqty;
	}
	public void setUseqty(String useqty) {
		this.useqty = useqty;
	}
	public String getUnitcost() {
		return unitcost;
	}
	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}

	public String getCatecode() {
		return catecode;
	}
	public void setCatecode(String catecode) {
		this.catecode = catecode;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getRecqty() {
		return recqty;
	}
	public void setRecqty(String recqty) {
		this.recqty = recqty;
	}
	public String getHandedqty() {
		return handedqty;
	}
	public void setHandedqty(String handedqty) {
		this.handedqty = handedqty;
	}
	public String getPaidqty() {
		return paidqty;
	}
	public void setPaidqty(String paidqty) {
		this.paidqty = paidqty;
	}
	public MaterialDetailListModel() {
		super();
	}
	public String getPercost() {
		return percost;
	}
	public void setPercost(String percost) {
		this.percost = percost;
	}
	public String getMtrecqty() {
		return mtrecqty;
	}
	public void setMtrecqty(String mtrecqty) {
		this.mtrecqty = mtrecqty;
	}
	public String getMtremainqty() {
		return mtremainqty;
	}
	public void setMtremainqty(String mtremainqty) {
		this.mtremainqty = mtremainqty;
	}
	public String getMtpercost() {
		return mtpercost;
	}
	public void setMtpercost(String mtpercost) {
		this.mtpercost = mtpercost;
	}
	public String getMtunitcost() {
		return mtunitcost;
	}
	public void setMtunitcost(String mtunitcost) {
		this.mtunitcost = mtunitcost;
	}
	
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getDecimals() {
		return decimals;
	}
	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}
	/**
	 * Fills nine fields in a different order from the twelve-argument constructor; for example,
	 * unitcost is fourth here but sixth there. uuid, amount and paidqty stay null, so an instance
	 * built this way has no uuid until setUuid is called.
	 */
	public MaterialDetailListModel(
			String requireddate, String matcode, String matdesc,
			String unitcost, String uom, String uomdesc, String useqty,
			String notes, String useuser) {
		super();
		this.requireddate = requireddate;
		this.matcode = matcode;
		this.matdesc = matdesc;
		this.unitcost = unitcost;
		this.uom = uom;
		this.uomdesc = uomdesc;
		this.useqty = useqty;
		this.notes = notes;
		this.useuser = useuser;
	}

	
}
