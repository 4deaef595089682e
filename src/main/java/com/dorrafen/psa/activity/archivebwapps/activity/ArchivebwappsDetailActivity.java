/*
 * Shows one archive-borrow request as labelled fields, followed by one tappable line for each
 * borrowed document. The hooks give ApproveDetailActivity its path, title, approve type and row
 * model. showItem builds both models from the one record and wires each document line to
 * ArchivebwappsDeatilDocsActivity.
 */
package com.dorrafen.psa.activity.archivebwapps.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsDetailDocsMainModel;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsDetailModel;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsHeaderModel;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsMainModel;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;

import org.json.JSONObject;

/**
 * One archive-borrow request (extra "reqid"), as /app/tdl/archivebwdetail returns it
 * (ArchivebwappsDetailModel and ArchivebwappsHeaderModel): its fields, then one row per borrowed
 * document; a row opens that document's borrowing details (ArchivebwappsDeatilDocsActivity, by
 * reqid and the document's uuid). Approved, rejected or transferred as ApproveDetailActivity does.
 */
public class ArchivebwappsDetailActivity extends ApproveDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/tdl/archivebwdetail";
	}

	@Override
	protected int getTitleRes() {
		return R.string.ArchiveBW_NavTitleSingular;
	}

	@Override
	protected String approveType() {
		// Matches the batch type ArchivebwappsMainActivity gives its list controller.
		return BatchApproveHelper.archiveBorrowType;
	}

	@Override
	protected Class<?> rowModel() {
		return ArchivebwappsMainModel.class;
	}

	@Override
	protected void showItem(JSONObject record) {
		// Final because each document line's click listener reads its reqid.
		final ArchivebwappsDetailModel detail = JSON.parseObject(record.toString(), ArchivebwappsDetailModel.class);
		ArchivebwappsHeaderModel header = JSON.parseObject(record.toString(), ArchivebwappsHeaderModel.class);
		addField(R.string.Employee, detail.getEmpname());
		addField(R.string.area_approvals_request_date, detail.getReqdate());
		addField(R.string.area_approvals_archive_num, detail.getArchivenum());
		addField(R.string.area_approvals_archive_name, detail.getArchivename());
		addField(R.string.Project, detail.getProjdesc());
		addField(R.string.proj_manager, header.getProjmanager());
		addField(R.string.area_approvals_return_date, detail.getBackdate());
		addField(R.string.Notes, header.getNotes());
		// With no document list, the method stops before the blank separator, so no trailing blank
		// line is added.
		if (detail.getDocsModelList() == null) {
			return;
		}
		addLine("");
		for (final ArchiveappsDetailDocsMainModel doc : detail.getDocsModelList()) {
			// The line joins number, name and count with two spaces each, e.g. "D01  Contract  2".
			addLine(doc.getDocnum() + "  " + doc.getDocname() + "  " + doc.getCount());
			// The line just added is taken as fieldsLayout's last child, so the listener must be
			// attached right after addLine.
			fieldsLayout.getChildAt(fieldsLayout.getChildCount() - 1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// doc is the loop's own final variable, so each line opens its own document's
					// uuid.
					ArchivebwappsDeatilDocsActivity.start(ArchivebwappsDetailActivity.this, detail.getReqid(), doc.getUuid());
				}
			});
		}
	}
}
