/*
 * Fetches the default timesheet project and task. It calls AsyncHttpController itself rather than
 * the base class request helpers, so it reads the reply code from the JSON on its own. Code "2"
 * sends 886 with a TsProj built from the first datas element.
 */
package com.dorrafen.psa.model.parsedata;

import android.content.Context;
import android.os.Handler;

import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.TsProj;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The default timesheet project and task (/app/comm/getdefprojtask).
 */
public class TimesheetDocParseData extends BaseParseData {

	/**
	 * The context passed to the constructor; both getInstance and doGet need it.
	 */
	private Context context;

	public TimesheetDocParseData(Context context) {
		this.context = context;
	}

	/**
	 * Code "2" sends 886 with the TsProj of the first datas item.
	 */
	public void getTsProj(final Handler handler, String url) {
		AsyncHttpController.getInstance(context).doGet(context, url, 0, false, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				try {
					JSONObject json = (JSONObject) response;
					// Any code other than "2" ends the callback without a message.
					if (!"2".equals(json.optString("code"))) {
						return;
					}
					// An empty or missing datas array throws here and goes to the catch, so no
					// message is sent.
					JSONObject data = json.getJSONArray("datas").getJSONObject(0);
					deliver(handler, 886, new TsProj(data.optString("proj"), data.optString("projdesc"),
							data.optString("wbs"), data.optString("wbsdesc")));
				} catch (JSONException e) {
					// JSON errors are only printed; the screen gets no message and keeps its
					// current values.
					e.printStackTrace();
				}
			}

			// Replies sent to this second callback are ignored.
			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}
}
