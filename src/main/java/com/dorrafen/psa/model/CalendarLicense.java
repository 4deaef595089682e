/*
 * Holds six string flags for a calendar: the referenced project plus edit settings for other
 * modules, sales communication, project tasks, business-opportunity communication and project
 * communication. They are filled either by the six-argument constructor or one by one through
 * setters.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 项目参照
 * @Class CalendarLicense.java
 */

public class CalendarLicense implements Serializable{

	/**
	 * Fixed serialization version; serialized forms stay matched while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 参照项目
	 */
	private String refproj;
	/**
	 * 其他模块 
	 */
	private String editother;
	/**
	 * 销售沟通
	 */
	private String editsalecommu;
	/**
	 * 任务
	 */
	private String editprojtask;
	/**
	 * 业务机会沟通
	 */
	private String editbizcommu;
	/**
	 * 项目沟通
	 */
	private String editprojcommu;
	
	
	 /**
	  * Leaves all six flags null until setters run.
	  */
	 public CalendarLicense() {
		super();
	}


	public String getEditbizcommu() {
		return editbizcommu;
	}


	public String getEditother() {
		return editother;
	}


	public String getEditprojcommu() {
		return editprojcommu;
	}


	public String getEditprojtask() {
		return editprojtask;
	}


	public String getEditsalecommu() {
		return editsalecommu;
	}


	public String getRefproj() {
		return refproj;
	}


	public void setEditbizcommu(String editbizcommu) {
		this.editbizcommu = editbizcommu;
	}


	public void setEditother(String editother) {
		this.editother = editother;
	}


	public void setEditprojcommu(String editprojcommu) {
		this.editprojcommu = editprojcommu;
	}


	public void setEditprojtask(String editprojtask) {
		this.editprojtask = editprojtask;
	}


	public void setEditsalecommu(String editsalecommu) {
		this.editsalecommu = editsalecommu;
	}


	public void setRefproj(String refproj) {
		this.refproj = refproj;
	}


	@Override
	public String toString() {
		// The output is labelled "Calendar [" rather than with the class name, so search logs for
		// that prefix.
		return "Calendar [refproj=" + refproj + ", editother=" + editother
				+ ", editsalecommu=" + editsalecommu + ", editprojtask="
				+ editprojtask + ", editbizcommu=" + editbizcommu
				+ ", editprojcommu=" + editprojcommu + "]";
	}


	/**
	 * Parameters follow field declaration order: refproj, editother, editsalecommu, editprojtask,
	 * editbizcommu, editprojcommu. All are positional strings, so swapped arguments still compile.
	 */
	public CalendarLicense(String refproj, String editother,
			String editsalecommu, String editprojtask, String editbizcommu,
			String editprojcommu) {
		super();
		this.refproj = refproj;
		this.editother = editother;
		this.editsalecommu = editsalecommu;
		this.editprojtask = editprojtask;
		this.editbizcommu = editbizcommu;
		this.editprojcommu = editprojcommu;
	}

	
}
