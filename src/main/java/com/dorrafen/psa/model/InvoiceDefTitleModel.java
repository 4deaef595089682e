/*
 * Serializable record linking a customer id to a title id and its description. All three are
 * strings with plain accessors and no checks, and setting one field never changes another.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class InvoiceDefTitleModel implements Serializable {

	private static final long serialVersionUID = -9173845003206846052L;
	private String custid;
	private String desc;
	private String titleid;

	public String getCustid() {
		return custid;
	}

	public String getDesc() {
		return desc;
	}

	public String getTitleid() {
		return titleid;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTitleid(String titleid) {
		this.titleid = titleid;
	}
	
}
