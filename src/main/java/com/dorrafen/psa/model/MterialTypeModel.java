/*
 * Holds catecode, catedesc and catetype as Serializable strings; the two-argument constructor sets
 * catecode and catedesc, leaving catetype null until setCatetype runs.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class MterialTypeModel implements Serializable {

	/**
	 * Fixed at 1L; altering it breaks reading of earlier serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String catecode;
	public MterialTypeModel(String catecode, String catedesc) {
		super();
		this.catecode = catecode;
		this.catedesc = catedesc;
	}

	public String getCatecode() {
		return catecode;
	}

	public String getCatedesc() {
		return catedesc;
	}

	public String getCatetype() {
		return catetype;
	}

	public void setCatecode(String catecode) {
		this.catecode = catecode;
	}

	public void setCatedesc(String catedesc) {
		this.catedesc = catedesc;
	}

	public void setCatetype(String catetype) {
		this.catetype = catetype;
	}

	@Override
	public String toString() {
		// Leaves catetype out, so two instances differing only in catetype print identically.
		return "MterialTypeModel [catecode=" + catecode + ", catedesc="
				+ catedesc + "]";
	}

	private String catetype;
	private String catedesc;
	
	public MterialTypeModel() {
		super();
	}
}
