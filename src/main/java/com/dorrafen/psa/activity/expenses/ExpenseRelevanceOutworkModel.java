package com.dorrafen.psa.activity.expenses;

/**
 * A project that outwork expenses may be related to.
 */
public class ExpenseRelevanceOutworkModel {
	/**
	 * Project code and its display text, set only through the setters below.
	 */
	private String proj;
	private String projdesc;

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
}
