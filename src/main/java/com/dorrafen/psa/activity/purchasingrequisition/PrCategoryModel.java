package com.dorrafen.psa.activity.purchasingrequisition;

/**
 * One resource category of a purchase requisition, awaiting approval: its to-do id (tid), the
 * WBS it belongs to, the category, amounts and currency, and whether it is checked ("1") or not
 * ("3").
 */
public class PrCategoryModel extends ListItemModel {
	private static final long serialVersionUID = 1L;

	private String tid;
	private String reqid;
	private String wbs;
	private String category;
	private String categorydesc;
	private String reqamt;
	private String currency;
	/**
	 * Rows start checked. The list loader sets "1" again after parsing, so every loaded category
	 * is approved or rejected until the user unchecks it ("3").
	 */
	private String selected = "1";

	public String getTid() {
		return tid;
	}

	public String getReqid() {
		return reqid;
	}

	public String getWbs() {
		return wbs;
	}

	/**
	 * Used by the list loader to give a row the requested WBS when the server row carries none.
	 */
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}

	public String getCategory() {
		return category;
	}

	public String getCategorydesc() {
		return categorydesc;
	}

	public String getReqamt() {
		return reqamt;
	}

	public String getCurrency() {
		return currency;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
}
