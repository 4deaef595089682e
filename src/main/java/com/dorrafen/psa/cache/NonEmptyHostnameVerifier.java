/*
 * Rejects a null or empty hostname outright, and otherwise accepts a host only when the platform's
 * default HTTPS hostname verifier accepts it for the session.
 */
package com.dorrafen.psa.cache;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class NonEmptyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        return !TextUtils.isEmpty(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
