package com.dorrafen.psa.activity.erout.activity;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A business trip (type BUSTRIP), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class EroutDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		return "BUSTRIP";
	}
}
