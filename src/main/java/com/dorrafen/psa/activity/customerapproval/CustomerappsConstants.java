package com.dorrafen.psa.activity.customerapproval;

/**
 * Names of the customer archive change (CUSTREQ) approval list.
 */
public class CustomerappsConstants {
	/** Event type: the list was loaded and holds CustomerappsEvent.getCount() rows. */
	public static final String LIST_COUNT = "LIST_COUNT";
	/** The requests awaiting the user's approval (start, limit, filter). */
	public static final String LIST_PATH = "/app/tdl/customerapps";
}
