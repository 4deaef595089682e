package com.dorrafen.psa.activity.conaccountchange;

/**
 * Server paths of the contract accounting change (FTCONCHG) documents.
 */
public class ConAccountChangeUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/conaccountchangedetail";

	/** The to-do list of these documents awaiting the user's approval (start, limit, filter). */
	public static final String LIST_PATH = "/app/tdl/conaccountchangeapps";
}
