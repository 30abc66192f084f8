/*
 * Holds the custom permission name used for push messages.
 */
package com.torbevo.max;

public final class PermissionNames {
    public static final class JPushPermission {
        public static final String jpushMessage = "com.torbevo.max.permission.JPUSH_MESSAGE";
    }
}
