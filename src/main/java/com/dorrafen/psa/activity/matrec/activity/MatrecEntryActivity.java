package com.dorrafen.psa.activity.matrec.activity;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A material receipt (type EQMATRECAPP), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class MatrecEntryActivity extends TypedDocDetailActivity {

	/**
	 * The document type the shared to-do detail loads; MatrecappsMainActivity passes the same
	 * value for its rows.
	 */
	@Override
	protected String getDocType() {
		return "EQMATRECAPP";
	}
}
