/*
 * Fetches choose-table data with an HTTP GET and reports the outcome to an Android Handler as
 * messages. getChoose builds a fresh AsyncHttpClient on each call, passes it to
 * CookieSync.refreshLoginCookie, sets the timeout and then sends the request. The callback decodes
 * the body as UTF-8 and parses it as JSON. Depending on the code field, it sends a merged
 * key-value map, a joined error text, or a failure message carrying the HTTP status.
 */
package com.dorrafen.psa.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTableParseData extends BaseParseData{
	
	private String TAG = "ChooseTableParseData";
	/**
	 * Path constant; getChoose does not read it and uses only its url argument.
	 */
	public static final String URL_CHOOSETABLE = "/app/comm/choosetable";
	
	/**
	 * Timeout in milliseconds handed to setTimeout, that is 30 seconds.
	 */
	private int value = 30000;
	
	/**
	 * handler must be non-null, since every reply path that reports calls handler.sendMessage on
	 * it.
	 */
	public  void getChoose(final Handler handler,String url) {
		
		// These arguments leave the library's NoHttpResponseException workaround off and use port
		// 80 for http and 443 for https.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.get(url,   new AsyncHttpResponseHandler() {
			// Only code "2" and code "1" send a message, and a JSON parse error sends 1285 as a
			// failure does. Any other code or an empty body sends nothing.
			public void onSuccess(int f, Header[] arg1, byte[] arg2) {
				String data;
				try {
					data = new String(arg2, "utf-8");
					Logger.forTag(TAG).info( "onSuccess;" + data );
					Logger.forTag("mainbj").info("getLookup--data.length()=;" + DateFormatter.format(data.length()));
					if (!TextUtils.isEmpty(data)) {
						JSONObject json = new JSONObject(data);
						if (json.getString("code").equals("2")) {
							JSONArray jsonArray = json.getJSONArray("datas");
							// Entries from all items merge into one map, so a key repeated across
							// items keeps the last value: [{"a":"x"},{"a":"y","b":"z"}] yields
							// {a=y, b=z}.
							Map<String, String> choosemap = new HashMap<String, String>();
							if(jsonArray!=null && jsonArray.length()>0){
								for (int i = 0 ; i< jsonArray.length(); i++) {
									JSONObject itemJson = jsonArray.getJSONObject(i);

									Iterator<String> keys =itemJson.keys();

									while(keys.hasNext()){

										String key = String.valueOf(keys.next());

										// This local shadows the timeout field also named value;
										// optString turns numbers and other JSON values into text.
										String value = itemJson.optString(key);

										choosemap.put(key, value);
									}
								}
							}
							// A map is sent even when datas is empty, so the receiver gets an
							// empty map rather than nothing. A missing datas key throws and ends
							// in message 1285 instead.
							Message msg = Message.obtain();
							msg.what = 1654;
							msg.obj = choosemap;
							handler.sendMessage(msg);
						}else if(json.getString("code").equals("1")) {
							JSONArray jsonArray = json.getJSONArray("msg");
							// Each desc is followed by ';', so descs "A" and "B" give "A;B;", and
							// an empty msg array gives an empty string.
							StringBuffer sb = new StringBuffer();
							if(jsonArray!=null && jsonArray.length()>0){
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject itemJson = jsonArray.getJSONObject(i);
									sb.append(itemJson.getString("desc"));
									sb.append(";");
								}
							}
							Message msg = Message.obtain();
							msg.obj = sb.toString();
							msg.what = 1655;
							handler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msgfailure = Message.obtain();
					// arg1 carries the HTTP status of the reply whose body failed to parse.
					msgfailure.arg1 = f;
					msgfailure.what = 1285;
					handler.sendMessage(msgfailure);
				} catch (UnsupportedEncodingException e) {
					// Only printed; the handler gets no message in this case.
					e.printStackTrace();
				}
			}
			public void onFailure(int arg1, Header[] arg2, byte[] arg3,
					Throwable arg4) {
				// Logs only a non-empty throwable message; the failure message is sent either way,
				// with the status code in arg1.
				if(!TextUtils.isEmpty(arg4.getMessage())){
					Logger.forTag(TAG).error("onFailure;"+arg4.getMessage() );
				}
				Message msgfailure = Message.obtain();
				msgfailure.arg1 = arg1;
				msgfailure.what = 1285;
				handler.sendMessage(msgfailure);
			}
			
		});
	}
}
