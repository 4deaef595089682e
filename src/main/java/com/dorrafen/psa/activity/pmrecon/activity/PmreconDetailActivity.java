package com.dorrafen.psa.activity.pmrecon.activity;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A project revenue recognition (type REVENUEACTREQ), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class PmreconDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		// Document type under which the to-do detail for this id is read.
		return "REVENUEACTREQ";
	}
}
