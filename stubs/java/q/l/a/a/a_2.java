/*
 * Stand-in for the OkHttp utility library's holder (shipped name q.l.a.a.a_2): a(OkHttpClient)
 * keeps the app's configured OkHttpClient as the one the library's requests go through.
 */
package q.l.a.a;

import okhttp3.OkHttpClient;

public class a_2 {

    private static volatile OkHttpClient client;

    private a_2() {
    }

    public static void a(OkHttpClient okHttpClient) {
        // Null throws here; the library instead falls back to a default OkHttpClient.
        if (okHttpClient == null) {
            throw new IllegalArgumentException("okHttpClient is null");
        }
        client = okHttpClient;
    }
}
