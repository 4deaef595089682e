/*
 * Lists the quotations of one sales chance through CrmPlainListFragment and opens the quotation
 * screen when a row is tapped.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Intent;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

import org.json.JSONObject;

/**
 * Page 2 of a sales chance: its quotations (/app/chance/quotelist, argument "chance"). A row opens
 * the quotation.
 */
public class QuoteFragment extends CrmPlainListFragment {

	@Override
	protected String requestPath() {
		return "/app/chance/quotelist";
	}

	@Override
	protected String[] requestParams() {
		return new String[]{"chance", argument("chance")};
	}

	@Override
	protected String[] rowKeys() {
		return new String[]{"quotecode", "desc", "amount", "status"};
	}

	@Override
	protected void onRowClick(JSONObject row) {
		// The tapped row's "quoteid" is what SalesChanceSquoteInfoActivity reads to load the
		// quotation; isCreateNew is passed as false alongside it.
		Intent intent = new Intent(getActivity(), SalesChanceSquoteInfoActivity.class);
		intent.putExtra("isCreateNew", false);
		intent.putExtra("quoteid", row.optString("quoteid"));
		startActivity(intent);
	}
}
