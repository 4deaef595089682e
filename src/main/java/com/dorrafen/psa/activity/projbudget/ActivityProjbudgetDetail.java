package com.dorrafen.psa.activity.projbudget;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A project budget change (type PMBUDGETCHANGE), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class ActivityProjbudgetDetail extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		// Document type under which the to-do detail for this id is read.
		return "PMBUDGETCHANGE";
	}
}
