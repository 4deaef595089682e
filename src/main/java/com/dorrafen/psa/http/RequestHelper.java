package com.dorrafen.psa.http;

import android.app.Activity;
import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.config.CookieTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Thin front over HttpRequestHelper, bound to one Activity. Each send method passes a handler, a
 * URL and a request id to that worker, which performs the request. Only sendWithParams adds data
 * of its own: it reads the login token and the entity name through CookieTool and appends them to
 * the URL.
 */
public class RequestHelper {
	
	private HttpRequestHelper worker;
	private Activity activity;

	public RequestHelper(Activity activity) {
		this.activity = activity;
		if(worker == null)
			worker = new HttpRequestHelper(activity);
	}
	
	public void sendWithParams(Handler handler, String url, RequestParams params, int requestId) {
		String token = CookieTool.getString(activity, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey,4);
		String entity = CookieTool.getString(activity, CookieTool.EntityKeys.entityNameKey, CookieTool.EntityKeys.entityNameKey,4);
		try {
			// For example url "/list" with token "a b" and entity "x" becomes
			// "/list?token=a+b&entity=x"; the url must not already contain a query string, or a
			// second '?' is added.
			url = url + "?token="+URLEncoder.encode(token, "utf-8")+"&entity="+URLEncoder.encode(entity, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		worker.requestWithParams(handler, params, url, requestId);
	}

	public void sendWithParamsSuffix(Handler handler, String url, RequestParams params, int requestId) {
		// Appends only a bare '?', with no token or entity.
		worker.requestWithParams(handler, params, url+"?", requestId);
	}
	
	/**
	 * sendSimple, sendRaw and sendPlain all make the same call to worker.request.
	 */
	public void sendSimple(Handler handler, String url, int requestId) {
		worker.request(handler, url, requestId);
	}

	public void sendRaw(Handler handler, String url, int requestId) {
		worker.request(handler, url, requestId);
	}
	
	public void sendPlain(Handler handler, String url, int requestId) {
		worker.request(handler, url, requestId);
	}
}
