/*
 * Shows one archive filing request as labelled fields for approval, filling the hooks
 * ApproveDetailActivity overrides: detail path, title, approve type and list row model. showItem
 * reads the one record JSON into two models, since the request's fields are split between them. It
 * then adds a block for each filed document, each block opened by a blank line.
 */
package com.dorrafen.psa.activity.archiveapps.activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsDetailDocsModel;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsDetailModel;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsHeaderModel;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsMainModel;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;

import org.json.JSONObject;

/**
 * One archive filing request awaiting the user's approval (extra "reqid"), as /app/tdl/archivedetail
 * returns it (the tree names no path for it: the list's /app/tdl/archiveapps, as signapps and
 * signdetail): the request (ArchiveappsDetailModel and ArchiveappsHeaderModel) and each document
 * filed (ArchiveappsDetailDocsModel); approved, rejected or transferred as ApproveDetailActivity does.
 */
public class ArchiveappsDetailActivity extends ApproveDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/tdl/archivedetail";
	}

	@Override
	protected int getTitleRes() {
		return R.string.Archive_NavTitleSingular;
	}

	@Override
	protected String approveType() {
		// The same batch type ArchiveappsMainActivity gives its list controller, so the list and
		// the detail act on archive requests alike.
		return BatchApproveHelper.archiveAppsType;
	}

	@Override
	protected Class<?> rowModel() {
		// The row class of the archive list in ArchiveappsMainActivity.
		return ArchiveappsMainModel.class;
	}

	@Override
	protected void showItem(JSONObject record) {
		// Both models are parsed from the same JSON text; each keeps only the fields it declares.
		ArchiveappsDetailModel detail = JSON.parseObject(record.toString(), ArchiveappsDetailModel.class);
		ArchiveappsHeaderModel header = JSON.parseObject(record.toString(), ArchiveappsHeaderModel.class);
		addField(R.string.Employee, detail.getEmpname());
		addField(R.string.area_approvals_request_date, detail.getReqdate());
		addField(R.string.area_approvals_archive_num, detail.getArchivenum());
		addField(R.string.area_approvals_archive_name, detail.getArchivename());
		// Type, customer, location and notes come from the header model, not the detail model.
		addField(R.string.type, header.getArchivetype());
		addField(R.string.Project, detail.getProjdesc());
		addField(R.string.customer, header.getCustname());
		addField(R.string.area_approvals_archive_to, detail.getArchiveto());
		addField(R.string.area_approvals_archive_location, header.getArchiveaddress());
		addField(R.string.Notes, header.getNotes());
		// Each entry of "docsModelList" becomes one block; with no entries, only the request's own
		// fields show.
		for (ArchiveappsDetailDocsModel doc : list(record, "docsModelList", ArchiveappsDetailDocsModel.class)) {
			// The blank line keeps one document's fields apart from the fields above it.
			addLine("");
			addField(R.string.Archive_DocNum, doc.getDocnum());
			addField(R.string.Archive_DocName, doc.getDocname());
			addField(R.string.Archive_DocType, doc.getType());
			addField(R.string.area_approvals_book_num, doc.getBooknum());
			addField(R.string.Archive_DocVolumeNum, doc.getVolumenum());
			// The document's own customer, shown under the same label as the request's customer.
			addField(R.string.customer, doc.getCustname());
			addField(R.string.Notes, doc.getNotes());
		}
	}
}
