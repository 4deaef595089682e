package com.dorrafen.psa.activity.purchasingrequisition;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;

import org.json.JSONObject;

/**
 * Approval list of purchase requisitions.
 * The documents of type PUREQ awaiting the user's approval (LIST_PATH), searchable; the checked
 * ones approved or rejected in a batch (DocApproveListActivity). A tapped one opens its project's
 * requisition lines by WBS or category (PurchasRequisitionWbsEntryActivity).
 */
public class PurchasingRequisitionListActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/prreqapps";

	@Override
	protected ApproveListController createController() {
		final ApproveListController controller = controller(LIST_PATH, BatchApproveHelper.userDefinedType, UserDefinedMainModel.class, "PUREQ");
		// Replaces the base list's detail screen with the project's requisition lines.
		controller.detailOpener = new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				Intent intent = new Intent(PurchasingRequisitionListActivity.this, PurchasRequisitionWbsEntryActivity.class);
				// optString gives "" for a missing field. The lines controller's reload treats
				// only haswbs "1" as WBS mode.
				intent.putExtra("proj", row.optString("proj"));
				intent.putExtra("projdesc", row.optString("projdesc"));
				intent.putExtra("haswbs", row.optString("haswbs"));
				intent.putExtra("budgettype", row.optString("budgettype"));
				intent.putExtra("position", position);
				// The tapped position and the list size at tap time, not updated later.
				intent.putExtra("total", controller.dataList.size());
				startActivity(intent);
			}
		};
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.PR_ModuleTitleSig;
	}
}
