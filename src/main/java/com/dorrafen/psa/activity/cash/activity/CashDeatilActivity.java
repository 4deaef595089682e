package com.dorrafen.psa.activity.cash.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;

/**
 * One cash request (extra "docid"), read-only: the fields of /app/cash/finddetail. The extra
 * "sHOW_VIEW" tells whether it was opened by its applicant or its approver.
 */
public class CashDeatilActivity extends PlainDetailActivity {

	@Override
	protected String getDetailPath() {
		return Loan_ParseData.LOAN_DETAIL_DATA;
	}

	@Override
	protected String[] getDetailParams() {
		return new String[] { "docid", extra("docid"), "type", "0" };
	}

	@Override
	protected int getTitleRes() {
		return R.string.Cash_CashAprTitle;
	}
}
