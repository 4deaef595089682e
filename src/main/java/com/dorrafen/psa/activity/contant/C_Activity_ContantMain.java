package com.dorrafen.psa.activity.contant;

import android.content.Intent;

/**
 * The contact list as a picker: with "status" 6 (choose a contact) a tapped contact is returned
 * with RESULT_OK as "name", "id" and "phone"; otherwise it opens as in C_Activity_ContantMainShow.
 * "selectedid" is the contact chosen now.
 */
public class C_Activity_ContantMain extends C_Activity_ContantMainShow {
	public static final int STATUS_CHOOSE = 6;

	@Override
	protected void onContactClick(C_Model_ContantMain contact) {
		// Any other status, or none, opens the contact as the plain list does.
		if (getIntent().getIntExtra("status", 0) != STATUS_CHOOSE) {
			super.onContactClick(contact);
			return;
		}
		Intent data = new Intent();
		data.putExtra("name", contact.getContactname());
		data.putExtra("id", contact.getContactid());
		data.putExtra("phone", contact.getMobilephone());
		setResult(RESULT_OK, data);
		// Finishing right away closes the picker on the first tap.
		finish();
	}
}
