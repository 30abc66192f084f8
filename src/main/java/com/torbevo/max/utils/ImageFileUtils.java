package com.torbevo.max.utils;

import android.content.Context;

import java.io.File;

public class ImageFileUtils {

    /**
     * A new file for a cropped image in the app's cache folder, which CacheCleaner empties.
     */
    public static File createCropFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }
}
