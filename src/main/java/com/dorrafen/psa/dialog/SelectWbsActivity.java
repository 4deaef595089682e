package com.dorrafen.psa.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.Wbs;

import java.util.List;

/**
 * Stage (Wbs) picker: "data" is a list of Wbs, "wbss" the id chosen now; the chosen entry comes
 * back under "wbs".
 */
public class SelectWbsActivity extends SelectListBaseActivity {
	private String current;

	@Override
	protected int getTitleRes() {
		return R.string.uib2_select;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// An id: isCurrent compares it with getWbs while the rows show getWbsdesc.
		current = extras.getString("wbss");
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((Wbs) item).getWbsdesc();
	}

	@Override
	protected boolean isCurrent(Object item) {
		// An empty or missing id checks no row.
		return !TextUtils.isEmpty(current) && TextUtils.equals(current, ((Wbs) item).getWbs());
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putSerializable("wbs", (Wbs) item);
	}
}
