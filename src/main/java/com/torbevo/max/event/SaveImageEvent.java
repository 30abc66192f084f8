/*
 * Event carrying one bitmap, null until setBitmap stores it; the reference is held, not copied.
 */
package com.torbevo.max.event;

import android.graphics.Bitmap;

public class SaveImageEvent {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
