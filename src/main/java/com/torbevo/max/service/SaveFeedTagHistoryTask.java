/*
 * Runnable that merges new tags into the stored feed tag history, keeping at most five with the
 * most recent last, and writes the list back as Base64 JSON.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.torbevo.max.MaxApplication;

import java.util.List;

import org.json.JSONArray;

final class SaveFeedTagHistoryTask implements Runnable {
    final List tags;

    SaveFeedTagHistoryTask(List tags) {
        this.tags = tags;
    }

    @Override
    public void run() {
        List<String> exist = AppPreferences.getFeedTagHistory();
        // A repeated tag is moved to the end. When five are already held, the oldest at index 0 is
        // dropped first; for example, [a,b,c,d,e] plus f gives [b,c,d,e,f].
        for (String tag : (List<String>)tags) {
            if (exist.contains(tag)) {
                exist.remove(tag);
            }
            int max = 5;
            if (exist.size() == max) {
                exist.remove(0);
            }
            exist.add(tag);
        }
        JSONArray array = new JSONArray(exist);
        String arrayStr = array.toString();

        arrayStr = Base64.encodeToString(arrayStr.getBytes(), Base64.DEFAULT);
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_feed_tag_history", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_feed_tag_history", arrayStr).apply();
    }
}
