/*
 * Stand-in for TUIKit's entry class TUIKit: keeps the application context given at init. The IM
 * service behind it cannot be had, so init logs nobody in.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context appContext;

    /**
     * sdkAppId and configs are ignored here. The real init sets up the IM SDK.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The application context given to init; null before init. */
    public static Context getAppContext() {
        return appContext;
    }
}
