/*
 * Builds a form POST and hands it to DownloadCancelHelper.send, which passes the reply text to a
 * NetworkListener. The setters only store values, and build assembles the Request from them.
 * enqueue must follow build, because it sends the Request that build stored; before build there is
 * none.
 */
package com.dorrafen.psa.http.client.request;

import com.dorrafen.psa.http.client.DownloadCancelHelper;
import com.dorrafen.psa.http.client.listener.NetworkListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST whose reply is JSON. The params and the headers maps are both sent as form fields (the
 * server reads every value from the form, and header values could not carry non-ASCII text).
 */
public class JsonRequestBuilder {
    private String url;
    private String tag;
    private HashMap<String, String> params;
    private HashMap<String, String> headers;
    private String errorMessage;
    /**
     * retryCount takes effect only when this is true. Otherwise enqueue asks for no retries at
     * all.
     */
    private boolean retry;
    private int retryCount;
    private Request request;

    public JsonRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public JsonRequestBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public JsonRequestBuilder params(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    public JsonRequestBuilder headers(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Text reported to onError instead of the failure itself.
     */
    public JsonRequestBuilder errorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public JsonRequestBuilder retry(boolean retry) {
        this.retry = retry;
        return this;
    }

    public JsonRequestBuilder retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public JsonRequestBuilder build() {
        FormBody.Builder form = new FormBody.Builder();
        addFields(form, params);
        // Added after params, so a key present in both maps is sent twice, with the params value
        // first.
        addFields(form, headers);
        request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        return this;
    }

    private static void addFields(FormBody.Builder form, Map<String, String> fields) {
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // A null value is sent as an empty field rather than dropped, so the field name
                // still reaches the server.
                form.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
        }
    }

    public void enqueue(NetworkListener listener) {
        // With retry true and retryCount 2, a request that gets no reply is sent at most three
        // times.
        DownloadCancelHelper.getInstance().send(request, retry ? retryCount : 0, errorMessage, listener);
    }
}
