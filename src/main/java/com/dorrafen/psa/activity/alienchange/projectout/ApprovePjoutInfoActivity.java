package com.dorrafen.psa.activity.alienchange.projectout;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * An outsourcing receipt to approve (type OSRECAPP), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class ApprovePjoutInfoActivity extends TypedDocDetailActivity {

	/**
	 * Shares OSRECAPP with ProjectOutsourcingInfoActivity; only the class differs.
	 */
	@Override
	protected String getDocType() {
		return "OSRECAPP";
	}
}
