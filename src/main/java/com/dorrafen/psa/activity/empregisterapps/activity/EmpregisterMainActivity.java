package com.dorrafen.psa.activity.empregisterapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.empregisterapps.model.EmpregisterMainModel;

/**
 * The new employee (ADDEMP) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class EmpregisterMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// List path, batch type empRegisterType, row model and doc type ADDEMP all name the new
		// employee kind, so change them together.
		return controller("/app/tdl/empregisterapps", BatchApproveHelper.empRegisterType, EmpregisterMainModel.class, "ADDEMP");
	}

	@Override
	protected int getTitleRes() {
		return R.string.EmpRegisiter_NavTitlePlural;
	}
}
