/*
 * Serializable holder for two strings, approver and name, set and read through plain accessors;
 * ApproveInfo keeps an ArrayList of these.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class AppgrousModel implements Serializable {
	private String approver;
	private String name;
	
	public String getApprover() {
		return approver;
	}
	public String getName() {
		return name;
	}
	

	public void setApprover(String approver) {
		this.approver = approver;
	}
	public void setName(String name) {
		this.name = name;
	}

	
}
