/*
 * Plain holder pairing a product code with its name, both strings with getters and setters.
 */
package com.dorrafen.psa.activity.crm.contract.adapter;

public class ProductCodeName {
	private String code;
	private String name;
	public String getName() {
		return name;
	}
	public String getCode() {
		return code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	
}
