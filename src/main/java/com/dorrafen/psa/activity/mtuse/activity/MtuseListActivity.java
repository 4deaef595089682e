package com.dorrafen.psa.activity.mtuse.activity;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's material use requests (module entry), each opened in MtuseDetailActivity.
 */
public class MtuseListActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/mtuse/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Material_MaterialAprTitle;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, MtuseDetailActivity.class);
		intent.putExtra("reqid", row.optString("reqid"));
		intent.putExtra("type", "0");
		startActivity(intent);
	}
}
