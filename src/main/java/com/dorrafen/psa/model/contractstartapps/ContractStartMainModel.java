/*
 * Holds one approval-list row as a serializable value: its tid, the employee id and the employee
 * name, each read through its getter.
 */
package com.dorrafen.psa.model.contractstartapps;

import java.io.Serializable;

/**
 * A row of the contract restart approval list.
 */
public class ContractStartMainModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tid;
	private String empid;
	private String empname;

	public String getTid() {
		return tid;
	}

	public String getEmpid() {
		return empid;
	}

	public String getEmpname() {
		return empname;
	}
}
