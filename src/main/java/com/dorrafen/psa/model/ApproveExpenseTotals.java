/*
 * Serializable row for the expense approval summary list. It holds seven strings from the
 * constructor or setters, plus a public slide-view reference and two flags, selected and
 * long-click, that track per-row UI state.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_Approve_Expense;

import java.io.Serializable;

/**
 * 审批报销 总列表
 * 
 */
public class ApproveExpenseTotals implements Serializable {
	
	/**
	 * Fixed at 1; keep it unchanged while fields change compatibly, or rows serialized earlier no
	 * longer load.
	 */
	private static final long serialVersionUID = 1L;
	private String docemp; //申请人ID
	private String name;    //申请人
	private String date;    //申请日期
	private String amount;  //金额
	private String docdesc;  //报销事由
	private String reqid;    // 请求ID
	private String uom;
	
	// 侧滑菜单是否打开
	public SlideView_Approve_Expense slideViewss;
	// 是否选中该项(checkBox选中即可，后选择该项变为UNselected)
	private boolean isSelecteds;
	// 长按选择
	private boolean isLongClick;
	
	public ApproveExpenseTotals() {
		super();
	}

	public String getAmount() {
		return amount;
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
	

	public String getName() {
		return name;
	}
	
	public String getReqid() {
		return reqid;
	}


	public String getUom() {
		return uom;
	}
	

	public boolean isLongClick() {
		return isLongClick;
	}

	/**
	 * Getter for the flag that setSelected writes; the getter and setter names differ, so look for
	 * both when renaming.
	 */
	public boolean isSelecteds() {
		return isSelecteds;
	}

	
	public void setAmount(String amount) {
		this.amount = amount;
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

	
	public void setLongClick(boolean isLongClick) {
		this.isLongClick = isLongClick;
	}

	public void setName(String name) {
		this.name = name;
	}


	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	/**
	 * Writes isSelecteds, which is read back through isSelecteds(); a new row starts with it
	 * false.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelecteds = isSelected;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	/**
	 * @param docemp
	 *            申请人Id,
	 * @param name
	 *            申请人,
	 * @param date
	 *            申请日期,
	 * @param amount
	 *            金额,
	 * @param docdesc
	 *            报销事由,
	 * @param reqid
	 *            请求ID,
	 * @param uom
	 *            货币
	 */
	public ApproveExpenseTotals(String docemp, String name, String date, String amount, String docdesc,String reqid,String uom) {
		super();
		// After this constructor both flags stay false and slideViewss stays null; only the seven
		// strings are set.
		this.docemp = docemp;
		this.name = name;
		this.date = date;
		this.amount = amount;
		this.docdesc = docdesc;
		this.reqid = reqid;
		this.uom = uom;
	}

	/**
	 * Prints every field, including slideViewss and both flags, so the view's own toString becomes
	 * part of the text.
	 */
	@Override
	public String toString() {
		return "ApproveExpenseTotals [docemp=" + docemp + ", name=" + name
				+ ", date=" + date + ", amount=" + amount + ", docdesc="
				+ docdesc + ", reqid=" + reqid + ", uom=" + uom
				+ ", slideViewss=" + slideViewss + ", isSelecteds="
				+ isSelecteds + ", isLongClick=" + isLongClick + "]";
	}
}
