package com.dorrafen.psa.activity.productionvalue;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;

/**
 * Approval list of project output value checks.
 * The documents of type CHECKPROJECT awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class Product_ApproveListActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/checkprojectapps";

	@Override
	protected ApproveListController createController() {
		// Rows parse into Product_ApproveModel. checkProjectType is the batch type and
		// CHECKPROJECT the document type of each row.
		ApproveListController controller = controller(LIST_PATH, BatchApproveHelper.checkProjectType, Product_ApproveModel.class, "CHECKPROJECT");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.project_product;
	}
}
