/*
 * Groups one expense document's header strings (docid, docdesc, bdate, edate, amount, uom,
 * emptype, docemp and empname) with the list of ApprovalExpenseListDatas rows under it. The
 * ten-argument constructor or the setters fill it, and toString walks the child list so each row
 * prints too. Unlike the row class, it is not Serializable.
 */
package com.dorrafen.psa.model;

import java.util.List;

/**
 * 报销审批(总列表数据)
 * 
 */
public class ApprovalExpenseTotalsList {
	private String docid;
	private String docdesc;
	private String bdate;// 开始时间
	private String edate;// 结束时间
	private String amount;// 金额
	private String uom;// 货币
	private String emptype;
	private String docemp;
	private String empname;// 申请人
	private List<ApprovalExpenseListDatas> expenseListDatas;// 子列表数据

	public String getAmount() {
		return amount;
	}

	public String getBdate() {
		return bdate;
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

	public String getEdate() {
		return edate;
	}

	public String getEmpname() {
		return empname;
	}

	public String getEmptype() {
		return emptype;
	}

	/**
	 * Returns the stored list itself, so adding or removing rows through it changes this object.
	 */
	public List<ApprovalExpenseListDatas> getExpenseListDatas() {
		return expenseListDatas;
	}

	public String getUom() {
		return uom;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBdate(String bdate) {
		this.bdate = bdate;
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

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setEmptype(String emptype) {
		this.emptype = emptype;
	}

	/**
	 * Keeps the caller's list reference; null is accepted, and toString then prints
	 * expenseListDatas=null.
	 */
	public void setExpenseListDatas(List<ApprovalExpenseListDatas> expenseListDatas) {
		this.expenseListDatas = expenseListDatas;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	/**
	 * docid 单号 docdesc 描述 bdate 开始时间 edate 结束时间 amount 金额 uom 货币 emptype
	 * docemp 申请人ID empname 申请人名称 expenseListDatas 子列表数据
	 */
	public ApprovalExpenseTotalsList(String docid, String docdesc,
			String bdate, String edate, String amount, String uom,
			String emptype, String docemp, String empname,
			List<ApprovalExpenseListDatas> expenseListDatas) {
		super();
		// Assigns all ten arguments without checks or copies; the list is shared with the caller.
		this.docid = docid;
		this.docdesc = docdesc;
		this.bdate = bdate;
		this.edate = edate;
		this.amount = amount;
		this.uom = uom;
		this.emptype = emptype;
		this.docemp = docemp;
		this.empname = empname;
		this.expenseListDatas = expenseListDatas;
	}

	/**
	 * Concatenating the list calls each row's toString, so the output grows with the row count and
	 * includes each row's slideViewss.
	 */
	@Override
	public String toString() {
		return "ApprovalExpenseTotalsList [docid=" + docid + ", docdesc="
				+ docdesc + ", bdate=" + bdate + ", edate=" + edate
				+ ", amount=" + amount + ", uom=" + uom + ", emptype="
				+ emptype + ", docemp=" + docemp + ", empname=" + empname
				+ ", expenseListDatas=" + expenseListDatas + "]";
	}

	/**
	 * Leaves all fields null, including the list, so callers must set the list before iterating
	 * its rows.
	 */
	public ApprovalExpenseTotalsList() {
		super();
	}

	
}
