/*
 * Holds one row of a payment list as a serializable bean: request, employee, reviewer and vendor
 * text fields plus a boolean selection flag. Text values stay null until set and are returned as
 * stored, with no parsing of the date or the amount.
 */
package com.dorrafen.psa.model.paymentapps;

import java.io.Serializable;

/**
 * Describe : Payment列表
 */
public class PaymentMainModel implements Serializable {

	private String date;
	
	private String desc;
	
	private String empid;
	
	private String empname;
	
	private String reqid;
	
	private String readflag;
	
	private String reviewedby;
	
	private String tid;
	
	/**
	 * Held as text, like the amounts in the other payment models; no numeric check is applied.
	 */
	private String totalamt;
	
	private String vendordesc;
	
	private String vendorcurr;
	
	/**
	 * Starts false on every new instance; unlike the text fields it has no null state.
	 */
	private boolean isSelected;

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getEmpid() {
		return empid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getReadflag() {
		return readflag;
	}

	public String getReqid() {
		return reqid;
	}

	public String getReviewedby() {
		return reviewedby;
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

	/**
	 * Under JavaBeans naming, this getter and setSelected form a boolean property called selected
	 * rather than isSelected.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setReviewedby(String reviewedby) {
		this.reviewedby = reviewedby;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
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

}
