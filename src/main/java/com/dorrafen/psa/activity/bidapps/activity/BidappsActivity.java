/*
 * Sets up the shared approval list for bid applications. Rows come from BidUrls.LIST_PATH as
 * BidappsModel, and batch actions carry the bid type and "TNREQ". The last argument names the
 * UserDefinedDetailActivity kind used for the detail.
 */
package com.dorrafen.psa.activity.bidapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.bid.BidUrls;
import com.dorrafen.psa.activity.bidapps.model.BidappsModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The bid application (TNREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class BidappsActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Calls the constructor directly, not the controller() helper, because the detail kind is
		// a UserDefinedDetailActivity type, not an activity opener.
		return new ApproveListController(this, BidUrls.LIST_PATH, BatchApproveHelper.bidAppsType, BidappsModel.class, "TNREQ",
				UserDefinedDetailActivity.TYPE_BIDAPPS);
	}

	@Override
	protected int getTitleRes() {
		return R.string.Bid_TitlePlural;
	}
}
