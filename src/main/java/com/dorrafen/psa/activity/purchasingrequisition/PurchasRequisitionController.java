/*
 * Drives the purchase requisition approval screen of one project: it loads either a flat list of
 * categories or a list of WBS rows, tracks which categories are checked, and sends the checked
 * ones for batch approval or rejection. proj, haswbs, budgettype and the view fields are public
 * and must be set before loading. Flat lists and WBS rows come back as DataSyncEvent tagged
 * categoryDataTag or entryDataTag, while a WBS row's categories are attached straight to that row.
 * Selection, removal and submission all walk categoryList plus every entry's list through
 * allCategories.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase requisition lines of a project awaiting the user's approval: without WBS
 * (haswbs "0") its categories, with WBS ("1") its WBS rows whose categories load on a tap. The
 * lists arrive as DataSyncEvent (categoryDataTag, entryDataTag); the checked categories are
 * approved (mark 5, with a next approver when the server asks for one: SelectApproverActivity,
 * request code 6) or rejected (mark 6), after which the list reloads (reloadTag).
 */
public class PurchasRequisitionController {
	public static final String CATEGORY_LIST_PATH = "/app/tdl/prreqcategorylist";
	public static final String ENTRY_LIST_PATH = "/app/tdl/prreqwbslist";
	public static final String APPROVE_PATH = "/app/tdl/appdocs";
	public static final String REJECT_PATH = "/app/tdl/rejdocs";

	/**
	 * haswbs is compared with these; only "1" selects the WBS layout.
	 */
	public final String haswbsNo = "0";
	public final String haswbsYes = "1";
	public final String entryDataTag = "PR_ENTRIES";
	public final String categoryDataTag = "PR_CATEGORIES";
	/**
	 * Posted with null data and total 0 after a successful approve or reject, or when the last
	 * category leaves the lists.
	 */
	public final String reloadTag = "PR_RELOAD";

	public AsyncHttpController requestHelper;
	public ListLoadCallback loadCallback;
	public ListView listView;
	public LinearLayout bottomLayout;
	public ItemRowBuilder bottomButtonBar;
	public PrCategoryAdapter categoryAdapter;
	public PurchasRequisitionEntryAdapter entryAdapter;
	public List<PrCategoryModel> categoryList = new ArrayList<PrCategoryModel>();
	public List<PurchasRequisitionEntryModel> entryList = new ArrayList<PurchasRequisitionEntryModel>();

	public String proj = "";
	public String projdesc = "";
	public String haswbs = "";
	public String budgettype = "";
	public String approver = "";
	public List<ListItemModel> nextModels;
	public int position = 0;
	public int total = 0;
	public int totalCount = 0;
	/**
	 * Both list requests send start and pageSize as start and limit; reload puts start back to 0.
	 */
	public int start = 0;
	public int pageSize = 12;
	public boolean isLoadMore = false;

	/** Approve (mark 5) or reject (mark 6) the checked categories. */
	public ItemRowBuilder.ItemClickListener bottomButtons = new ItemRowBuilder.ItemClickListener() {
		@Override
		public void onItemClick(View view) {
			// Relies on each bar item's tag being a SpinnerPopTypeBean with the mark it was added
			// with.
			int mark = ((SpinnerPopTypeBean) view.getTag()).getMarkId();
			if (mark == 5) {
				// Approval starts without a next approver; the server may answer with approver
				// groups to choose from.
				submit(false, "");
			} else if (mark == 6) {
				// Rejection never takes a next approver, so it is passed empty.
				post(REJECT_PATH, "");
			}
		}
	};

	private final Activity activity;

	public PurchasRequisitionController(Activity activity) {
		this.activity = activity;
		// Public so it can be replaced after construction.
		this.requestHelper = AsyncHttpController.getInstance(activity);
	}

	public void loadCategories() {
		// An empty wbs makes the result go out as a project-level event rather than onto a WBS
		// row.
		loadCategories("", categoryDataTag);
	}

