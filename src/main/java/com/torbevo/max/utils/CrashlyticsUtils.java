/*
 * Sets Crashlytics custom keys from the build config, the install channel and the persistent
 * device id, then the session's user id and nickname when logged in. Every value is read at call
 * time, so a later login or logout shows in reports only after this runs again.
 */
package com.torbevo.max.utils;

import android.content.Context;

import com.torbevo.max.AppConfig;
import com.torbevo.max.service.UserSessionManager;
import com.crashlytics.android.Crashlytics;

/**
 * Attaches the build, channel and device to crash reports, and the user when one is logged in.
 */
public class CrashlyticsUtils {

    public static void setCrashlyticsKeys(Context context) {
        Crashlytics.setString("version_name", AppConfig.versionName);
        Crashlytics.setInt("version_code", AppConfig.versionCode);
        Crashlytics.setString("channel", AnalyticsHelper.getChannel(context));
        Crashlytics.setString("device_id", DeviceInfo.getDeviceId(context));
        UserSessionManager session = UserSessionManager.getInstance(context);
        if (session.isLoggedIn()) {
            Crashlytics.setUserIdentifier(String.valueOf(session.getUserId()));
            Crashlytics.setUserName(session.getCurrentNickname());
        }
    }
}
