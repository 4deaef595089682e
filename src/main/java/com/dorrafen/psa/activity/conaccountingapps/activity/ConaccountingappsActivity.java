/*
 * Sets up DocApproveListActivity for FTCON documents by supplying an ApproveListController and a
 * title. Fetching, listing and batch actions are left to the superclass and the controller.
 */
package com.dorrafen.psa.activity.conaccountingapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.conaccounting.ConAccountingUrls;
import com.dorrafen.psa.activity.conaccountingapps.model.ConaccountingappsModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The contract accounting (FTCON) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ConaccountingappsActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Ties together the list path from ConAccountingUrls, BatchApproveHelper's
		// conAccountingType, the row model ConaccountingappsModel, the code "FTCON" and the
		// UserDefinedDetailActivity detail type.
		return new ApproveListController(this, ConAccountingUrls.LIST_PATH, BatchApproveHelper.conAccountingType, ConaccountingappsModel.class, "FTCON",
				UserDefinedDetailActivity.TYPE_CONACCOUNTINGAPPS);
	}

	@Override
	protected int getTitleRes() {
		return R.string.ConAccount_TitlePlural;
	}
}
