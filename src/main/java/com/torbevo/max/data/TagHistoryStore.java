package com.torbevo.max.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently used image tags, newest first. Brand tags share the history of the brand picker; text
 * tags have their own list.
 */
public class TagHistoryStore {

    public static List<String> loadBrandHistory(Context context) {
        return AppPreferences.getTagBrandHistory();
    }

    public static void saveBrandHistory(List<String> history, Context context) {
        AppPreferences.saveTagBrandHistory(history);
    }

    /**
     * An empty list when nothing is stored.
     */
    public static List<String> loadTextHistory(Context context) {
        String json = prefs(context).getString("sp_key_text_tag_history", null);
        List<String> list = JsonUtils.fromJsonList(json, String.class);
        return list != null ? list : new ArrayList<String>();
    }

    public static void saveTextHistory(List<String> history, Context context) {
        prefs(context).edit().putString("sp_key_text_tag_history", JsonUtils.toJson(history)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sp_file_tag_history", Context.MODE_PRIVATE);
    }
}
