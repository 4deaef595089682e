/*
 * Shows any item type by turning it into a fastjson JSONObject and reading it by key. The title is
 * the first non-empty TITLE_KEYS value and the second line the first non-empty CODE_KEYS value.
 * With no title, the date range bdate–edate stands in. Recycled views are reused, so the highlight
 * is set or cleared on every bind.
 */
package com.dorrafen.psa.activity.search.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Rows of the finder list, whatever model the sign gives: a title (the row's description or name)
 * and a second line (its code or dates); the row whose id is "select" is highlighted.
 */
public class FinderAdapter<T> extends BaseAdapter {
	/**
	 * Order matters: the first non-empty key wins, so a row holding both name and custname shows
	 * name.
	 */
	private static final String[] TITLE_KEYS = {"desc", "name", "custname", "custdesc", "companydesc", "company",
			"projdesc", "contractdesc", "refcashdesc", "docdesc", "empname", "locdesc", "orgname", "entityname", "value"};
	private static final String[] CODE_KEYS = {"cust", "custid", "companyid", "proj", "contract", "contractid", "docid",
			"code", "key", "empid", "locid", "orgcode", "id", "uuid"};
	private static final int SELECTED_COLOR = 0xFFE3F0FF;

	protected final Activity activity;
	protected final String sign;
	protected final String select;
	protected final List<T> items;

	public FinderAdapter(Activity activity, String sign, String select, List<T> items) {
		this.activity = activity;
		this.sign = sign;
		// A null select becomes empty, which turns off highlighting entirely.
		this.select = select == null ? "" : select;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Items must be beans or maps, so that toJSON yields an object and the cast holds.
		JSONObject row = (JSONObject) JSON.toJSON(getItem(position));
		String bdate = row.getString("bdate");
		String edate = row.getString("edate");
		String title = first(row, TITLE_KEYS);
		String code = first(row, CODE_KEYS);
		// The date fallback is used only when no title key has a value: bdate A and edate B give
		// "A - B", and a missing edate gives "A - ".
		if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(bdate)) {
			title = bdate + " - " + (edate == null ? "" : edate);
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(title);
		((TextView) view.findViewById(android.R.id.text2)).setText(code);
		// A row is selected when select equals its code, or the dates joined with no separator (A
		// and B give "AB").
		boolean selected = !TextUtils.isEmpty(select)
				&& (select.equals(code) || select.equals((bdate == null ? "" : bdate) + (edate == null ? "" : edate)));
		// Zero clears the colour, so a recycled view does not keep an earlier row's highlight.
		view.setBackgroundColor(selected ? SELECTED_COLOR : 0);
		return view;
	}

	/**
	 * Returns the empty string when no key has a value, leaving that line blank.
	 */
	private static String first(JSONObject row, String[] keys) {
		for (String key : keys) {
			String value = row.getString(key);
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return "";
	}
}
