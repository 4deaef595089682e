/*
 * Wraps a single dtaken string, filled through its setter after default construction.
 */
package com.dorrafen.psa.model.leave;

public class Leave_holiday_edit_detail_daysTakenBean {

	private String dtaken;

	public String getDtaken() {
		return dtaken;
	}

	public void setDtaken(String dtaken) {
		this.dtaken = dtaken;
	}
	
}
