package com.dorrafen.psa.activity.productionvalue;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * An output value check to approve (type CHECKPROJECT), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class ProductApproveDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		// Document type under which the to-do detail for this id is read.
		return "CHECKPROJECT";
	}
}
