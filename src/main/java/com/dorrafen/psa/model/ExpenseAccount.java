/*
 * Holds one record of string values plus a selection flag, and implements Serializable so
 * instances can be passed as serialized objects. amount, totalTax, gst and pst are all strings, so
 * any arithmetic or number formatting is left to callers. The eleven-argument constructor fills
 * each string field that has an accessor, while isSelected starts false and changes only through
 * setSelected.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 已批准的支出凭证
 * 
 */
public class ExpenseAccount implements Serializable {
	/**
	 * A fixed serial version ties serialized data to this class layout. After an incompatible
	 * field change, old serialized data may fail to load unless this value and the data are
	 * handled together.
	 */
	private static final long	serialVersionUID	= 1L;
	private String				employeeId;		  // 员工ID
	private String				employeeName;		 // 员工名字
	private String				approveTime;		 // 批准日期
	private String				nowProject;		  // 当前项目
	private String				expenseCode;		 // 费用编码
	private String				amount;			  // 费用金额
	private String				totalTax;			// 总税
	private String				notes;			   // 支出备注
	private String				attachment;		  // 有无附件
	private String				gst;
	private String				pst;
	/**
	 * Excluded from toString and from the constructor, so it defaults to false until setSelected
	 * is called.
	 */
	private boolean				isSelected;
	private String				type;

	public ExpenseAccount() {
		super();
	}

	public String getAmount() {
		return amount;
	}

	public String getApproveTime() {
		return approveTime;
	}

	public String getAttachment() {
		return attachment;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public String getExpenseCode() {
		return expenseCode;
	}

	public String getGst() {
		return gst;
	}

	public String getNotes() {
		return notes;
	}

	public String getNowProject() {
		return nowProject;
	}

	public String getPst() {
		return pst;
	}

	public String getTotalTax() {
		return totalTax;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public void setExpenseCode(String expenseCode) {
		this.expenseCode = expenseCode;
	}

	public void setGst(String gst) {
		this.gst = gst;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setNowProject(String nowProject) {
		this.nowProject = nowProject;
	}

	public void setPst(String pst) {
		this.pst = pst;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}

	@Override
	public String toString() {
		return "ExpenseAccount [employeeId=" + employeeId + ", employeeName="
				+ employeeName + ", approveTime=" + approveTime
				+ ", nowProject=" + nowProject + ", expenseCode=" + expenseCode
				+ ", amount=" + amount + ", totalTax=" + totalTax + ", notes="
				+ notes + ", attachment=" + attachment + ", gst=" + gst
				+ ", pst=" + pst + "]";
	}

	/**
	 * Argument order follows the field declarations from employeeId through pst. Since all eleven
	 * are strings, swapped arguments compile silently.
	 */
	public ExpenseAccount(String employeeId, String employeeName,
			String approveTime, String nowProject, String expenseCode,
			String amount, String totalTax, String notes, String attachment,
			String gst, String pst) {
		super();
		this.employeeId = employeeId;
		this.employeeName = employeeName;
		this.approveTime = approveTime;
		this.nowProject = nowProject;
		this.expenseCode = expenseCode;
		this.amount = amount;
		this.totalTax = totalTax;
		this.notes = notes;
		this.attachment = attachment;
		this.gst = gst;
		this.pst = pst;
	}

}
