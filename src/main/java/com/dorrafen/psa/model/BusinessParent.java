/*
 * Pairs a customer id with a name as a Serializable value, filled by either constructor or by the
 * setters.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 父业务机会
 */

public class BusinessParent implements Serializable{

	private static final long serialVersionBusiness = 1L;
	/**
	 * 主要id
	 */
	private String custid;
	/**
	 * 代码描述
	 */
	private String name;
	
	
	 /**
	  * Leaves custid and name null for filling through setters.
	  */
	 public BusinessParent() {
		super();
	}



	public String getCustid() {
		return custid;
	}



	public String getName() {
		return name;
	}



	public void setCustid(String custid) {
		this.custid = custid;
	}



	public void setName(String name) {
		this.name = name;
	}



	@Override
	public String toString() {
		return "BusinessParent [custid=" + custid + ", currdec=" + name + name
				+ "]";
	}



	/**
	 * Assigns both values as given, with no null or empty checks.
	 */
	public BusinessParent(String custid, String name) {
		super();
		this.custid = custid;
		this.name = name;
	}
	 
	
	
}
