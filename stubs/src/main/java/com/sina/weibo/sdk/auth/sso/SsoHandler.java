// Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso): Weibo sign-in. The
// stand-in completes the sign-in the user started for the Weibo account kept on this device (its
// uid is made on first use and kept in the SharedPreferences file "sina_weibo_account") and
// answers the listener with uid, access_token and expires_in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {
    private static final String EXPIRES_IN_SECONDS = "157679999";

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", accountUid(activity));
        values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", EXPIRES_IN_SECONDS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(values);
                }
            }
        });
    }

    /**
     * The stand-in answers authorize directly, so no sign-in result comes back as an activity
     * result: there is nothing to hand on.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static synchronized String accountUid(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("sina_weibo_account", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + (long) (new Random().nextDouble() * 8999999999L));
            prefs.edit().putString("uid", uid).commit();
        }
        return uid;
    }
}
