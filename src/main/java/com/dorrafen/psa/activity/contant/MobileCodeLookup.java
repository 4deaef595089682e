/*
 * Looks up province and city for a mobile number as soon as an instance is built. A background
 * thread fills the bundled address_soap.xml template with the number, POSTs it as SOAP XML to a
 * remote web service, and pulls out the text of the getMobileCodeInfoResult element. That text is
 * posted to a Handler, which splits it on spaces and writes into the province and city fields only
 * when they are empty, so anything the user has typed is kept. Every exception in the request
 * thread is swallowed, so a failure leaves both fields untouched.
 */
package com.dorrafen.psa.activity.contant;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

public class MobileCodeLookup {
	private Context context;
	private String mobileNumber;
	private EditText cityEdit;
	private EditText provinceEdit;

	public MobileCodeLookup(Context context, String mobileNumber,
			EditText cityEdit, EditText provinceEdit) {
		this.context = context;
		this.mobileNumber = mobileNumber;
		this.cityEdit = cityEdit;
		this.provinceEdit = provinceEdit;
		// Field initializers run before the constructor body, so handler already exists when the
		// thread starts.
		query();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// At least two space-separated tokens are required. The first token is split on a
			// full-width colon and its second part becomes the province; the second token becomes
			// the city. For example "X：P C" gives province P and city C.
			String[] split = msg.obj.toString().split(" ");
			if (split.length > 1) {
				for (int i = 0; i < split.length; i++) {
					if (i == 0
							&& TextUtils.isEmpty(provinceEdit.getText()) == true) {
						String[] split2 = split[0].split("：");
						provinceEdit.setText(split2[1]);
					}
					if (i == 1
							&& TextUtils.isEmpty(cityEdit.getText()) == true) {
						cityEdit.setText(split[i]);
					}
				}
			}
		};
	};

	public void query() {
		new Thread() {
			public void run() {
				super.run();
				try {
					InputStream inStream = context.getAssets().open(
							"address_soap.xml");
					byte[] buffer = new byte[1024];
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					// the whole template is read
					int len;
					while ((len = inStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
					}
					// "$" is escaped so the regex matches the literal placeholder. The number is
					// used as a regex replacement, so any "$" or "\" in it would be read as
					// special.
					String str = outputStream.toString().replaceAll("\\$mobile",
							mobileNumber);
					byte[] data = str.getBytes();

					inStream.close();
					outputStream.close();
					URL url = new URL(
							"http://ws.webxml.com.cn/WebServices/MobileCodeWS.asmx");
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// 5000 ms applies to connecting only; reading has no timeout set here.
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"text/xml; charset=utf-8");
					// The length is taken from the encoded bytes, not from the string, so
					// multi-byte characters are counted correctly.
					conn.setRequestProperty("Content-Length",
							String.valueOf(data.length));
					OutputStream out = conn.getOutputStream();
					out.write(data);
					// Only HTTP 200 responses are parsed; any other status posts nothing.
					if (conn.getResponseCode() == 200) {
						InputStream is = conn.getInputStream();
						XmlPullParser parser = Xml.newPullParser();
						parser.setInput(is, "UTF-8");
						// 获取当前文件中第一个事件的类型
						int type = parser.getEventType();
						// 循环遍历完整个文件
						while (type != XmlPullParser.END_DOCUMENT) {
							switch (type) {
							// 说明此位置是在开始节点上
							case XmlPullParser.START_TAG:
								// On the result element the parser moves one event forward to its
								// text and posts it; the loop's own next() then continues from
								// there.
								if ("getMobileCodeInfoResult".equals(parser
										.getName())) {
									// 取得节点下的内容
									type = parser.next();
									Message message = handler.obtainMessage();
									message.obj = parser.getText();
									message.sendToTarget();
								}
							}
							// 取得下一个事件类型
							type = parser.next();
						}
					}
					// The output stream is closed only after the response is read; an exception
					// before this line skips the close.
					out.close();
				} catch (Exception e) {
				}
			};
		}.start();
	}
}
