/*
 * Holds the tolerance_place key as a mutable static string.
 */
package com.dorrafen.psa.config;

public class ToleranceCookie {

    public static String tolerancePlaceKey = "tolerance_place";
}
