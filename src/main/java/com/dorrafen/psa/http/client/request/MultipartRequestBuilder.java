/*
 * Builds a multipart form POST of text fields and files and hands it to DownloadCancelHelper.send,
 * whose listener receives the reply text. The setters only store values. build assembles the
 * Request, and enqueue sends that stored Request, so build must come first.
 */
package com.dorrafen.psa.http.client.request;

import android.util.Pair;

import com.dorrafen.psa.http.client.DownloadCancelHelper;
import com.dorrafen.psa.http.client.listener.NetworkListener;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Multipart POST: the headers map as form fields, then each file under its part name.
 */
public class MultipartRequestBuilder {
    private String url;
    private String tag;
    /**
     * Each pair is a part name and the file sent under it. The same name may appear for several
     * files.
     */
    private Pair<String, File>[] files;
    private HashMap<String, String> headers;
    private boolean retry;
    private int retryCount;
    private Request request;

    public MultipartRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public MultipartRequestBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public MultipartRequestBuilder files(Pair<String, File>[] files) {
        this.files = files;
        return this;
    }

    public MultipartRequestBuilder headers(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public MultipartRequestBuilder retry(boolean retry) {
        this.retry = retry;
        return this;
    }

    public MultipartRequestBuilder retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * With neither fields nor files, an empty form is sent (a multipart body needs one part).
     */
    public MultipartRequestBuilder build() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        if (headers != null) {
            for (Map.Entry<String, String> field : headers.entrySet()) {
                body.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
                parts++;
            }
        }
        if (files != null) {
            for (Pair<String, File> file : files) {
                // Guessed from the file name alone: photo.png gives image/png. A name with no
                // known extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.second.getName());
                body.addFormDataPart(file.first, file.second.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file.second));
                parts++;
            }
        }
        // Null headers and no files leave parts at 0, so the Request carries an empty form body
        // instead.
        RequestBody requestBody = parts > 0 ? body.build() : new FormBody.Builder().build();
        request = new Request.Builder().url(url).tag(tag).post(requestBody).build();
        return this;
    }

    public void enqueue(NetworkListener listener) {
        // No error text is given, so onError receives the raw reason, such as HTTP 500 or the
        // exception text.
        DownloadCancelHelper.getInstance().send(request, retry ? retryCount : 0, null, listener);
    }
}
