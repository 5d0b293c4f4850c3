/*
 * Static input checks over varargs: whether any TextView text or string is empty, whether every
 * string equals a source, and a null guard that returns its argument. Each loop stops at the first
 * element that decides the answer.
 */
package com.landevio.job.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import java.security.InvalidParameterException;

/**
 * 一些简便的检测
 */
public class CheckUtil {

    /**
     * Returns true as soon as one view's text is empty. An empty array returns false.
     */
    public static boolean checkViewTextsNull(TextView... inputs) {
        boolean result = false;
        for (TextView item : inputs) {
            if (TextUtils.isEmpty(item.getText().toString())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean checkStringsNull(String... inputs) {
        boolean result = false;
        for (String item : inputs) {
            if (TextUtils.isEmpty(item)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * An empty array throws before the loop. Otherwise any element that differs from source gives
     * false, so a null source with non-null inputs yields false.
     */
    public static boolean checkAllEqualsSource(String source, @NonNull String... inputs) {
        if (inputs.length <= 0) throw new InvalidParameterException("Inputs can't be null");
        boolean result = true;
        for (String item : inputs) {
            if (!item.equals(source)) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Returning the argument lets callers check and assign in one expression, as in x =
     * checkNotNull(y).
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

}
