package com.dorrafen.psa.activity.pmrecon.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.pmrecon.model.PmreconApproveListModel;

/**
 * Approval list of project revenue recognitions.
 * The documents of type REVENUEACTREQ awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class PmreconApproveListActivity extends DocApproveListActivity {
	/**
	 * Server path of the pending list.
	 */
	public static final String LIST_PATH = "/app/tdl/pmreconapps";

	@Override
	protected ApproveListController createController() {
		// Rows parse into PmreconApproveListModel, whose tid feeds the pmReconType batch calls.
		// REVENUEACTREQ is the document type each row is opened as.
		return controller(LIST_PATH, BatchApproveHelper.pmReconType, PmreconApproveListModel.class, "REVENUEACTREQ");
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_ProjectRevenue_Singular;
	}
}
