/*
 * Sets up the shared approval list for archive filing requests. The list comes from
 * /app/tdl/archiveapps as ArchiveappsMainModel rows, and batch actions carry the archive type and
 * "DCARCHIVE". A row opens ArchiveappsDetailActivity, keyed by "reqid".
 */
package com.dorrafen.psa.activity.archiveapps.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsMainModel;

/**
 * The archive filing (DCARCHIVE) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ArchiveappsMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Built by the inherited controller() helper from the list path, batch type, row class and
		// document code.
		ApproveListController controller = controller("/app/tdl/archiveapps", BatchApproveHelper.archiveAppsType, ArchiveappsMainModel.class, "DCARCHIVE");
		// Set after the controller is built; "reqid" is the extra ArchiveappsDetailActivity reads
		// its request by.
		controller.detailOpener = opener(new Intent(this, ArchiveappsDetailActivity.class), "reqid");
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Archive_NavTitlePlural;
	}
}
