/*
 * Lists the tender purchase request documents awaiting the user's approval by giving
 * DocApproveListActivity a controller for the purchaseapps path, the purchase batch-approve type
 * and PurchaseappsModel rows, titled with the plural purchase title.
 */
package com.dorrafen.psa.activity.purchaseapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.purchaseapps.model.PurchaseappsModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The tender purchase request (TNPURREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class PurchaseappsActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Built with the ApproveListController constructor, which takes a sixth argument,
		// UserDefinedDetailActivity.TYPE_PURCHASRAPPS, next to the TNPURREQ type code.
		return new ApproveListController(this, "/app/tdl/purchaseapps", BatchApproveHelper.purchaseAppsType, PurchaseappsModel.class, "TNPURREQ",
				UserDefinedDetailActivity.TYPE_PURCHASRAPPS);
	}

	@Override
	protected int getTitleRes() {
		return R.string.Purchase_TitlePlural;
	}
}
