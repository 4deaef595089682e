/*
 * Holds six string fields for a transfer's dates, times and ranges, each written only through its
 * own setter; values are stored exactly as passed, including null, with no format check.
 */
package com.dorrafen.psa.activity.equipment;

/**
 * Date and time range chosen for an equipment transfer.
 */
public class TransferBean {
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;
	/**
	 * The range fields are stored separately and no setter derives them from the start and end
	 * values.
	 */
	private String dateRange;
	private String timeRange;

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}
}
