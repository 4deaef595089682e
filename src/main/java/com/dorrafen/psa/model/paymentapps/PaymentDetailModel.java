/*
 * Holds the detail of one payment request as a serializable bean: text fields for the request,
 * employee, vendor and amounts, plus a list of attachment models and a list of optional-field
 * models. Every value is a plain String or list that is set through a setter and read back
 * unchanged. Nothing here parses, defaults or validates a value, so each field stays null until
 * its setter runs.
 */
package com.dorrafen.psa.model.paymentapps;

import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Describe : Payment详情
 */
public class PaymentDetailModel implements Serializable {

	/**
	 * Fixed serialization id, which keeps instances written by one build readable by another as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 5983468847675290747L;

	private String desc; // Request Description
	
	private String empname; // Employee Name
	
	private String enddate; // Requested Payment Date
	
	private String notes; // Notes
	
	private String order; // Order Number
	
	private String showtransfer; // 展示反转、退审按钮
	
	private String tid; // Request Number
	
	/**
	 * The amount is kept as text, so callers must parse it themselves; null or malformed text
	 * reaches them unchanged.
	 */
	private String totalamt; // Requested Amount
	
	private String vendorcurr; // Currency
	
	private String vendordesc; // Vendor Name
	
	private String vendorplan; // Payment Plan
	
	private List<MoreAttachModel> attach;		// Attachments
	
	private List<OptionalfieldsModel> optionalfields;		// 自定义字段

	/**
	 * Returns the stored list itself, not a copy, so edits made to it change this object; it is
	 * null, not empty, until setAttach is called.
	 */
	public List<MoreAttachModel> getAttach() {
		return attach;
	}

	public String getDesc() {
		return desc;
	}

	public String getEmpname() {
		return empname;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getNotes() {
		return notes;
	}

	/**
	 * Works like getAttach: it returns the same list reference that setOptionalfields stored.
	 */
	public List<OptionalfieldsModel> getOptionalfields() {
		return optionalfields;
	}

	public String getOrder() {
		return order;
	}

	public String getShowtransfer() {
		return showtransfer;
	}

	public String getTid() {
		return tid;
	}

	public String getTotalamt() {
		return totalamt;
	}

	public String getVendorcurr() {
		return vendorcurr;
	}

	public String getVendordesc() {
		return vendordesc;
	}

	public String getVendorplan() {
		return vendorplan;
	}

	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setOptionalfields(List<OptionalfieldsModel> optionalfields) {
		this.optionalfields = optionalfields;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}

	public void setVendorcurr(String vendorcurr) {
		this.vendorcurr = vendorcurr;
	}

	public void setVendordesc(String vendordesc) {
		this.vendordesc = vendordesc;
	}

	public void setVendorplan(String vendorplan) {
		this.vendorplan = vendorplan;
	}

}
