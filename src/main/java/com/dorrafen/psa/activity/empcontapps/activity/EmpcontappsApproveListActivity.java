package com.dorrafen.psa.activity.empcontapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.empcontapps.model.EmpcontappsModel;

/**
 * The employee contract (EMPCONTRACT) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class EmpcontappsApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// List path, batch type empContractType, row model and doc type EMPCONTRACT all name the
		// employee contract kind, so change them together.
		return controller("/app/tdl/empcontapps", BatchApproveHelper.empContractType, EmpcontappsModel.class, "EMPCONTRACT");
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_EmpContApprovalPlural;
	}
}
