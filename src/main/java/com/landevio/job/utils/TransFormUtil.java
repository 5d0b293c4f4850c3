package com.landevio.job.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TransFormUtil {

    /**
     * Each value becomes a plain-text part body under the same key, for @PartMap.
     */
    public static Map<String, RequestBody> strMap2respMap(Map<String, String> params) {
        Map<String, RequestBody> result = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result.put(entry.getKey(), RequestBody.create(text, entry.getValue()));
        }
        return result;
    }
}
