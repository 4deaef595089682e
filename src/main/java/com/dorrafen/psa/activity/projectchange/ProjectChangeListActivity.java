package com.dorrafen.psa.activity.projectchange;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;

/**
 * Approval list of project change requests.
 * The documents of type PRJREQCHANGE awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class ProjectChangeListActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/projchangeapps";

	@Override
	protected ApproveListController createController() {
		// Hands the list path, batch type, row model and type code PRJREQCHANGE to the shared
		// approval controller. Row JSON is mapped onto UserDefinedMainModel.
		return controller(LIST_PATH, BatchApproveHelper.userDefinedType, UserDefinedMainModel.class, "PRJREQCHANGE");
	}

	@Override
	protected int getTitleRes() {
		return R.string.projectchangerequest;
	}
}
