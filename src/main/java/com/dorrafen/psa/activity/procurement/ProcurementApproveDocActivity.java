package com.dorrafen.psa.activity.procurement;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A purchase order to approve (type PURCHASE), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class ProcurementApproveDocActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		return "PURCHASE";
	}
}
