/*
 * Shows an approval trail in a dialog built in code: a title, a scrolling column of rows and an OK
 * button that only dismisses. setData hands the inner column to the static fill, which works on
 * any LinearLayout and clears it first, so calling it again replaces the rows instead of adding to
 * them.
 */
package com.dorrafen.psa.dialog.approve;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.BaseDialog;
import com.dorrafen.psa.model.Approve_TrailBean;

import java.util.List;

/**
 * 审批流程：每一步一行（阶段、审批人、动作、时间、意见），下面一个确定按钮。
 */
public class ApproveTrailDialog extends BaseDialog {

	private final LinearLayout listLayout;

	public ApproveTrailDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.White));
		root.setMinimumWidth(dp(280));

		TextView title = new TextView(context);
		title.setText(ResourceCache.getInstance(context).getLabel(R.string.trail_title));
		title.setTextColor(context.getResources().getColor(R.color.Black));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title.setPadding(dp(16), dp(16), dp(16), 0);
		root.addView(title);

		ScrollView scroll = new ScrollView(context);
		listLayout = new LinearLayout(context);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setPadding(dp(16), dp(8), dp(16), dp(8));
		scroll.addView(listLayout);
		// Height 0 with weight 1 gives the scroll view the room left over, so a long trail scrolls
		// while the button stays below it.
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		Button ok = new Button(context);
		ok.setText(ResourceCache.getInstance(context).getLabel(R.string.ok));
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	public void setData(List<Approve_TrailBean> trailList) {
		fill(getContext(), listLayout, trailList);
	}

	/** 把审批流程逐条写进 layout */
	public static void fill(Context context, LinearLayout layout, List<Approve_TrailBean> trailList) {
		layout.removeAllViews();
		// A null list leaves the layout empty, because the old rows were already removed above.
		if (trailList == null) {
			return;
		}
		// Six dp in pixels; at density 2 this is 12 px above and below each row.
		int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
		for (Approve_TrailBean bean : trailList) {
			TextView row = new TextView(context);
			row.setTextColor(context.getResources().getColor(R.color.Black));
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			row.setPadding(0, pad, 0, pad);
			StringBuilder sb = new StringBuilder();
			append(sb, bean.getProcphase());
			append(sb, bean.getEmpname());
			append(sb, bean.getAction());
			append(sb, bean.getActiontime());
			// The memo goes on its own line after the other fields; if every other field is empty,
			// the row text starts with that newline.
			if (bean.getMemo() != null && bean.getMemo().length() > 0) {
				sb.append('\n').append(bean.getMemo());
			}
			row.setText(sb.toString());
			layout.addView(row);
		}
	}

	private static void append(StringBuilder sb, String value) {
		// Skips null or empty values and puts two spaces only between values, so phase "A", an
		// empty name and action "B" give "A  B".
		if (value == null || value.length() == 0) {
			return;
		}
		if (sb.length() > 0) {
			sb.append("  ");
		}
		sb.append(value);
	}
}
