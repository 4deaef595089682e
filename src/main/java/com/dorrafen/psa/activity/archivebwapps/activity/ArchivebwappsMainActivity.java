package com.dorrafen.psa.activity.archivebwapps.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsMainModel;

import org.json.JSONObject;

/**
 * The archive borrowing (DCBORROW) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ArchivebwappsMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// DCBORROW documents. The batch type archiveBorrowType is the same one
		// ArchivebwappsDetailActivity.approveType() returns.
		ApproveListController controller = controller("/app/tdl/archivebwapps", BatchApproveHelper.archiveBorrowType, ArchivebwappsMainModel.class, "DCBORROW");
		// A request opens in the borrow detail, which lists its documents.
		controller.detailOpener = new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				Intent intent = new Intent(ArchivebwappsMainActivity.this, ArchivebwappsDetailActivity.class);
				// Only reqid is passed on. optString gives an empty string when the row has no
				// reqid, so the detail is then asked for an empty one.
				intent.putExtra("reqid", row.optString("reqid"));
				startActivity(intent);
			}
		};
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.ArchiveBW_NavTitlePlural;
	}
}
