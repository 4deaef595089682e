/*
 * Holds a contract code and contract name as a serializable pair. Both start null and are set only
 * through setters.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * Set Project From Contract
 * 
 */
public class SetprojContractModel implements Serializable {
	

	/**
	 * Changing this value breaks reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 7428120948701261080L;
	
	private String contcode;
	private String contname;
	
	public String getContcode() {
		return contcode;
	}
	public String getContname() {
		return contname;
	}
	public void setContcode(String contcode) {
		this.contcode = contcode;
	}
	public void setContname(String contname) {
		this.contname = contname;
	}
	
}
