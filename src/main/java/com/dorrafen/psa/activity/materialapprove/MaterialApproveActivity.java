package com.dorrafen.psa.activity.materialapprove;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.MaterialApproveModel;

/**
 * The material use (EQMATAPP) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class MaterialApproveActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		ApproveListController controller = controller("/app/tdl/mtapps", BatchApproveHelper.equipmentMaterialType, MaterialApproveModel.class, "EQMATAPP");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Materials;
	}
}
