package com.dorrafen.psa.activity.contant;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dorrafen.psa.http.AsyncHttpController;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Helpers of the contact lists: a guard against double taps (canClick) and the download of a
 * follow-up attachment (downloadFile).
 */
public class ContactHelper {
	/** Taps closer together than this are ignored. */
	private static final long MIN_CLICK_INTERVAL = 800;

	private Context context;
	private long lastClick;

	public ContactHelper() {
	}

	public ContactHelper(Context context) {
		this.context = context;
	}

	/** False for a tap that follows the last accepted one too closely. */
	public boolean canClick() {
		long now = System.currentTimeMillis();
		if (now - lastClick < MIN_CLICK_INTERVAL) {
			return false;
		}
		lastClick = now;
		return true;
	}

	/** Downloads url; on success the handler gets message 101 with the bytes as obj. */
	public void downloadFile(final Handler handler, String url) {
		AsyncHttpController.getInstance(context).getClient().get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Message msg = handler.obtainMessage(101, responseBody);
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handler.sendEmptyMessage(102);
			}
		});
	}
}
