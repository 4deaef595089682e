package com.dorrafen.psa.activity.productionvalue;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's output value checks (module entry), each opened in ProductDetailActivity; the nav
 * bar's button opens a new one. Loads again when a check changes.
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
	protected Intent getCreateIntent() {
		// No extras: ProductDetailActivity treats a missing id as a new check.
		return new Intent(this, ProductDetailActivity.class);
	}

	@Override
	protected String[] getReloadActions() {
		return new String[] { ProductDetailActivity.ACTION_CHANGED };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		// The row's reqid, which ProductDetailActivity reads when no docid extra is present.
		intent.putExtra("reqid", row.optString("reqid"));
		startActivity(intent);
	}
}
