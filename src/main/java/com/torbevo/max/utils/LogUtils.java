package com.torbevo.max.utils;

import android.util.Log;

/**
 * Logging under one tag. A null message is logged as "null" instead of throwing.
 */
public class LogUtils {

    private static final String TAG = "max";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }
}
