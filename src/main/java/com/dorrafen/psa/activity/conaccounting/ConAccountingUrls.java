package com.dorrafen.psa.activity.conaccounting;

/**
 * Server paths of the contract accounting (FTCON) documents.
 */
public class ConAccountingUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/conaccountingdetail";

	/** The to-do list of these documents awaiting the user's approval (start, limit, filter). */
	public static final String LIST_PATH = "/app/tdl/conaccountingapps";
}
