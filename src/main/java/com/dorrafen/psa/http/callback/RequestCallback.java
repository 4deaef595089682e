package com.dorrafen.psa.http.callback;

/**
 * Results of the okhttp path (HttpRequestHandler), on the main thread. tag is the request's tag
 * (or the code HttpRequestHandler reports in its place), result the raw JSON or the parsed model.
 */
public interface RequestCallback {
    /**
     * tag tells apart several requests sharing one callback.
     */
    void onSuccess(String tag, Object result);

    void onFailure(String tag, String code, Object result);
}
