package com.dorrafen.psa.activity.projectapproval;

/**
 * What the project establishment WBS screens show (the "type" / "model_flag" extra): revenue,
 * basic estimate, standard estimate or budget.
 */
public class ApprovalMode {
	/**
	 * Sent as the int extra "model_flag". Any value the presenter does not map loads the standard
	 * estimate.
	 */
	public static final int REVENUE = 0;
	public static final int BASIC_ESTIMATE = 1;
	public static final int STANDARD_ESTIMATE = 2;
	public static final int BUDGET = 3;
}
