/*
 * Carries one expense-type total as strings: a type code, its description, the total amount and
 * the currency.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class ExpenseNewsType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String typedesc;
	private String totalamt;
	private String currency;
	private String type;

	public String getCurrency() {
		return currency;
	}

	public String getTotalamt() {
		return totalamt;
	}

	public String getType() {
		return type;
	}

	public String getTypedesc() {
		return typedesc;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}

	@Override
	public String toString() {
		return "ExpenseNewsType [type=" + type + ", typedesc=" + typedesc + ", totalamt="
				+ totalamt + ", currency=" + currency + "]";
	}

	/**
	 * Leaves type null; this and the four-argument constructor are told apart only by argument
	 * count, so a four-argument call that drops one value lands here with every value shifted one
	 * field along.
	 */
	public ExpenseNewsType(String typedesc, String totalamt, String currency) {
		super();
		this.typedesc = typedesc;
		this.totalamt = totalamt;
		this.currency = currency;
	}

	/**
	 * type comes first, then the same three values in the same order as the shorter constructor.
	 */
	public ExpenseNewsType(String type, String typedesc, String totalamt, String currency) {
		super();
		this.type = type;
		this.typedesc = typedesc;
		this.totalamt = totalamt;
		this.currency = currency;
	}

	public ExpenseNewsType() {
	}
}
