/*
 * Holds the status and showflow strings of a material submit result. They are set by the
 * two-argument constructor or the setters and printed together by toString. The no-argument
 * constructor leaves both null.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class MaterialSubmitModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String status;
	private String showflow;
	public String getShowflow() {
		return showflow;
	}
	public String getStatus() {
		return status;
	}
	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public String toString() {
		return "MaterialSubmitModel [status=" + status + ", showflow="
				+ showflow + "]";
	}
	public MaterialSubmitModel(String status, String showflow) {
		super();
		this.status = status;
		this.showflow = showflow;
	}
	public MaterialSubmitModel() {
		super();
	}
	
	
}
