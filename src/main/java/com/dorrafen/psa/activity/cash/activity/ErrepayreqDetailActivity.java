package com.dorrafen.psa.activity.cash.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One repayment (extra "docid"), read-only: the fields of /app/errepayreq/finddetail. The extra
 * "isApprove" tells whether it was opened by its approver.
 */
public class ErrepayreqDetailActivity extends PlainDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/errepayreq/finddetail";
	}

	@Override
	protected String[] getDetailParams() {
		// The only query parameter is the docid extra passed by the list.
		return new String[] { "docid", extra("docid") };
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_RepaymentReq_Singular;
	}
}
