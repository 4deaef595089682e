package com.dorrafen.psa.activity.productionvalue.model;

import java.io.Serializable;

/**
 * A detail row of a production value document (Product_detailModel.detail): a task of the
 * project with its last rate and its accumulated percentage of completion.
 */
public class ProductItemModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Values stay strings as received. An empty lastrate or accpoc is left out of the row text in
	 * ProductDetailActivity.
	 */
	private String wbs;
	private String wbsdesc;
	private String lastrate;
	private String accpoc;

	public String getWbs() {
		return wbs;
	}

	public void setWbs(String wbs) {
		this.wbs = wbs;
	}

	public String getWbsdesc() {
		return wbsdesc;
	}

	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}

	public String getLastrate() {
		return lastrate;
	}

	public void setLastrate(String lastrate) {
		this.lastrate = lastrate;
	}

	public String getAccpoc() {
		return accpoc;
	}

	public void setAccpoc(String accpoc) {
		this.accpoc = accpoc;
	}
}
