package com.dorrafen.psa.activity.alienchange.projectout;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * An outsourcing receipt of the user's (type OSRECAPP), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class ProjectOutsourcingInfoActivity extends TypedDocDetailActivity {

	/**
	 * Only the doc type is overridden, as in ApprovePjoutInfoActivity, so both screens behave
	 * alike.
	 */
	@Override
	protected String getDocType() {
		return "OSRECAPP";
	}
}
