package com.dorrafen.psa.http.client.listener;

/**
 * Events of one request sent through DownloadCancelHelper. onStart runs on the calling thread
 * before the request goes out, onError on the main thread, the others on the network thread.
 */
public interface NetworkListener {
    void onStart();

    void onSuccess(String json);

    /**
     * May carry the text set through JsonRequestBuilder.errorMessage rather than the failure's
     * own.
     */
    void onError(String errorMsg);

    void onProgress(float progress);

    void onFinish();
}
