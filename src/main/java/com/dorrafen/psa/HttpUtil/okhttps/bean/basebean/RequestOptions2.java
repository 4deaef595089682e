package com.dorrafen.psa.HttpUtil.okhttps.bean.basebean;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Mutable options for one HTTP request, built fluently: create() returns an empty instance and
 * each setter returns this, so calls can be chained. It holds the target (url, path, apiName,
 * method), headers, a tag, a Context and the Type the response is read as. params, errorMessage,
 * retryCount, retry, cacheEnabled, showLoading and cancelable have getters but no setters, so they
 * keep their initial values: null, null, 0, true, false, true and false.
 */
public class RequestOptions2 {
    private Context context;
    private String apiName;
    private String method;
    private String tag;
    private String url;
    private String path;
    private String errorMessage;
    private HashMap<String, String> params;
    private HashMap<String, String> headers;
    private int retryCount;//重试次数
    private boolean retry = true;//是否能重试
    private boolean cacheEnabled;//是否使用缓存
    private boolean showLoading = true;//默认显示loading;
    private boolean cancelable;//是否可以取消
    private Type responseType;//响应type

    /**
     * Equivalent to calling the implicit public constructor; it exists so a chain can start with a
     * static call.
     */
    public static RequestOptions2 create() {
        RequestOptions2 requestOptions = new RequestOptions2();
        return requestOptions;
    }

    public RequestOptions2 setContext(Context context) {
        this.context = context;
        return this;
    }

    public RequestOptions2 setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public RequestOptions2 setMethod(String method) {
        this.method = method;
        return this;
    }

    public RequestOptions2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestOptions2 setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Null until setHeaders is called.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Type getResponseType() {
        return responseType;
    }

    /**
     * Keeps the caller's map object itself, so later changes to that map show up through
     * getHeaders.
     */
    public RequestOptions2 setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getApiName() {
        return apiName;
    }

    public String getPath() {
        return path;
    }

    /**
     * Always null, because nothing in this class assigns params.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public RequestOptions2 setResponseType(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    /**
     * Writes the same field as setContext, so whichever of the two is called last wins.
     */
    public RequestOptions2 setAppContext(Context context) {
        this.context = context;
        return this;
    }

    public RequestOptions2 setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }
}
