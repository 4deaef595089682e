/*
 * The approval list for achievement-report issuance requests. It builds its controller through the
 * ApproveListController constructor, not the controller helper, passing the list path, batch type,
 * row model and document type, plus UserDefinedDetailActivity.TYPE_ISSUANCE_DETAIL as a final
 * argument.
 */
package com.dorrafen.psa.activity.report.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.report.model.ReportApproveModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The achievement report issuance (PMDELIVCUSTREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ReportApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// The extra last argument is what separates this list from the helper-built ones; the
		// title comes from the plural achievement request string.
		return new ApproveListController(this, "/app/tdl/achieve/reportissuanceapps", BatchApproveHelper.reportIssuanceType, ReportApproveModel.class, "PMDELIVCUSTREQ",
				UserDefinedDetailActivity.TYPE_ISSUANCE_DETAIL);
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_AchiCustomReq_Plural;
	}
}
