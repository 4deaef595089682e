package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;

/**
 * Closes a sales chance as won (extra "tag" "v6", stage "2") or lost ("v7", stage "3")
 * (ChanceStageActivity).
 */
public class CreateSalesChanceFinishActivity extends ChanceStageActivity {

	private boolean lost() {
		// Any tag other than "v7", or no tag at all, counts as won.
		return "v7".equals(getIntent().getStringExtra("tag"));
	}

	@Override
	protected String stage() {
		return lost() ? "3" : "2";
	}

	@Override
	protected int titleRes() {
		return lost() ? R.string.Opp_LoseOpp : R.string.Opp_WinOpp;
	}
}
