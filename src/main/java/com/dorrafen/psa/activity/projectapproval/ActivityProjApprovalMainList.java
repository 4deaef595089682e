package com.dorrafen.psa.activity.projectapproval;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;

/**
 * Approval list of project establishment requests.
 * The documents of type PRJREQSETUP awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class ActivityProjApprovalMainList extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/setprojapps";

	@Override
	protected ApproveListController createController() {
		return controller(LIST_PATH, BatchApproveHelper.userDefinedType, UserDefinedMainModel.class, "PRJREQSETUP");
	}

	@Override
	protected int getTitleRes() {
		return R.string.projapproval;
	}
}
