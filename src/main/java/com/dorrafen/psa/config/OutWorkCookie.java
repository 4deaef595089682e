/*
 * Holds the OutWork_sp name and the swdetail key as mutable static strings.
 */
package com.dorrafen.psa.config;

public class OutWorkCookie {

    public static String outWorkSpName = "OutWork_sp";
    public static String swDetailKey = "swdetail";
}
