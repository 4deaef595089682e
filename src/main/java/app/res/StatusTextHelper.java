/*
 * Turns a numeric status code, passed as a string, into label text on a TextView, reading each
 * label through StringResolver with the caller's context; one eagerly created instance is shared
 * through getInstance.
 */
package app.res;

import android.content.Context;
import android.widget.TextView;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.cache.StringResolver;

public class StatusTextHelper {

	private static final StatusTextHelper instance = new StatusTextHelper();

	public static StatusTextHelper getInstance() {
		return instance;
	}

	public void setStatusText(String status, TextView statusTxt, Context context) {
		// Integer.valueOf throws NumberFormatException for null, empty or non-numeric input, so
		// callers must pass an integer string; 5, and any code outside 1 to 8, matches no case and
		// leaves the view's current text unchanged.
		switch (Integer.valueOf(status)) {
			case 1:
				statusTxt.setText(StringResolver.getInstance().resolve(context, R.string.approved));
				break;
			case 2:
				statusTxt.setText(StringResolver.getInstance().resolve(context, R.string.had_begin));
				break;
			case 3:
				statusTxt.setText(StringResolver.getInstance().resolve(context, R.string.proj_s_item3));
				break;
			case 4:
				statusTxt.setText(StringResolver.getInstance().resolve(context, R.string.open));
				break;
			case 6:
				statusTxt.setText(StringResolver.getInstance().resolve(context, R.string.sc_won));
				break;
			case 7:
				statusTxt.setText(StringResolver.getInstance().resolve(context, R.string.pending));
				break;
			case 8:
				statusTxt.setText(StringResolver.getInstance().resolve(context, R.string.ts_reject));
				break;
		}
	}
}
