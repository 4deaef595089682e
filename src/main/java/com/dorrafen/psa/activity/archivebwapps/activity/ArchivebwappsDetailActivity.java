package com.dorrafen.psa.activity.archivebwapps.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsDetailDocsMainModel;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsDetailModel;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

import org.json.JSONObject;

/**
 * One archive-borrow request (extra "reqid"), as /app/tdl/archivebwdetail returns it
 * (ArchivebwappsDetailModel): its fields, then one row per borrowed document; a row opens that
 * document's borrowing details (ArchivebwappsDeatilDocsActivity, by reqid and the document's uuid).
 */
public class ArchivebwappsDetailActivity extends PlainDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/tdl/archivebwdetail";
	}

	@Override
	protected String[] getDetailParams() {
		return new String[]{"reqid", extra("reqid")};
	}

	@Override
	protected int getTitleRes() {
		return R.string.ArchiveBW_NavTitleSingular;
	}

	@Override
	protected void showRecord(JSONObject record) {
		final ArchivebwappsDetailModel detail = JSON.parseObject(record.toString(), ArchivebwappsDetailModel.class);
		record.remove("docsModelList");
		super.showRecord(record);
		if (detail.getDocsModelList() == null) {
			return;
		}
		addLine("");
		for (final ArchiveappsDetailDocsMainModel doc : detail.getDocsModelList()) {
			addLine(doc.getDocnum() + "  " + doc.getDocname() + "  " + doc.getCount());
			fieldsLayout.getChildAt(fieldsLayout.getChildCount() - 1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArchivebwappsDeatilDocsActivity.start(ArchivebwappsDetailActivity.this, detail.getReqid(), doc.getUuid());
				}
			});
		}
	}
}
