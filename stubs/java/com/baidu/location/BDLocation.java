/* Stand-in for the Baidu location SDK's BDLocation: one fix reported by LocationClient.
 * A fix that could not be had carries no address (the callers treat an empty getAddrStr() as "no
 * location") and NaN coordinates. */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final float radius;
    private final String addrStr;

    BDLocation(double latitude, double longitude, double altitude, float radius, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.radius = radius;
        this.addrStr = addrStr;
    }

    /** A fix that says no location could be had. */
    static BDLocation none() {
        return new BDLocation(Double.NaN, Double.NaN, Double.NaN, 0f, null);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** The address of the fix; null when no location could be had. */
    public String getAddrStr() {
        return addrStr;
    }
}
