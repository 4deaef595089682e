/*
 * Holds a single sale opportunity as a code and its display name, both plain strings that stay
 * null until set; the same two field names are used in SetprojProjtemplatelistModel.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 项目申请销售机会
 * 
 */
public class SetprojSaleModel implements Serializable {
	private static final long serialVersionUID = -7185912040323650172L;
	private String chancecode;
	private String chancename;

	public String getChancecode() {
		return chancecode;
	}

	public String getChancename() {
		return chancename;
	}

	public void setChancecode(String chancecode) {
		this.chancecode = chancecode;
	}

	public void setChancename(String chancename) {
		this.chancename = chancename;
	}

}
