package com.dorrafen.psa.activity.train.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.train.model.TrainModel;

/**
 * The training (TRAPPLY) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class TrainApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// The list path, batch approve type, row class and TRAPPLY type code for this list. Each
		// must match the training documents.
		return controller("/app/tdl/trainapps", BatchApproveHelper.trainingType, TrainModel.class, "TRAPPLY");
	}

	@Override
	protected int getTitleRes() {
		return R.string.ToDo_TrainPlural;
	}
}
