/*
 * Runnable that writes the brand list modify time, as a plain string, into the tag history
 * preferences file that AppPreferences.getLastBrandModifyTime reads.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.MaxApplication;

final class SaveBrandListModifyTimeTask implements Runnable {
    final String brandListModifyTime;

    SaveBrandListModifyTimeTask(String brandListModifyTime) {
        this.brandListModifyTime = brandListModifyTime;
    }

    @Override
    public void run() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_tag_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sp_key_tag_brandlist_last_modify", brandListModifyTime);
        // apply updates memory at once and writes to disk asynchronously, so the task does not
        // wait on file I/O.
        editor.apply();
    }
}
