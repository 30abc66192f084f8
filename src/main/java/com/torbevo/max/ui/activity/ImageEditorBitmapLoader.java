/*
 * Runnable that decodes the cropped image at one index of ImageEditorActivity's adapter, sampled
 * to the editor's size, shows it in editorLayout and redraws that image's tags.
 */
package com.torbevo.max.ui.activity;

import android.net.Uri;

import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.utils.BitmapUtils;

import java.io.File;

/**
 * 加载指定位置的图片并显示标签
 */
class ImageEditorBitmapLoader implements Runnable {

    final ImageEditorActivity activity;
    final int index;

    ImageEditorBitmapLoader(ImageEditorActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.adapter.getImages().get(index) != null) {
            ImageEditResultInfo croppedInfo = (ImageEditResultInfo) activity.adapter.getImages().get(index);
            // The width is read when the runnable runs, so the editor layout must already be laid
            // out; getWidth() returns 0 before that.
            activity.viewWidth = activity.editorLayout.getWidth();
            // Height is the width times 1.3333334F, cut to int, e.g. a width of 1080 gives 1440.
            activity.viewHeight = (int) (activity.viewWidth * 1.3333334F);
            if (croppedInfo != null) {
                Uri croppedUri = Uri.fromFile(new File(((ImageEditResultInfo) activity.adapter.getImages().get(index)).getImageCroppedPath()));
                BitmapUtils.DecodeResult result = BitmapUtils.decodeSampledBitmap(activity, croppedUri, activity.viewWidth, activity.viewHeight);
                // The sample size and EXIF rotation from the decode are stored on the image's info
                // object, which stays in the adapter's list.
                croppedInfo.setSampleSize(result.getSampleSize());
                croppedInfo.setExifRotation(result.getExifRotation());
                activity.editorLayout.setImageBitmap(result.getBitmap());
                // Tags are drawn after the new bitmap is set, so they are laid over the image just
                // loaded.
                activity.showTags(croppedInfo);
            }
        }
    }
}
