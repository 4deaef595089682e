package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * The fields of a sales chance (extra "chance"), as /app/chance/finddetail returns them.
 */
public class SalesChanceDetailsActivity extends PlainDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/chance/finddetail";
	}

	@Override
	protected String[] getDetailParams() {
		// The chance id goes under "docid", the name this request takes.
		return new String[]{"docid", extra("chance")};
	}

	@Override
	protected int getTitleRes() {
		return R.string.saleschances;
	}
}
