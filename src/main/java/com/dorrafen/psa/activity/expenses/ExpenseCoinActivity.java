package com.dorrafen.psa.activity.expenses;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.dialog.SelectListBaseActivity;
import com.dorrafen.psa.model.ExpenseCoinList;

import java.util.List;

/**
 * Reimbursement currency picker of the expense document: "baoxiaoCurrency" is the list of
 * ExpenseCoinList (/app/exp/findreimbursecurrency), "coins" the currency chosen now; the chosen
 * one comes back as "currency" and its decimals as "currdec".
 */
public class ExpenseCoinActivity extends SelectListBaseActivity {
	private String current;

	@Override
	protected int getTitleRes() {
		return R.string.currency;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// current may be null or empty, and then isCurrent marks no item.
		current = extras.getString("coins");
		// Items are used as given and must be ExpenseCoinList, or the casts below fail.
		List<?> list = (List<?>) extras.getSerializable("baoxiaoCurrency");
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
		// An empty current never matches, not even an item whose currency is empty.
		return !TextUtils.isEmpty(current) && TextUtils.equals(current, ((ExpenseCoinList) item).getCurrency());
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putString("currency", ((ExpenseCoinList) item).getCurrency());
		result.putString("currdec", ((ExpenseCoinList) item).getCurrdec());
	}
}
