/*
 * Caches comment text per comment type in the private SharedPreferences file
 * "sp_file_name_comment_cache". Writes run on the ThreadPoolManager pool through
 * CommentCacheWriter, while reads and clears run on the calling thread.
 */
package com.torbevo.max.service;

import android.content.Context;

import com.torbevo.max.utils.ThreadPoolManager;

public class CommentCache {
    /**
     * The write is queued on the pool, so a getComment made right after this call may still return
     * the old value.
     */
    public static void saveComment(Context context, String commentType, String content) {
        ThreadPoolManager.getInstance().execute(new CommentCacheWriter(context, commentType, content));
    }

    public static String getComment(Context context, String commentType) {
        // Mode 0 is Context.MODE_PRIVATE. When nothing is stored under the type, this returns an
        // empty string.
        return context.getSharedPreferences("sp_file_name_comment_cache", 0).getString(commentType, "");
    }

    /**
     * This removes every key in the file. A save still queued on the pool may run after the clear
     * and write its key back.
     */
    public static void clearComments(Context context) {
        context.getSharedPreferences("sp_file_name_comment_cache", 0).edit().clear().apply();
    }
}
