package com.ixvera.commoncore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON parsing with Gson.
 */
public class JSONUtils {

    private static final Gson gson = new Gson();

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Parses a JSON array into a list; empty text gives null.
     */
    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * The array under key as a list, or null when the key is missing or null.
     */
    public static <T> List<T> parserArray(String json, String key, Class<T> cls) {
        JsonElement element = getElement(json, key);
        return element == null ? null : gson.fromJson(element, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * The object under key as a bean, or null when the key is missing or null.
     */
    public static <T> T parserObject(String json, String key, Class<T> cls) {
        JsonElement element = getElement(json, key);
        return element == null ? null : gson.fromJson(element, cls);
    }

    /**
     * The value under key: a string or number as its plain text, an object or array as its JSON
     * text, and null when the key is missing, null, or json is no object.
     */
    public static String getNoteJson(String json, String key) {
        JsonElement element = getElement(json, key);
        if (element == null) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    private static JsonElement getElement(String json, String key) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonObject()) {
            return null;
        }
        JsonElement element = ((JsonObject) root).get(key);
        return element == null || element.isJsonNull() ? null : element;
    }
}
