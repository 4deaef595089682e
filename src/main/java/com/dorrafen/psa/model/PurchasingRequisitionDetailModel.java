/*
 * Carries the detail of one purchasing requisition: requester, date, resource, unit cost,
 * quantity, amounts in request and vendor currency, tax, net amounts, notes, classification and
 * attachments. It is built in one step by the 18-argument constructor and then read through
 * getters, and attachments are added separately through setAttach. Every amount is a string taken
 * as given, so no total is computed or checked here.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class PurchasingRequisitionDetailModel implements Serializable {
	/**
	 * Explicit, so serialized instances stay readable after the class changes. A new value makes
	 * earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 2979163727487965529L;

	private String reqid;
	private String empname;
	private String reqdate;
	private String resourse;
	private String unitcost;
	private String qty;
	private String reqamt;
	private String currency;
	private String vendorcurr; 
	private String taxamt;
	private String reqnetamt; 
	/**
	 * sourcenetamt sits beside reqnetamt. Both are held as given, and this class never derives
	 * either from taxamt or reqamt.
	 */
	private String sourcenetamt;
	private String notes;
	private String showtransfer;
	private String tid;
	// Resource classification.
	private String classify;

	/**
	 * Not set by the constructor, so it is null until setAttach runs.
	 */
	private List<MoreAttachModel> attach;

	// cashreqno and ptreqid are accepted but not stored.
	public PurchasingRequisitionDetailModel(String reqid, String empname, String reqdate, String resourse, String unitcost, String qty, String reqamt, String currency, String vendorcurr, String taxamt, String reqnetamt, String sourcenetamt, String notes, String cashreqno, String ptreqid, String showtransfer, String tid, String classify) {
		super();
		this.reqid = reqid;
		this.empname = empname;
		this.reqdate = reqdate;
		this.resourse = resourse;
		this.unitcost = unitcost;
		this.qty = qty;
		this.reqamt = reqamt;
		this.currency = currency;
		this.vendorcurr = vendorcurr;
		this.taxamt = taxamt;
		this.reqnetamt = reqnetamt;
		this.sourcenetamt = sourcenetamt;
		this.notes = notes;
		this.showtransfer = showtransfer;
		this.tid = tid;
		this.classify = classify;
	}

	public String getReqid() {
		return reqid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public String getEmpname() {
		return empname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public String getReqdate() {
		return reqdate;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public String getResourse() {
		return resourse;
	}

	public void setResourse(String resourse) {
		this.resourse = resourse;
	}

	public String getUnitcost() {
		return unitcost;
	}

	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getReqamt() {
		return reqamt;
	}

	public void setReqamt(String reqamt) {
		this.reqamt = reqamt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getVendorcurr() {
		return vendorcurr;
	}

	public void setVendorcurr(String vendorcurr) {
		this.vendorcurr = vendorcurr;
	}

	public String getTaxamt() {
		return taxamt;
	}

	public void setTaxamt(String taxamt) {
		this.taxamt = taxamt;
	}

	public String getReqnetamt() {
		return reqnetamt;
	}

	public void setReqnetamt(String reqnetamt) {
		this.reqnetamt = reqnetamt;
	}

	public String getSourcenetamt() {
		return sourcenetamt;
	}

	public void setSourcenetamt(String sourcenetamt) {
		this.sourcenetamt = sourcenetamt;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getShowtransfer() {
		return showtransfer;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public List<MoreAttachModel> getAttach() {
		return attach;
	}

	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	/**
	 * Builds a one-line dump with each value in single quotes, so a null field prints as 'null',
	 * for example reqid='null'. sourcenetamt appears right after reqamt, ahead of currency, and
	 * classify and attach are not part of the text.
	 */
	@Override
	public String toString() {
		return "PurchasingRequisitionDetailModel{" +
				"reqid='" + reqid + '\'' +
				", empname='" + empname + '\'' +
				", reqdate='" + reqdate + '\'' +
				", resourse='" + resourse + '\'' +
				", unitcost='" + unitcost + '\'' +
				", qty='" + qty + '\'' +
				", reqamt='" + reqamt + '\'' +
				", sourcenetamt='" + sourcenetamt + '\'' +
				", currency='" + currency + '\'' +
				", vendorcurr='" + vendorcurr + '\'' +
				", taxamt='" + taxamt + '\'' +
				", reqnetamt='" + reqnetamt + '\'' +
				", notes='" + notes + '\'' +
				", showtransfer='" + showtransfer + '\'' +
				", tid='" + tid + '\'' +
				'}';
	}
}
