/*
 * Runnable that stores the tag brand history JSON, Base64-encoded, in the tag history file, which
 * also holds the brand list modify time, replacing any earlier value under its key.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.torbevo.max.MaxApplication;

final class SaveTagBrandHistoryTask implements Runnable {
    final String json;

    SaveTagBrandHistoryTask(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_tag_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sp_key_tag_brand_history_v1.2", Base64.encodeToString(json.getBytes(), Base64.DEFAULT));
        editor.apply();
    }
}
