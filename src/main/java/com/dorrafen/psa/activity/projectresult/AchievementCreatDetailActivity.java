package com.dorrafen.psa.activity.projectresult;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * One project achievement request, opened with its id under "reqid" and its mode under "type"
 * ("0" create, "1" modify, "2" cancel); shown as the to-do detail of the mode's type code.
 */
public class AchievementCreatDetailActivity extends TypedDocDetailActivity {
	private String docType;

	@Override
	protected String getDocType() {
		// Resolved once from the "type" extra. A missing extra yields PRJDCREATE, as in the list.
		if (docType == null) {
			docType = AchievementCreatActivity.docType(getIntent().getStringExtra("type"));
		}
		return docType;
	}
}
