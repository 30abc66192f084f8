/*
 * Runnable that stores the dress category string Base64-encoded, the form that
 * AppPreferences.getDressCategory decodes.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.torbevo.max.MaxApplication;

final class SaveDressCategoryTask implements Runnable {
    final String json;

    SaveDressCategoryTask(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        SharedPreferences sp = MaxApplication.getInstance().getSharedPreferences("sp_file_dress_category", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // getBytes uses the default charset, matching the new String decode on the read side.
        editor.putString("sp_key_dress_category", Base64.encodeToString(json.getBytes(), Base64.DEFAULT));
        editor.apply();
    }
}
