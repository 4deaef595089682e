/*
 * Holds the STRURLALL key as a mutable static string.
 */
package com.dorrafen.psa.config;

public class UrlKeys {

    public static String urlAllKey = "STRURLALL";
}
