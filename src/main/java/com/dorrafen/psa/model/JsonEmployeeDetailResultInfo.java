/*
 * Wraps an expense detail response: total and rows counts, a response code, and the list of
 * ExpenseAccountDetail records. Fields are set through the four-argument constructor or the
 * setters and are read back unchanged. The no-argument constructor leaves the list and code null
 * and both counts 0.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class JsonEmployeeDetailResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int total;
	private String respcode;
	private int rows;
	private List<ExpenseAccountDetail> expenseAccountDetail_List ;
	public List<ExpenseAccountDetail> getExpenseAccountDetail_List() {
		return expenseAccountDetail_List;
	}
	public String getRespcode() {
		return respcode;
	}
	public int getRows() {
		return rows;
	}
	public int getTotal() {
		return total;
	}
	public void setExpenseAccountDetail_List(
			List<ExpenseAccountDetail> expenseAccountDetail_List) {
		this.expenseAccountDetail_List = expenseAccountDetail_List;
	}
	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	@Override
	public String toString() {
		// Prints respcode under the label rescode, so searches through this output need that
		// spelling.
		return "JsonEmployeeDetailResultInfo [total=" + total + ", rescode="
				+ respcode + ", rows=" + rows + ", expenseAccountDetail_List="
				+ expenseAccountDetail_List + "]";
	}
	public JsonEmployeeDetailResultInfo(){
		super();
	}
	public JsonEmployeeDetailResultInfo(int total, String respcode, int rows,
			List<ExpenseAccountDetail> expenseAccountDetail_List) {
		super();
		this.total = total;
		this.respcode = respcode;
		this.rows = rows;
		this.expenseAccountDetail_List = expenseAccountDetail_List;
	}
			
}
