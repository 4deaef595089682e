package com.dorrafen.psa.HttpUtil.okhttps.bean.basebean;

import java.io.Serializable;

/**
 * Serializable holder of one message string. The only constructor takes the message, so there is
 * no no-arg way to create it.
 */
public class NetFailBean  implements Serializable {
    public NetFailBean(String message) {
        this.message = message;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
