/*
 * Builds a scrolling column of text rows in code. setData replaces all rows. A tap dismisses the
 * dialog, then reports the item's key and its index in the list that was given.
 */
package com.dorrafen.psa.activity.expenses;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.LookupModel;

import java.util.List;

/**
 * 底部弹出的菜单：点一项回调它的 key 和位置并关闭。
 */
public class LookupMenuDialog extends Dialog {

	public interface OnItemSelectListener {
		void onItemSelected(String key, int position);
	}

	private final LinearLayout listLayout;
	private OnItemSelectListener listener;

	public LookupMenuDialog(Context context, int themeResId) {
		super(context, themeResId);
		ScrollView scroll = new ScrollView(context);
		scroll.setBackgroundColor(context.getResources().getColor(R.color.White));
		listLayout = new LinearLayout(context);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(listLayout);
		setContentView(scroll);
	}

	public void setData(List<LookupModel> data) {
		listLayout.removeAllViews();
		// The old rows are already removed, so a null list leaves the menu empty.
		if (data == null) {
			return;
		}
		int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
		for (int i = 0; i < data.size(); i++) {
			final LookupModel item = data.get(i);
			final int position = i;
			TextView row = new TextView(getContext());
			// The value is shown as given, with no fallback when it is null.
			row.setText(item.getValue());
			row.setTextColor(getContext().getResources().getColor(R.color.Black));
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			row.setPadding(pad, pad, pad, pad);
			// The listener is read at tap time, so setting it after setData still works; with no
			// listener a tap only closes the menu.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (listener != null) {
						listener.onItemSelected(item.getKey(), position);
					}
				}
			});
			listLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}
}
