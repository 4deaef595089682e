/*
 * The approval list for salary statements. It calls the ApproveListController constructor directly
 * with the salary list path, salaryInfoType, the row model and PRCSTM, plus
 * UserDefinedDetailActivity.TYPE_SALARYINFO as a final argument.
 */
package com.dorrafen.psa.activity.salaryinfoapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.salaryinfoapps.model.SalaryinfoMainModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The salary statement (PRCSTM) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class SalaryinfoMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Unlike lists built with the controller helper, this one passes its own detail type as
		// the last argument.
		return new ApproveListController(this, "/app/tdl/salaryinfoapps", BatchApproveHelper.salaryInfoType, SalaryinfoMainModel.class, "PRCSTM",
				UserDefinedDetailActivity.TYPE_SALARYINFO);
	}

	@Override
	protected int getTitleRes() {
		return R.string.EmpWages_NavTitlePlural;
	}
}
