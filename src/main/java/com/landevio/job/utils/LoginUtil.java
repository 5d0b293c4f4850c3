/*
 * Tracks login state through the "uid" preference. A non-empty stored id means logged in, and
 * logout overwrites the id with an empty string. checkLogin either runs the caller's callback or
 * opens the login screen.
 */
package com.landevio.job.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landevio.job.base.App;
import com.landevio.job.login.LoginActivity;

public class LoginUtil {
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getUserId());
    }

    public static void loginOut(Context context) {
        PreferencesUtil.getInstance(context).saveString("uid", "");
    }

    public static String getUserId() {
        String uid = PreferencesUtil.getInstance(App.getAppContext()).getString("uid");
        // TextUtils.isEmpty also covers null, so a missing preference comes back as "" and callers
        // never get null.
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    public static void checkLogin(Context context, LoginCallback callback) {
        boolean login = isLogin(context);
        // When the user is not logged in the callback is not invoked; the login activity is
        // started instead.
        if (login) {
            callback.onLogin();
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    public interface LoginCallback {
        void onLogin();
    }
}
