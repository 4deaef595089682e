package com.dorrafen.psa.activity.materialapprove;

import android.content.Intent;
import android.content.IntentFilter;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.mtuse.activity.MtuseDetailActivity;
import com.dorrafen.psa.model.MaterialApproveModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The material use (EQMATAPP) documents awaiting the user's approval: list and batch approve (see
 * DocApproveListActivity); a row opens in MtuseDetailActivity as the approver's (type "1"), which
 * approves or rejects it and pages on through this list; the list reloads on its ACTION_CHANGED.
 */
public class MaterialApproveActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Final because the opener reads controller.dataList at tap time, not at creation.
		final ApproveListController controller = controller("/app/tdl/mtapps", BatchApproveHelper.equipmentMaterialType, MaterialApproveModel.class, "EQMATAPP");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		controller.detailOpener = new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				Intent intent = new Intent(MaterialApproveActivity.this, MtuseDetailActivity.class);
				intent.putExtra("reqid", row.optString("reqid"));
				intent.putExtra("type", "1");
				// Copied into an ArrayList to go as a Serializable extra. The cast holds because
				// the controller was built with MaterialApproveModel.
				intent.putExtra("NextModel", new ArrayList<MaterialApproveModel>((List<MaterialApproveModel>) controller.dataList));
				intent.putExtra("position", position);
				// The list size at tap time, for paging through the list in the detail screen.
				intent.putExtra("total", controller.dataList.size());
				startActivity(intent);
			}
		};
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Materials;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Reloads the list when the detail screen reports a change.
		filter.addAction(MtuseDetailActivity.ACTION_CHANGED);
	}
}
