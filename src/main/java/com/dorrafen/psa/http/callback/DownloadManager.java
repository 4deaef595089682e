package com.dorrafen.psa.http.callback;

import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.http.client.listener.DownloadCallback;
import com.dorrafen.psa.tool.UrlBuilder;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The okhttp path for screens: a path under the server address (with the session values, as
 * UrlBuilder gives them) is posted with the options' fields, and the reply, read as type, goes to
 * the callback through HttpRequestHandler.
 */
public class DownloadManager extends HttpRequestHandler {
    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void request(String path, RequestOptions2 options, RequestCallback callback, Type type) {
        // The options are changed in place, so one options object must not serve two requests at
        // once.
        options.setPath(UrlBuilder.getInstance().buildUrl(PSAApplication.getInstance(), path));
        options.setResponseType(type);
        send(options, callback);
    }

    /**
     * Multipart: the options' fields, then every file under the part name.
     */
    public void upload(String path, RequestOptions2 options, RequestCallback callback, Type type, String name, List<File> files) {
        options.setPath(UrlBuilder.getInstance().buildUrl(PSAApplication.getInstance(), path));
        options.setResponseType(type);
        // Copied, so the caller may change its list afterwards; files must not be null.
        sendFiles(options, callback, name, new ArrayList<>(files));
    }

    public void uploadFiles(String path, RequestOptions2 options, RequestCallback callback, Type type, String name, List<File> files) { upload(path, options, callback, type, name, files); }

    public void requestWithFiles(String path, RequestOptions2 options, RequestCallback callback, Type type, String name, List<File> files) { upload(path, options, callback, type, name, files); }

    public void request(String path, RequestOptions2 options, RequestCallback callback, Type type, String name, List<File> files) { upload(path, options, callback, type, name, files); }

    /**
     * Saves url (a full address) in the options' folder (setMethod) under their file name
     * (setApiName); the options' tag is what DownloadCancelHelper.cancel stops.
     */
    public void download(String url, RequestOptions2 options, DownloadCallback callback) {
        // url is used as given, without UrlBuilder's server address or session values.
        options.setPath(url);
        sendAsync(options, callback);
    }
}
