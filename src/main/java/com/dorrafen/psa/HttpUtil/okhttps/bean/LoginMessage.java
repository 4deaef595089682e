package com.dorrafen.psa.HttpUtil.okhttps.bean;

import java.io.Serializable;

/**
 * Serializable pair of a message text and its type. The constructor sets both, the setters can
 * change them later, and neither value is checked, so either may be null.
 */
public class LoginMessage implements Serializable {
    private String message;//返回消息
    private String type;//消息类型

    public LoginMessage(String message, String type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
