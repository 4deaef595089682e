/*
 * Wraps a payload with a string tag; callers can read back only the tag.
 */
package com.dorrafen.psa.home.event;

public class NewsEvent<T> {
    private String tag;
    private T payload;
    public NewsEvent(T payload, String tag, int type) {
        this.payload = payload;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
