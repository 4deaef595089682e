package com.dorrafen.psa.activity.projbudget;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;

/**
 * Approval list of project budget changes.
 * The documents of type PMBUDGETCHANGE awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class ActivityProjbudgetMainList extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/budgetapps";

	@Override
	protected ApproveListController createController() {
		// Uses the user-defined batch type and row model, not ones of its own. PMBUDGETCHANGE is
		// the document type each row is opened as.
		return controller(LIST_PATH, BatchApproveHelper.userDefinedType, UserDefinedMainModel.class, "PMBUDGETCHANGE");
	}

	@Override
	protected int getTitleRes() {
		return R.string.budgetapprove;
	}
}
