/*
 * Builds an approval-trail dialog entirely in code: a white vertical root holds a fixed title
 * label above a scroll view that wraps an inner vertical layout. The constructor builds these
 * views once. setData then passes that inner layout and the trail list to ApproveTrailDialog.fill,
 * so the rows themselves are produced there.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.approve.ApproveTrailDialog;
import com.dorrafen.psa.model.Approve_TrailBean;

import java.util.List;

/**
 * 审批记录列表，点对话框外或返回键关闭。
 */
public class ApproveListDialog extends BaseDialog {

	private final LinearLayout listLayout;

	public ApproveListDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.White));
		// A minimum width of 280dp stops the dialog from shrinking to the width of its title; at
		// density 2.0 that is 560 px.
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
		listLayout.setPadding(dp(16), dp(8), dp(16), dp(16));
		scroll.addView(listLayout);
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * listLayout is the scroll view's only child, so rows added to it scroll while the title above
	 * stays fixed.
	 */
	public void setData(List<Approve_TrailBean> trailList) {
		ApproveTrailDialog.fill(getContext(), listLayout, trailList);
	}
}
