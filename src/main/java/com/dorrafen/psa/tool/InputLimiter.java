package com.dorrafen.psa.tool;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * 限制输入框的字数；超出时截断并提示。
 */
public class InputLimiter {

	private final Context context;

	public InputLimiter(Context context) {
		this.context = context;
	}

	public void limitLength(EditText editText, final int maxLength) {
		// setFilters replaces any filters already set on the view.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
				// LengthFilter returns null when the input fits as typed; anything else means text
				// was cut or rejected, so the toast shows only then.
				CharSequence result = super.filter(source, start, end, dest, dstart, dend);
				if (result != null) {
					// The message is the label with the limit appended, e.g. the label followed by
					// "50".
					Toast.makeText(context, ResourceCache.getInstance(context).getLabel(R.string.uib1_too_long) + maxLength,
							Toast.LENGTH_SHORT).show();
				}
				return result;
			}
		}});
	}
}
