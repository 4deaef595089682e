/*
 * A PlainListActivity whose limit is 100 and whose rows pass through acceptRow, which checks them
 * against the related list given to start. picked maps each reqid to its raw row in tap order;
 * onRowClick toggles an entry and rowText marks picked rows. finishWithPicked parses the picked
 * rows into RelatecashModel, collects every id and broadcasts them under the caller's action,
 * falling back to ACTION_RELATE_CASH when that action is empty.
 */
package com.dorrafen.psa.activity.expenses.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.expenses.model.RelatecashModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks the cash requests an expense document writes off: the employee's open cash requests in the
 * document's currency and legal entity (LIST_PATH), less those already related. Taps mark rows;
 * the nav bar's done button broadcasts the given action with "relatecash" (the newly picked
 * RelatecashModel list) and "cashreqids" (JSON array of all related ids), then closes.
 */
public class ExpenseRelateCashActivity extends PlainListActivity {

	public static final String ACTION_RELATE_CASH = "ExpenseRelateCashActivity";
	public static final String LIST_PATH = "/app/exp/relatecash";

	/**
	 * Keyed by reqid so a second tap removes the row; tap order is kept, and it becomes the order
	 * of relatecash and of the new ids in cashreqids.
	 */
	private final Map<String, JSONObject> picked = new LinkedHashMap<>();
	/**
	 * Entries already on the document; initDate replaces this with the "related" extra when that
	 * extra is present.
	 */
	private List<RelatecashModel> related = new ArrayList<>();

	public static void start(Context context, String action, String docId, String currency, List<RelatecashModel> related, String accountingEntity, String empId) {
		Intent intent = new Intent(context, ExpenseRelateCashActivity.class);
		intent.putExtra("action", action);
		intent.putExtra("docid", docId);
		intent.putExtra("currency", currency);
		intent.putExtra("related", related == null ? new ArrayList<RelatecashModel>() : (Serializable) new ArrayList<>(related));
		intent.putExtra("accountingentity", accountingEntity);
		intent.putExtra("empid", empId);
		context.startActivity(intent);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Set before super.initDate runs, so related is already in place for whatever the base
		// class starts there.
		List<RelatecashModel> list = (List<RelatecashModel>) getIntent().getSerializableExtra("related");
		if (list != null) related = list;
		super.initDate(savedInstanceState);
	}

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected String[] getListParams() {
		return new String[] { "docid", extra("docid"), "currency", extra("currency"), "accountingentity", extra("accountingentity"), "empid", extra("empid") };
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_WriteOffLoanBill;
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		super.initTitle(navBarLayout);
		navBarLayout.setDoneTextView(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithPicked();
			}
		});
	}

	@Override
	protected boolean acceptRow(JSONObject row) {
		// A row whose reqid matches any related entry is left out; for example, with related ids A
		// and B, a server row B is hidden.
		String reqid = row.optString("reqid");
		for (RelatecashModel m : related) {
			if (reqid.equals(m.getReqid())) return false;
		}
		return true;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "cashno", "desc", "date", "amount", "balance", "currency" };
	}

	@Override
	protected String rowText(JSONObject row) {
		return (picked.containsKey(row.optString("reqid")) ? "\u2713 " : "") + super.rowText(row);
	}

	@Override
	protected void onRowClick(JSONObject row) {
		String reqid = row.optString("reqid");
		// remove returns null when the id was not picked, so one tap adds the row and the next
		// removes it; the redraw updates the tick.
		if (picked.remove(reqid) == null) picked.put(reqid, row);
		adapter.notifyDataSetChanged();
	}

	private void finishWithPicked() {
		// Picked rows go through their JSON text into RelatecashModel; if nothing was picked,
		// added is an empty list.
		JSONArray newRows = new JSONArray(picked.values());
		ArrayList<RelatecashModel> added = new ArrayList<>(JSON.parseArray(newRows.toString(), RelatecashModel.class));
		JSONArray ids = new JSONArray();
		// Ids already related come first, then the new ones in tap order; for example, related A
		// with C then D picked gives ["A","C","D"].
		for (RelatecashModel m : related) ids.put(m.getReqid());
		for (RelatecashModel m : added) ids.put(m.getReqid());
		Intent intent = new Intent(extra("action").length() > 0 ? extra("action") : ACTION_RELATE_CASH);
		intent.putExtra("relatecash", added);
		intent.putExtra("cashreqids", ids.toString());
		sendBroadcast(intent);
		// Closes even when nothing was picked, so the done button always sends a broadcast.
		finish();
	}
}
