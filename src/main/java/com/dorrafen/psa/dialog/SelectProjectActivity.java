package com.dorrafen.psa.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.Project;

import java.util.List;

/**
 * Project picker: "data" is a list of Project, "projs" the project id chosen now; the chosen
 * project comes back under "project".
 */
public class SelectProjectActivity extends SelectListBaseActivity {
	private String current;

	@Override
	protected int getTitleRes() {
		return R.string.loan_project;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// A project id: isCurrent compares it with getProj while the rows show getProjdesc.
		current = extras.getString("projs");
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((Project) item).getProjdesc();
	}

	@Override
	protected boolean isCurrent(Object item) {
		// An empty or missing id checks no row.
		return !TextUtils.isEmpty(current) && TextUtils.equals(current, ((Project) item).getProj());
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putSerializable("project", (Project) item);
	}
}
