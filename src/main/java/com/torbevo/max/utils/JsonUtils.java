package com.torbevo.max.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON with the API's date pattern. Parsing never throws: empty or malformed input gives null.
 */
public class JsonUtils {

    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * null for a null object; nulls inside it are left out.
     */
    public static String toJson(Object src) {
        return src == null ? null : gson.toJson(src);
    }

    public static String listToJson(List<?> list) {
        return toJson(list);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Reads a JSON array into a list of clazz; null when json is empty or not an array.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonArray()) {
                return null;
            }
            List<T> list = new ArrayList<>();
            for (JsonElement element : root.getAsJsonArray()) {
                list.add(gson.fromJson(element, clazz));
            }
            return list;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
