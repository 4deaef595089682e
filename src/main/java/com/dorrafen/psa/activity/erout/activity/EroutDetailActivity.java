package com.dorrafen.psa.activity.erout.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * A business trip (type BUSTRIP), opened with its id under "reqid" and the view under "sHOW_VIEW"
 * ("200" the submitter's view, "400" the approver's); shown as the to-do detail of that type.
 */
public class EroutDetailActivity extends TypedDocDetailActivity {

	/**
	 * Opens the trip reqid in view showView. With a request code above 0 and an Activity, the
	 * screen is started for a result; flags are added to the intent.
	 */
	public static void start(Context context, String reqid, String showView, String type, int requestCode, int flags) {
		Intent intent = new Intent(context, EroutDetailActivity.class);
		intent.putExtra("reqid", reqid);
		intent.putExtra("sHOW_VIEW", showView);
		// With a null type the "erouttype" extra is left out of the intent altogether.
		if (type != null) {
			intent.putExtra("erouttype", type);
		}
		// Zero adds no flags.
		if (flags != 0) {
			intent.addFlags(flags);
		}
		// Only an Activity can start for a result. With a plain Context or a request code of 0 or
		// less, the screen starts normally and no result comes back.
		if (requestCode > 0 && context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}

	@Override
	protected String getDocType() {
		return "BUSTRIP";
	}
}
