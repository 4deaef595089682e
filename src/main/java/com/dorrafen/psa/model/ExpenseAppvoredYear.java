/*
 * Carries one monthly row of expense totals, with the total, month and reimbursed amount kept as
 * strings and a public slideView slot that callers assign directly.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

public class ExpenseAppvoredYear {
	private String totalamt;
	private String month;
	private String reimbamt;
	/**
	 * Set by no constructor or setter, so it stays null until code outside the class assigns it.
	 */
	public SlideView_open slideView;

	public String getMonth() {
		return month;
	}
	public String getReimbamt() {
		return reimbamt;
	}
	public String getTotalamt() {
		return totalamt;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setReimbamt(String reimbamt) {
		this.reimbamt = reimbamt;
	}
	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}
	@Override
	public String toString() {
		return "ExpenseAppvoredYear [totalamt=" + totalamt + ", month=" + month
				+ ", reimbamt=" + reimbamt + ", slideView=" + slideView + "]";
	}
	public ExpenseAppvoredYear(String totalamt, String month, String reimbamt) {
		super();
		this.totalamt = totalamt;
		this.month = month;
		this.reimbamt = reimbamt;
	}
	public ExpenseAppvoredYear() {
	}
}
