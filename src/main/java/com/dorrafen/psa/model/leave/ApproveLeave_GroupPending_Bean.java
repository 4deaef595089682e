/*
 * Carries one pending-approval group row as four strings plus a public slide view handle. Unlike
 * ApprovalLeave_edit_GroupBean, it is not Serializable.
 */
package com.dorrafen.psa.model.leave;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_Approve_Expense;

/**
 * @ClassName: ApproveLeave_GroupPending_Bean 
 */
public class ApproveLeave_GroupPending_Bean {
	private String docemp;
	private String name;
	private String count;
	private String dtaken;

	public String getCount() {
		return count;
	}
	public String getDocemp() {
		return docemp;
	}
	public String getDtaken() {
		return dtaken;
	}
	public String getName() {
		return name;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}
	public void setDtaken(String dtaken) {
		this.dtaken = dtaken;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Sets all four values at once. count is held as a string, so any numeric use must parse it.
	 */
	public ApproveLeave_GroupPending_Bean(String docemp, String name, String count, String dtaken){
		this.docemp = docemp;
		this.name = name;
		this.count = count;
		this.dtaken = dtaken;
	}
	/**
	 * Assigned by callers only, since both constructors leave it null.
	 */
	public SlideView_Approve_Expense slideView;

	public ApproveLeave_GroupPending_Bean() {
		super();
	}

}
