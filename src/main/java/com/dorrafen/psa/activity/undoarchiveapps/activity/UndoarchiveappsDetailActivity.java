package com.dorrafen.psa.activity.undoarchiveapps.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsDetailDocsModel;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsDetailModel;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsMainModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One archive withdrawal request awaiting the user's approval (extra "reqid"), as
 * /app/tdl/undoarchivedetail returns it (the tree names no path for it: the list's
 * /app/tdl/undoarchiveapps, as archiveapps and archivedetail): the request
 * (UndoarchiveappsDetailModel) and each document withdrawn (UndoarchiveappsDetailDocsModel, from
 * docsModelList); approved, rejected or transferred as ApproveDetailActivity does.
 */
public class UndoarchiveappsDetailActivity extends ApproveDetailActivity {

	/**
	 * Opens the request tapped in the list (reqid, the one at position in items), the list's other
	 * requests offered as next. listPosition is the position the list's adapter was handed from
	 * outside (UndoarchiveappsMainAdapter.updateData), not a row; the screen does not need it.
	 */
	public static void launch(Context context, String reqid, List<UndoarchiveappsMainModel> items, int position, int listPosition) {
		// Only the reqid of each list row is passed on, in list order, so position still points at
		// the tapped request.
		List<String> ids = new ArrayList<String>();
		for (UndoarchiveappsMainModel item : items) {
			ids.add(item.getReqid());
		}
		// listPosition is not passed on. The detail gets only the reqid list and the tapped
		// position.
		context.startActivity(intent(new Intent(context, UndoarchiveappsDetailActivity.class), "reqid", ids, position));
	}

	@Override
	protected String getDetailPath() {
		return "/app/tdl/undoarchivedetail";
	}

	@Override
	protected int getTitleRes() {
		return R.string.UndoArchive_NavTitleSingular;
	}

	@Override
	protected String approveType() {
		return BatchApproveHelper.undoArchiveType;
	}

	@Override
	protected Class<?> rowModel() {
		// Rows are read as UndoarchiveappsMainModel, the same model the list screen uses.
		return UndoarchiveappsMainModel.class;
	}

	@Override
	protected void showItem(JSONObject record) {
		// The request fields are read from the top level of the record. The withdrawn documents
		// are read separately from its docsModelList array.
		UndoarchiveappsDetailModel detail = JSON.parseObject(record.toString(), UndoarchiveappsDetailModel.class);
		addField(R.string.Employee, detail.getEmpname());
		addField(R.string.area_approvals_request_date, detail.getReqdate());
		addField(R.string.area_approvals_archive_name, detail.getArchivename());
		addField(R.string.Notes, detail.getNotes());
		// Each withdrawn document gets one block of fields, in the order of docsModelList.
		for (UndoarchiveappsDetailDocsModel doc : list(record, "docsModelList", UndoarchiveappsDetailDocsModel.class)) {
			// An empty line separates each document's block from what comes before it.
			addLine("");
			addField(R.string.Archive_DocNum, doc.getDocnum());
			addField(R.string.Archive_DocName, doc.getDocname());
			addField(R.string.Archive_DocType, doc.getType());
			addField(R.string.customer, doc.getCustname());
			addField(R.string.ArchiveBW_ArchiveBookNum, doc.getArchivebooknum());
			addField(R.string.Archive_DocVolumeNum, doc.getVolumenum());
			addField(R.string.ArchiveBW_OnBookNum, doc.getOnbooknum());
			addField(R.string.area_approvals_archive_date, doc.getArchivedate());
			addField(R.string.area_approvals_archived_by, doc.getArchiveemp());
			addField(R.string.area_approvals_archive_receiver, doc.getArchivereceiver());
			addField(R.string.Notes, doc.getNotes());
		}
	}
}
