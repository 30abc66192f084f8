/*
 * Runnable that prepares every image for publishing: its cropped path becomes the final path, its
 * pixel size is read from the file, and each tag point is converted from editor-layout coordinates
 * into image pixels. Once all images are done it queues refreshEditor and calls publishEdits.
 */
package com.torbevo.max.ui.activity;

import android.graphics.BitmapFactory;

import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.utils.BitmapUtils;

/**
 * 将标签坐标从布局换算到原图
 */
class ImageEditorTagScaleTask implements Runnable {

    final ImageEditorActivity activity;

    ImageEditorTagScaleTask(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.adapter.getImages().size(); i++) {
            ImageEditResultInfo resultInfo = ((ImageEditResultInfo) activity.adapter.getImages().get(i));
            resultInfo.setImageFinalPath(resultInfo.getImageCroppedPath());
            BitmapFactory.Options originResult = BitmapUtils.decodeBounds(resultInfo.getImageFinalPath());
            resultInfo.setWidth(originResult.outWidth);
            resultInfo.setHeight(originResult.outHeight);
            // Layout points are divided by layout width over image width, e.g. a layout of 1080
            // and an image of 2160 give 0.5, so x 300 becomes 600.
            float scaleFactor = (float) activity.editorLayout.getWidth() / originResult.outWidth;
            for (ImageTagInfo tagInfo : resultInfo.getTags()) {
                tagInfo.setPointXInImage((int) (tagInfo.getPointXInLayout() / scaleFactor));
                tagInfo.setPointYInImage((int) (tagInfo.getPointYInLayout() / scaleFactor));
            }
        }
        // refreshEditor is queued on mainHandler rather than run here, and publishEdits is called
        // right after on the current thread.
        ImageEditorActivity.mainHandler.post(new ImageEditorPostRunnable(this));
        activity.publishEdits();
    }
}
