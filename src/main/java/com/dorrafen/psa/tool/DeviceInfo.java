package com.dorrafen.psa.tool;

/**
 * The device kind sent with the login request.
 */
public class DeviceInfo {
    /**
     * Public and not final, so the login sends whatever value this holds at that moment.
     */
    public static String device = "android";
}
