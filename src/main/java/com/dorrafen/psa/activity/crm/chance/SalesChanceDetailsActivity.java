package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * The fields of a sales chance (extra "chance"), as /app/chance/finddetail returns them.
 */
public class SalesChanceDetailsActivity extends CrmPlainListActivity {

	@Override
	protected String requestPath() {
		return "/app/chance/finddetail";
	}

	@Override
	protected String[] requestParams() {
		return new String[]{"docid", extra("chance")};
	}

	@Override
	protected int titleRes() {
		return R.string.saleschances;
	}

	@Override
	protected boolean detailMode() {
		return true;
	}
}
