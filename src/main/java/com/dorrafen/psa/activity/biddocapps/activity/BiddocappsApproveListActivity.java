/*
 * Sets up the shared approval list for bid document requests. Rows come from /app/tdl/biddocapps
 * as BiddocappsModel, and batch actions carry the bid document type and "TNFILEREQ". The detail is
 * the UserDefinedDetailActivity kind TYPE_BIDDOCDETAIL.
 */
package com.dorrafen.psa.activity.biddocapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.biddocapps.model.BiddocappsModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The bid document (TNFILEREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class BiddocappsApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// The list path is written here as a literal, not taken from a URL constants class.
		return new ApproveListController(this, "/app/tdl/biddocapps", BatchApproveHelper.bidDocType, BiddocappsModel.class, "TNFILEREQ",
				UserDefinedDetailActivity.TYPE_BIDDOCDETAIL);
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_BidDocuReq_Plural;
	}
}
