package com.dorrafen.psa.activity.pmproject.activity;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A project staffing need (type SXDPMNEEDREQD), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class PmprojectDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		// Document type under which the to-do detail for this id is read.
		return "SXDPMNEEDREQD";
	}
}
