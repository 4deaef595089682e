/*
 * Holds one value with an int tag, both set at construction and read back only through getters.
 */
package com.dorrafen.psa.activity.tc.model;

public class TaggedValue<T> {
    private T value;
    private final int tag;
    public TaggedValue(T value, int tag, String tag2) {
        this.value = value;
        this.tag = tag;
    }
    public T getValue() {
        return value;
    }
    public int getTag() {
        return tag;
    }
}
