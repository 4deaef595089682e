/*
 * Sets up DocApproveListActivity for CONTCHANGE documents by supplying an ApproveListController
 * and a title. The superclass and the controller do the actual work.
 */
package com.dorrafen.psa.activity.conchangeapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.conchangeapps.model.ConchangeappsMainModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The contract change (CONTCHANGE) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ConchangeappsMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// The list path is written here as a literal rather than taken from a Urls constant. It is
		// paired with conChangeType, ConchangeappsMainModel, "CONTCHANGE" and the detail type.
		return new ApproveListController(this, "/app/tdl/conchangeapps", BatchApproveHelper.conChangeType, ConchangeappsMainModel.class, "CONTCHANGE",
				UserDefinedDetailActivity.TYPE_CONCHANGEDETAIL);
	}

	@Override
	protected int getTitleRes() {
		return R.string.Contract_ChangeNavTitlePlural;
	}
}
