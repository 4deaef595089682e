/*
 * Sets up the shared approve-list controller for TERMINATION documents and points its detail
 * opener at EmpquitappsDetailActivity, keyed by "reqid".
 */
package com.dorrafen.psa.activity.empquitapps.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.empquitapps.EmpquitappsMainModel;

/**
 * The employee leaving (TERMINATION) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class EmpquitappsApproveMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		ApproveListController controller = controller("/app/tdl/empquitapps", BatchApproveHelper.empQuitType, EmpquitappsMainModel.class, "TERMINATION");
		// Set after controller() returns, so it replaces any opener controller() put on the field.
		controller.detailOpener = opener(new Intent(this, EmpquitappsDetailActivity.class), "reqid");
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.EmpQuit_NavTitlePlural;
	}
}
