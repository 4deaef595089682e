/*
 * Stand-in for the Gardanex cloud SDK's HttpUtil: posts the given JSON text to the given URL
 * (HttpURLConnection; httpsPost requires an https URL and uses the platform's default certificate
 * checks) and returns the reply body, or null when the request fails or the server answers with an
 * error status. Calls block: run them off the main thread.
 */
package com.gardanex.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtil {

    private static final String TAG = "HttpUtil";
    private static final int TIMEOUT_MS = 30000;

    private HttpUtil() {
    }

    public static String httpPost(String url, String json) {
        try {
            return post((HttpURLConnection) new URL(url).openConnection(), json);
        } catch (IOException e) {
            Log.w(TAG, "POST " + url + " failed", e);
            return null;
        }
    }

    public static String httpsPost(String url, String json) {
        try {
            java.net.URLConnection connection = new URL(url).openConnection();
            if (!(connection instanceof HttpsURLConnection)) {
                throw new IOException("not an https URL: " + url);
            }
            return post((HttpsURLConnection) connection, json);
        } catch (IOException e) {
            Log.w(TAG, "POST " + url + " failed", e);
            return null;
        }
    }

    private static String post(HttpURLConnection connection, String json) throws IOException {
        try {
            byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
                return new String(reply.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
