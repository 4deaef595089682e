package com.dorrafen.psa.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * 输入数量的对话框：显示当前数量，确定后把旧值和新值交给监听者。
 */
public class NumberInputDialog {

	/** 数量改变 */
	public interface OnNumberChangedListener {
		void onNumberChanged(int oldValue, int newValue);
	}

	/** 点“加”时的飞入动画：要飞的图片和起点（屏幕坐标） */
	public interface OnAddAnimationListener {
		void onAddAnimation(ImageView view, int[] startLocation);
	}

	private final Context context;

	public NumberInputDialog(Context context) {
		this.context = context;
	}

	/**
	 * @param current  当前数量
	 * @param listener 确定后回调
	 * @param titleRes 标题（字符串资源）
	 */
	public void show(final int current, final OnNumberChangedListener listener, int titleRes) {
		final EditText input = new EditText(context);
		// Number class without the signed flag: the keyboard offers digits only, no minus sign.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText(String.valueOf(current));
		// Cursor after the last digit so typing appends.
		input.setSelection(input.getText().length());
		ResourceCache labels = ResourceCache.getInstance(context);
		new AlertDialog.Builder(context)
				.setTitle(labels.getLabel(titleRes))
				.setView(input)
				.setNegativeButton(labels.getLabel(R.string.cancel), null)
				.setPositiveButton(labels.getLabel(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						// Empty text, or digits beyond the int range, keep current. The listener
						// is called on every OK, with equal old and new values when nothing
						// changed.
						int value = current;
						if (!TextUtils.isEmpty(text)) {
							try {
								value = Integer.parseInt(text);
							} catch (NumberFormatException e) {
								value = current;
							}
						}
						// Cancel has no listener, so it only closes the dialog.
						if (listener != null) {
							listener.onNumberChanged(current, value);
						}
					}
				})
				.show();
	}
}
