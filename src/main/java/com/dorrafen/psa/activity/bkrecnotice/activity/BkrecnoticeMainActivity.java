/*
 * Describes one bank receipt notice to ApproveDetailActivity through overrides: the detail path,
 * the id key and request parameters, the title, the approval type and the list row model. showItem
 * then lays out the returned record in three levels. First come the notice's own fields, then one
 * group per detail line separated by an empty line, and under each line its confirmations.
 */
package com.dorrafen.psa.activity.bkrecnotice.activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeDetaillistItemModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeDetaillistModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeMainModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeappsModel;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;

import org.json.JSONObject;

/**
 * One bank receipt notice to confirm (extras "docid", and "source": "0" on the submitter's side,
 * "1" on the approver's), as /app/tdl/bkrecnoticedetail returns it (the tree names no path for it:
 * the approval list's /app/tdl/bkrecnoticeapps, as archiveapps and archivedetail): the notice
 * (BkrecnoticeMainModel) and its lines under "detaillist" (BkrecnoticeDetaillistModel, named as the
 * module's other XxxlistModel replies), each with its confirmations (BkrecnoticeDetaillistItemModel);
 * approved, rejected or transferred as ApproveDetailActivity does, which offers nothing without a tid.
 */
public class BkrecnoticeMainActivity extends ApproveDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/tdl/bkrecnoticedetail";
	}

	@Override
	protected String idKey() {
		return "docid";
	}

	@Override
	protected String[] getDetailParams() {
		// Alternating key/value pairs, for example docid, the document id, source, "1" when opened
		// from the approval list, whose opener sets that extra.
		return new String[]{idKey(), id(), "source", extra("source")};
	}

	@Override
	protected int getTitleRes() {
		return R.string.Received_NavTitleSingular;
	}

	@Override
	protected String approveType() {
		// The same type the approval list's controller is built with, so single and batch approval
		// address the same kind of document.
		return BatchApproveHelper.bkRecNoticeType;
	}

	@Override
	protected Class<?> rowModel() {
		// Matches the row model class of the list in BkrecnoticeappsActivity.
		return BkrecnoticeappsModel.class;
	}

	@Override
	protected void showItem(JSONObject record) {
		// The org.json record is serialised back to text so fastjson can bind it to the model's
		// getters.
		BkrecnoticeMainModel notice = JSON.parseObject(record.toString(), BkrecnoticeMainModel.class);
		addField(R.string.Employee, notice.getEmpname());
		addField(R.string.area_approvals_request_date, notice.getReqdate());
		addField(R.string.area_approvals_payer, notice.getBkrecnoticepayname());
		addField(R.string.amount, notice.getBkrecnoticeamt());
		addField(R.string.currency, notice.getCurrency());
		// The confirmed and pending amounts are shown as the server sends them; nothing here
		// computes one from the other.
		addField(R.string.area_approvals_confirmed_amount, notice.getBkrecnoticeconfamt());
		addField(R.string.area_approvals_pending_amount, notice.getBkrecnoticependamt());
		addField(R.string.Date, notice.getBkrecnoticedate());
		addField(R.string.bank, notice.getBkrecnoticebank());
		addField(R.string.customer, notice.getBkrecnoticecus());
		addField(R.string.company, notice.getCompany());
		addField(R.string.contract_detail, notice.getContractdesc());
		addField(R.string.Project, notice.getProjdesc());
		addField(R.string.phase, notice.getBkrecnoticestage());
		addField(R.string.Payment_InvoiceNo, notice.getInvoiceno());
		addField(R.string.area_approvals_invoice_balance, notice.getInvoicebal());
		addField(R.string.description, notice.getDesc());
		// Each detail line starts a new group after an empty line.
		for (BkrecnoticeDetaillistModel line : list(record, "detaillist", BkrecnoticeDetaillistModel.class)) {
			addLine("");
			addField(R.string.area_approvals_payer, line.getBkrecnoticepayname());
			addField(R.string.amount, line.getBkrecnoticeamt());
			addField(R.string.Date, line.getBkrecnoticedate());
			addField(R.string.bank, line.getBkrecnoticebank());
			addField(R.string.company, line.getBkrecnoticecompany());
			addField(R.string.customer, line.getBkrecnoticecus());
			addField(R.string.area_approvals_team, line.getBkrecnoticeteam());
			addField(R.string.description, line.getDesc());
			// The null check runs on every pass, so a line without confirmations adds none and
			// shows only its own fields; each confirmation adds four fields in a row with no
			// separator between confirmations.
			for (int j = 0; line.getListItem() != null && j < line.getListItem().size(); j++) {
				BkrecnoticeDetaillistItemModel item = line.getListItem().get(j);
				addField(R.string.Employee, item.getEmpname());
				addField(R.string.amount, item.getMoney());
				addField(R.string.area_approvals_request_date, item.getReqdate());
				addField(R.string.status, item.getStatus());
			}
		}
	}
}
