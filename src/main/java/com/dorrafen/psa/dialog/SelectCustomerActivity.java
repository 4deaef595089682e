package com.dorrafen.psa.dialog;

import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.CustomerContactModel;

import java.util.List;

/**
 * Customer group picker: "data" is a list of CustomerContactModel (each with its desc set),
 * "customer_sign" the kind of list; the chosen entry comes back under "model".
 */
public class SelectCustomerActivity extends SelectListBaseActivity {

	@Override
	protected int getTitleRes() {
		return R.string.kh_customerzu;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		CustomerContactModel model = (CustomerContactModel) item;
		// Falls back to custgroupdesc only when desc is null; an empty desc still shows as an
		// empty row.
		return model.getDesc() != null ? model.getDesc() : model.getCustgroupdesc();
	}

	@Override
	protected boolean isCurrent(Object item) {
		// No entry is pre-checked, and "customer_sign" is not read here.
		return false;
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putSerializable("model", (CustomerContactModel) item);
	}
}
