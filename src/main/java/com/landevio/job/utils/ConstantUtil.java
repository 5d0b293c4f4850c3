/*
 * Holds one shared constant, a fixed user id string that any class in the app can read.
 */
package com.landevio.job.utils;

public class ConstantUtil {
    public static final String USER_ID = "6CBBEB758E06F0AF2A2BBA5B5CA7A3BF";
}
