/*
 * Runnable that stores the dress category update time as a long in the same file as the category;
 * isDressCategoryExpired compares it with the current time.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.MaxApplication;

final class SaveDressCategoryUpdateTimeTask implements Runnable {
    final long updateTime;

    SaveDressCategoryUpdateTimeTask(long updateTime) {

        this.updateTime = updateTime;
    }

    @Override
    public void run() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_dress_category", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("sp_key_dress_category_update_time", updateTime);
        editor.apply();
    }
}
