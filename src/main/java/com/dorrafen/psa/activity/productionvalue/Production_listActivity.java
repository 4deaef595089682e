package com.dorrafen.psa.activity.productionvalue;

import android.content.Intent;
import android.view.View;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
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
	protected void initTitle(NavBarLayout navbar) {
		super.initTitle(navbar);
		navBarLayout.setDoneTextView(R.string.Public_CreatDoc, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Production_listActivity.this, ProductDetailActivity.class));
			}
		});
	}

	@Override
	protected String[] getReloadActions() {
		return new String[] { ProductDetailActivity.ACTION_CHANGED };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("reqid", row.optString("reqid"));
		startActivity(intent);
	}
}
