/*
 * Sets up the shared approval-list screen for POSITIVERATINGREQ documents by returning a
 * configured ApproveListController and a plural title.
 */
package com.dorrafen.psa.activity.gradingassessment.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.grading.GradingUrls;
import com.dorrafen.psa.activity.gradingassessment.model.GraApproveModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The rating assessment (POSITIVERATINGREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class GraApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Uses the full constructor, not controller(...), so that the detail type
		// TYPE_GRADINGASSESSMENT_DETAIL is passed along with the list path, batch type and row
		// model.
		return new ApproveListController(this, GradingUrls.LIST_PATH, BatchApproveHelper.gradingType, GraApproveModel.class, "POSITIVERATINGREQ",
				UserDefinedDetailActivity.TYPE_GRADINGASSESSMENT_DETAIL);
	}

	@Override
	protected int getTitleRes() {
		// Plural title string of the grading assessment documents.
		return R.string.APP_GradingAssessment_Plural;
	}
}
