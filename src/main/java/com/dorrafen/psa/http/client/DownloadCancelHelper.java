/*
 * Runs the okhttp path's requests on one shared OkHttpClient and sends their results back through
 * a Handler on the main looper. The request builders create a Request, then call send with a retry
 * count and a listener. On a failure with no reply, send enqueues the same callback object again
 * until the count is spent. GetRequestBuilder uses the client and handler directly for downloads.
 * cancel finds calls by the tag set on each Request, so the builder and the later cancel must use
 * the same tag string.
 */
package com.dorrafen.psa.http.client;

import android.os.Handler;
import android.os.Looper;

import com.dorrafen.psa.http.client.listener.NetworkListener;
import com.dorrafen.psa.http.client.request.GetRequestBuilder;
import com.dorrafen.psa.http.client.request.JsonRequestBuilder;
import com.dorrafen.psa.http.client.request.MultipartRequestBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds the OkHttp client of the okhttp path and the main-thread handler its results are posted
 * to. Every request carries its tag, so cancel(tag) stops the queued and running ones.
 */
public class DownloadCancelHelper {
    private static DownloadCancelHelper instance;
    /**
     * Connect, read and write each time out after 10 seconds. A timeout reaches onFailure as an
     * IOException, so it counts as one retry.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadCancelHelper getInstance() {
        if (instance == null) {
            instance = new DownloadCancelHelper();
        }
        return instance;
    }

    public static JsonRequestBuilder newJsonRequest() {
        return new JsonRequestBuilder();
    }

    public static GetRequestBuilder newGetRequest() {
        return new GetRequestBuilder();
    }

    public static MultipartRequestBuilder newMultipartRequest() {
        return new MultipartRequestBuilder();
    }

    public Handler getHandler() {
        return handler;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * tag must not be null. Both dispatcher lists are scanned because a call moves from queued to
     * running. A cancelled call ends in onFailure with isCanceled true, which stops the retry in
     * send and the failure report in GetRequestBuilder.
     */
    public void cancel(String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Sends the request, again up to retries times when no reply comes, and hands the reply body
     * to the listener. A reply other than 2xx, or no reply, goes to onError with errorMessage when
     * one is given, otherwise with what went wrong.
     */
    public void send(final Request request, final int retries, final String errorMessage, final NetworkListener listener) {
        listener.onStart();
        client.newCall(request).enqueue(new Callback() {
            // Kept in this callback object, which is enqueued again on each retry, so it counts
            // across attempts: retries 2 gives at most three calls.
            private int left = retries;

            @Override
            public void onFailure(Call call, IOException e) {
                // Only failures with no reply are retried. A cancelled call is never sent again
                // and goes straight to fail.
                if (left > 0 && !call.isCanceled()) {
                    left--;
                    client.newCall(request).enqueue(this);
                    return;
                }
                fail(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String json;
                // Closing the body here frees the connection on every path, including non-2xx
                // replies whose body is never read.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail("HTTP " + response.code());
                        return;
                    }
                    json = body.string();
                } catch (IOException e) {
                    fail(e.toString());
                    return;
                }
                // Reached only after the body has been fully read and closed. A read error skips
                // onSuccess and reports through fail instead.
                listener.onSuccess(json);
                listener.onFinish();
            }

            private void fail(String reason) {
                final String message = errorMessage != null ? errorMessage : reason;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(message);
                    }
                });
                // onFinish is called here on the network thread while onError is only queued, so
                // onFinish can run before the listener sees the error.
                listener.onFinish();
            }
        });
    }
}
