/*
 * Lists the lookup entries passed in the extras, showing each entry's value while finding the
 * current choice by its key, and returns the tapped entry.
 */
package com.dorrafen.psa.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.LookupModel;

import java.util.List;

/**
 * Lookup picker: "data" is a list of LookupModel, "cache" the key chosen now; the chosen entry
 * comes back under "model".
 */
public class SelectCustomerLookupActivity extends SelectListBaseActivity {
	private String current;

	@Override
	protected int getTitleRes() {
		return R.string.uib2_select;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// The key passed under "cache" marks the current row; an empty or missing one marks none.
		current = extras.getString("cache");
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((LookupModel) item).getValue();
	}

	@Override
	protected boolean isCurrent(Object item) {
		// Matches on getKey while the row shows getValue, so the passed string must be a key, not
		// a displayed value.
		return !TextUtils.isEmpty(current) && TextUtils.equals(current, ((LookupModel) item).getKey());
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putSerializable("model", (LookupModel) item);
	}
}
