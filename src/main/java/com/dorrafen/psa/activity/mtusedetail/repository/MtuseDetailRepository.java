package com.dorrafen.psa.activity.mtusedetail.repository;

import android.app.Activity;

import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.RequestCallback;

/**
 * Loads a material use request and the to-do list of such requests. The reply (JSONObject) goes
 * to the activity when it is a RequestCallback, tagged TAG_DETAIL or TAG_LIST.
 */
public class MtuseDetailRepository {
	public static final String TAG_DETAIL = "MTUSE_DETAIL";
	public static final String TAG_LIST = "MTUSE_LIST";

	private final Activity activity;

	public MtuseDetailRepository(Activity activity) {
		this.activity = activity;
	}

	public void fetchDetail(String url) {
		fetch(url, TAG_DETAIL);
	}

	public void fetchList(String url) {
		fetch(url, TAG_LIST);
	}

	private void fetch(String url, final String tag) {
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// The reply reaches no one unless the activity implements RequestCallback.
				if (activity instanceof RequestCallback) {
					((RequestCallback) activity).onSuccess(tag, json);
				}
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}
}
