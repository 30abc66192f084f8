package com.torbevo.max.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.torbevo.max.AppConfig;

import java.util.UUID;

/**
 * The device id sent with every request. It is made once (ANDROID_ID, or a random UUID when that
 * is missing) and kept in preferences, so it stays the same across starts.
 */
public class DeviceInfo {

    private static String deviceId;

    public static void init(Context context) {
        getDeviceId(context);
    }

    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            SharedPreferences sp = context.getSharedPreferences("sp_file_name_device_info", Context.MODE_PRIVATE);
            deviceId = sp.getString("sp_key_device_id", null);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
                sp.edit().putString("sp_key_device_id", deviceId).apply();
            }
        }
        return deviceId;
    }

    /**
     * The installed version name, or the build's when the package manager has none.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls back below
        }
        return AppConfig.versionName;
    }
}
