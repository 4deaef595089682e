/*
 * Stand-in for the OkHttp utility library's logging interceptor (shipped name q.l.a.a.e.a_2): logs
 * each request line (method and URL) and its response line (code, message, URL, time taken), or
 * the failure, with android.util.Log under the tag given to the constructor.
 */
package q.l.a.a.e;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 implements Interceptor {

    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The library also logs request headers; this stub logs only these lines.
        Log.d(tag, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(tag, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(tag, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        return response;
    }
}
