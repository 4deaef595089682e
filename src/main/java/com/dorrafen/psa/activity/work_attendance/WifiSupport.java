package com.dorrafen.psa.activity.work_attendance;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi facts used by attendance (the router BSSID identifies a clock-in point).
 */
public class WifiSupport {

    /** The current Wi-Fi connection, or null when Wi-Fi is off or not reachable. */
    public static WifiInfo getConnectedWifiInfo(Context context) {
        // Uses the application context so the service lookup holds no reference to an activity.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null || !manager.isWifiEnabled()) {
            return null;
        }
        // When Wi-Fi is on but not connected, this still returns an info object, so callers must
        // check its BSSID.
        return manager.getConnectionInfo();
    }
}
