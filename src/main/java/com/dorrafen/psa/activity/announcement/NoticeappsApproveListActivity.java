package com.dorrafen.psa.activity.announcement;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;

/**
 * Approval list of announcement requests.
 * The documents of type BULLETIN awaiting the user's approval (LIST_PATH), searchable, each shown
 * by UserDefinedDetailActivity; the checked ones approved or rejected in a batch
 * (DocApproveListActivity).
 */
public class NoticeappsApproveListActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/noticeapps";

	@Override
	protected ApproveListController createController() {
		// Unlike the outsourcing list, rejectEnabled is left as the controller sets it. Rows are
		// parsed into NoticeappsModel.
		return controller(LIST_PATH, BatchApproveHelper.noticeAppsType, NoticeappsModel.class, "BULLETIN");
	}

	@Override
	protected int getTitleRes() {
		return R.string.AnnApprove_Singular;
	}
}
