package com.dorrafen.psa.activity.refundapps.model;

import java.io.Serializable;

/**
 * A row of the receipt refund (REFUNDRECEIPTREQ) approval list. Filled from the server's list row (the JSON field names); tid is the to-do id sent on
 * batch approve and reject.
 */
public class RefundappModel implements Serializable {
	/**
	 * No setters, so only field-based JSON parsing fills these. The names must match the server's
	 * keys.
	 */
	private String tid;
	private String name;
	private String docid;

	public String getTid() {
		return tid;
	}

	public String getName() {
		return name;
	}

	public String getDocid() {
		return docid;
	}
}
