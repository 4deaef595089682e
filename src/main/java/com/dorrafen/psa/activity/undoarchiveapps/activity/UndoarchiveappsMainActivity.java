package com.dorrafen.psa.activity.undoarchiveapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsMainModel;

/**
 * The archive cancellation (DCARVCANCEL) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class UndoarchiveappsMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		return controller("/app/tdl/undoarchiveapps", BatchApproveHelper.undoArchiveType, UndoarchiveappsMainModel.class, "DCARVCANCEL");
	}

	@Override
	protected int getTitleRes() {
		return R.string.UndoArchive_NavTitlePlural;
	}
}
