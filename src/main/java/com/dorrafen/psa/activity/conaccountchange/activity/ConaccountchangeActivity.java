/*
 * Sets up DocApproveListActivity for FTCONCHG documents by supplying an ApproveListController and
 * a title. All loading, listing and approving is left to the superclass and the controller.
 */
package com.dorrafen.psa.activity.conaccountchange.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.conaccountchange.ConAccountChangeUrls;
import com.dorrafen.psa.activity.conaccountchange.model.ConaccountchangeModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The contract accounting change (FTCONCHG) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ConaccountchangeActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Ties together the list path from ConAccountChangeUrls, BatchApproveHelper's
		// conAccountChangeType, the row model ConaccountchangeModel, the code "FTCONCHG" and the
		// UserDefinedDetailActivity detail type.
		return new ApproveListController(this, ConAccountChangeUrls.LIST_PATH, BatchApproveHelper.conAccountChangeType, ConaccountchangeModel.class, "FTCONCHG",
				UserDefinedDetailActivity.TYPE_CONACCOUNTCHANGEAPPS);
	}

	@Override
	protected int getTitleRes() {
		return R.string.ConAccountChange_TitlePlural;
	}
}
