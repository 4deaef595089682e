/*
 * Fills in the hooks of PlainListActivity for the equipment use list: the server path, the title
 * and the tap action, which opens the detail screen for the tapped row.
 */
package com.dorrafen.psa.activity.equipment;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's equipment use requests (module entry; EquipmentList_ParseData.EQUIPMENT_LIST_URL), each opened in EquipmentDetailActivity.
 */
public class EquipmentListActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/equse/findlist";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Equipment_EquipmentAprTitle;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, EquipmentDetailActivity.class);
		// The detail screen reads this back with extra("reqid") and sends it as its reqid
		// parameter; optString gives an empty string when the row has no reqid.
		intent.putExtra("reqid", row.optString("reqid"));
		startActivity(intent);
	}
}
