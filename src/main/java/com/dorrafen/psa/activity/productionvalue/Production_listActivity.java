package com.dorrafen.psa.activity.productionvalue;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's output value checks (module entry), each opened in ProductDetailActivity.
 */
public class Production_listActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/checkproject/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.project_product;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("reqid", row.optString("reqid"));
		startActivity(intent);
	}
}
