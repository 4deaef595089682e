package com.dorrafen.psa.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * The plain list row the shared adapters draw: a first line in black and an optional second line
 * in grey; a selected row gets a light blue background.
 */
public final class RowViews {

	private RowViews() {
	}

	/** The row to fill: convertView when it is one of these rows, else a new one. */
	public static LinearLayout row(Context context, View convertView) {
		// Only rows built here carry the RowViews.class tag, so a recycled view of any other
		// layout is never reused.
		if (convertView instanceof LinearLayout && convertView.getTag() == RowViews.class) {
			return (LinearLayout) convertView;
		}
		// 12 dp of padding in pixels. For example, density 2.0 gives 24 px.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(pad, pad, pad, pad);
		TextView first = new TextView(context);
		first.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		first.setTextColor(context.getResources().getColor(R.color.Black));
		row.addView(first);
		TextView second = new TextView(context);
		second.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		second.setTextColor(context.getResources().getColor(R.color.greay));
		row.addView(second);
		row.setTag(RowViews.class);
		return row;
	}

	/** Fills the row; an empty second line is hidden. */
	public static View fill(LinearLayout row, CharSequence first, CharSequence second, boolean selected) {
		((TextView) row.getChildAt(0)).setText(first == null ? "" : first);
		TextView secondView = (TextView) row.getChildAt(1);
		secondView.setText(second == null ? "" : second);
		// A reused row may have had a second line, so visibility is set on every fill.
		secondView.setVisibility(second == null || second.length() == 0 ? View.GONE : View.VISIBLE);
		// Unselected rows get a fully transparent background, which also clears a recycled row's
		// blue.
		row.setBackgroundColor(selected ? 0xFFE3F2FD : 0x00000000);
		return row;
	}

	/** Joins the non-empty parts with two spaces. */
	public static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			// The text "null" counts as empty. Example: join("A", null, "", "null", "B") gives "A
			// B".
			if (part == null || part.length() == 0 || "null".equals(part)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("  ");
			}
			sb.append(part);
		}
		return sb.toString();
	}
}
