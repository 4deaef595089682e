/*
 * Serializable row of an invoice list that also implements MultiItemEntity, so a multi-item
 * adapter from the BaseRecyclerViewAdapterHelper library can pick a layout for each row. All data
 * fields are strings with plain accessors. Only itemtype affects behaviour, through getItemType,
 * which folds it to 0 or 1.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class InvoiceMainListModel implements Serializable,MultiItemEntity {
	private static final long serialVersionUID = -2291495222770762672L;

	/**
	 * Defaults to 0, so a row never given setItemtype reports view type 0.
	 */
	private int itemtype = 0;

	private String reqid;
	private String notes;
	private String custom;
	private String currency;
	private String date;
	private String status;
	private String invoicecash;
	private String pid;
	private String compname;

	private String grpimid;

	public String getCompname() {
		return compname;
	}

	public void setCompname(String compname) {
		this.compname = compname;
	}

	public String getGrpimid() {
		return grpimid;
	}

	public void setGrpimid(String grpimid) {
		this.grpimid = grpimid;
	}

	public String getReqid() {
		return reqid;
	}

	public String getNotes() {
		return notes;
	}

	public String getCustom() {
		return custom;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDate() {
		return date;
	}

	public String getStatus() {
		return status;
	}

	public String getInvoicecash() {
		return invoicecash;
	}

	public String getPid() {
		return pid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setInvoicecash(String invoicecash) {
		this.invoicecash = invoicecash;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setItemtype(int itemtype){
		this.itemtype = itemtype;
	}

	@Override
	public int getItemType(){
		// Collapses any value to two view types: 0 stays 0, and every other value, for example 2
		// or -1, reports 1.
		if(itemtype==0){
			return 0;
		} else
			return 1;
	}

}
