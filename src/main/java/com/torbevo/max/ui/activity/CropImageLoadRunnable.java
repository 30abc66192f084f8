package com.torbevo.max.ui.activity;

import android.graphics.RectF;
import android.util.Log;

import com.torbevo.max.utils.BitmapUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Decodes the current image to the output size, fits it into the crop frame, then lets the user
 * continue again.
 */
class CropImageLoadRunnable implements Runnable {
    final CropPhotoActivity activity;

    CropImageLoadRunnable(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d(CropPhotoActivity.TAG, "Load image:" + activity.imageUri.toString());
        BitmapUtils.DecodeResult result = BitmapUtils.decodeSampledBitmap(activity, activity.imageUri,
                activity.outputWidth, activity.outputHeight);
        if (result != null) {
            activity.currentBitmap = result.getBitmap();
            activity.sampleSize = result.getSampleSize();
            activity.rotation = result.getExifRotation();
            RectF cropRect = activity.cropView.getCropRect();
            activity.cropView.setDisplayType(ImageViewTouchBase.DisplayType.NONE);
            float bitmapRatio = (float) activity.currentBitmap.getHeight() / activity.currentBitmap.getWidth();
            float viewRatio = (float) activity.cropView.getMeasuredHeight() / activity.cropView.getMeasuredWidth();
            // The smallest zoom makes the image cover the crop frame; a tall image that still fits
            // the view ratio keeps 0.999999f.
            float minScale = 0.999999f;
            if (bitmapRatio <= 1) {
                minScale = cropRect.height() / activity.currentBitmap.getHeight() * activity.currentBitmap.getWidth()
                        / activity.cropView.getWidth();
            } else if (bitmapRatio > viewRatio) {
                minScale = cropRect.width() / activity.currentBitmap.getWidth() * activity.currentBitmap.getHeight()
                        / activity.cropView.getHeight();
            }
            // 2 is MAX_ZOOM, the largest zoom.
            activity.cropView.setImageBitmap(activity.currentBitmap, null, minScale, 2f);
        }
        // Runs even when decoding fails, so continue never stays blocked.
        activity.saving = false;
        activity.continueButton.setEnabled(true);
    }
}
