/*
 * Static accessors for app settings, kept in SharedPreferences files split by topic. Every save
 * hands a Runnable task to ThreadPoolManager instead of writing inline. List and category strings
 * are stored as Base64 of their text and decoded here on read. Times are stored as plain longs, or
 * as a raw string for the brand list.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用于处理各种app里的设置信息保存。
 */
public class AppPreferences {

    /**
     * Stored unencoded in the tag history file; returns an empty string before the first save.
     */
    public static String getLastBrandModifyTime() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_tag_history", Context.MODE_PRIVATE);
        return sp.getString("sp_key_tag_brandlist_last_modify", "");
    }

    public static void saveBrandListModifyTime(String lastModify) {
        SaveBrandListModifyTimeTask task = new SaveBrandListModifyTimeTask(lastModify);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * Nothing is scheduled when JsonUtils.toJson returns null; otherwise SaveSearchHistoryTask
     * writes the JSON text.
     */
    public static void saveSearchHistory(List<HotSearchEntity> tags) {
        String historyStr = JsonUtils.toJson(tags);
        if (historyStr == null) {
            return;
        }
        SaveSearchHistoryTask task = new SaveSearchHistoryTask(historyStr);
        ThreadPoolManager.getInstance().execute(task);
    }

    public static List<HotSearchEntity> getSearchHistory() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_search_history", Context.MODE_PRIVATE);
        String entitiesStr = sp.getString("sp_key_search_all_history", "");
        // Decoding an empty stored value yields no bytes, so jsonStr is empty on first run. new
        // String uses the default charset, matching getBytes in the save task. A null from
        // fromJsonList is replaced by a new empty list, so callers need no null check.
        byte[] bytes = Base64.decode(entitiesStr, Base64.DEFAULT);
        String jsonStr = new String(bytes);
        List<HotSearchEntity> list = JsonUtils.fromJsonList(jsonStr, HotSearchEntity.class);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public static void saveTagBrandHistory(List<String> tagBrands) {
        String historyStr = JsonUtils.toJson(tagBrands);
        if (historyStr == null) {
            return;
        }
        SaveTagBrandHistoryTask task = new SaveTagBrandHistoryTask(historyStr);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * Reads the key that SaveTagBrandHistoryTask writes, decoding Base64 and then JSON in the same
     * way as getSearchHistory.
     */
    public static List<String> getTagBrandHistory() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_tag_history", Context.MODE_PRIVATE);
        String entitiesStr = sp.getString("sp_key_tag_brand_history_v1.2", "");
        byte[] bytes = Base64.decode(entitiesStr, Base64.DEFAULT);
        String jsonStr = new String(bytes);
        List<String> list = JsonUtils.fromJsonList(jsonStr, String.class);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;

    }

    /**
     * A null category is dropped. The string is stored as given, only Base64-encoded, with no JSON
     * conversion here.
     */
    public static void saveDressCategory(String dressCategory) {
        if (dressCategory == null) {
            return;
        }
        SaveDressCategoryTask task = new SaveDressCategoryTask(dressCategory);
        ThreadPoolManager.getInstance().execute(task);
    }

    public static String getDressCategory() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_dress_category", Context.MODE_PRIVATE);
        String str = sp.getString("sp_key_dress_category", "");
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        // Returns an empty string when nothing was saved, since decoding an empty value yields no
        // bytes.
        return new String(bytes);
    }

    public static void saveDressCategoryUpdateTime(long time) {
        SaveDressCategoryUpdateTimeTask task = new SaveDressCategoryUpdateTimeTask(time);
        ThreadPoolManager.getInstance().execute(task);
    }

    public static long getDressCategoryUpdateTime() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_dress_category", Context.MODE_PRIVATE);
        return sp.getLong("sp_key_dress_category_update_time", 0);
    }

    public static void saveDbSyncTime(long time) {
        SaveDbSyncTimeTask task = new SaveDbSyncTimeTask(time);
        ThreadPoolManager.getInstance().execute(task);
    }

    public static long getDbSyncTime() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_db_sync", Context.MODE_PRIVATE);
        return sp.getLong("sp_key_db_sync_time", 0);
    }

    /**
     * Compares the milliseconds elapsed since the stored sync with duration. For example, a last
     * sync at 1000, now at 5000 and a duration of 3000 give 4000 > 3000, so it is expired. With
     * nothing saved the stored time is 0, so any duration below the current epoch time counts as
     * expired.
     */
    public static boolean isDbSyncExpired(long duration) {
        long now = System.currentTimeMillis();
        long lastSyncTime = getDbSyncTime();
        return (now - lastSyncTime > duration);
    }

    /**
     * Same test against the dress category update time. Because the comparison is strict, an
     * elapsed time exactly equal to duration is not expired.
     */
    public static boolean isDressCategoryExpired(long duration) {
        long now = System.currentTimeMillis();
        long lastUpdateTime = getDressCategoryUpdateTime();
        return now - lastUpdateTime > duration;
    }

    /**
     * The merge with existing history happens inside SaveFeedTagHistoryTask, which reads the
     * stored list when it runs, not when this is called.
     */
    public static void saveFeedTagHistory(List<String> tags) {
        SaveFeedTagHistoryTask task = new SaveFeedTagHistoryTask(tags);
        ThreadPoolManager.getInstance().execute(task);
    }

    public static List<String> getFeedTagHistory() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_feed_tag_history", Context.MODE_PRIVATE);
        String jsonStr = sp.getString("sp_key_feed_tag_history", "");
        byte[] bytes = Base64.decode(jsonStr, Base64.DEFAULT);
        String history = new String(bytes);
        List<String> tags = new ArrayList<>();
        // Unlike the other list readers, this parses with org.json directly. An empty stored value
        // returns the empty list before any parsing.
        if (TextUtils.isEmpty(history)) {
            return tags;
        }
        // A JSONException is only logged; tags then holds whatever elements were added before the
        // failure.
        try {
            JSONArray array = new JSONArray(history);
            for (int i = 0; i < array.length(); i++) {
                tags.add(array.getString(i));
            }
            return tags;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * Clears every key in the feed tag history file, not only the history key.
     */
    public static void clearFeedTagHistory() {
        ClearFeedTagHistoryTask task = new ClearFeedTagHistoryTask();
        ThreadPoolManager.getInstance().execute(task);
    }
}
