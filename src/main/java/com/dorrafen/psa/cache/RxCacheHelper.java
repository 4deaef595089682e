/*
 * Static helpers that save, load and remove cached values by key through a reactive chain, with
 * results handed to RxJava Consumers.
 */
package com.dorrafen.psa.cache;

import io.reactivex.functions.Consumer;

public class RxCacheHelper {

    /**
     * 保存缓存
     * @param key 缓存的key
     * @param value 缓存内容
     */
    public static void save(String key, Object value) {
        // The third argument works out to 5184000000 × 3 = 15,552,000,000 ms.
        q.f.a.a.a.a_2.c()
                .a(key, value, 5184000000L * 3L)//缓存180 days
                .a(q.f.a.a.a.d.b_2.a());
    }

    public static void load(String key, final RxCallback callback) {
        // The emitted value is cast to the callback's response type before onSuccess; an error
        // anywhere in the chain goes to onError.
        q.f.a.a.a.a_2.c()
                .a(key, false, String.class)
                .a(q.f.a.a.a.d.b_2.a())
                .a(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        callback.onSuccess((com.lei.lib.java.rxcache.entity.a_2) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callback.onError(e);
                    }
                });
    }

    /**
     * 移除缓存
     * @param key 缓存的key
     */
    public static void remove(String key) {
        q.f.a.a.a.a_2.c().a(key)
                .a(q.f.a.a.a.d.b_2.a())
                .a(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
    }
}
