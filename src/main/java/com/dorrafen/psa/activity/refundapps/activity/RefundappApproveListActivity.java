package com.dorrafen.psa.activity.refundapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.refundapps.model.RefundappModel;

/**
 * The receipt refund (REFUNDRECEIPTREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class RefundappApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Uses the base helper with path, batch type, row model and document type. No detail type
		// is given.
		return controller("/app/tdl/refundapps", BatchApproveHelper.refundPaymentType, RefundappModel.class, "REFUNDRECEIPTREQ");
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_RefundReqPlural;
	}
}
