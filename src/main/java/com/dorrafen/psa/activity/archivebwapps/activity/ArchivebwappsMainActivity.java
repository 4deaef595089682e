package com.dorrafen.psa.activity.archivebwapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsMainModel;

/**
 * The archive borrowing (DCBORROW) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ArchivebwappsMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		return controller("/app/tdl/archivebwapps", BatchApproveHelper.archiveBorrowType, ArchivebwappsMainModel.class, "DCBORROW");
	}

	@Override
	protected int getTitleRes() {
		return R.string.ArchiveBW_NavTitlePlural;
	}
}
