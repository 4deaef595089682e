/*
 * Login cookie entry points that take an AsyncHttpClient. refreshLoginCookie0502 delegates to
 * refreshLoginCookie, which reads the string stored under LoginUrl in the preferences file of the
 * same name.
 */
package com.dorrafen.psa.http2;

import com.loopj.android.http.AsyncHttpClient;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;

public class CookieSync {

    public static void refreshLoginCookie(AsyncHttpClient syncHttpClient) {
        String cookStr = CookieTool.getString(PSAApplication.getInstance(), CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, PSAApplication.getInstance().MODE_MULTI_PROCESS);
    }

    public static void refreshLoginCookie0502(AsyncHttpClient client) {
        refreshLoginCookie(client);
    }

    public static void resetSession() {
    }
}
