/*
 * Lists the archive cancellation documents awaiting approval through the shared
 * DocApproveListActivity flow, but with its own layout and UndoarchiveappsMainAdapter as the
 * list's adapter. The adapter is built from the presenter's dataList and selectedList. Each
 * ApproveListSyncEvent is first handled by the base class and then redraws the adapter.
 */
package com.dorrafen.psa.activity.undoarchiveapps.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.approvelist.event.ApproveListSyncEvent;
import com.dorrafen.psa.activity.undoarchiveapps.adapter.UndoarchiveappsMainAdapter;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsMainModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The archive cancellation (DCARVCANCEL) documents awaiting the user's approval, drawn by
 * UndoarchiveappsMainAdapter: the checked ones are approved or rejected in a batch (see
 * DocApproveListActivity); a tapped one opens its document.
 */
public class UndoarchiveappsMainActivity extends DocApproveListActivity {

	/**
	 * Null until initDate runs; onDataSynEvent calls notifyDataSetChanged on it.
	 */
	private UndoarchiveappsMainAdapter rows;

	@Override
	protected ApproveListController createController() {
		ApproveListController controller = controller("/app/tdl/undoarchiveapps", BatchApproveHelper.undoArchiveType, UndoarchiveappsMainModel.class, "DCARVCANCEL");
		// Set before the controller is returned, so the flag is already in place when the base
		// class first uses the controller.
		controller.allSelected = false;
		return controller;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.approve_ts_layout;
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		super.initDate(savedInstanceState);
		// Built after the base setup has run, from presenter's dataList and selectedList, and set
		// on the lv_importantcustomer list of this layout.
		rows = new UndoarchiveappsMainAdapter(this, presenter.dataList, presenter.selectedList);
		((ListView) findViewById(R.id.lv_importantcustomer)).setAdapter(rows);
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(ApproveListSyncEvent event) {
		// The base handler runs first so the redraw shows the state it left.
		super.onDataSynEvent(event);
		rows.notifyDataSetChanged();
	}

	@Override
	protected int getTitleRes() {
		return R.string.UndoArchive_NavTitlePlural;
	}
}
