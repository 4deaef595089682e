package com.dorrafen.psa.activity.matrec.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.matrec.MatrecappsMainModel;

/**
 * Approval list of material receipts.
 * The documents of type EQMATRECAPP awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class MatrecappsMainActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/matrecapps";

	@Override
	protected ApproveListController createController() {
		// The list path, batch approve type, row model and doc type go together for this list; the
		// doc type is the same one MatrecEntryActivity reports.
		return controller(LIST_PATH, BatchApproveHelper.matRecType, MatrecappsMainModel.class, "EQMATRECAPP");
	}

	@Override
	protected int getTitleRes() {
		return R.string.MatRec_NavTitleSingular;
	}
}
