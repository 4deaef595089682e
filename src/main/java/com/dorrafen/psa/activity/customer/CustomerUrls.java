package com.dorrafen.psa.activity.customer;

/**
 * Server paths of the customer application (CUSTREQ) documents.
 */
public class CustomerUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/customerdetail";
}
