package com.dorrafen.psa.activity.projectchange;

import java.io.Serializable;

/**
 * One WBS row of a project change's profit: the WBS, whether it has child rows (haschild "1"), and its income, cost and gross margin changes.
 */
public class ProjChangeProfitChangeItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Gson fills these from the detail rows' JSON names, so renaming one leaves it null. Amounts
	 * stay the strings the server sent.
	 */
	private String wbsid;
	private String wbsdesc;
	private String haschild;
	private String incomechange;
	private String costchange;
	private String profitchange;

	public String getWbsid() {
		return wbsid;
	}

	public String getWbsdesc() {
		return wbsdesc;
	}

	public String getHaschild() {
		return haschild;
	}

	public String getIncomechange() {
		return incomechange;
	}

	public String getCostchange() {
		return costchange;
	}

	public String getProfitchange() {
		return profitchange;
	}
}
