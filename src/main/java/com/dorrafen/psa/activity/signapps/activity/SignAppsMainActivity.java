package com.dorrafen.psa.activity.signapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.signapps.model.SignAppsMainModel;

/**
 * The signing (seal) (PRJDSIGN) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class SignAppsMainActivity extends DocApproveListActivity {
	/** PRJDSIGN (usetype "0", project signing) and CMCONTSIGN (usetype "1", contract signing) share this list. */
	private boolean isContract() {
		return "1".equals(getIntent().getStringExtra("usetype"));
	}

	@Override
	protected ApproveListController createController() {
		return controller("/app/tdl/signapps?usetype=" + (isContract() ? "1" : "0"), BatchApproveHelper.signAppsType, SignAppsMainModel.class,
				isContract() ? "CMCONTSIGN" : "PRJDSIGN");
	}

	@Override
	protected int getTitleRes() {
		return "1".equals(getIntent().getStringExtra("usetype")) ? R.string.Contract_SignNavTitlePlural : R.string.Sign_NavTitlePlural;
	}
}
