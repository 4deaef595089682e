package com.dorrafen.psa.activity.customerapproval.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.common.listener.RefreshFinishedListener;
import com.dorrafen.psa.activity.customerapproval.CustomerappsConstants;
import com.dorrafen.psa.activity.customerapproval.event.CustomerappsEvent;
import com.dorrafen.psa.activity.customersapps.model.CustomerappsModel;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;
import com.dorrafen.psa.tool.ItemRowBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * The customer archive change (CUSTREQ) approval list: loads the requests awaiting the user,
 * shows each in UserDefinedDetailActivity, approves or rejects the checked ones in a batch (see
 * ApproveListController); after each load it posts a CustomerappsEvent with the row count.
 */
public class CustomerappsPresenter extends ApproveListController {
	/** First row of the next search. */
	public int pageIndex = 0;
	/** Label of the select-all switch when the list opens. */
	public int selectAllTextId = R.string.UnselectAll;
	/** The approve / reject buttons. */
	public ItemRowBuilder bottomButtons;
	private RefreshFinishedListener refreshFinishedListener;

	public CustomerappsPresenter(Activity activity) {
		super(activity, CustomerappsConstants.LIST_PATH, BatchApproveHelper.customerAppsType, CustomerappsModel.class,
				"CUSTREQ", UserDefinedDetailActivity.TYPE_CUSTOMERAPPS);
	}

	/** Told when an approval leaves the list (unfiltered) empty. */
	public void attach(RefreshFinishedListener listener) {
		refreshFinishedListener = listener;
	}

	public void initData() {
		// Set before init() so the list opens with this label.
		selectTextRes = selectAllTextId;
		init();
		// Read after init(), so it holds the buttons init() leaves in itemRowBuilder.
		bottomButtons = itemRowBuilder;
	}

	/** Searches from pageIndex with the search text. */
	public void search() {
		// Starts from pageIndex (0 is the first row) rather than from the last loaded position.
		start = pageIndex;
		requestData();
	}

	/** Reloads the list. */
	public void reload() {
		refreshData();
	}

	/** Reloads after an approve or reject. */
	public void refresh() {
		refreshAfterApprove();
	}

	public void handleEvent(CustomerappsEvent event) {
		// Only redraws; the event's type and count are not read here.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onLoaded(boolean approved, int count) {
		// Posted after every load, approved or not, before the empty-list check.
		EventBus.getDefault().post(new CustomerappsEvent(CustomerappsConstants.LIST_COUNT, count));
		// The listener is told only after an approval that empties the list with no search text.
		// An empty filtered list may still have requests outside the filter.
		if (approved && count == 0 && refreshFinishedListener != null
				&& (searchEdit == null || TextUtils.isEmpty(searchEdit.getText().toString()))) {
			refreshFinishedListener.onRefreshFinished();
		}
	}
}
