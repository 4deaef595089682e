/*
 * Holds two contract flags as strings, editable and checkconprice, set by the two-argument
 * constructor or by the setters. It does not implement Serializable, so Java serialization of it
 * fails.
 */
package com.dorrafen.psa.model;

public class ContractLicense {

	/**
	 * 1-允许编辑,0-不允许编辑
	 */
	private String editable;
	/**
	 * 1-检查
	 */
	private String checkconprice;
	
	
	public String getCheckconprice() {
		return checkconprice;
	}
	public String getEditable() {
		return editable;
	}
	public void setCheckconprice(String checkconprice) {
		this.checkconprice = checkconprice;
	}
	
	public void setEditable(String editable) {
		this.editable = editable;
	}
	public ContractLicense() {
		super();
	}
	/**
	 * Takes editable first, then checkconprice, both as given text.
	 */
	public ContractLicense(String editable, String checkconprice) {
		super();
		this.editable = editable;
		this.checkconprice = checkconprice;
	}
	
}
