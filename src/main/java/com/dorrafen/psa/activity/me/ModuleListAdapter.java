/*
 * Feeds a single-choice list with one row per ModuleItem showing its name, and checks a row when
 * the item is flagged checked or matches the draw name, module name and oa type given to the
 * adapter.
 */
package com.dorrafen.psa.activity.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The module list of HomeActivity: one row per module with its name, the row of the module the
 * caller has now (same module id, and for custom types the same oa type) checked.
 */
public class ModuleListAdapter extends BaseAdapter {

	private final Context context;
	private final List<ModuleItem> items;
	private final String moduleName;
	private final String drawName;
	/**
	 * Starts empty and never holds null, because setOaType maps null to an empty string; an item
	 * that has its own oa type is current only when that oa type equals this one.
	 */
	private String oaType = "";

	public ModuleListAdapter(Context context, List<ModuleItem> items, String moduleName, String drawName) {
		this.context = context;
		this.items = items;
		this.moduleName = moduleName;
		this.drawName = drawName;
	}

	public void setOaType(String oaType) {
		this.oaType = oaType == null ? "" : oaType;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		ModuleItem item = items.get(position);
		CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
		text.setText(item.getName());
		// The item's own flag and the current-module match are ORed, so several rows can show
		// checked at once.
		text.setChecked(item.isChecked() || isCurrent(item));
		return convertView;
	}

	/**
	 * Example: drawName "d" and an item with draw "d" and oa type "A" is current only after
	 * setOaType("A"); the same item without an oa type is current when moduleName is empty or
	 * equals its name; any item is not current when drawName is empty.
	 */
	private boolean isCurrent(ModuleItem item) {
		if (TextUtils.isEmpty(drawName) || !drawName.equals(item.getDraw())) {
			return false;
		}
		if (!TextUtils.isEmpty(item.getOaType())) {
			return item.getOaType().equals(oaType);
		}
		return TextUtils.isEmpty(moduleName) || moduleName.equals(item.getName());
	}
}
