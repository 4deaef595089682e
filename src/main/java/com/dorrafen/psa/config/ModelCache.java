/*
 * Static, process-wide holders for per-module version strings. Every field starts as an empty
 * string and has no accessor or lock, so any class can read or overwrite it directly. A read made
 * before the values are set returns that empty default.
 */
package com.dorrafen.psa.config;

/**
 * Module versions from the server's /app/comm/moduleversion reply, loaded from the
 * "psa_model_cache" preferences by ModuleVersionManager; "" when unknown.
 */
public class ModelCache {
    /**
     * These are plain public statics, not final constants, and live only in memory. After the
     * process restarts they return to the empty default until they are assigned again.
     */
    public static String caCache = "";
    public static String empDirCache = "";
    public static String docCache = "";
    public static String logCache = "";
    public static String buCache = "";
    public static String tsCache = "";
    public static String expCache = "";
    public static String tdlCache = "";
    public static String owCache = "";
    public static String tcCache = "";
    public static String otCache = "";
    public static String lvCache = "";
    public static String contactCache = "";
    public static String custCache = "";
    public static String oppCache = "";
    public static String contractCache = "";
    public static String invCache = "";
    public static String materialCache = "";
    public static String matdeliveryCache = "";
    public static String eqpCache = "";
    public static String outsourcingCache = "";
    public static String prodCache = "";
    public static String grievCache = "";
    public static String cashCache = "";
    public static String taskcoopCache = "";
    public static String travelCache = "";
    public static String chatsCache = "";
    public static String newsCache = "";
    public static String meCache = "";
    public static String bkrecnoticeCache = "";
    public static String autocustomCache = "";
    public static String conrenewalCache = "";
    public static String busdocCache = "";
    public static String setprojCache = "";
    public static String teamtsCache = "";
    public static String tcsummaryCache = "";
}
