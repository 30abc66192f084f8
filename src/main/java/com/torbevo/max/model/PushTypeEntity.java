/*
 * Holds nine push type names as public static string constants, such as "new_article" and
 * "new_follow". Callers compare against them, so the strings must not change. The class has no
 * state, and its empty constructor exists only to allow instances.
 */
package com.torbevo.max.model;

/**
 * Description: 推送类别
 */
public class PushTypeEntity {

    public static final String PUSH_TYPE_ARTICLE = "new_article";
    public static final String PUSH_TYPE_NEW_COLUMN = "new_column";
    public static final String PUSH_TYPE_NEW_ACTIVITY = "new_activity";
    public static final String PUSH_TYPE_WEBPAGE = "new_web_url";
    public static final String PUSH_TYPE_NEW_FAV = "new_fav";
    public static final String PUSH_TYPE_NEW_ZAN = "new_zan";
    public static final String PUSH_TYPE_NEW_REPLY = "new_feed_reply";
    public static final String PUSH_TYPE_NEW_FOLLOW = "new_follow";
    public static final String PUSH_TYPE_NEW_SYS_MESSAGE = "new_sys_message";

    public PushTypeEntity() {
    }
}
