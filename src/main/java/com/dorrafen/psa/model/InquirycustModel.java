/*
 * Serializable holder of five string fields for a customer row on the invoice query page, with a
 * plain getter and setter per field and no validation or conversion.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 查询页面发票
 */
public class InquirycustModel implements Serializable{
	/**
	 * Kept fixed so that earlier serialized instances still deserialize while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -5643321384012427731L;
	private String no;
	private String cmcustname;
	private String startdate;
	private String opername;
	private String taxno;
	public String getNo() {
		return no;
	}
	public String getCmcustname() {
		return cmcustname;
	}
	public String getStartdate() {
		return startdate;
	}
	public String getOpername() {
		return opername;
	}
	public String getTaxno() {
		return taxno;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public void setCmcustname(String cmcustname) {
		this.cmcustname = cmcustname;
	}
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	public void setOpername(String opername) {
		this.opername = opername;
	}
	public void setTaxno(String taxno) {
		this.taxno = taxno;
	}
}
