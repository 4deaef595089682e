package com.dorrafen.psa.activity.indepapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;

/**
 * The independent project (PROJECTSEC) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class IndepappsMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// This list reuses the user-defined batch type and UserDefinedMainModel, so any change to
		// those also changes this list.
		return controller("/app/tdl/indepapps", BatchApproveHelper.userDefinedType, UserDefinedMainModel.class, "PROJECTSEC");
	}

	@Override
	protected int getTitleRes() {
		return R.string.Indep_NavTitlePlural;
	}
}
