package com.dorrafen.psa.activity.approvelist.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.event.ApproveListSyncEvent;
import com.dorrafen.psa.activity.sxdpmestreq.model.SxdpmestreqApproveListModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Data and views of one to-do approval list: loads the documents of one type awaiting the user's
 * approval (GET listPath with start, limit, filter; code "2" gives datas[] and total), shows them
 * as checkable rows, opens a row's document in UserDefinedDetailActivity, and approves or rejects
 * the checked rows in a batch through BatchApproveHelper. The screen wires the views and the
 * approve (5) / reject (6) buttons; after each load an ApproveListSyncEvent is posted.
 */
public class ApproveListController {
	/** The cost estimate list, the screen that creates this controller with the short constructor. */
	public static final String SXDPMESTREQ_LIST_PATH = "/app/tdl/sxdpmestreqapps";

	/**
	 * Page size. refreshData always resets start to 0, so at most 100 documents are shown.
	 */
	private static final int LIMIT = 100;

	private final Activity activity;
	private final String listPath;
	private final Class<?> modelClass;
	private final String docType;
	private final String detailModelType;

	public BatchApproveHelper approveHelper;
	public PullableRecycleView recyclerView;
	public PullToRefreshLayout refreshLayout;
	public LinearLayout bottomButtonLayout;
	public EditText searchEdit;
	public LinearLayout clearLayout;
	public NavBarLayout navBarLayout;
	public ItemRowBuilder itemRowBuilder;
	/** The rows; a list may set its own before init() (it then keeps the selection on its rows). */
	public RecyclerView.Adapter adapter;

	/**
	 * Whether the list offers a batch reject. BatchApproveHelper rejects only the types it collects
	 * ids for; the others (attendance, field work, material, equipment) are approved here and
	 * rejected from their own screens.
	 */
	public boolean rejectEnabled = true;

	/** Rows as models of the list's type, what BatchApproveHelper casts them to. */
	public List dataList = new ArrayList();
	/** The server rows behind dataList, same order. */
	public List<JSONObject> rowList = new ArrayList<JSONObject>();
	/**
	 * Holds the same model instances as dataList; contains and remove in the row adapter match
	 * against them.
	 */
	public List selectedList = new ArrayList();

	public int start = 0;
	public boolean loadMore = false;
	/** Set once something was approved or rejected, so the caller refreshes the approve-all list. */
	public boolean dataChanged = false;
	/**
	 * Every loaded row starts checked. The nav button flips this flag for later loads too.
	 */
	public boolean allSelected = true;
	public int selectTextRes = R.string.UnselectAll;
	public String comment = "";
	private String nextApprover = "";
	/** Opens a row in the type's own detail screen; when null the row opens UserDefinedDetailActivity. */
	public DetailOpener detailOpener;

	public interface DetailOpener {
		void open(int position, JSONObject row);
	}
	/**
	 * Set only by refreshAfterApprove and consumed by the next load, which then posts APPROVE
	 * instead of LOAD.
	 */
	private boolean afterApprove = false;

	/** The cost estimate (SXDPMESTREQ) approval list. */
	public ApproveListController(Activity activity) {
		this(activity, SXDPMESTREQ_LIST_PATH, BatchApproveHelper.sxdpmEstReqType, SxdpmestreqApproveListModel.class,
				"SXDPMESTREQ", UserDefinedDetailActivity.TYPE_CUSTOM_DETAIL);
	}

	/**
	 * @param listPath        server path of the to-do list of this type
	 * @param batchType       BatchApproveHelper type constant of this list
	 * @param modelClass      row model the batch helper casts the rows to
	 * @param docType         the approval type code (oatype) of the documents
	 * @param detailModelType the UserDefinedDetailActivity model type showing one document
	 */
	public ApproveListController(Activity activity, String listPath, String batchType, Class<?> modelClass,
								 String docType, String detailModelType) {
		this.activity = activity;
		this.listPath = listPath;
		this.modelClass = modelClass;
		this.docType = docType;
		this.detailModelType = detailModelType;
		approveHelper = new BatchApproveHelper(activity, AsyncHttpController.getInstance(activity), batchType);
	}

