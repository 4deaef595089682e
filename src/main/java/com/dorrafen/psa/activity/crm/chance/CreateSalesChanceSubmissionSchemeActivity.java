package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;

/**
 * Submits the scheme of a sales chance (ChanceStageActivity, stage "0").
 */
public class CreateSalesChanceSubmissionSchemeActivity extends ChanceStageActivity {

	@Override
	protected String stage() {
		// Stage "0", sent as "wbs" with the track record.
		return "0";
	}

	@Override
	protected int titleRes() {
		return R.string.sc_submitscheme;
	}
}
