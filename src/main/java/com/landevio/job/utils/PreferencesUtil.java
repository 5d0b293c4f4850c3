package com.landevio.job.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one preferences file of the application.
 */
public class PreferencesUtil {
    private static final String FILE_NAME = "job_preferences";
    private final SharedPreferences mPreferences;

    private PreferencesUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the framework's own cached preferences, so a new one per call is fine.
     */
    public static PreferencesUtil getInstance(Context context) {
        return new PreferencesUtil(context);
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never saved.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }
}
