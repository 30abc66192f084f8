/*
 * Runnable that empties the whole feed tag history preferences file with apply;
 * AppPreferences.clearFeedTagHistory schedules it.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.MaxApplication;

final class ClearFeedTagHistoryTask implements Runnable {
    @Override
    public void run() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_feed_tag_history", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }
}
