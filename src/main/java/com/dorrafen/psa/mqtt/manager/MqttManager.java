package com.dorrafen.psa.mqtt.manager;

import android.app.Activity;
import android.content.Context;

import com.dorrafen.psa.config.CookieTool;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's push (MQTT) connection. The push broker cannot be had, so this manager never
 * connects: it keeps track of the screens in the foreground, answers with no device token, and
 * reads the server address the user stored on the site screen.
 */
public class MqttManager {

	private static MqttManager instance;

	private final Context context;
	/**
	 * Insertion order is kept and duplicates are ignored, so a screen attached twice leaves with
	 * one detach.
	 */
	private final Set<Activity> attached = new LinkedHashSet<Activity>();
	/**
	 * This class never sets connected to true.
	 */
	private boolean connected = false;

	private MqttManager(Context context) {
		// The application context is kept so the singleton holds no screen. The given context is
		// used only when there is none.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * The first caller's context is kept; the contexts of later calls are ignored.
	 */
	public static synchronized MqttManager getInstance(Context context) {
		if (instance == null) {
			instance = new MqttManager(context);
		}
		return instance;
	}

	/** The push device token sent by autologin; empty, as no push connection is ever made. */
	public String getDeviceToken() {
		return "";
	}

	/** The server address stored by the site screen (prefs and key "LoginUrl"). */
	public String getServerUrl() {
		String key = CookieTool.LoginKeys.loginUrlKey;
		// The same key is used as both the prefs name and the entry key.
		return CookieTool.getString(context, key, key, Context.MODE_MULTI_PROCESS);
	}

	/** A screen came to the foreground (BaseActivity.onResume). */
	public synchronized void attach(Activity activity) {
		attached.add(activity);
	}

	/** A screen left the foreground (BaseActivity.onStop). */
	public synchronized void detach(Activity activity) {
		attached.remove(activity);
	}

	/** The main screen came to the foreground. */
	public void register(Activity activity) {
		attach(activity);
	}

	/** The main screen left the foreground. */
	public void unregister(Activity activity) {
		detach(activity);
	}

	/** Drops the push connection; there is none, so only the state is reset. */
	public synchronized void disconnect() {
		connected = false;
	}
}
