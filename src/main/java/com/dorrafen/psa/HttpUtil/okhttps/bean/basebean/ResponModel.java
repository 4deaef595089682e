package com.dorrafen.psa.HttpUtil.okhttps.bean.basebean;

import java.io.Serializable;

/**
 * Generic envelope for a response: an int status, a message and a body of type T. The class is
 * Serializable, but serializing an instance succeeds only if the body object is serializable too.
 */
public class ResponModel<T> implements Serializable {
    private int status;
    private String message;
    private T body;

    public T getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
