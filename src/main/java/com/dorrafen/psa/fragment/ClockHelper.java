package com.dorrafen.psa.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.dorrafen.psa.activity.tc.TcUrls;
import com.dorrafen.psa.activity.tc.callback.ActionCallback;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UrlBuilder;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The calendar tab's clock-in: requestClock asks the main screen to find the place (it starts
 * locating and puts the fix into location), then submitClock posts the clock-in (TcUrls.checkInUrl)
 * with the address and coordinates, and the calendar reloads.
 */
public class ClockHelper {

	/** The place found by the main screen's locating, set before submitClock. */
	public BDLocation location;

	private final Context context;
	private final Runnable onDone;

	public ClockHelper(Context context, Runnable onDone) {
		this.context = context;
		this.onDone = onDone;
	}

	/** Starts the clock-in: the activity (the main screen) locates, then calls submitClock. */
	public void requestClock(Activity activity) {
		// If the activity is not an ActionCallback, nothing happens and submitClock is never
		// reached.
		if (activity instanceof ActionCallback) {
			((ActionCallback) activity).onAction();
		}
	}

	/** Posts the clock-in for the located place; wifiBssid is the Wi-Fi the phone is on, if any. */
	public void submitClock(String wifiBssid) {
		// Without a fix, nothing is posted and onDone does not run.
		if (location == null) {
			return;
		}
		Logger.getLogger("ClockHelper").debug("clock-in, wifi=" + wifiBssid);
		String url = UrlBuilder.getInstance().build(context, TcUrls.checkInUrl);
		RequestParams params = new RequestParams();
		params.put("location", location.getAddrStr());
		// Coordinates go as their double string form, for example "116.404".
		params.put("longitude", "" + location.getLongitude());
		params.put("latitude", "" + location.getLatitude());
		params.put("altitude", "" + location.getAltitude());
		params.put("identity", DateFormatter.DeviceIdentity.get(context));
		// Locale.US keeps the digits ASCII whatever the device language; the day is the device's
		// current day in its own time zone.
		params.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
		AsyncHttpController.getInstance(context).doPost(context, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object result) {
				try {
					String code = ((JSONObject) result).getString("code");
					// Only codes "0" and "2" reload the calendar. Any other code, or a result that
					// is not a JSONObject with a code, leaves it as it is.
					if ("0".equals(code) || "2".equals(code)) {
						if (onDone != null) {
							onDone.run();
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onHaiSuccessOther(Object result) {
			}
		});
	}
}
