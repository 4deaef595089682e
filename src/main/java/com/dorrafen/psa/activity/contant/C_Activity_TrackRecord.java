package com.dorrafen.psa.activity.contant;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One follow-up record of a customer contact, opened with its id under "traceid": every field of
 * DETAIL_PATH.
 */
public class C_Activity_TrackRecord extends PlainDetailActivity {
	public static final String DETAIL_PATH = "/app/contact/trackdetail";

	@Override
	protected String getDetailPath() {
		return DETAIL_PATH;
	}

	@Override
	protected String[] getDetailParams() {
		return new String[]{"traceid", extra("traceid")};
	}

	@Override
	protected int getTitleRes() {
		return R.string.other_contacts;
	}
}
