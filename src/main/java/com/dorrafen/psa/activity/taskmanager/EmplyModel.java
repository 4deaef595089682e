package com.dorrafen.psa.activity.taskmanager;

import java.io.Serializable;

/**
 * An employee picked from a list (a leave substitute, a person to notify): id and name.
 */
public class EmplyModel implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized copies in Bundles and Intents keep deserializing
	 * after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String empid;
	private String empname;

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getEmpname() {
		return empname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}
}
