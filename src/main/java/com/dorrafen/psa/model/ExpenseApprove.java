/*
 * Holds one record of strings plus a selection flag and a per-row view reference, and implements
 * Serializable. The fastjson JSONField annotation lets the name field also be filled from the JSON
 * key empname when parsing. Several fields (reviewedby, type, empid, tid, readflag) are reachable
 * only through setters, since the constructor does not fill them.
 */
package com.dorrafen.psa.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

/**
 * 需要批准的
 * 
 */
public class ExpenseApprove implements Serializable {


	private String				docemp;			  // 员工ID
	/**
	 * With fastjson, alternateNames lets parsing accept either the key name or the key empname for
	 * this field.
	 */
	@JSONField(alternateNames = "empname")
	private String				name;			    // 员工名字
	private String				date;			    // 日期
	private String				amount;		      // 金额 
	private String				currency;		    // 交易币种
	private String				docdesc;		      // 描述
	private String				docid;				    // 单号
	private String				reviewedby;
	private String				type;
	private String				empid;
	private String				tid;
	/**
	 * Starts false and changes only through setSelected. toString includes it.
	 */
	private boolean				isSelected;		  //是否选中


	/**
	 * Only set through setReadflag. No constructor fills it and toString omits it.
	 */
	private String	 	readflag;		//已读标志
	
	/**
	 * Public view reference kept per row for the slide list; a layout is not Serializable, so
	 * it is transient and is not carried over when the row is serialized.
	 */
	public transient SlideView_open slideView;
	
	
	public ExpenseApprove() {
		super();
	}


	public String getAmount() {
		return amount;
	}


	public String getCurrency() {
		return currency;
	}

	public String getDate() {
		return date;
	}


	public String getDocdesc() {
		return docdesc;
	}


	public String getDocemp() {
		return docemp;
	}

	public String getDocid() {
		return docid;
	}


	public String getEmpid() {
		return empid;
	}

	public String getName() {
		return name;
	}

	public String getReadflag() {
		return readflag;
	}

	public String getReviewedby() {
		return reviewedby;
	}

	public String getTid() {
		return tid;
	}

	public String getType() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDocdesc(String docdesc) {
		this.docdesc = docdesc;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}


	public void setEmpid(String empid) {
		this.empid = empid;
	}


	public void setName(String name) {
		this.name = name;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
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

	public void setType(String type) {
		this.type = type;
	}


	@Override
	public String toString() {
		return "ExpenseApprove [docemp=" + docemp + ", name=" + name
				+ ", date=" + date + ", amount=" + amount + ", currency="
				+ currency + ", docdesc=" + docdesc + ", docid=" + docid
				+ ", isSelected=" + isSelected + ", slideView=" + slideView
				+ "]";
	}


	/**
	 * Fills the seven fields declared before reviewedby, in declaration order. reviewedby, type,
	 * empid, tid and readflag stay null, and isSelected stays false.
	 */
	public ExpenseApprove(String docemp, String name, String date,
			String amount, String currency, String docdesc, String docid) {
		super();
		this.docemp = docemp;
		this.name = name;
		this.date = date;
		this.amount = amount;
		this.currency = currency;
		this.docdesc = docdesc;
		this.docid = docid;
	}


	
}