	/** Sets up the list, the approve/reject buttons and the select-all switch, then loads. */
	public void init() {
		// Buttons are rebuilt on each init. Reject (6) is added only if rejectEnabled was set
		// before this call.
		if (bottomButtonLayout != null) {
			bottomButtonLayout.removeAllViews();
			itemRowBuilder = new ItemRowBuilder(activity, bottomButtonLayout);
			itemRowBuilder.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
			if (rejectEnabled) {
				itemRowBuilder.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
			}
		}
		// An adapter a list set before init() is kept.
		if (adapter == null) {
			adapter = new RowAdapter();
		}
		// A list shown in a ListView (recyclerView null) has its own adapter over dataList.
		if (recyclerView != null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(activity));
			recyclerView.setAdapter(adapter);
		}
		updateSelectButton();
		requestData();
	}

	private void updateSelectButton() {
		// A list drawn by its own adapter marks the selection on its rows: it offers no select-all.
		if (navBarLayout == null || recyclerView == null || !(adapter instanceof RowAdapter)) {
			return;
		}
		// Registered again after each toggle, so the label names what the next tap will do.
		navBarLayout.setDoneTextView(selectTextRes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allSelected = !allSelected;
				selectTextRes = allSelected ? R.string.UnselectAll : R.string.SelectAll;
				// Select-all checks every row and select-none clears them; the list is redrawn
				// either way.
				selectedList.clear();
				if (allSelected) {
					selectedList.addAll(dataList);
				}
				adapter.notifyDataSetChanged();
				updateSelectButton();
			}
		});
	}

	/** Loads the list from start, with the search text as filter. */
	public void requestData() {
		// Trimmed search text; with no search field the filter is empty.
		String filter = searchEdit == null ? "" : searchEdit.getText().toString().trim();
		String url = UrlBuilder.getInstance().buildUrl(activity, listPath,
				"start", String.valueOf(start), "limit", String.valueOf(LIMIT), "filter", filter);
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// A fresh load replaces the rows and the selection, while loadMore appends.
				if (!loadMore) {
					dataList.clear();
					rowList.clear();
					selectedList.clear();
				}
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				// Any other code, or a reply without datas, leaves a fresh load empty, and the
				// sync event then carries 0.
				if ("2".equals(((JSONObject) json).optString("code")) && datas != null) {
					Gson gson = new Gson();
					for (int i = 0; i < datas.length(); i++) {
						JSONObject row = datas.optJSONObject(i);
						// Null entries are skipped in both lists, so rowList and dataList stay
						// index-aligned.
						if (row == null) {
							continue;
						}
						// Gson maps the row onto modelClass by field name, the type
						// BatchApproveHelper casts to.
						Object model = gson.fromJson(row.toString(), modelClass);
						rowList.add(row);
						dataList.add(model);
						if (allSelected) {
							selectedList.add(model);
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Read and reset before posting, so a later plain reload posts LOAD again.
				boolean approved = afterApprove;
				afterApprove = false;
				onLoaded(approved, dataList.size());
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/** Tells the screen the list was loaded (after an approve or reject when approved is true). */
	protected void onLoaded(boolean approved, int count) {
		EventBus.getDefault().post(new ApproveListSyncEvent(
				approved ? ApproveListSyncEvent.APPROVE : ApproveListSyncEvent.LOAD, count));
	}

	/** Reloads the whole list. */
	public void refreshData() {
		loadMore = false;
		start = 0;
		requestData();
	}

	/** Reloads after an approve or reject; the load posts an APPROVE sync event. */
	public void refreshAfterApprove() {
		afterApprove = true;
		// A new approve run starts with no next approver.
		nextApprover = "";
		refreshData();
	}

	/** The approver chosen in SelectApproverActivity (request code 6): approve again with it. */
	public void handleActivityResult(int requestCode, Intent data) {
		// Only request code 6 carrying an approver retries: the stored comment and the current
		// selection are sent again with it.
		if (requestCode == 6 && data.getExtras() != null) {
			ApproverInfo info = data.getExtras().getParcelable("approverInfo");
			if (info != null) {
				nextApprover = info.getApprover();
				approveHelper.submitApprove(comment, selectedList, nextApprover);
			}
		}
	}

	/** Shows the list as it stands after a sync event. */
	public void handleSyncEvent(ApproveListSyncEvent event) {
		adapter.notifyDataSetChanged();
		updateSelectButton();
	}

	/**
	 * Returns the first value among keys that is neither empty nor the text "null", which
	 * optString yields for a JSON null, or "" if there is none. With empname null and name "x",
	 * first(row, "empname", "name") gives "x".
	 */
	private static String first(JSONObject row, String... keys) {
		for (String key : keys) {
			String value = row.optString(key);
			if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
				return value;
			}
		}
		return "";
	}

	public static class RowHolder extends RecyclerView.ViewHolder {
		CheckBox check;
		TextView name;
		TextView date;
		TextView desc;

		RowHolder(View view) {
			super(view);
			check = (CheckBox) view.findViewById(R.id.cb_approve_select);
			name = (TextView) view.findViewById(R.id.tv_approve_name);
			date = (TextView) view.findViewById(R.id.tv_approve_date);
			desc = (TextView) view.findViewById(R.id.tv_approve_desc);
		}
	}

	private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
		@Override
		public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.approve_list_item, parent, false));
		}

		@Override
		public void onBindViewHolder(final RowHolder holder, int position) {
			final JSONObject row = rowList.get(position);
			final Object model = dataList.get(position);
			holder.name.setText(first(row, "empname", "name", "reqname"));
			holder.date.setText(first(row, "reqdate", "date", "createdate"));
			holder.desc.setText(first(row, "desc", "docdesc", "reqdesc", "title", "notes", "archivename", "gainsname"));
			// Cleared before setChecked, so a recycled holder's old listener does not fire for the
			// new row.
			holder.check.setOnCheckedChangeListener(null);
			holder.check.setChecked(selectedList.contains(model));
			// A click listener rather than a change listener, so only user taps change
			// selectedList.
			holder.check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder.check.isChecked()) {
						selectedList.add(model);
					} else {
						selectedList.remove(model);
					}
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (detailOpener != null) {
						// The position is read at tap time, because the one bound earlier may be
						// stale after the list changed.
						detailOpener.open(holder.getAdapterPosition(), row);
						return;
					}
					// A custom type has no title of its own: the list's type name stands for it.
					String title = new ApproveAllHelper().getApproveTitle(null, docType);
					// An empty title falls back to the oaname extra the list screen was started
					// with.
					if (TextUtils.isEmpty(title)) {
						title = activity.getIntent().getStringExtra("oaname");
					}
					// Row types name their id differently, so the first one present is used.
					UserDefinedDetailActivity.startWithType(activity, first(row, "reqid", "docid", "uuid", "tid"),
							title, docType, detailModelType);
				}
			});
		}

		@Override
		public int getItemCount() {
			// Counts dataList; rowList must have the same length, as onBindViewHolder indexes
			// both.
			return dataList.size();
		}
	}
}
