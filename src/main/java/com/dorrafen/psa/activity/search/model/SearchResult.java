package com.dorrafen.psa.activity.search.model;

import java.util.List;

/**
 * One finder reply, posted on EventBus by SearchPresenter: its status (SUCCESS or FAILED), the
 * sign it was asked for, the rows and the server's total.
 */
public class SearchResult {
	/**
	 * SearchPresenter sends FAILED with null data and a total of 0, so read the data only on
	 * SUCCESS.
	 */
	public static final String SUCCESS = "success";
	public static final String FAILED = "failed";

	private final String status;
	private final String sign;
	private final List<?> data;
	private final int total;

	public SearchResult(String status, String sign, List<?> data, int total) {
		this.status = status;
		this.sign = sign;
		this.data = data;
		this.total = total;
	}

	public String getStatus() {
		return status;
	}

	public String getSign() {
		return sign;
	}

	public List<?> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}
}
