package com.dorrafen.psa.activity.projectapproval;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's project establishment requests (module entry), each opened in SetprojaDetailActivity.
 */
public class SetprojaMainListActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/setproja/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.projapproval;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		SetprojaDetailActivity.start(this, null, row.optString("reqid"), "0");
	}
}
