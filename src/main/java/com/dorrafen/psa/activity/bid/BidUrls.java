package com.dorrafen.psa.activity.bid;

/**
 * Server paths of the bid application (TNREQ) documents.
 */
public class BidUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/biddetail";

	/** The to-do list of these documents awaiting the user's approval (start, limit, filter). */
	public static final String LIST_PATH = "/app/tdl/bidapps";
}
