package com.tencent.chatuidemo.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.tool.Logger;
import com.tencent.imsdk.TIMManager;

/**
 * The app's side of the IM (chat) login. The IM service is a stand-in that cannot be reached,
 * so a login never succeeds: ISLOGINED stays false and the chat screens show no messages.
 */
public class TencentChatTool {

	/** True once the IM login succeeded. */
	public static boolean ISLOGINED = false;
	/** True while the conversation list is on screen. */
	public static boolean isShowLine = false;
	/** True when the IM service forced this user offline (logged in elsewhere). */
	public static boolean isForceOffline = false;

	private static TencentChatTool instance;

	private MessageNotifyListener messageNotifyListener;

	/**
	 * Creates the one shared instance on first use. It is synchronized so two threads calling at
	 * once cannot each create their own.
	 */
	public static synchronized TencentChatTool getInstance() {
		if (instance == null) {
			instance = new TencentChatTool();
		}
		return instance;
	}

	/** Logs into the IM service with the signed-in user, when not logged in yet. */
	public void loginIMSuccess() {
		// A call after a successful login does nothing more.
		if (ISLOGINED) {
			return;
		}
		// The IM service cannot be had: the login fails and the state stays logged out.
		ISLOGINED = false;
		// Only a log line is written. The flag stays false, so a later call tries again.
		Logger.getLogger("TencentChatTool").info("IM login: " + TIMManager.NOT_AVAILABLE_TEXT);
	}

	/** Logs out of the IM service. */
	public void logout() {
		ISLOGINED = false;
		// The listener is optional. With none set, logout only clears the flag.
		if (messageNotifyListener != null) {
			messageNotifyListener.notifyUpdata();
		}
	}

	/** Removes the chat notifications from the status bar. */
	public void clearNotification() {
		PSAApplication app = PSAApplication.getInstance();
		// Without an application there is no notification service to ask, so nothing is cleared.
		if (app == null) {
			return;
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			// cancelAll removes every notification this app has posted, not only the chat ones.
			nm.cancelAll();
		}
	}

	public void setMessageNotifyListener(MessageNotifyListener listener) {
		// Only one listener is kept. Setting another replaces it, and null removes it.
		this.messageNotifyListener = listener;
	}
}
