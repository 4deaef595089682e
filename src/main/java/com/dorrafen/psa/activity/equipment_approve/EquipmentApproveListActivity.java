package com.dorrafen.psa.activity.equipment_approve;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.equipment.EquipmentListApproveBean;

/**
 * The equipment use (EQUUSEAPP) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class EquipmentApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Batch type equipmentUseType pairs with doc type EQUUSEAPP, the type
		// EquipmentDetailActivity shows.
		ApproveListController controller = controller("/app/tdl/eqapps", BatchApproveHelper.equipmentUseType, EquipmentListApproveBean.class, "EQUUSEAPP");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Equipments;
	}
}
