/*
 * Holds fixed build constants: the application id, a release build type with debug off, the
 * distribution channel, and the version code and name.
 */
package com.torbevo.max;

public final class AppConfig {
    public static final String applicationId = "com.torbevo.max";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "wandoujia";
    public static final int versionCode = 26;
    public static final String versionName = "2.0.0";
}
