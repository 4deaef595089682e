/*
 * Lists the contacts of one sales chance by supplying CrmPlainListFragment with the contact-list
 * path, the "chance" argument and the three row keys.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

/**
 * Page 0 of a sales chance: its contacts (/app/chance/contactlist, argument "chance").
 */
public class ContactsFragment extends CrmPlainListFragment {

	public ContactsFragment() {
	}

	/**
	 * The Activity argument is not kept; SuppressLint silences the lint check on this constructor
	 * beside the empty one the framework uses.
	 */
	@SuppressLint("ValidFragment")
	public ContactsFragment(Activity activity) {
	}

	@Override
	protected String requestPath() {
		return "/app/chance/contactlist";
	}

	@Override
	protected String[] requestParams() {
		return new String[]{"chance", argument("chance")};
	}

	@Override
	protected String[] rowKeys() {
		return new String[]{"contact", "persition", "telephone"};
	}
}
