package com.dorrafen.psa.activity.pmdispatch.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.pmdispatch.model.PmApproveListModel;

/**
 * Approval list of project dispatch requests.
 * The documents of type PMDISPATCH awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class PmApproveListActivity extends DocApproveListActivity {
	/**
	 * Public so that other screens can refer to the same list path.
	 */
	public static final String LIST_PATH = "/app/tdl/pmdispatchapps";

	@Override
	protected ApproveListController createController() {
		// No detailOpener is set here, so a row opens the controller's default detail screen.
		return controller(LIST_PATH, BatchApproveHelper.pmDispatchType, PmApproveListModel.class, "PMDISPATCH");
	}

	@Override
	protected int getTitleRes() {
		return R.string.PM_Dispatchreqd_Singular;
	}
}
