package com.dorrafen.psa.activity.purchase;

/**
 * Server paths of the purchase request documents.
 */
public class PurchaseUrls {
	/** The document's detail page (reqid), shown by UserDefinedDetailActivity. */
	public static final String DETAIL_PATH = "/app/tdl/purchasedetail";
}
