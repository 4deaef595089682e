package com.dorrafen.psa.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.tslookup.Lookup;

import java.util.List;

/**
 * Picker of the custom timesheet fields: "data" is a list of Lookup, "lookvalue" the value shown
 * now; the chosen entry comes back under "lookup".
 */
public class SelectCustomResActivity extends SelectListBaseActivity {
	private String current;

	@Override
	protected int getTitleRes() {
		return R.string.uib2_select;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// Compared with each Lookup's value, which is the same text the row shows.
		current = extras.getString("lookvalue");
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((Lookup) item).getValue();
	}

	@Override
	protected boolean isCurrent(Object item) {
		// An empty or missing value checks no row; with duplicate values, single-choice mode keeps
		// the last match checked.
		return !TextUtils.isEmpty(current) && TextUtils.equals(current, ((Lookup) item).getValue());
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putSerializable("lookup", (Lookup) item);
	}
}
