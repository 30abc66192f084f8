/*
 * A process-wide singleton over the SharedPreferences file named by prefName, opened in private
 * mode, with typed put, get and remove helpers. Each put or remove commits synchronously on the
 * calling thread through one shared Editor. Getters without a default return "", 0, 0L, 0f or
 * false for a missing key.
 */
package com.torbevo.max.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static PreferenceHelper instance;

    private static String prefName = "max";

    /**
     * synchronized so that concurrent first calls create a single instance. Only the first
     * caller's context is used; later context arguments are ignored.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    private PreferenceHelper(Context context) {
        initPrefs(context);
    }

    /**
     * The application context is used so the singleton does not keep an Activity alive. With a
     * null context both fields stay null, and every later get or put throws NullPointerException.
     */
    private void initPrefs(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(
                    prefName, 0);
            // One Editor is kept and reused for every write. Each commit applies whatever edits
            // are pending on it.
            editor = prefs.edit();
        }
    }

    public void putString(String key, String val) {
        editor.putString(key, val);
        // commit writes to disk synchronously. Its success flag is discarded.
        editor.commit();

    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public void putInt(String key, int val) {
        editor.putInt(key, val);
        editor.commit();

    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    public void putLong(String key, long val) {
        editor.putLong(key, val);
        editor.commit();

    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultVal) {
        return prefs.getLong(key, defaultVal);
    }

    public void putFloat(String key, float val) {
        editor.putFloat(key, val);
        editor.commit();

    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    public float getFloat(String key, float defaultVal) {
        return prefs.getFloat(key, defaultVal);
    }

    public void putBoolean(String key, boolean val) {
        editor.putBoolean(key, val);
        editor.commit();

    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

}
