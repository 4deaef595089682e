/*
 * Lists the currency entries passed in the extras, labels each row by its currency code and checks
 * the row whose code equals the one passed in.
 */
package com.dorrafen.psa.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.ExpenseCoinList;

import java.util.List;

/**
 * Currency picker: "data" is a list of ExpenseCoinList, "currency" the code chosen now; the chosen
 * entry comes back under "currency".
 */
public class SelectCurrencyActivity extends SelectListBaseActivity {
	private String current;

	@Override
	protected int getTitleRes() {
		return R.string.currency;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// Set before the list is filled, so isCurrent already has it when the base class's
		// showItems runs.
		current = extras.getString("currency");
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((ExpenseCoinList) item).getCurrency();
	}

	@Override
	protected boolean isCurrent(Object item) {
		// An empty or missing code checks no row.
		return !TextUtils.isEmpty(current) && TextUtils.equals(current, ((ExpenseCoinList) item).getCurrency());
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		// The key carries a code string on the way in but the whole chosen entry on the way out.
		result.putSerializable("currency", (ExpenseCoinList) item);
	}
}
