package com.dorrafen.psa.activity.contant;

import android.content.Intent;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One customer contact, opened with its id under "contactid": every field of DETAIL_PATH; the
 * title bar's button opens the contact's follow-up records (C_Activity_ContantTrackList).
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
	protected void initTitle(NavBarLayout navbar) {
		super.initTitle(navbar);
		navBarLayout.setDoneTextView(R.string.communication_record_omit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(C_Activity_ContantShow.this, C_Activity_ContantTrackList.class);
				intent.putExtra("contactid", extra("contactid"));
				startActivity(intent);
			}
		});
	}

	@Override
	protected int getTitleRes() {
		return R.string.other_contacts;
	}
}
