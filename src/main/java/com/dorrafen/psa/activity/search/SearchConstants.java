/*
 * Constants only: five list paths under /app/bkrecnotice, for the customer, company, invoice,
 * project and contract finders, with no query parameters attached.
 */
package com.dorrafen.psa.activity.search;

/**
 * Server paths of the bank-receipt (bkrecnotice) finder lists.
 */
public class SearchConstants {
	public static final String CUSTOMER_URL = "/app/bkrecnotice/custlist";
	public static final String COMPANY_URL = "/app/bkrecnotice/companylist";
	public static final String INVOICE_URL = "/app/bkrecnotice/invoicelist";
	public static final String PROJECT_URL = "/app/bkrecnotice/projlist";
	public static final String CONTRACT_URL = "/app/bkrecnotice/contractlist";
}
