package com.dorrafen.psa.activity.leave.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.dorrafen.psa.activity.leave.event.LeaveEvent;

/**
 * The history tab of the leave entry screen: the requests of the entry's leave type, searched by
 * searchKey. A tapped editable request is handed back to the entry screen (broadcast
 * "LEAVEDETAIL_EDIT") instead of opening a new one.
 */
public class LeaveListPresenter2 extends LeaveHistoryPresenter {

	public String searchKey = "";
	/** The request whose submit waits for an approver. */
	public String reqid = "";

	public LeaveListPresenter2(Activity activity, Handler handler) {
		super(activity, handler);
		// This tab's list and reply-code events are the docs ones.
		isCreate = false;
		listAction = LeaveEvent.docsSuccess;
		code0Action = LeaveEvent.docsCode0;
		code2Action = LeaveEvent.docsCode2;
		code6Action = LeaveEvent.docsCode6;
	}

	/** Arguments: "type" and "typedesc" of the entry's leave type. */
	public void initData(Bundle arguments) {
		// Null arguments keep the previous type; setUp and refresh still run.
		if (arguments != null) {
			selectedType = arguments.getString("type", "");
			selectedTypeDesc = arguments.getString("typedesc", "");
		}
		setUp();
		refresh();
	}

	@Override
	protected String keywords() {
		// Read on each refresh, so set searchKey before calling refresh.
		return searchKey;
	}

	public void doAction(Activity activity, String reqid, String action, String approver, boolean isCreate) {
		// Kept so the request is known when the reply asks for an approver.
		this.reqid = reqid;
		submit(activity, reqid, action, approver, isCreate);
	}

	public void onEvent(LeaveEvent event) {
		// Only actions starting with "LV_DOCS" are passed on; a null action is dropped.
		if (event.getAction() != null && event.getAction().startsWith("LV_DOCS")) {
			handleEvent(event);
		}
	}
}
