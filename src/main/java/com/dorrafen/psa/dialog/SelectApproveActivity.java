package com.dorrafen.psa.dialog;

import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.AppgrousModel;

import java.util.List;

/**
 * Approver picker for the approval groups of a submit reply: "data" holds an
 * ArrayList&lt;AppgrousModel&gt;; the chosen one comes back under "approverInfo".
 */
public class SelectApproveActivity extends SelectListBaseActivity {

	@Override
	protected int getTitleRes() {
		return R.string.uib2_select_approver;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// Every entry must be an AppgrousModel, since getLabel and putResult cast without
		// checking. A missing list gives an empty picker.
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((AppgrousModel) item).getName();
	}

	@Override
	protected boolean isCurrent(Object item) {
		// No entry is pre-checked.
		return false;
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putSerializable("approverInfo", (AppgrousModel) item);
	}
}
