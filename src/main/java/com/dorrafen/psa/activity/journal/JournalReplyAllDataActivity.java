package com.dorrafen.psa.activity.journal;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One work log with its likes and comments, opened with its id under "reqid" ("status" and
 * "category" as the caller gives them): every field of DETAIL_PATH.
 */
public class JournalReplyAllDataActivity extends PlainDetailActivity {
	public static final String DETAIL_PATH = "/app/log/detail";

	@Override
	protected String getDetailPath() {
		return DETAIL_PATH;
	}

	@Override
	protected String[] getDetailParams() {
		// Alternating name and value entries. All three names are always sent, each with its value
		// taken from extra() under the same key.
		return new String[]{"reqid", extra("reqid"), "status", extra("status"), "category", extra("category")};
	}

	@Override
	protected int getTitleRes() {
		return R.string.journal_all;
	}
}
