package com.dorrafen.psa.activity.bkrecnotice.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeappsModel;

/**
 * The bank receipt confirmation (CMRECEIPTCONFIRM) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class BkrecnoticeappsActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// The list path, the batch approve type (the detail screen uses the same one as
		// approveType) and the row model go to the controller, with the document code
		// CMRECEIPTCONFIRM.
		ApproveListController controller = controller("/app/tdl/bkrecnoticeapps", BatchApproveHelper.bkRecNoticeType, BkrecnoticeappsModel.class, "CMRECEIPTCONFIRM");
		// The approver's side of the notice is source "1".
		controller.detailOpener = opener(new Intent(this, BkrecnoticeMainActivity.class).putExtra("source", "1"), "docid");
		// The returned controller carries the detail opener set above.
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Received_NavTitlePlural;
	}
}
