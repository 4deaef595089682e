/*
 * Sets up the shared approval list for bid reviews. Rows come from BidReviewUrls.LIST_PATH as
 * BidreviewappsModel, and batch actions carry the bid review type and "TNDOCREQ". The detail kind
 * TYPE_BIDREVIEWAPPS points UserDefinedDetailActivity at the review's detail.
 */
package com.dorrafen.psa.activity.bidreviewapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.bidreview.BidReviewUrls;
import com.dorrafen.psa.activity.bidreviewapps.model.BidreviewappsModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * The bid review (TNDOCREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class BidreviewappsActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// The list path comes from BidReviewUrls, next to the detail path that
		// UserDefinedDetailActivity shows.
		return new ApproveListController(this, BidReviewUrls.LIST_PATH, BatchApproveHelper.bidReviewType, BidreviewappsModel.class, "TNDOCREQ",
				UserDefinedDetailActivity.TYPE_BIDREVIEWAPPS);
	}

	@Override
	protected int getTitleRes() {
		return R.string.BidReview_TitlePlural;
	}
}
