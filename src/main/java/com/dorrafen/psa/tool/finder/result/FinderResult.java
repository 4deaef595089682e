/*
 * Immutable holder that pairs a found value of any type with a message and an integer code, all
 * fixed by the constructor and only read back through getters.
 */
package com.dorrafen.psa.tool.finder.result;

public class FinderResult<T> {
    public static String successCode = "FINDER_SUCCESS";
    public static String failCode = "FINDER_FAIL";

    private T value;
    private String message;
    private int    code;

    public FinderResult(T value,
                        String message,
                        int code) {
        this.value = value;
        this.message = message;
        this.code = code;
    }

    public T getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
