/*
 * Runnable that stores one key/value pair in the comment cache preferences file, for
 * CommentCache.saveComment to run on a pool thread.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;

final class CommentCacheWriter implements Runnable {
    final Context context;
    final String key;
    final String value;

    CommentCacheWriter(Context context, String key, String value) {
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        // This must use the same file name and mode as CommentCache, or reads would never see the
        // write.
        SharedPreferences.Editor edit = this.context.getSharedPreferences("sp_file_name_comment_cache", 0).edit();
        edit.putString(this.key, this.value);
        // apply() updates the in-memory preferences at once and saves to disk asynchronously, so
        // the pool thread does not block on I/O.
        edit.apply();
    }
}
