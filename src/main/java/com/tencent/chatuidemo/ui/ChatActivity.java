package com.tencent.chatuidemo.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.tencent.chatuidemo.utils.TencentChatTool;

/**
 * A chat with one person or group (extra "chatInfo"). The IM service is a stand-in that never
 * logs in, so the screen says the chat is not available. The open chat is kept in instance, so
 * a new chat from a notification closes it first.
 */
public class ChatActivity extends BaseActivity {

	public static ChatActivity instance;

	private TextView messageText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat;
	}

	@Override
	protected void findViewById() {
		messageText = (TextView) findViewById(R.id.chat_message);
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.start_chat_title);
		temPlateNav.hideRightButton();
		temPlateNav.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Set on every start, so a newer chat replaces the older one as instance.
		instance = this;
		if (!TencentChatTool.ISLOGINED) {
			messageText.setText(R.string.start_chat_unavailable);
		}
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected boolean registerReceiver() {
		// No broadcasts are received, so setBroadcaseFilter and oonReceive stay empty.
		return false;
	}

	@Override
	protected void Destroy() {
		// Cleared only when no newer chat has taken over instance, so an older chat's Destroy
		// cannot drop the newer one.
		if (instance == this) {
			instance = null;
		}
	}
}
