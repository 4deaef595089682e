/*
 * Builds its whole layout in code: a title, a search field that stays hidden unless setData asks
 * for it, and a scrolling column of text rows. fill rebuilds the rows from data whenever the data
 * or the search text changes, skipping items whose value does not contain the trimmed filter. The
 * position given to the callback is therefore the index in data, not in the visible rows.
 * Selection state is kept on the LookupModel items themselves, so multi-select marks survive
 * refiltering and can be seen in the caller's list.
 */
package com.dorrafen.psa.activity.expenses;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.LookupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择列表：标题、可选的搜索框和各项。单选时点一项回调并关闭；
 * 多选时点一项切换选中并回调。回调给出该项的 key 和它在原列表中的位置。
 */
public class LookupDialog extends Dialog {

	public interface OnItemSelectedListener {
		void onItemSelected(String key, int position);
	}

	private final TextView titleView;
	private final EditText searchView;
	private final LinearLayout listLayout;
	private List<LookupModel> data = new ArrayList<>();
	private OnItemSelectedListener listener;
	private boolean multiSelect;

	public LookupDialog(Context context, int themeResId) {
		super(context, themeResId);
		// 12 dp converted to pixels with the screen density; for example, 24 px at density 2.0.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.White));
		titleView = new TextView(context);
		titleView.setTextColor(context.getResources().getColor(R.color.Black));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleView.setPadding(pad, pad, pad, pad);
		root.addView(titleView);
		searchView = new EditText(context);
		searchView.setSingleLine(true);
		searchView.setVisibility(View.GONE);
		// Every edit refilters at once; the text stays when setData hides the field, so an earlier
		// filter still applies.
		searchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				fill();
			}
		});
		root.addView(searchView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ScrollView scroll = new ScrollView(context);
		listLayout = new LinearLayout(context);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(listLayout);
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	/** 正在选择（对话框还开着） */
	public boolean isSelecting() {
		return isShowing();
	}

	/**
	 * Every row's handler reads this when tapped, so a change takes effect without refilling the
	 * rows.
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void setData(String title, List<LookupModel> data, boolean showSearch) {
		titleView.setText(title);
		// The caller's list is kept as is, not copied, so toggles made by taps show up in it.
		this.data = data == null ? new ArrayList<LookupModel>() : data;
		searchView.setVisibility(showSearch ? View.VISIBLE : View.GONE);
		fill();
	}

	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	private void fill() {
		listLayout.removeAllViews();
		// Matching is a case-sensitive substring test on the value, and an empty filter shows
		// every item; for example, filter "ab" hides "Abc" but keeps "cab".
		String filter = searchView.getText().toString().trim();
		int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
		for (int i = 0; i < data.size(); i++) {
			final LookupModel item = data.get(i);
			String value = item.getValue() == null ? "" : item.getValue();
			if (filter.length() > 0 && !value.contains(filter)) {
				continue;
			}
			// Keeps the item's index in data even when earlier items are filtered out.
			final int position = i;
			final TextView row = new TextView(getContext());
			row.setText(value);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			row.setPadding(pad, pad, pad, pad);
			markRow(row, item.isSelect());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Multi-select toggles the mark and keeps the dialog open; single select
					// dismisses the dialog before calling the listener.
					if (multiSelect) {
						item.setSelect(!item.isSelect());
						markRow(row, item.isSelect());
					} else {
						dismiss();
					}
					if (listener != null) {
						listener.onItemSelected(item.getKey(), position);
					}
				}
			});
			listLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	private void markRow(TextView row, boolean selected) {
		row.setTextColor(getContext().getResources().getColor(selected ? R.color.q_blue : R.color.Black));
	}
}
