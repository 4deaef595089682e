package com.dorrafen.psa.activity.tc;

/**
 * Server paths of the legacy clock-in list.
 */
public class TcUrls {
    /** the clock-in records of a day (date) */
    public static final String listUrl = "/app/tc/tcrecords";
    /** the clock-in points (source) */
    public static final String sourceUrl = "/app/tc/finddefloc";
    /** saves a clock-in */
    public static final String checkInUrl = "/app/tc/save";
}
