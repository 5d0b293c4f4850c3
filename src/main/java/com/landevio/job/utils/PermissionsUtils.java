/*
 * Answers three questions about a set of runtime permissions: whether any is denied, whether all
 * are granted, and whether the system suggests showing a rationale for any of them. The first and
 * third stop at the first match, and the second returns false at the first permission that is not
 * granted.
 */
package com.landevio.job.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {
    private static final String TAG = LogUtils.makeLogTag(PermissionsUtils.class);

    /**
     * An empty array returns false here, while permissionsAlreadyGranted returns true for the same
     * input.
     */
    public static boolean anyPermissionDenied(Context context, String[] permissions) {
        boolean result = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                result = true;
                break;
            }
        }
        return result;
    }

    @NonNull
    public static boolean permissionsAlreadyGranted(@NonNull Context context, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * ActivityCompat.shouldShowRequestPermissionRationale takes an Activity, so this method cannot
     * accept a plain Context like the other two.
     */
    public static boolean shouldShowAnyPermissionRationale(@NonNull Activity activity, String[] permissions) {
        boolean result = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
