package com.dorrafen.psa.activity.erout.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.erout.RelateEroutModel;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Picks the business trip to link to a document: lists the user's trips that can be linked to
 * the document ("type" the document kind, "reqid" the document, "eroutreqid" the trip linked
 * now) and returns the tapped one as "model" (RelateEroutModel) with RESULT_OK.
 */
public class RelateEroutActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/erout/relatelist";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected String[] getListParams() {
		// Params go as key-value pairs. The three extras are passed as the caller gave them, and
		// getStringExtra yields null for any that is missing.
		return new String[]{"type", getIntent().getStringExtra("type"), "reqid", getIntent().getStringExtra("reqid"),
				"eroutreqid", getIntent().getStringExtra("eroutreqid")};
	}

	@Override
	protected int getTitleRes() {
		return R.string.EROUT_ModuleTitleSingular;
	}

	@Override
	protected String rowTitle(JSONObject row) {
		return row.optString("reqid") + "  " + first(row, "notes", "projdesc");
	}

	@Override
	protected String rowSubtitle(JSONObject row) {
		// Reads as "bdate ~ edate  estimateexptotal". optString puts an empty string in place of a
		// missing key.
		return row.optString("bdate") + " ~ " + row.optString("edate") + "  " + row.optString("estimateexptotal");
	}

	@Override
	protected void onRowClick(JSONObject row) {
		// The model must be Serializable to go into the result Bundle under "model".
		RelateEroutModel model = new Gson().fromJson(row.toString(), RelateEroutModel.class);
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		data.putExtras(bundle);
		// The result is set before finish, so the caller receives the picked trip with RESULT_OK.
		setResult(RESULT_OK, data);
		finish();
	}
}