	private void loadCategories(final String wbs, final String tag) {
		String url = UrlBuilder.getInstance().buildUrl(activity, CATEGORY_LIST_PATH, "proj", proj, "wbs", wbs,
				"budgettype", budgettype, "start", String.valueOf(start), "limit", String.valueOf(pageSize));
		requestHelper.doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				List<PrCategoryModel> rows = new ArrayList<PrCategoryModel>();
				JSONArray datas = reply.optJSONArray("datas");
				Gson gson = new Gson();
				// The code test sits in the loop condition, so a reply with another code still
				// posts or attaches an empty list instead of nothing.
				for (int i = 0; "2".equals(reply.optString("code")) && datas != null && i < datas.length(); i++) {
					if (datas.optJSONObject(i) != null) {
						PrCategoryModel row = gson.fromJson(datas.optJSONObject(i).toString(), PrCategoryModel.class);
						// Every loaded row starts checked, whatever the server sent.
						row.setSelected("1");
						// Rows without a wbs take the requested one, so onDetailProcessed can
						// match them; project-level rows stay empty.
						if (TextUtils.isEmpty(row.getWbs())) {
							row.setWbs(wbs);
						}
						rows.add(row);
					}
				}
				if (TextUtils.isEmpty(wbs)) {
					// Falls back to the parsed count when the reply has no total.
					EventBus.getDefault().post(new DataSyncEvent(tag, rows, reply.optInt("total", rows.size())));
				} else {
					showEntryCategories(wbs, rows);
				}
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	public void loadEntries() {
		String url = UrlBuilder.getInstance().buildUrl(activity, ENTRY_LIST_PATH, "proj", proj,
				"budgettype", budgettype, "start", String.valueOf(start), "limit", String.valueOf(pageSize));
		requestHelper.doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				List<PurchasRequisitionEntryModel> rows = new ArrayList<PurchasRequisitionEntryModel>();
				JSONArray datas = reply.optJSONArray("datas");
				for (int i = 0; "2".equals(reply.optString("code")) && datas != null && i < datas.length(); i++) {
					JSONObject row = datas.optJSONObject(i);
					if (row != null) {
						PurchasRequisitionEntryModel entry = new PurchasRequisitionEntryModel(row.optString("wbs"),
								row.optString("wbsdesc"), row.optString("reqamt"), row.optString("budgamt"),
								row.optString("currency"), row.optString("currdec"));
						// The loaded reqamt is stored a second time through setWbsBackupsReqamt.
						entry.setWbsBackupsReqamt(entry.getReqamt());
						rows.add(entry);
					}
				}
				// Posted even for a reply with another code, then with no rows.
				EventBus.getDefault().post(new DataSyncEvent(entryDataTag, rows, reply.optInt("total", rows.size())));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/** Shows the categories of one WBS row under it. */
	private void showEntryCategories(String wbs, List<PrCategoryModel> rows) {
		for (PurchasRequisitionEntryModel entry : entryList) {
			// Each entry with this wbs gets the rows and a new adapter over the same list, so
			// checks made in it change the models post reads.
			if (TextUtils.equals(wbs, entry.getWbs())) {
				entry.setList(rows);
				entry.setAdapter(new PrCategoryAdapter(activity, rows, this));
			}
		}
		if (entryAdapter != null) {
			entryAdapter.notifyDataSetChanged();
		}
	}

	/** Loads everything again from the first page. */
	public void reload() {
		start = 0;
		isLoadMore = false;
		// Any other value, including the empty default, loads the flat category list.
		if (haswbsYes.equals(haswbs)) {
			loadEntries();
		} else {
			loadCategories();
		}
	}

	public void showEmptyView() {
		listView.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
	}

	public void hideEmptyView() {
		listView.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
	}

	/** Checks ("1") or unchecks ("3") every category shown. */
	public void selectAll(String selected) {
		// Covers the flat list and every WBS row's list; selectAll("3") leaves nothing checked, so
		// post then sends no request.
		for (PrCategoryModel category : allCategories()) {
			category.setSelected(selected);
		}
		if (categoryAdapter != null) {
			categoryAdapter.notifyDataSetChanged();
		}
		if (entryAdapter != null) {
			entryAdapter.notifyDataSetChanged();
		}
	}

	/** A row action of the WBS list: "EXPAND" loads the row's categories. */
	public void onResult(String result, Object errorContent) {
		// Only "EXPAND" with an entry model is handled; other results are ignored.
		if (PurchasRequisitionEntryAdapter.EXPAND.equals(result) && errorContent instanceof PurchasRequisitionEntryModel) {
			loadCategories(((PurchasRequisitionEntryModel) errorContent).getWbs(), categoryDataTag);
		}
	}

	/** A category handled in its detail screen leaves the lists; an empty list reloads. */
	public void onDetailProcessed(String wbs, String category, String reqid) {
		List<PrCategoryModel> handled = new ArrayList<PrCategoryModel>();
		for (PrCategoryModel model : allCategories()) {
			// Category and wbs must both match; an empty reqid matches any tid, otherwise the tid
			// must equal it.
			if (TextUtils.equals(model.getCategory(), category) && TextUtils.equals(model.getWbs(), wbs)
					&& (TextUtils.isEmpty(reqid) || TextUtils.equals(model.getTid(), reqid))) {
				handled.add(model);
			}
		}
		// PrCategoryModel does not override equals here, so removeAll drops exactly the collected
		// objects.
		categoryList.removeAll(handled);
		for (PurchasRequisitionEntryModel entry : entryList) {
			if (entry.getList() != null) {
				entry.getList().removeAll(handled);
			}
		}
		if (categoryAdapter != null) {
			categoryAdapter.notifyDataSetChanged();
		}
		if (entryAdapter != null) {
			entryAdapter.notifyDataSetChanged();
		}
		// The reload event goes out only when no category is left in either list.
		if (allCategories().isEmpty()) {
			EventBus.getDefault().post(new DataSyncEvent(reloadTag, null, 0));
		}
	}

	/** Opens one category's detail. */
	public void openDetail(PrCategoryModel category) {
		Intent intent = new Intent(activity, PurchasingRequisitionDetailActivity.class);
		// These extras describe the category to PurchasingRequisitionDetailActivity.
		intent.putExtra("reqid", category.getReqid());
		intent.putExtra("wbs", category.getWbs());
		intent.putExtra("category", category.getCategory());
		intent.putExtra("resourceDesc", category.getCategorydesc());
		activity.startActivity(intent);
	}

	/** Approves the checked categories; withApprover: the next approver was chosen. */
	public void submit(boolean withApprover, String approver) {
		// With withApprover false the given approver is dropped and an empty one sent.
		post(APPROVE_PATH, withApprover ? approver : "");
	}

	private List<PrCategoryModel> allCategories() {
		// A fresh list each call, so removing from it leaves categoryList and the entries
		// untouched.
		List<PrCategoryModel> all = new ArrayList<PrCategoryModel>(categoryList);
		for (PurchasRequisitionEntryModel entry : entryList) {
			if (entry.getList() != null) {
				all.addAll(entry.getList());
			}
		}
		return all;
	}

	private void post(String path, String nextApprover) {
		JSONArray tids = new JSONArray();
		JSONArray docids = new JSONArray();
		JSONArray reqids = new JSONArray();
		for (PrCategoryModel category : allCategories()) {
			// Only categories marked "1" are sent; "3" and anything else are left out.
			if ("1".equals(category.getSelected())) {
				tids.put(category.getTid());
				docids.put(docItem(category.getTid(), category.getCategorydesc()));
				reqids.put(category.getReqid());
			}
		}
		// Nothing checked means no request and no event.
		if (tids.length() == 0) {
			return;
		}
		// The batch approval's forms: approve sends {tid, message} items as docids, reject the tids
		// and the requisitions' ids as docids.
		RequestParams params = new RequestParams();
		params.add("memo", "");
		// Reject sends the tids plus the requisition ids as docids; approve sends tid and message
		// items as docids with the next approver and a validbudget flag of "1".
		if (REJECT_PATH.equals(path)) {
			params.add("tids", tids.toString());
			params.add("docids", reqids.toString());
		} else {
			params.add("docids", docids.toString());
			params.add("nextapp", nextApprover);
			params.add("validbudget", "1");
		}
		requestHelper.doPost(activity, UrlBuilder.getInstance().buildUrl(activity, path), params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				String code = reply.optString("code");
				// Code "2" carries approver groups; if none are found nothing further happens.
				if ("2".equals(code)) {
					ArrayList<ApproverInfo> approvers = new ArrayList<ApproverInfo>();
					JSONArray datas = reply.optJSONArray("datas");
					for (int i = 0; datas != null && i < datas.length(); i++) {
						JSONArray groups = datas.optJSONObject(i) == null ? null : datas.optJSONObject(i).optJSONArray("appgroups");
						for (int j = 0; groups != null && j < groups.length(); j++) {
							ApproverInfo info = new ApproverInfo();
							info.setApprover(groups.optJSONObject(j).optString("approver"));
							info.setName(groups.optJSONObject(j).optString("name"));
							approvers.add(info);
						}
					}
					if (!approvers.isEmpty()) {
						Intent intent = new Intent(activity, SelectApproverActivity.class);
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("data", approvers);
						intent.putExtras(bundle);
						intent.putExtra("NNUM", 1);
						// The chosen approver returns through the activity's onActivityResult
						// under request code 6.
						activity.startActivityForResult(intent, 6);
					}
				} else if ("0".equals(code)) {
					// Code "0" asks every list to reload; other codes are ignored.
					EventBus.getDefault().post(new DataSyncEvent(reloadTag, null, 0));
				}
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/** One approved item as the batch approval sends it: its tid and message. */
	static JSONObject docItem(String tid, String message) {
		JSONObject item = new JSONObject();
		// put declares JSONException; if it is thrown the item is returned as built so far.
		try {
			item.put("tid", tid);
			item.put("message", message);
		} catch (JSONException e) {
		}
		return item;
	}
}
