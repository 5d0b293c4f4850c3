/*
 * Starts an activity by its class with a plain explicit Intent that carries no extras.
 */
package com.landevio.job.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
