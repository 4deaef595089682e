/*
 * Plain holder of one need line, filled by JSON field names and read through getters; only
 * selected can change after parsing.
 */
package com.dorrafen.psa.activity.pmproject.model;

import java.io.Serializable;

/**
 * One line of a project staffing need: job, salary level, days and period.
 */
public class PmprojectDetailItemModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String jobid;
	private String sallevel;
	private String baohedays;
	private String startdate;
	private String enddate;
	/**
	 * Starts false, unlike the approval list row, whose rows start checked.
	 */
	private boolean selected;

	public String getJobid() {
		return jobid;
	}

	public String getSallevel() {
		return sallevel;
	}

	public String getBaohedays() {
		return baohedays;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
