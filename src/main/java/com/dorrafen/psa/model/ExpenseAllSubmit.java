/*
 * Holds one submitted record as eight strings plus a selection flag, and implements Serializable.
 * Two constructors take the same eight strings in the same order; one also takes isSelected, while
 * the other leaves it false. The no-argument constructor leaves every field at its default, ready
 * to be filled through setters.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 提交的单据
 * 
 */
public class ExpenseAllSubmit implements Serializable {
	/**
	 * Fixed serial version for serialized instances. Keep it unless the field layout changes
	 * incompatibly.
	 */
	private static final long	serialVersionUID	= 1L;
	private String					type;
	private String				   typedesc;		  // 费用描述
	private String				   open;			  // 总额
	private String				   pending;		   // 支出金额
	private String				   date;
	private String				   reqid;			  // 单号
	private String					currency;		   // 币种
	private String					status;			 // 单据状态
	/**
	 * Included in toString, unlike the selection flag in ExpenseAccount, so logged output shows
	 * whether the row is selected.
	 */
	private boolean				isSelected;

	/**
	 * Leaves all strings null and isSelected false. The implicit super() call is inserted by Java
	 * anyway.
	 */
	public ExpenseAllSubmit() {
	}

	public String getCurrency() {
		return currency;
	}

	public String getDate() {
		return date;
	}

	public String getOpen() {
		return open;
	}

	public String getPending() {
		return pending;
	}

	public String getReqid() {
		return reqid;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getTypedesc() {
		return typedesc;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public void setPending(String pending) {
		this.pending = pending;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}

	@Override
	public String toString() {
		return "ExpenseAllSubmit [type=" + type + ", typedesc=" + typedesc
				+ ", open=" + open + ", pending=" + pending + ", date=" + date
				+ ", reqid=" + reqid + ", currency=" + currency + ", status="
				+ status + ", isSelected=" + isSelected + "]";
	}

	/**
	 * Sets isSelected from the last argument; for example, passing true builds a row that starts
	 * out selected.
	 */
	public ExpenseAllSubmit(String type, String typedesc, String open,
			String pending, String date, String reqid, String currency,
			String status, boolean isSelected) {
		super();
		this.type = type;
		this.typedesc = typedesc;
		this.open = open;
		this.pending = pending;
		this.date = date;
		this.reqid = reqid;
		this.currency = currency;
		this.status = status;
		this.isSelected = isSelected;
	}

	/**
	 * Same order as the nine-argument form minus isSelected, which stays false.
	 */
	public ExpenseAllSubmit(String type, String typedesc, String open,
			String pending, String date, String reqid, String currency,
			String status) {
		super();
		this.type = type;
		this.typedesc = typedesc;
		this.open = open;
		this.pending = pending;
		this.date = date;
		this.reqid = reqid;
		this.currency = currency;
		this.status = status;
	}

}
