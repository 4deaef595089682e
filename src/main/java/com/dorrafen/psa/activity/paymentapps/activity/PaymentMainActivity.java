/*
 * Builds the payment approval list from the shared controller, given its list path, batch type,
 * row model and document type PAYMENTREQ; only the detail opener is set here, so a tapped row
 * opens PaymentDetailActivity.
 */
package com.dorrafen.psa.activity.paymentapps.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.paymentapps.PaymentMainModel;

/**
 * The payment request (PAYMENTREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class PaymentMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		ApproveListController controller = controller("/app/tdl/paymentapps", BatchApproveHelper.paymentType, PaymentMainModel.class, "PAYMENTREQ");
		// The opener is given the key "reqid", the extra PaymentDetailActivity reads its request
		// by.
		controller.detailOpener = opener(new Intent(this, PaymentDetailActivity.class), "reqid");
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Payment_NavTitlePlural;
	}
}
