/*
 * Takes a loaded bitmap, blurs it and shows the result as MineFragment's cover image.
 */
package com.torbevo.max.ui.fragment;

import android.graphics.Bitmap;

import com.torbevo.max.utils.BitmapUtils;

class MineBackgroundBlurCallback implements BitmapUtils.BitmapCallback {

    MineBackgroundBlurCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The blur radius is fixed at 20. The result of blurBitmap, not the loaded bitmap, is what
        // coverImage shows.
        Bitmap bmp = BitmapUtils.blurBitmap(fragment.context, bitmap, 20f);
        fragment.coverImage.setImageBitmap(bmp);
    }

    final MineFragment fragment;

}
