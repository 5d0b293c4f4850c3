/*
 * Shows short or long toasts from a string resource id or a literal message. All four methods go
 * through the application context, so no Activity reference is needed or held.
 */
package com.landevio.job.utils;

import android.widget.Toast;

import com.landevio.job.base.App;

/**
 * Toast.makeText needs a thread with a Looper, so call these methods from the main thread.
 */
public class ToastUtil {
    public static void showShort(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String message) {
        Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String message) {
        Toast.makeText(App.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
