package com.dorrafen.psa.activity.mark.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.mark.model.MarkModel;

/**
 * The bid won/lost (TNWIN) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class MarkApproveListActivity extends DocApproveListActivity {
	/** TNWIN (sign "0", bids won) and TNLOSE (sign "1", bids lost) share this list. */
	private boolean isLost() {
		// Any other sign, or none, counts as won.
		return "1".equals(getIntent().getStringExtra("sign"));
	}

	@Override
	protected ApproveListController createController() {
		// Path and document type both follow sign; the helper type is the same for won and lost.
		return controller(isLost() ? "/app/tdl/tnloseapps" : "/app/tdl/tnwinapps", BatchApproveHelper.markType, MarkModel.class,
				isLost() ? "TNLOSE" : "TNWIN");
	}

	@Override
	protected int getTitleRes() {
		return R.string.Bid_TitlePlural;
	}
}
