/*
 * Builds one row per optional field: a label, starred when required, then an EditText or, for type
 * "4", a TextView whose tag holds the chosen key and whose click opens
 * OptionalFieldSearchActivity. handleActivityResult writes a pick back into model and row;
 * checkRequired and getServiceData read each input through valueOf.
 */
package com.dorrafen.psa.tool.optionalfield.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The optional fields of a document, one row each: a label and either a text box or, for a list
 * field (type "4"), a text that opens OptionalFieldSearchActivity with the field's choices from
 * the otherdatas. getServiceData gives the values as a JSON array of {code, value}.
 */
public class OptionalFieldView extends LinearLayout {
	private static final String TYPE_LIST = "4";

	/**
	 * fields and inputs are parallel: inputs.get(i) is the view for fields.get(i), which valueOf,
	 * checkRequired and handleActivityResult rely on.
	 */
	private final List<OptionalfieldsModel> fields = new ArrayList<OptionalfieldsModel>();
	private final List<View> inputs = new ArrayList<View>();
	/**
	 * Choices for every list field together; openChoices picks those whose code matches the field.
	 */
	private final List<OptionalfieldsModel> otherDatas = new ArrayList<OptionalfieldsModel>();
	private boolean editable;

	public OptionalFieldView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public OptionalFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Rebuilds from scratch; a null list leaves the view empty. editable is kept for checkRequired
	 * as well as set on each input.
	 */
	public void setFields(List<OptionalfieldsModel> list, boolean editable) {
		this.editable = editable;
		fields.clear();
		inputs.clear();
		removeAllViews();
		if (list == null) {
			return;
		}
		for (final OptionalfieldsModel field : list) {
			fields.add(field);
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(HORIZONTAL);
			row.setPadding(16, 12, 16, 12);
			TextView label = new TextView(getContext());
			label.setText("1".equals(field.getRequired()) ? field.getDesc() + " *" : field.getDesc());
			label.setTextColor(0xFF333333);
			row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			View input;
			if (TYPE_LIST.equals(field.getType())) {
				TextView choice = new TextView(getContext());
				// Shows valuedesc when present, else the raw value; the tag keeps the value itself
				// for valueOf.
				choice.setText(field.getValuedesc() == null ? field.getValue() : field.getValuedesc());
				choice.setTextColor(0xFF333333);
				choice.setTag(field.getValue());
				if (editable) {
					choice.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							openChoices(field);
						}
					});
				}
				input = choice;
			} else {
				EditText text = new EditText(getContext());
				text.setText(field.getValue());
				text.setEnabled(editable);
				input = text;
			}
			inputs.add(input);
			row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
			addView(row);
		}
	}

	public void setOtherDatas(List<OptionalfieldsModel> list) {
		otherDatas.clear();
		if (list != null) {
			otherDatas.addAll(list);
		}
	}

	private void openChoices(OptionalfieldsModel field) {
		ArrayList<OptionalfieldsModel> choices = new ArrayList<OptionalfieldsModel>();
		for (OptionalfieldsModel model : otherDatas) {
			if (TextUtils.equals(field.getCode(), model.getCode())) {
				choices.add(model);
			}
		}
		Intent intent = new Intent(getContext(), OptionalFieldSearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable) choices);
		bundle.putString("code", field.getCode());
		// value lets the list mark the current key; the view's context must be an Activity, which
		// receives the result.
		bundle.putString("value", field.getValue());
		intent.putExtras(bundle);
		((Activity) getContext()).startActivityForResult(intent, OptionalFieldSearchActivity.REQUEST_CODE);
	}

	public void handleActivityResult(int requestCode, Intent data) {
		// Ignores other request codes and empty results; the hosting Activity has to forward its
		// result here.
		if (requestCode != OptionalFieldSearchActivity.REQUEST_CODE || data == null || data.getExtras() == null) {
			return;
		}
		OptionalfieldsModel choice = (OptionalfieldsModel) data.getExtras().getSerializable("model");
		String code = data.getExtras().getString("code");
		if (choice == null) {
			return;
		}
		// Every field with the returned code gets the choice's key as value and its value as
		// display text; clearing the background removes any outline from checkRequired.
		for (int i = 0; i < fields.size(); i++) {
			OptionalfieldsModel field = fields.get(i);
			if (TextUtils.equals(code, field.getCode())) {
				field.setValue(choice.getKey());
				field.setValuedesc(choice.getValue());
				TextView view = (TextView) inputs.get(i);
				view.setText(choice.getValue());
				view.setTag(choice.getKey());
				view.setBackgroundResource(0);
			}
		}
	}

	/**
	 * Typed text is trimmed, so "  12 " gives "12"; a list field gives its tag, or "" when it has
	 * none.
	 */
	private String valueOf(int index) {
		View input = inputs.get(index);
		if (input instanceof EditText) {
			return ((EditText) input).getText().toString().trim();
		}
		Object tag = input.getTag();
		return tag == null ? "" : tag.toString();
	}

	/** Marks each empty required field; true when none is empty. */
	public boolean checkRequired() {
		// A read-only form always passes and nothing is outlined.
		if (!editable) {
			return true;
		}
		boolean ok = true;
		for (int i = 0; i < fields.size(); i++) {
			// Keeps looping after the first miss so every empty required input gets outlined.
			if ("1".equals(fields.get(i).getRequired()) && TextUtils.isEmpty(valueOf(i))) {
				inputs.get(i).setBackgroundResource(R.drawable.read_stroke);
				ok = false;
			}
		}
		return ok;
	}

	/** The values as a JSON array of {code, value}. */
	public String getServiceData() {
		// Example: fields A and B valued "k1" and "" give
		// [{"code":"A","value":"k1"},{"code":"B","value":""}]; an entry that fails to build is
		// left out.
		JSONArray array = new JSONArray();
		for (int i = 0; i < fields.size(); i++) {
			JSONObject item = new JSONObject();
			try {
				item.put("code", fields.get(i).getCode());
				item.put("value", valueOf(i));
			} catch (JSONException e) {
				continue;
			}
			array.put(item);
		}
		return array.toString();
	}
}
