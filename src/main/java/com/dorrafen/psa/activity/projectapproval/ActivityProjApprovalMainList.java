package com.dorrafen.psa.activity.projectapproval;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Approval list of project establishment requests.
 * The documents of type PRJREQSETUP awaiting the user's approval (LIST_PATH), searchable; the
 * checked ones approved or rejected in a batch (DocApproveListActivity). A tapped one opens in
 * SetprojaDetailActivity to be approved ("approvemode" stateSubmit), with the list as the queue
 * its "next" pages through.
 */
public class ActivityProjApprovalMainList extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/setprojapps";

	@Override
	protected ApproveListController createController() {
		final ApproveListController controller = controller(LIST_PATH, BatchApproveHelper.userDefinedType, UserDefinedMainModel.class, "PRJREQSETUP");
		controller.detailOpener = new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				// The whole loaded list is converted on every tap, so the detail screen can page
				// through it with "next". position indexes into this queue.
				ArrayList<ModelProjApprovalMain> queue = new ArrayList<ModelProjApprovalMain>();
				for (JSONObject each : controller.rowList) {
					queue.add(new Gson().fromJson(each.toString(), ModelProjApprovalMain.class));
				}
				Intent intent = new Intent(ActivityProjApprovalMainList.this, SetprojaDetailActivity.class);
				// The row's "reqid" travels as "docid", the key SetprojaDetailPresenter reads the
				// document id from.
				intent.putExtra("docid", row.optString("reqid"));
				intent.putExtra("type", "0");
				// "1" equals stateSubmit, which opens the document to be approved.
				intent.putExtra("approvemode", "1");
				intent.putExtra("NextModel", queue);
				intent.putExtra("position", position);
				// total is the number of rows loaded so far, not the server's total. The detail
				// screen replaces it when it loads more.
				intent.putExtra("total", queue.size());
				startActivity(intent);
			}
		};
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.projapproval;
	}
}
