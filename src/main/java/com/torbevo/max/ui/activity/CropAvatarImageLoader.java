/*
 * Runnable that decodes the activity's sourceUri into a sampled bitmap and stores the bitmap,
 * sample size and EXIF rotation back on the activity. It then fits the bitmap into the crop view
 * with a computed zoom, and finally re-enables cropping.
 */
package com.torbevo.max.ui.activity;

import android.graphics.RectF;
import android.util.Log;

import com.torbevo.max.utils.BitmapUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class CropAvatarImageLoader implements Runnable
{
  final CropAvatarActivity activity;

  CropAvatarImageLoader(CropAvatarActivity activity) {
    this.activity = activity;
  }

  public void run()
  {
    Log.d("CropAvatarActivity", "Load image:" + this.activity.sourceUri.toString());
    // decodeSampledBitmap is given targetWidth and targetHeight. A null result leaves the
    // activity's bitmap fields untouched and skips the view setup.
    final BitmapUtils.DecodeResult param = BitmapUtils.decodeSampledBitmap(activity, activity.sourceUri, activity.targetWidth, activity.targetHeight);
    if (param != null) {
      activity.sourceBitmap = param.getBitmap();
      activity.sampleSize = param.getSampleSize();
      activity.rotation = param.getExifRotation();
      final RectF initialRect = activity.cropView.getCropRect();
      activity.cropView.setDisplayType(ImageViewTouchBase.DisplayType.NONE);
      final float sourceRatio = (float) activity.sourceBitmap.getHeight()
          / activity.sourceBitmap.getWidth();
      final float viewRatio = (float) activity.cropView.getMeasuredHeight()
          / activity.cropView.getMeasuredWidth();
      // 根据图片与裁剪框的比例计算初始缩放
      float scale = 0.999999f;
      // Landscape or square image: the zoom makes the image's height fill the crop rect. For
      // example, a 2000x1000 bitmap, a 600-high rect and a 1080-wide view give 600/1000*2000/1080
      // ≈ 1.11.
      if (sourceRatio <= 1) {
        scale = initialRect.height() / activity.sourceBitmap.getHeight() * activity.sourceBitmap.getWidth()
            / activity.cropView.getWidth();
      } else if (sourceRatio > viewRatio) {
        // The image is taller relative to the view, so the zoom makes its width fill the crop rect
        // instead. Otherwise the near-1 default stays.
        scale = initialRect.width() / activity.sourceBitmap.getWidth() * activity.sourceBitmap.getHeight()
            / activity.cropView.getHeight();
      }
      // The sephiroth ImageViewTouch API takes the computed scale as the minimum zoom and 10 as
      // the maximum.
      activity.cropView.setImageBitmap(activity.sourceBitmap, null, scale, 10.0f);
    }

    // These run even when decoding failed, so the continue button is enabled with no bitmap set.
    activity.cropping = false;
    activity.continueButton.setEnabled(true);
  }
}
