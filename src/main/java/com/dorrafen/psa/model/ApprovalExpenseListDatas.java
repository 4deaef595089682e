/*
 * Serializable row of an expense approval sub-list: six strings set by the constructor or setters,
 * plus a public slide-view reference assigned directly. ApprovalExpenseTotalsList groups these
 * rows under one document.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_Approve_Expense;

import java.io.Serializable;

/**
 * 报销审批(子列表数据)
 * 
 */
public class ApprovalExpenseListDatas implements Serializable {

	/**
	 * Fixed at 1 so serialized rows stay readable while fields change compatibly; changing the
	 * value makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String reqid;
	private String desc;
	private String date;// 日期
	private String amount;// 金额
	private String uom;
	private String ismodified;// 是否修改
	
	// 侧滑菜单是否打开
	public SlideView_Approve_Expense slideViewss;

	public String getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getIsmodified() {
		return ismodified;
	}

	public String getReqid() {
		return reqid;
	}

	public String getUom() {
		return uom;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIsmodified(String ismodified) {
		this.ismodified = ismodified;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	
	/**
	 * reqid 请求ID
	 * desc 描述
	 * date 日期
	 * amount 金额
	 * uom 单位
	 * ismodified 是否修改
	 */
	public ApprovalExpenseListDatas(String reqid, String desc, String date,
			String amount, String uom, String ismodified) {
		super();
		// Takes the six strings as given; slideViewss is left null and is meant to be set directly
		// on the public field.
		this.reqid = reqid;
		this.desc = desc;
		this.date = date;
		this.amount = amount;
		this.uom = uom;
		this.ismodified = ismodified;
	}

	/**
	 * Also prints slideViewss, so that object's own toString output, or null, ends up in the text.
	 */
	@Override
	public String toString() {
		return "ApprovalExpenseListDatas [reqid=" + reqid + ", desc=" + desc
				+ ", date=" + date + ", amount=" + amount + ", uom=" + uom
				+ ", ismodified=" + ismodified + ", slideViewss=" + slideViewss
				+ "]";
	}

	/**
	 * Leaves all fields null for setter-based filling.
	 */
	public ApprovalExpenseListDatas() {
		super();
	}

	
	
}
