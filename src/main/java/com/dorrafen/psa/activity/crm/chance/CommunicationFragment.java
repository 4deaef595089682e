/*
 * Lists the communication records of one sales chance by supplying the request path, the "chance"
 * argument and the row keys that CrmPlainListFragment asks for.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

/**
 * Page 1 of a sales chance: its communication records (/app/chance/communicationlist, argument
 * "chance").
 */
public class CommunicationFragment extends CrmPlainListFragment {

	public CommunicationFragment() {
	}

	/**
	 * The Activity argument is not kept; the empty constructor above is the one the framework uses
	 * to recreate fragments, and SuppressLint silences the lint check on this extra one.
	 */
	@SuppressLint("ValidFragment")
	public CommunicationFragment(Activity activity) {
	}

	@Override
	protected String requestPath() {
		return "/app/chance/communicationlist";
	}

	@Override
	protected String[] requestParams() {
		return new String[]{"chance", argument("chance")};
	}

	@Override
	protected String[] rowKeys() {
		return new String[]{"date", "btime", "etime", "empname", "notes"};
	}
}
