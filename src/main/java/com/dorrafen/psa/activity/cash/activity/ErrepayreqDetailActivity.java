package com.dorrafen.psa.activity.cash.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.PlainDocDetailActivity;

/**
 * One repayment (extra "docid"), read-only: the fields of /app/errepayreq/finddetail. The extra
 * "isApprove" tells whether it was opened by its approver.
 */
public class ErrepayreqDetailActivity extends PlainDocDetailActivity {

	@Override
	protected String detailPath() {
		return "/app/errepayreq/finddetail";
	}

	@Override
	protected String[] detailParams() {
		return new String[] { "docid", extra("docid") };
	}

	@Override
	protected int titleRes() {
		return R.string.APP_RepaymentReq_Singular;
	}
}
