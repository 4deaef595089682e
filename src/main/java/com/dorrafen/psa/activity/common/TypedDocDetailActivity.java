package com.dorrafen.psa.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * One document of a fixed approval type, shown by UserDefinedDetailActivity as the to-do detail of
 * that type: the callers pass the document id as "reqid" (or "docid"); the type code of the
 * subclass goes in as "type" (a caller's own "type" extra, a view mode, is replaced).
 */
public abstract class TypedDocDetailActivity extends UserDefinedDetailActivity {

	/** The approval type code of the documents this screen shows. */
	protected abstract String getDocType();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Set before super.onCreate so the type is already in the intent. With a "modelType"
		// extra, the caller's "type" is left as it was.
		if (intent != null && intent.getStringExtra("modelType") == null) {
			intent.putExtra("type", getDocType());
		}
		super.onCreate(savedInstanceState);
	}
}
