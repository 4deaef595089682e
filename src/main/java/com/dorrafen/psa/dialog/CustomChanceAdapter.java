/*
 * Bottom-sheet dialog that lists the entry types that can be created as tappable text rows,
 * followed by a final cancel row. The constructor anchors the window to the bottom at full width
 * and builds the rows straight away, with no permission filter. setEditFlags rebuilds them,
 * showing only the types whose flag is "1". Tapping a row dismisses the sheet and passes the
 * chosen type string to the callback, or null for cancel.
 */
package com.dorrafen.psa.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.listener.StringCallback;

import java.util.Map;

/**
 * 日历上新建日程时的类型选择（底部弹出）：按权限标志列出可新建的类型，
 * 选中后把类型号（AmountUtils.createIntent 的 type）交给回调，取消时回调 null。
 */
public class CustomChanceAdapter extends Dialog {

	/** 权限标志名、类型号、标签 */
	private static final String[] FLAGS = {"editprojtask", "editsalecommu", "editbizcommu", "editprojcommu", "editother"};
	/**
	 * TYPES and LABELS are indexed in step with FLAGS, so all three arrays must keep the same
	 * length and order; for example, index 2 pairs editbizcommu with type "4".
	 */
	private static final String[] TYPES = {"1", "2", "4", "5", "9"};
	private static final int[] LABELS = {R.string.project_task, R.string.sales_communication,
			R.string.uib1_business_communication, R.string.project_communication, R.string.extraobject};

	private final Activity activity;
	private final LinearLayout listLayout;
	private Map<String, String> editFlags;
	private StringCallback callback;

	public CustomChanceAdapter(Activity activity) {
		super(activity, R.style.DialogTheme);
		this.activity = activity;
		listLayout = new LinearLayout(activity);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setBackgroundColor(activity.getResources().getColor(R.color.White));
		setContentView(listLayout);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		setCanceledOnTouchOutside(true);
		fill();
	}

	public void setEditFlags(Map<String, String> editFlags) {
		this.editFlags = editFlags;
		fill();
	}

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	private void fill() {
		listLayout.removeAllViews();
		ResourceCache labels = ResourceCache.getInstance(activity);
		for (int i = 0; i < FLAGS.length; i++) {
			// While editFlags is null every type is shown. Once it is set, a missing key or any
			// value other than "1" hides that row: {editprojtask=1, editother=0} leaves only the
			// project task row and cancel.
			if (editFlags != null && !"1".equals(editFlags.get(FLAGS[i]))) {
				continue;
			}
			final String type = TYPES[i];
			addRow(labels.getLabel(LABELS[i]), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// callback is read at click time, not when the row is built, so setCallback
					// can safely be called after fill has run.
					dismiss();
					if (callback != null) {
						callback.onStringResult(type);
					}
				}
			});
		}
		addRow(labels.getLabel(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (callback != null) {
					callback.onStringResult(null);
				}
			}
		});
	}

	private void addRow(String text, View.OnClickListener listener) {
		int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
		TextView row = new TextView(activity);
		row.setText(text);
		row.setGravity(Gravity.CENTER);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		row.setTextColor(activity.getResources().getColor(R.color.Black));
		row.setPadding(pad, pad, pad, pad);
		row.setOnClickListener(listener);
		listLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
