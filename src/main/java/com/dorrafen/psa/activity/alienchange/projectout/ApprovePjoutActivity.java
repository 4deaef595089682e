package com.dorrafen.psa.activity.alienchange.projectout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;

/**
 * Approval list of outsourcing receipts.
 * The documents of type OSRECAPP awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class ApprovePjoutActivity extends DocApproveListActivity {
	/**
	 * This is the to-do list of this type; the user's own receipts come from
	 * ProjectOutsourcingActivity's list.
	 */
	public static final String LIST_PATH = "/app/tdl/osrecapps";

	@Override
	protected ApproveListController createController() {
		// OSRECAPP is the type both detail screens show, and rows are parsed into
		// ApprovePjoutBean.
		ApproveListController controller = controller(LIST_PATH, BatchApproveHelper.outsourceRecType, ApprovePjoutBean.class, "OSRECAPP");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Outsourcing_RequestAprTitle;
	}
}
