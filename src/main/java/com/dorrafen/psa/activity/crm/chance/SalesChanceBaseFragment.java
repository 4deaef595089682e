package com.dorrafen.psa.activity.crm.chance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

import org.json.JSONObject;

/**
 * A page of the sales-chance list (/app/chance/list), filtered by the page type each subclass
 * gives (0 all, 7 ongoing, 5 won, 6 lost, as SalesChanceConstants). A row opens the chance.
 */
public abstract class SalesChanceBaseFragment extends CrmPlainListFragment {

	private static final int DEFAULT_LIMIT = 50;

	/**
	 * This paging state is sent with every request; reload replaces it.
	 */
	private int start = 0;
	private int limit = DEFAULT_LIMIT;

	public SalesChanceBaseFragment() {
	}

	@SuppressLint("ValidFragment")
	public SalesChanceBaseFragment(Context context) {
	}

	/** the status filter of this page */
	protected abstract int getPageType();

	/**
	 * Loads rows from start, limit rows; -1 keeps the first row and the default page size.
	 */
	public void reload(int start, int limit) {
		// Negative values fall back to the defaults, so reload(-1, -1) asks for rows 0 to 49. A
		// limit of 0 is passed on unchanged.
		this.start = start < 0 ? 0 : start;
		this.limit = limit < 0 ? DEFAULT_LIMIT : limit;
		loadData();
	}

	@Override
	protected String requestPath() {
		return "/app/chance/list";
	}

	@Override
	protected String[] requestParams() {
		return new String[]{"type", String.valueOf(getPageType()), "start", String.valueOf(start),
				"limit", String.valueOf(limit)};
	}

	@Override
	protected String[] rowKeys() {
		return new String[]{"title", "custname", "preamount", "than"};
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(getActivity(), SalesChanceSeedActivity.class);
		// Row fields are passed on as they are; a missing field goes as an empty string.
		intent.putExtra("chance", row.optString("chance"));
		intent.putExtra("chanceName", row.optString("title"));
		intent.putExtra("status", row.optString("status"));
		intent.putExtra("editable", row.optString("editable"));
		startActivity(intent);
	}
}
