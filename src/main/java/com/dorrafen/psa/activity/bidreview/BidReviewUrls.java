package com.dorrafen.psa.activity.bidreview;

/**
 * Server paths of the bid review (TNDOCREQ) documents.
 */
public class BidReviewUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/bidreviewdetail";

	/** The to-do list of these documents awaiting the user's approval (start, limit, filter). */
	public static final String LIST_PATH = "/app/tdl/bidreviewapps";
}
