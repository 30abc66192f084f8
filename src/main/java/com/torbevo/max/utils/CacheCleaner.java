package com.torbevo.max.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache is its internal and external cache folders (images, crops, the disk cache).
 */
public class CacheCleaner {

    /**
     * The size as text, e.g. "0.0KB", "356.2KB" or "12.5MB".
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }

    /**
     * Empties both cache folders and keeps the folders themselves.
     */
    public static void clearAllCache(Context context) {
        clearDirectory(context.getCacheDir());
        clearDirectory(context.getExternalCacheDir());
    }

    /**
     * Deletes a file, or a folder with everything in it; a missing file is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        clearDirectory(file);
        file.delete();
    }

    private static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
