package com.dorrafen.psa.activity.issuance;

/**
 * Server paths of the formal rating (report issuance) documents.
 */
public class IssuanceUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/achieve/reportissuancedetail";
}
