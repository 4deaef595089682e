package com.dorrafen.psa.tool;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 隐私对话框里用户协议、隐私政策的链接：不带下划线，点击用浏览器打开。
 * 链接是服务器上的页面，相对路径接在用户填写的服务器地址后面。
 */
public class PrivacyLinkSpan extends ClickableSpan {

	public static final String userAgreementUrl = "/app/agreement.html";
	public static final String privacyUrl = "/app/privacy.html";

	private final Context context;
	private final String url;

	public PrivacyLinkSpan(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		String target = url;
		// Only paths starting with "/" get the server address in front; full addresses are used as
		// they are.
		if (target != null && target.startsWith("/")) {
			target = UrlBuilder.getBaseUrl(context) + target;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
			// Needed because the context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no browser, the address is shown in a toast instead.
			DialogHelper.getInstance().showToast(context, target);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// A fixed opaque blue, whatever the text colour of the widget.
		ds.setColor(Color.parseColor("#FF1E88E5"));
		ds.setUnderlineText(false);
	}
}
