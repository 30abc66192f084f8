/*
 * Runnable that stores the database sync time as a long, under the key that
 * AppPreferences.getDbSyncTime and isDbSyncExpired read.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.MaxApplication;

final class SaveDbSyncTimeTask implements Runnable {
    final long time;

    SaveDbSyncTimeTask(long time) {
        this.time = time;
    }

    @Override
    public void run() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_db_sync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("sp_key_db_sync_time", time);
        editor.apply();
    }
}
