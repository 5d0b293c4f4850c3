/*
 * Converts Java collections to org.json values: a map becomes a JSON object string, and strings
 * become a JSON array. The varargs form copies its strings into a list and reuses the collection
 * form.
 */
package com.landevio.job.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    public static String map2json(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    public static JSONArray collects2jsonArray(Collection<String> collection) {
        return new JSONArray(collection);
    }

    /**
     * Example: strings2jsonArray("a", "b") builds the list [a, b] and returns a two-element JSON
     * array.
     */
    public static JSONArray strings2jsonArray(String... strings) {
        List<String> list = new ArrayList<>();
        for (String item : strings) {
            list.add(item);
        }
        return collects2jsonArray(list);
    }
}
