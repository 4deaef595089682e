package com.dorrafen.psa.activity.procurement;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;

/**
 * Approval list of purchase orders.
 * The documents of type PURCHASE awaiting the user's approval (LIST_PATH), searchable, each shown
 * by ProcurementApproveDocActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class ProcurementApprovedActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/purchaselist";

	@Override
	protected ApproveListController createController() {
		// Rows parse into ProcurementApprovedModel, the same row model the detail screen uses.
		ApproveListController controller = controller(LIST_PATH, BatchApproveHelper.purchaseType, ProcurementApprovedModel.class, "PURCHASE");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		// Rows open ProcurementApproveDocActivity with the id under "reqid", the extra it reads.
		controller.detailOpener = opener(new Intent(this, ProcurementApproveDocActivity.class), "reqid");
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Purchase_Order;
	}
}
