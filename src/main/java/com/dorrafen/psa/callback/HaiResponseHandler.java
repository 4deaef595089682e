/*
 * Base for async HTTP handlers that adds two abstract result hooks and overrides the library's
 * success and failure callbacks with empty bodies.
 */
package com.dorrafen.psa.callback;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class HaiResponseHandler extends AsyncHttpResponseHandler {
	
	public abstract void onHaiSuccess(Object jsonObject);
	
	public abstract void onHaiSuccessOther(Object jsonObject);
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable e) {
		
	}
}
