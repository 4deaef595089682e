/*
 * Holds one detail record as a float amount, an int count of currency decimal places and eight
 * strings, and implements Serializable. Unlike its string-only neighbours, amount is a float, so a
 * value such as 12.30 is held as the nearest binary float. currDecimalPlaces is stored beside
 * amount, but nothing here rounds or formats amount with it; that is left to callers.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 支出凭证详情
 * 
 */
public class ExpenseAccountDetail implements Serializable {

	/**
	 * Fixed serial version. Changing a field's type, such as amount away from float, makes
	 * previously serialized instances unreadable under this value.
	 */
	private static final long	serialVersionUID	= 1L;
	/**
	 * Defaults to 0.0f with the no-argument constructor. toString prints it with Float's default
	 * formatting rather than currDecimalPlaces digits, so it shows 12.5, not 12.50.
	 */
	private float				amount;				  // 费用金额
	private String				projectdesc;		  // 项目描述
	private String				expCodeDesc;		  // 费用编码描述
	private String				spid;				  // 项目id
	private String				expDate;			  // 支出日期
	private String				notes;				 // 支出备注
	/**
	 * Defaults to 0 with the no-argument constructor. It is only stored here and is never applied
	 * to amount.
	 */
	private int				 	currDecimalPlaces;	// 金额小数位
	private String				fmtProjectNo;		 // 项目编号
	private String				expCode;			  // 费用编码
	private String				currency;             // 交易币种
	
	public ExpenseAccountDetail() {
		super();
	}

	public float getAmount() {
		return amount;
	}

	public int getCurrDecimalPlaces() {
		return currDecimalPlaces;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExpCode() {
		return expCode;
	}

	public String getExpCodeDesc() {
		return expCodeDesc;
	}

	public String getExpDate() {
		return expDate;
	}

	public String getFmtProjectNo() {
		return fmtProjectNo;
	}

	public String getNotes() {
		return notes;
	}

	public String getProjectdesc() {
		return projectdesc;
	}

	public String getSpid() {
		return spid;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setCurrDecimalPlaces(int currDecimalPlaces) {
		this.currDecimalPlaces = currDecimalPlaces;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExpCode(String expCode) {
		this.expCode = expCode;
	}

	public void setExpCodeDesc(String expCodeDesc) {
		this.expCodeDesc = expCodeDesc;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public void setFmtProjectNo(String fmtProjectNo) {
		this.fmtProjectNo = fmtProjectNo;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setProjectdesc(String projectdesc) {
		this.projectdesc = projectdesc;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	@Override
	public String toString() {
		return "ExpenseAccountDetail [amount=" + amount + ", projectdesc="
				+ projectdesc + ", expCodeDesc=" + expCodeDesc + ", spid="
				+ spid + ", expDate=" + expDate + ", notes=" + notes
				+ ", currDecimalPlaces=" + currDecimalPlaces + ", fmtProjectNo="
				+ fmtProjectNo + ", expCode=" + expCode + ", currency="
				+ currency + "]";
	}

	/**
	 * Takes amount first and currency last. Because amount and currDecimalPlaces are numeric,
	 * swapping either with a string fails to compile, but swaps among the eight string arguments
	 * do not.
	 */
	public ExpenseAccountDetail(float amount, String projectdesc,
			String expCodeDesc, String spid, String expDate, String notes,
			int currDecimalPlaces, String fmtProjectNo, String expCode, String currency) {
		super();
		this.amount = amount;
		this.projectdesc = projectdesc;
		this.expCodeDesc = expCodeDesc;
		this.spid = spid;
		this.expDate = expDate;
		this.notes = notes;
		this.currDecimalPlaces = currDecimalPlaces;
		this.fmtProjectNo = fmtProjectNo;
		this.expCode = expCode;
		this.currency = currency;
	}
	
}
