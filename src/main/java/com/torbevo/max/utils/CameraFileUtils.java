package com.torbevo.max.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names new JPEG files by time, e.g. IMG_20160605_143000_123.jpg. The files are not created, only
 * their folder.
 */
public class CameraFileUtils {

    /**
     * A file for the camera app's photo, under the shared DCIM folder.
     */
    public static File createCameraFile(Context context) {
        return newImageFile(context, Environment.DIRECTORY_DCIM);
    }

    /**
     * A file for a saved or edited picture, under the shared Pictures folder.
     */
    public static File createImageFile(Context context) {
        return newImageFile(context, Environment.DIRECTORY_PICTURES);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Falls back to the app's cache folder when shared storage is not mounted.
     */
    private static File newImageFile(Context context, String type) {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStoragePublicDirectory(type), "max");
        } else {
            dir = new File(context.getCacheDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
