package com.dorrafen.psa.activity.pmproject.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.pmproject.adapter.PmprojectApproveAdapter;
import com.dorrafen.psa.activity.pmproject.model.PmprojectApproveListModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

/**
 * Approval list of project staffing needs.
 * The documents of type SXDPMNEEDREQD awaiting the user's approval (LIST_PATH), searchable, drawn
 * by PmprojectApproveAdapter: a tapped check box toggles the row, a tapped row opens its need
 * (PmprojectDetailActivity); the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class PmprojectApproveListActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/pmprojectapps";

	@Override
	protected ApproveListController createController() {
		final ApproveListController controller = controller(LIST_PATH, BatchApproveHelper.pmProjectType, PmprojectApproveListModel.class, "SXDPMNEEDREQD");
		// The adapter shares controller.dataList, so each reload shows without a copy.
		final PmprojectApproveAdapter rows = new PmprojectApproveAdapter(this, controller.dataList);
		rows.setListener(new OnItemActionListener2() {
			@Override
			public void onItemClick(Object data, int position, String action) {
				PmprojectApproveListModel model = (PmprojectApproveListModel) data;
				if ("select".equals(action)) {
					// The check state and selectedList change together, because the batch approve
					// or reject acts on selectedList.
					model.setSelected(!model.isSelected());
					if (model.isSelected()) {
						controller.selectedList.add(model);
					} else {
						// remove() depends on finding this same model instance in the list.
						controller.selectedList.remove(model);
					}
					// The list is redrawn so the check box follows the new state.
					rows.notifyDataSetChanged();
				} else {
					Intent intent = new Intent(PmprojectApproveListActivity.this, PmprojectDetailActivity.class);
					// The need is opened by its docid, not by the to-do tid.
					intent.putExtra("docid", model.getDocid());
					startActivity(intent);
				}
			}
		});
		// This replaces the controller's default adapter with the one that handles the check box.
		controller.adapter = rows;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_ProjectEmployment_Singular;
	}
}
