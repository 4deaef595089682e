package com.dorrafen.psa.activity.erout.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.erout.EroutMainApproveModel;

/**
 * Approval list of business trips.
 * The documents of type BUSTRIP awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class EroutMainApproveActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/eroutapps";

	@Override
	protected ApproveListController createController() {
		// Batch type erroutType pairs with doc type BUSTRIP, the type EroutDetailActivity shows
		// trips under.
		return controller(LIST_PATH, BatchApproveHelper.erroutType, EroutMainApproveModel.class, "BUSTRIP");
	}

	@Override
	protected int getTitleRes() {
		return R.string.EROUT_ModuleTitleSingular;
	}
}
