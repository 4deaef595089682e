/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.dorrafen.psa.activity.crm.customer;

public interface OnResultCallback<T> {

    public void onResult(T result);

}
