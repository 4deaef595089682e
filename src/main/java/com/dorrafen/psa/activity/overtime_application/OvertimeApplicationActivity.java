package com.dorrafen.psa.activity.overtime_application;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.PlainDocListActivity;

import org.json.JSONObject;

/**
 * The signed-in employee's overtime documents (/app/ot/listinfo). A tapped one opens the overtime document; the list reloads on the broadcast "OvertimeApplicationActivity".
 */
public class OvertimeApplicationActivity extends PlainDocListActivity {

	@Override
	protected String listPath() {
		return "/app/ot/listinfo";
	}

	@Override
	protected int titleRes() {
		return R.string.Overtime_OvertimeAprTitle;
	}

	@Override
	protected String[] rowKeys() {
		return new String[] { "docdesc", "desc", "reqdate", "status" };
	}

	@Override
	protected String[] reloadActions() {
		return new String[] { "OvertimeApplicationActivity" };
	}

	@Override
	protected void openRow(JSONObject row) {
		Intent intent = new Intent(this, OvertimeAppliDetailActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("status", row.optString("status"));
		startActivity(intent);
	}
}
