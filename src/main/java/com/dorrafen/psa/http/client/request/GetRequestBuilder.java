/*
 * Downloads a file, resuming a partial one when asked. build turns the url, tag, folder and file
 * name into a GET and adds a Range header when a partial file exists. enqueue then streams the
 * reply into that file on the shared client from DownloadCancelHelper. Events reach the
 * DownloadCallback through the helper's main-thread handler in this order: the length, the
 * progress steps, then the file or a failure. build must run before enqueue, because enqueue sends
 * the request that build stored.
 */
package com.dorrafen.psa.http.client.request;

import com.dorrafen.psa.http.client.DownloadCancelHelper;
import com.dorrafen.psa.http.client.listener.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET that saves the reply as a file: method names the folder, apiName the file name.
 */
public class GetRequestBuilder {
    private String url;
    private String tag;
    private String dir;
    private String fileName;
    /**
     * False by default, so a plain build always asks for the whole file.
     */
    private boolean resume;
    private Request request;

    public GetRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetRequestBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The folder the file is saved in.
     */
    public GetRequestBuilder method(String dir) {
        this.dir = dir;
        return this;
    }

    /**
     * The name the file is saved under.
     */
    public GetRequestBuilder apiName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * True: a file left by an earlier, cut download is continued (Range request) instead of
     * written anew.
     */
    public GetRequestBuilder cancelable(boolean resume) {
        this.resume = resume;
        return this;
    }

    public GetRequestBuilder build() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        File file = new File(dir, fileName);
        if (resume && file.exists()) {
            // Asks only for the bytes after those already on disk: a 1000-byte file gives
            // bytes=1000-.
            builder.header("Range", "bytes=" + file.length() + "-");
        }
        request = builder.build();
        return this;
    }

    public void enqueue(final DownloadCallback callback) {
        final DownloadCancelHelper helper = DownloadCancelHelper.getInstance();
        helper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancel by tag also lands here. It is silenced so that a cancelled download
                // reports nothing.
                if (!call.isCanceled()) {
                    post(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File folder = new File(dir);
                    // Creates the folder if needed. If it still does not exist, opening the file
                    // below throws and the error goes to onFailure.
                    folder.mkdirs();
                    final File file = new File(folder, fileName);
                    // Only a 206 reply continues the file. A server that ignores Range answers 200
                    // with the whole file, which then overwrites from the start.
                    boolean append = response.code() == 206;
                    long done = append ? file.length() : 0;
                    // Counts the bytes already on disk so progress covers the whole file: 1000 on
                    // disk plus a 3000-byte body gives 4000. An unknown body length gives -1.
                    final long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                    helper.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLength(total);
                        }
                    });
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // With 4000 total and 2000 done this is 50; with no known total it
                            // stays 0. Integer division reaches 100 only once every byte has
                            // arrived.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the percent changes, so a known length gives at most
                            // 101 progress events, however small the reads are.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                helper.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    // Posted after the output stream is closed, so the file is complete when
                    // onSuccess receives it.
                    helper.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Reading or writing after a cancel throws here. As in onFailure, nothing is
                    // reported in that case.
                    if (!call.isCanceled()) {
                        post(callback, e);
                    }
                }
            }
        });
    }

    private static void post(final DownloadCallback callback, final Exception e) {
        DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
