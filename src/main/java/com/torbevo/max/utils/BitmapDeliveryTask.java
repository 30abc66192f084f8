/*
 * Runnable posted to a Handler by BitmapLoadTask so the decoded bitmap reaches that task's
 * callback on the Handler's thread.
 */
package com.torbevo.max.utils;

import android.graphics.Bitmap;

class BitmapDeliveryTask implements Runnable {
    final BitmapLoadTask parent;
    final Bitmap bitmap;

    BitmapDeliveryTask(BitmapLoadTask parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.callback.onBitmapLoaded(bitmap);
    }
}
