/*
 * Carries a bitmap together with the push entity it belongs to, so a receiver gets the loaded
 * image and its push data as one object.
 */
package com.torbevo.max.event;

import android.graphics.Bitmap;

import com.torbevo.max.model.PushEntity;

public class BitmapFromUrlEvent {

    private Bitmap bitmap;
    private PushEntity pushEntity;

    public BitmapFromUrlEvent(Bitmap bitmap, PushEntity pushEntity) {
        this.pushEntity = pushEntity;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public PushEntity getPushEntity() {
        return pushEntity;
    }

    public void setPushEntity(PushEntity pushEntity) {
        this.pushEntity = pushEntity;
    }

    @Override
    public String toString() {
        // Log output is labelled GetBmpFromUrlEvent, so search logs for that label rather than the
        // class name.
        return "GetBmpFromUrlEvent{" +
                "bitmap=" + bitmap +
                ", pushEntity=" + pushEntity +
                '}';
    }

}
