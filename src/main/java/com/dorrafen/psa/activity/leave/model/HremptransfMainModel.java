package com.dorrafen.psa.activity.leave.model;

import java.io.Serializable;

/**
 * One employee transfer approval row: the approval item id and the employee's name.
 */
public class HremptransfMainModel implements Serializable {

	/**
	 * Field names must match the list row's JSON keys. The setters also allow a row to be built by
	 * hand.
	 */
	private String tid;
	private String empname;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getEmpname() {
		return empname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

}
