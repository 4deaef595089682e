package com.dorrafen.psa.activity.pmproject.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.pmproject.model.PmprojectApproveListModel;

/**
 * Approval list of project staffing needs.
 * The documents of type SXDPMNEEDREQD awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class PmprojectApproveListActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/pmprojectapps";

	@Override
	protected ApproveListController createController() {
		return controller(LIST_PATH, BatchApproveHelper.pmProjectType, PmprojectApproveListModel.class, "SXDPMNEEDREQD");
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_ProjectEmployment_Singular;
	}
}
