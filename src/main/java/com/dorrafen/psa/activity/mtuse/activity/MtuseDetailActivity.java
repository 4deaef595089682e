package com.dorrafen.psa.activity.mtuse.activity;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A material use request (type EQMATAPP), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class MtuseDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		return "EQMATAPP";
	}
}
