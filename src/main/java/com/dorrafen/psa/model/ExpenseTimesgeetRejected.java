/*
 * Carries two rejection counts, one for timesheets and one for expenses, as strings; they are set
 * through the two-argument constructor or the setters and shown by toString.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class ExpenseTimesgeetRejected implements Serializable{

	private static final long serialVersionUID = 1L;
	// 工时拒绝数
	private String rejts;
	// 费用拒绝数
	private String rejexp;
	
	/**
	 * Stores both counts exactly as given, without parsing, so non-numeric text passes through
	 * unchanged.
	 */
	public ExpenseTimesgeetRejected(String rejts, String rejexp) {
		super();
		this.rejts = rejts;
		this.rejexp = rejexp;
	}
	public String getRejexp() {
		return rejexp;
	}

	public String getRejts() {
		return rejts;
	}

	public void setRejexp(String rejexp) {
		this.rejexp = rejexp;
	}

	public void setRejts(String rejts) {
		this.rejts = rejts;
	}
	@Override
	public String toString() {
		return "ExpenseTimesgeetRejected [rejts=" + rejts + ", rejexp="
				+ rejexp + "]";
	}
	public ExpenseTimesgeetRejected() {
		super();
	}
	
	
}
