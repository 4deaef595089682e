package com.dorrafen.psa.activity.search.adapter;

import android.app.Activity;

import java.util.List;

/**
 * Rows of the invoice and open-inquiry finders; shown like the other finder rows.
 */
public class ItemAdapter<T> extends FinderAdapter<T> {

	/**
	 * Takes the same arguments as FinderAdapter and passes sign and select through unchanged.
	 */
	public ItemAdapter(Activity activity, String sign, String select, List<T> items) {
		super(activity, sign, select, items);
	}
}
