package com.torbevo.max.utils;

import android.content.Context;

import com.torbevo.max.event.SaveImageEvent;

import de.greenrobot.event.EventBus;

public class ImageDownloadUtils {

    /**
     * Downloads the image on a pool thread and posts a SaveImageEvent with the bitmap, which is
     * null when the download failed.
     */
    public static void download(Context context, final String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SaveImageEvent event = new SaveImageEvent();
                event.setBitmap(BitmapUtils.downloadBitmap(ImageUrlUtils.getImageUrl(url)));
                EventBus.getDefault().post(event);
            }
        });
    }
}
