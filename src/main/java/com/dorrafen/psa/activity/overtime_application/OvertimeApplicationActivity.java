package com.dorrafen.psa.activity.overtime_application;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.OvertimeApplication_Bean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in employee's overtime documents (/app/ot/listinfo). A tapped one opens the overtime
 * document, "Create" a new one (the document screen without a docid); the list reloads on the
 * broadcast "OvertimeApplicationActivity".
 */
public class OvertimeApplicationActivity extends PlainListActivity {

	@Override
	protected int getLimit() {
		// Up to 100 documents are asked for per load.
		return 100;
	}

	@Override
	protected String getListPath() {
		return "/app/ot/listinfo";
	}

	@Override
	protected int getTitleRes() {
		return R.string.Overtime_OvertimeAprTitle;
	}

	/** A document as OvertimeApplication_Bean reads it: description, date, hours and status. */
	@Override
	protected String rowText(JSONObject row) {
		OvertimeApplication_Bean doc = JSON.parseObject(row.toString(), OvertimeApplication_Bean.class);
		List<String> parts = new ArrayList<String>();
		// Empty parts are skipped so no double gaps appear; with no description the row reads
		// "date  hours  status".
		for (String part : new String[]{doc.getDesc(), doc.getDate(), doc.getHours(), doc.getStatus()}) {
			if (!TextUtils.isEmpty(part)) {
				parts.add(part);
			}
		}
		return TextUtils.join("  ", parts);
	}

	@Override
	protected String[] getReloadActions() {
		// A save on the document screen also reloads this list.
		return new String[] { "OvertimeApplicationActivity", "OvertimeAppliDetailActivity" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, OvertimeAppliDetailActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("status", row.optString("status"));
		startActivity(intent);
	}

	@Override
	protected Intent getCreateIntent() {
		// Without a docid the document screen starts a new document.
		return new Intent(this, OvertimeAppliDetailActivity.class);
	}
}
