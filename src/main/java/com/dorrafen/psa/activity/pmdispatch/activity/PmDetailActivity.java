package com.dorrafen.psa.activity.pmdispatch.activity;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A project dispatch request (type PMDISPATCH), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class PmDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		// This must stay "PMDISPATCH", the type the approval list uses.
		return "PMDISPATCH";
	}
}
