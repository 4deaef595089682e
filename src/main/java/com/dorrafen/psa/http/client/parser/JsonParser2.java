package com.dorrafen.psa.http.client.parser;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads a reply into the type the caller names (e.g. a TypeToken of DataModel).
 */
public class JsonParser2 {
    /**
     * One shared Gson serves every caller, since Gson instances are thread-safe and replies arrive
     * on network threads.
     */
    private static final Gson gson = new Gson();

    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Object parse(String json, Type type) { return fromJson(json, type); }
}
