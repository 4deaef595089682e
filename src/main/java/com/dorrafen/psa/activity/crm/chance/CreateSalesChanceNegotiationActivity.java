package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;

/**
 * Records the negotiation stage of a sales chance (ChanceStageActivity, stage "1").
 */
public class CreateSalesChanceNegotiationActivity extends ChanceStageActivity {

	@Override
	protected String stage() {
		// Sent as "wbs"; it must match the stage codes ContactAdapter names.
		return "1";
	}

	@Override
	protected int titleRes() {
		return R.string.sc_negotiation;
	}
}
