package com.dorrafen.psa.activity.productionvalue;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * An output value check of the user's (type CHECKPROJECT), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class ProductDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		return "CHECKPROJECT";
	}
}
