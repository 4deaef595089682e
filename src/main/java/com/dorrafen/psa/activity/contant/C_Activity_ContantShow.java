package com.dorrafen.psa.activity.contant;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One customer contact, opened with its id under "contactid": every field of DETAIL_PATH.
 */
public class C_Activity_ContantShow extends PlainDetailActivity {
	public static final String DETAIL_PATH = "/app/contact/detail";

	@Override
	protected String getDetailPath() {
		return DETAIL_PATH;
	}

	@Override
	protected String[] getDetailParams() {
		return new String[]{"contactid", extra("contactid")};
	}

	@Override
	protected int getTitleRes() {
		return R.string.other_contacts;
	}
}
