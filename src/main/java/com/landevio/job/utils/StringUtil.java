/*
 * Null-tolerant string helpers: emptiness tests, conversions from null to an empty string, and URL
 * fallbacks that give a URL a default or a prefix.
 */
package com.landevio.job.utils;

import android.text.TextUtils;

/**
 * String相关工具类
 */
public class StringUtil {

    /**
     * 判断大字符串是否为空
     *
     * @return 内容为空返回true, 否则返回false
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String getString(Object object) {
        return object != null ? object.toString() : "";
    }

    public static String getNotEmptyUrl(String url) {
        return url == null || url.trim().equals("") ? "http://" : url;
    }

    public static String getImgUrl(String url) {
        // Prepends a fixed server base that ends in a slash, so a url with a leading slash
        // produces a double slash.
        return "http://203.0.113.10/" + url;
    }

    public static String getNotEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
