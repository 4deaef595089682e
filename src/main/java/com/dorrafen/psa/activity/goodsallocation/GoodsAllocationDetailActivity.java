package com.dorrafen.psa.activity.goodsallocation;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * An equipment assignment (type EQUASSIGNAPP), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class GoodsAllocationDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		// Must equal the type the approval list passes for these documents.
		return "EQUASSIGNAPP";
	}
}
