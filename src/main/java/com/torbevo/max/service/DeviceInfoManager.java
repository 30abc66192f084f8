package com.torbevo.max.service;

import android.content.Context;
import android.os.Build;

import com.torbevo.max.utils.DeviceInfo;
import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Prepares the device id for the API and records the device model with crash reports.
 */
public class DeviceInfoManager {

    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The model is URL-encoded, e.g. "Redmi Note 3" becomes "Redmi+Note+3".
     */
    public void init(Context context) throws UnsupportedEncodingException {
        DeviceInfo.init(context);
        Crashlytics.setString("device", URLEncoder.encode(Build.MANUFACTURER + " " + Build.MODEL, "UTF-8")
                + "/" + Build.VERSION.RELEASE);
    }
}
