package com.dorrafen.psa.activity.procurement;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A purchase order awaiting the user's approval (type PURCHASE, extra "reqid" as the push router
 * passes it), as /app/tdl/purchasedocdetail returns it. The tree names no path for the order: its
 * list is /app/tdl/purchaselist, whose plain detail (/app/tdl/purchasedetail, as archiveapps and
 * archivedetail) is already the purchase requisition page (PurchaseUrls), so the order is read as
 * the document detail of that list (as tsdocdetail, archivebwdocdetail).
 * Shown: the order (ProcurementApproveDocModel); its payment plan "vendorplan", a text as it is or
 * a list with one row per plan (AppealPlanInfoModel) that opens AppealPlanDetailActivity; and its
 * lines "details" (ProcurementApproveDocDetailModel), each opening its tax information
 * (AppealTaxInfoActivity with the order's docid and the line's reqid). Approved, rejected or
 * transferred as ApproveDetailActivity does.
 */
public class ProcurementApproveDocActivity extends ApproveDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/tdl/purchasedocdetail";
	}

	@Override
	protected int getTitleRes() {
		return R.string.Purchase_Order;
	}

	@Override
	protected String approveType() {
		// The same batch type the purchase order list uses.
		return BatchApproveHelper.purchaseType;
	}

	@Override
	protected Class<?> rowModel() {
		// The row model of purchase orders, shared with ProcurementApprovedActivity.
		return ProcurementApprovedModel.class;
	}

	/**
	 * Rejected in BatchApproveHelper's reject form (tids, docids, memo to /app/tdl/rejdocs), whose
	 * collectIds gathers no ids for this type.
	 */
	@Override
	protected void reject(String memo) {
		// The single tid goes as a one-element JSON array and docids as an empty one, so the
		// request keeps the batch reject's form.
		RequestParams params = UrlBuilder.getInstance().buildParams(this, "tids", new JSONArray().put(tid()).toString(),
				"docids", new JSONArray().toString(), "memo", memo);
		postReject("/app/tdl/rejdocs", params);
	}

	@Override
	protected void showItem(JSONObject record) {
		// Parsed from the same record as the plan rows and lines. Its docid is reused by every
		// line's tax screen.
		final ProcurementApproveDocModel order = JSON.parseObject(record.toString(), ProcurementApproveDocModel.class);
		addField(R.string.Archive_DocNum, order.getDocid());
		addField(R.string.description, order.getDocdesc());
		addField(R.string.Employee, order.getEmpname());
		addField(R.string.Date, order.getDate());
		addField(R.string.area_approvals_vendor, order.getVendordesc());
		addField(R.string.currency, order.getVendorcurr());
		addField(R.string.sum, order.getTotalamt());
		addField(R.string.Project, order.getProjdesc());
		addField(R.string.area_approvals_resource, order.getResdesc());
		addField(R.string.qty, order.getCount());
		addField(R.string.unit_of_m, order.getUom());
		addField(R.string.amount, order.getAmount());
		// When vendorplan is an array, its rows are shown one by one below instead of as a single
		// field.
		if (record.optJSONArray("vendorplan") == null) {
			addField(R.string.area_approvals_payment_plan, order.getVendorplan());
		}
		for (final AppealPlanInfoModel plan : list(record, "vendorplan", AppealPlanInfoModel.class)) {
			// An empty line separates each plan from what comes before it.
			addLine("");
			// Index of this plan's first view, so the listener covers only the fields added for
			// it.
			int first = fieldsLayout.getChildCount();
			addField(R.string.payment_term, plan.getPlandate());
			addField(R.string.percent, plan.getPercentage());
			addField(R.string.planamt, plan.getPlanamt());
			// Every field of the plan opens the same plan detail. plan is final so the listener
			// can read it.
			onTap(first, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppealPlanDetailActivity.start(ProcurementApproveDocActivity.this, plan);
				}
			});
		}
		for (final ProcurementApproveDocDetailModel line : list(record, "details", ProcurementApproveDocDetailModel.class)) {
			addLine("");
			// Same range rule as for plans: only this line's fields open its tax screen.
			int first = fieldsLayout.getChildCount();
			addField(R.string.Project, line.getProjdesc());
			addField(R.string.WBS, line.getWbsdesc());
			addField(R.string.APP_Material_MaterialName, line.getMatdesc());
			addField(R.string.area_approvals_resource, line.getResource());
			addField(R.string.category, line.getCategory());
			addField(R.string.type, line.getType());
			addField(R.string.area_approvals_price, line.getUnitcost());
			addField(R.string.qty, line.getCount());
			addField(R.string.unit_of_m, line.getUom());
			addField(R.string.amount, line.getAmount());
			addField(R.string.area_approvals_net_amount, line.getNetamt());
			addField(R.string.taxamount, line.getTaxamt());
			addField(R.string.area_approvals_functional_net_amount, line.getFunnetamt());
			addField(R.string.area_approvals_budget_amount, line.getBudgetamt());
			addField(R.string.currency, line.getVendorcurr());
			addField(R.string.Notes, line.getNotes());
			onTap(first, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppealTaxInfoActivity.start(ProcurementApproveDocActivity.this, order.getDocid(), line.getReqid());
				}
			});
		}
	}

	/** The lines shown from index first on open a screen when tapped. */
	private void onTap(int first, View.OnClickListener listener) {
		// The child count is read on each pass. Call this after a group's fields are added and
		// before the next group starts, or the range misses or overlaps them.
		for (int i = first; i < fieldsLayout.getChildCount(); i++) {
			fieldsLayout.getChildAt(i).setOnClickListener(listener);
		}
	}
}
