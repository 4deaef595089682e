package com.dorrafen.psa.activity.expenses.model;

/**
 * EventBus message of the expense screens: a loaded page (data), which load it answers (type) and
 * the server's total count.
 */
public class ExpInvoiceDataEvent {

	/**
	 * Type of a loaded page of the document list; subscribers compare getType() with it.
	 */
	public static final String EXPENSE_DOC_LIST = "EXPENSE_DOC_LIST";

	private final Object data;
	private final String type;
	/**
	 * The server's count of all rows, which may exceed the rows in this page.
	 */
	private final int total;

	public ExpInvoiceDataEvent(Object data, String type, int total) {
		this.data = data;
		this.type = type;
		this.total = total;
	}

	public Object getData() {
		return data;
	}

	public String getType() {
		return type;
	}

	public int getTotal() {
		return total;
	}
}
