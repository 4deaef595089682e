/*
 * Builds a failure-list dialog in code. A weighted scroll view holds one numbered text row per
 * failure, and a horizontal bar below it holds a hidden negative button and a confirm button that
 * share the width equally. setData replaces the rows on each call. The button setters set each
 * label and wrap the caller's listener so the dialog closes before that listener runs.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.FailureMsgBean;

import java.util.List;

/**
 * 批量操作失败的列表：每条失败一行（编号和说明），下面确定和可选的取消按钮。
 */
public class FailureListDialog extends BaseDialog {

	private final LinearLayout listLayout;
	private final Button confirmButton;
	private final Button negativeButton;

	public FailureListDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.White));
		root.setMinimumWidth(dp(280));

		ScrollView scroll = new ScrollView(context);
		listLayout = new LinearLayout(context);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setPadding(dp(16), dp(16), dp(16), dp(16));
		scroll.addView(listLayout);
		// A height of 0 with weight 1 gives the scroll view whatever height the root has left once
		// the button bar has been measured.
		LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		root.addView(scroll, scrollLp);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		negativeButton = new Button(context);
		negativeButton.setVisibility(View.GONE);
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		confirmButton = new Button(context);
		buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	public void setData(List<FailureMsgBean> list) {
		// Clearing first means repeated calls replace the rows rather than append to them; a null
		// list leaves the dialog with no rows.
		listLayout.removeAllViews();
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			FailureMsgBean bean = list.get(i);
			TextView row = new TextView(getContext());
			row.setTextColor(getContext().getResources().getColor(R.color.Black));
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			row.setPadding(0, dp(4), 0, dp(4));
			// The description is preferred and the message is the fallback; a row where both are
			// null shows only its number, e.g. "3. ".
			String desc = bean.getDesc() != null ? bean.getDesc() : bean.getMsg();
			row.setText((i + 1) + ". " + (desc == null ? "" : desc));
			listLayout.addView(row);
		}
	}

	public void setConfirmButton(String text, final View.OnClickListener listener) {
		confirmButton.setText(text);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	/** show 为 false 时不显示取消按钮 */
	public void setNegativeButton(boolean show, String text, final View.OnClickListener listener) {
		// GONE also frees the button's share of the bar, so the confirm button then spans the full
		// width, because weights count only visible children.
		negativeButton.setVisibility(show ? View.VISIBLE : View.GONE);
		negativeButton.setText(text);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
