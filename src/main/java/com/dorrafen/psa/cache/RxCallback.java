/*
 * Receives the result of RxCacheHelper.load: the cached value on success, otherwise the error.
 */
package com.dorrafen.psa.cache;

import com.lei.lib.java.rxcache.entity.a_2;

public interface RxCallback {
    void onSuccess(a_2 response);
    void onError(Object o);

}
