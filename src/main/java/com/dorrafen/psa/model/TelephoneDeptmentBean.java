/*
 * Serializable holder of three strings (counts, deptId and filterContent), filled by the
 * three-argument constructor or by setters and read through getters. It stores values as given,
 * with no parsing or checks, and toString quotes each one.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class TelephoneDeptmentBean implements Serializable {

	private String counts;
	private String deptId;
	private String filterContent;

	public TelephoneDeptmentBean(String counts, String deptId, String filterContent) {
		super();
		this.counts = counts;
		this.deptId = deptId;
		this.filterContent = filterContent;
	}

	public String getCounts() {
		return counts;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getFilterContent() {
		return filterContent;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setFilterContent(String filterContent) {
		this.filterContent = filterContent;
	}

	@Override
	public String toString() {
		return "TelephoneDeptmentBean{" + "counts='" + counts + '\'' + ", deptId='" + deptId + '\'' + ", filterContent='"
				+ filterContent + '\'' + '}';
	}

	/**
	 * Leaves all three fields null; toString then prints them as null inside the quotes.
	 */
	public TelephoneDeptmentBean() {

	}

}
