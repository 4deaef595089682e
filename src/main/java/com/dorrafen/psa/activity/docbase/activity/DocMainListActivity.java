package com.dorrafen.psa.activity.docbase.activity;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.DocMainListModel;
import com.dorrafen.psa.tool.AttachmentOpener2;
import com.google.gson.Gson;
import org.json.JSONObject;

/**
 * The document library (module entry): the documents the user may read, each by its file name;
 * a tapped one is downloaded and opened (AttachmentOpener2).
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
	protected String[] getRowKeys() {
		// These are the row's JSON keys shown for each document, in this order: file name, folder
		// name, submit date.
		return new String[]{"filename", "foldername", "submitdate"};
	}

	@Override
	protected void onRowClick(JSONObject row) {
		// The whole row is read into DocMainListModel with Gson, so that model's field names must
		// follow the row's JSON keys.
		DocMainListModel doc = new Gson().fromJson(row.toString(), DocMainListModel.class);
		new AttachmentOpener2(this, doc.getFilepath(), doc.getFilepath(), doc.getId());
	}
}
