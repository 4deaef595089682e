/*
 * Acts as an OkHttp interceptor that adds the stored user token as a Token request header, saves
 * the first Token header of each response back to the preference store, and rewrites the
 * response's Cache-Control. A single shared instance keeps maxAge: a nonzero value marks one
 * response cacheable for that many seconds and is then reset, while zero marks it no-cache.
 */
package com.dorrafen.psa.network.cache;

import android.text.TextUtils;

import com.dorrafen.psa.network.http.store.PreferenceStore;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private static CacheInterceptor instance;
    /**
     * 最大缓存时间
     */
    private int maxAge;

    private CacheInterceptor() {
    }

    /**
     * Creates the shared instance lazily, using a second null check inside the lock.
     */
    public static CacheInterceptor getInstance() {
        if (instance == null) {
            synchronized (CacheInterceptor.class) {
                if (instance == null) {
                    instance = new CacheInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A missing token reads back as the empty default, so no header is added.
        String token = PreferenceStore.get("USER_TOKEN", "");
        if (!TextUtils.isEmpty(token))
            builder.addHeader("Token", token).build();

        Request request = builder.build();
        Response originalResponse = chain.proceed(request);

        List<String> list = originalResponse.headers().values("Token");
        // A token from the server replaces the saved one, so later requests send it.
        if (list.size() > 0) {
            PreferenceStore.put("USER_TOKEN", list.get(0));
        }

        if (this.maxAge != 0) {
            Response newResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + this.maxAge)//设置缓存时间
                    .removeHeader("Pragma")
                    .build();
            this.maxAge = 0; //清空本次缓存
            return newResponse;
        } else {
            Response newResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "no-cache")
                    .removeHeader("Pragma")
                    .build();
            return newResponse;
        }
    }
}
