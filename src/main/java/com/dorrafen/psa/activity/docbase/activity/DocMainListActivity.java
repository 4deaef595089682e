package com.dorrafen.psa.activity.docbase.activity;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The document library (module entry): the documents the user may read.
 */
public class DocMainListActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/docbase/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Doc_NavTitleSingular;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		// The rows are only listed.
	}
}
