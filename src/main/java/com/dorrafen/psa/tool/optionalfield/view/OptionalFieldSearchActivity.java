package com.dorrafen.psa.tool.optionalfield.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.dialog.SelectListBaseActivity;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.util.List;

/**
 * Choice list of one optional field: "data" holds the field's choices (otherdatas entries),
 * "code" the field and "value" its key now; the choice comes back under "model" with "code".
 */
public class OptionalFieldSearchActivity extends SelectListBaseActivity {
	public static final int REQUEST_CODE = 0x3201;

	private String code;
	private String current;

	@Override
	protected int getTitleRes() {
		return R.string.uib2_select;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		code = extras.getString("code");
		current = extras.getString("value");
		List<?> list = (List<?>) extras.getSerializable("data");
		if (list != null) {
			out.addAll(list);
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((OptionalfieldsModel) item).getValue();
	}

	@Override
	protected boolean isCurrent(Object item) {
		return !TextUtils.isEmpty(current) && TextUtils.equals(current, ((OptionalfieldsModel) item).getKey());
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		result.putSerializable("model", (OptionalfieldsModel) item);
		result.putString("code", code);
	}
}
