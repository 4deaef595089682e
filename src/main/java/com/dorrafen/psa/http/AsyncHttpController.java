package com.dorrafen.psa.http;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.callback.HttpRequestHandler;
import com.dorrafen.psa.http.client.LocationReporter;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.tool.DialogHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends requests through one shared loopj client and turns each reply into the handler's calls:
 * code "6" goes to onHaiSuccessOther, codes "1" and "4" are shown from msg[].desc (type "1" with
 * code "4" ends the session), then code "1" and every other code go to onHaiSuccess with the
 * reply JSONObject.
 * Requests are tagged with the calling context, so getClient().cancelRequests(context, true)
 * drops them.
 */
public class AsyncHttpController {

	/**
	 * Each request runs in a context of its own over the client's (its cookies): requests running
	 * at once in the one shared context read each other's connection there and fail.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443) {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// Child context: reads fall back to the client's context (its cookie store), writes
			// stay with this one request.
			return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};

	private final Context context;
	private ResultListener sessionListener;
	/**
	 * True unless setResetClient(false) is called.
	 */
	private boolean resetClient = true;

	private AsyncHttpController(Context context) {
		this.context = context;
	}

	/**
	 * Each call gives a controller of its own (its own session listener) over the shared client.
	 */
	public static AsyncHttpController getInstance(Context context) {
		return new AsyncHttpController(context);
	}

	public AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * Told (onResult2) when a request of this controller fails: no reply, a reply that is not
	 * JSON, an error reply or the end of the session.
	 */
	public void setSessionListener(ResultListener listener) {
		this.sessionListener = listener;
	}

	/**
	 * On (the default), each request first syncs the login session into the client; off, the
	 * client goes out as it is (as before login).
	 */
	public void setResetClient(boolean resetClient) {
		this.resetClient = resetClient;
	}

	/**
	 * @param showError   0 keeps error replies and failures silent; otherwise they are shown
	 * @param showLoading shows the loading dialog while the request runs
	 * @param cancelable  whether the back key closes that dialog
	 */
	public void doGet(Context context, String url, int showError, boolean showLoading, boolean cancelable, HaiResponseHandler handler) {
		// Runs before every send because the one client is shared by every controller and screen.
		if (resetClient)
			CookieSync.refreshLoginCookie(client);
		client.get(context, url, wrap(context, showError, showLoading, cancelable, handler));
	}

	public void doPost(Context context, String url, RequestParams params, int showError, boolean showLoading, boolean cancelable, HaiResponseHandler handler) {
		if (resetClient)
			CookieSync.refreshLoginCookie(client);
		client.post(context, url, params, wrap(context, showError, showLoading, cancelable, handler));
	}

	public void request(Context context, String url, int showError, boolean showLoading, boolean cancelable, HaiResponseHandler handler) { doGet(context, url, showError, showLoading, cancelable, handler); }

	public void sendRequest(Context context, String url, int showError, boolean showLoading, boolean cancelable, HaiResponseHandler handler) { doGet(context, url, showError, showLoading, cancelable, handler); }

	public void request(Context context, String url, RequestParams params, int showError, boolean showLoading, boolean cancelable, HaiResponseHandler handler) { doPost(context, url, params, showError, showLoading, cancelable, handler); }

	public void requestWithParams(Context context, String url, RequestParams params, int showError, boolean showLoading, boolean cancelable, HaiResponseHandler handler) { doPost(context, url, params, showError, showLoading, cancelable, handler); }

	private AsyncHttpResponseHandler wrap(final Context context, final int showError, final boolean showLoading,
			final boolean cancelable, final HaiResponseHandler handler) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				if (showLoading)
					LocationReporter.getInstance().showLoading(context, cancelable);
			}

			@Override
			public void onFinish() {
				if (showLoading)
					LocationReporter.getInstance().dismissLoading();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Called first with the raw body, even when the body then fails to parse and
				// onFailure follows.
				handler.onSuccess(statusCode, headers, responseBody);
				JSONObject json;
				try {
					json = new JSONObject(new String(responseBody, "utf-8"));
				} catch (Exception e) {
					// A body that is not JSON counts as a failure with the real status, e.g. 200.
					onFailure(statusCode, headers, responseBody, e);
					return;
				}
				String code = json.optString("code");
				// Code "6" shows no dialog and does not tell the session listener.
				if ("6".equals(code)) {
					handler.onHaiSuccessOther(json);
				} else if ("1".equals(code) || "4".equals(code)) {
					showServerError(context, json, code, showError);
					// Code "4" stops after the message and never reaches onHaiSuccess.
					if ("1".equals(code))
						handler.onHaiSuccess(json);
				} else {
					handler.onHaiSuccess(json);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handler.onFailure(statusCode, headers, responseBody, error);
				// showError 0 hides the dialog; the session listener is told anyway.
				if (showError != 0 && canShow(context))
					DialogHelper.getInstance().showResultErrorDialog(context, R.string.error, statusCode, R.string.ok);
				if (sessionListener != null)
					sessionListener.onResult2(error);
			}
		};
	}

	/**
	 * Joins every msg[].desc with ";". Type "1" with code "4" means the session has ended: its
	 * message is always shown and its button signs out.
	 */
	private void showServerError(final Context context, JSONObject json, String code, int showError) {
		StringBuilder desc = new StringBuilder();
		String type = "";
		JSONArray msgArray = json.optJSONArray("msg");
		// No msg array gives an empty text and type "". The type kept is that of the last object
		// entry.
		for (int i = 0; msgArray != null && i < msgArray.length(); i++) {
			JSONObject msg = msgArray.optJSONObject(i);
			if (msg != null) {
				desc.append(msg.optString("desc")).append(";");
				type = msg.optString("type");
			}
		}
		// E.g. msg [{desc "A", type "2"}, {desc "B", type "1"}] with code "4": text "A;B;",
		// session ended.
		boolean sessionEnded = "4".equals(code) && "1".equals(type);
		// Told before any dialog, and also when nothing can be shown.
		if (sessionListener != null)
			sessionListener.onResult2(json);
		if (!canShow(context)) {
			// With no screen to show the message on, signing out happens at once; null falls back
			// to the controller's own context.
			if (sessionEnded)
				HttpRequestHandler.signOut(context != null ? context : this.context);
			return;
		}
		if (sessionEnded) {
			DialogHelper.getInstance().showNumberedMessage(context, R.string.error, desc.toString(), R.string.ok,
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							HttpRequestHandler.signOut(context);
						}
					}, false);
		} else if (showError != 0) {
			// Ordinary code "1" and "4" messages, shown only when showError is not 0.
			DialogHelper.getInstance().showNumberedMessage(context, R.string.error, desc.toString(), R.string.ok, null, false);
		}
	}

	private static boolean canShow(Context context) {
		// A dialog can't be attached to a screen that is finishing, nor shown from a non-Activity
		// context.
		return context instanceof Activity && !((Activity) context).isFinishing();
	}
}
