/*
 * Stand-in for the rxcache library's cache result entity (shipped name a_2): what a load of the
 * cache q.f.a.a.a.a_2 delivers, holding the value read for the key.
 */
package com.lei.lib.java.rxcache.entity;

public class a_2<T> {

    private final T data;

    public a_2(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return String.valueOf(data);
    }
}
