/*
 * Shows one phone book entry passed as the "SortModel" extra. It builds one text line per
 * non-empty field inside a plain layout and puts the name in the title. When a company phone is
 * present, a Call button opens the dialer with that number. Without the extra, the screen shows a
 * "no data" line.
 */
package com.dorrafen.psa.activity.telephone;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.hyphenate.easemodel.SortModel;

/**
 * One employee of the phone book (the "SortModel" extra): name, department, position, phones
 * and e-mail; Call dials the company phone.
 */
public class TelephoneListActivity extends BaseActivity {
	private LinearLayout fieldsLayout;
	private SortModel model;

	@Override
	protected int getLayoutId() {
		return R.layout.other_plain_detail;
	}

	@Override
	protected void findViewById() {
		fieldsLayout = (LinearLayout) findViewById(R.id.other_plain_fields);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		// Stores the bar in the inherited field, because initDate later retitles it and may add
		// the Call button. initDate therefore depends on initTitle having run first.
		navBarLayout = navbar;
		navBarLayout.setTitle(getString(R.string.other_phone_book));
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Missing extras and a missing or null "SortModel" entry both lead to the "no data" line.
		model = getIntent().getExtras() == null ? null : (SortModel) getIntent().getExtras().getSerializable("SortModel");
		if (model == null) {
			addLine(getString(R.string.other_no_data));
			return;
		}
		navBarLayout.setTitle(model.getEmpname());
		addLine(model.getEmpname());
		addLine(model.getDeptname());
		addLine(model.getPersition());
		addLine(model.getCompphone());
		addLine(model.getPrivatephone());
		addLine(model.getCompemail());
		// Call is offered only when the company phone is non-empty. The private phone is shown but
		// never dialled.
		if (!TextUtils.isEmpty(model.getCompphone())) {
			navBarLayout.setDoneTextView(R.string.other_call, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in; it does not place
					// the call.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getCompphone())));
				}
			});
		}
	}

	private void addLine(String text) {
		// Null or empty fields add nothing, so missing data leaves no blank lines.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		TextView line = new TextView(this);
		line.setText(text);
		line.setTextColor(0xff000000);
		// setPadding takes pixels, so the spacing is 8 pixels above and below each line regardless
		// of screen density.
		line.setPadding(0, 8, 0, 8);
		fieldsLayout.addView(line);
	}

	@Override
	protected boolean registerReceiver() {
		// This screen listens for no broadcasts, so the filter and receive hooks below are left
		// empty.
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void Destroy() {
	}
}
