package com.dorrafen.psa.activity.mvvm_util;

/**
 * EventBus event that carries a freshly loaded list to the screen whose eventKey equals key:
 * the rows and the total count the server reports.
 */
public class DataSyncEvent {

    private final String key;
    private final Object data;
    private final int count;

    /**
     * count is the server's total and can be larger than the rows in data; data is untyped, so the
     * receiver casts it.
     */
    public DataSyncEvent(String key, Object data, int count) {
        this.key = key;
        this.data = data;
        this.count = count;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
