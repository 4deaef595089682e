/*
 * Wraps a single swdetail string as a Serializable object, settable through either constructor or
 * the setter; the no-argument constructor leaves it null.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class OutWork implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public OutWork(String swdetail) {
		super();
		this.swdetail = swdetail;
	}
	public String getSwdetail() {
		return swdetail;
	}
	public void setSwdetail(String swdetail) {
		this.swdetail = swdetail;
	}
	private String swdetail;
	public OutWork() {
		super();
	}
	
}
