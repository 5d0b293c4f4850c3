/*
 * Stores the application context in a static field during onCreate, so code without its own
 * Context can still reach one.
 */
package com.landevio.job.base;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * Returns null until Application.onCreate has run.
     */
    public static Context getAppContext() {
        return sContext;
    }
}
