/*
 * Wraps one shared Gson instance for parsing into a class or a TypeToken, and for serializing; the
 * TypeToken overload keeps type arguments, such as those of List<String>, that a Class cannot
 * carry.
 */
package com.synerel.vplus.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson helpers. Empty input gives null; malformed JSON throws.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        return GSON.fromJson(json, token.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
