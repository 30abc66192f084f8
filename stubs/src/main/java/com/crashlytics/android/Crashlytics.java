// Stand-in for Crashlytics (com.crashlytics.android): crash reporting. The stand-in keeps the
// user and the keys the app sets and sends nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics extends Kit {
    /**
     * In this stub the keys and user fields are only held in memory and never sent, whereas
     * Crashlytics attaches them to its crash reports.
     */
    private static final Map<String, String> keys = new LinkedHashMap<>();
    private static String userIdentifier;
    private static String userName;
    private static String userEmail;

    public Crashlytics() {
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void setUserName(String name) {
        userName = name;
    }

    public static synchronized void setUserEmail(String email) {
        userEmail = email;
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public static void setLong(String key, long value) {
        setString(key, Long.toString(value));
    }

    public static void setBool(String key, boolean value) {
        setString(key, Boolean.toString(value));
    }

    public static void setFloat(String key, float value) {
        setString(key, Float.toString(value));
    }

    public static void setDouble(String key, double value) {
        setString(key, Double.toString(value));
    }
}
