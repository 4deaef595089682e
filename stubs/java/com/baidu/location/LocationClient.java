/* Stand-in for the Baidu location SDK's LocationClient: the location device.
 *
 * Once started it reports fixes to its registered listeners on the main thread: the first about
 * half a second after start(), then every scan span (LocationClientOption.setScanSpan) while it
 * stays started; a scan span under 1000 ms gives one fix per start, as in the SDK.
 *
 * Each fix is read at run time from system properties:
 *   psa.location.latitude, psa.location.longitude  degrees (both needed)
 *   psa.location.address                           the address of the fix
 *   psa.location.altitude, psa.location.radius     optional, metres
 * With no usable latitude/longitude (or without privacy consent) the fix says that no location
 * could be had: no address and NaN coordinates. The address is given only when the option asks
 * for it (setIsNeedAddress). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final String KEY_LATITUDE = "psa.location.latitude";
    static final String KEY_LONGITUDE = "psa.location.longitude";
    static final String KEY_ADDRESS = "psa.location.address";
    static final String KEY_ALTITUDE = "psa.location.altitude";
    static final String KEY_RADIUS = "psa.location.radius";

    private static final long FIRST_FIX_DELAY_MS = 500;
    private static final int MIN_SCAN_SPAN_MS = 1000;

    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int session;

    /** The context is not needed: fixes come from system properties. */
    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        privacyAgreed = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts reporting; a call while started changes nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int mySession = ++session;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!started || session != mySession) {
                    return;
                }
                BDLocation fix = readFix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
                if (started && session == mySession && option.scanSpan >= MIN_SCAN_SPAN_MS) {
                    handler.postDelayed(this, option.scanSpan);
                }
            }
        }, FIRST_FIX_DELAY_MS);
    }

    public void stop() {
        started = false;
        session++;
    }

    private BDLocation readFix() {
        if (!privacyAgreed) {
            return BDLocation.none();
        }
        double latitude = readDouble(KEY_LATITUDE);
        double longitude = readDouble(KEY_LONGITUDE);
        if (Double.isNaN(latitude) || Double.isNaN(longitude)
                || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return BDLocation.none();
        }
        double altitude = readDouble(KEY_ALTITUDE);
        double radius = readDouble(KEY_RADIUS);
        String address = null;
        if (option.isNeedAddress) {
            address = System.getProperty(KEY_ADDRESS);
        }
        return new BDLocation(latitude, longitude, altitude,
                Double.isNaN(radius) ? 0f : (float) radius, address);
    }

    private static double readDouble(String key) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
