package com.dorrafen.psa.activity.bind.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorrafen.psa.activity.bindlogin.model.LoginParameterModel;
import com.dorrafen.psa.model.parsedata.LoginInfo_ParseData;

/**
 * Logs in again with the parameters a bound account was signed in with (the main screen started
 * with "isBindLogin").
 */
public class BindLoginHelper {
	/** The country whose devices default to language "1" when none is saved. */
	public static final String DEFAULT_COUNTRY = "CN";

	/**
	 * Sends the login of model; validcode, when not empty, is sent as its verification code. The
	 * reply sets the session as any login does.
	 */
	public static void login(Context context, LoginParameterModel model, String validcode) {
		// A null model sends nothing.
		if (model == null) {
			return;
		}
		// model itself is changed here. An empty or null code keeps whatever validcode model
		// already holds.
		if (!TextUtils.isEmpty(validcode)) {
			model.setValidcode(validcode);
		}
		// The Handler is tied to the main looper, whichever thread calls this.
		LoginInfo_ParseData.getInstance().loginOk(context, new Handler(Looper.getMainLooper()), model);
	}
}
