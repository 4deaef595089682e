package com.dorrafen.psa.activity.grading;

/**
 * Server paths of the stage rating (grading assessment) documents.
 */
public class GradingUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/achieve/gradingassessmentdetail";

	/** The to-do list of these documents awaiting the user's approval (start, limit, filter). */
	public static final String LIST_PATH = "/app/tdl/achieve/gradingassessmentapps";
}
