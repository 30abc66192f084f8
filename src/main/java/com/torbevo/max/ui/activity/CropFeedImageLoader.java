/*
 * Runnable that decodes the activity's sourceUri into a sampled bitmap and stores the bitmap,
 * sample size and EXIF rotation on the activity. It then shows the bitmap in the crop view with a
 * computed zoom, and always ends by clearing cropping and enabling the continue button.
 */
package com.torbevo.max.ui.activity;

import android.graphics.RectF;
import android.util.Log;

import com.torbevo.max.utils.BitmapUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class CropFeedImageLoader
  implements Runnable
{
  final CropFeedImageActivity activity;

  CropFeedImageLoader(CropFeedImageActivity activity)
  {
    this.activity = activity;
  }

  public void run() {
    Log.d("CropFeedImageActivity", "Load image:" + activity.sourceUri.toString());
    // A null decode result skips all view setup below, but cropping is still reset afterwards.
    final BitmapUtils.DecodeResult param = BitmapUtils.decodeSampledBitmap(activity, activity.sourceUri, activity.targetWidth, activity.targetHeight);
    if (param != null) {
      activity.sourceBitmap = param.getBitmap();
      activity.sampleSize = param.getSampleSize();
      activity.rotation = param.getExifRotation();
      final RectF initialRect = activity.cropView.getCropRect();
      activity.cropView.setDisplayType(ImageViewTouchBase.DisplayType.NONE);
      final float sourceRatio = (float) activity.sourceBitmap.getHeight()
          / activity.sourceBitmap.getWidth();
      final float viewRatio = (float) activity.cropView.getHeight()
          / activity.cropView.getWidth();
      // 根据图片与裁剪框的比例计算初始缩放
      float scale = 1.0f;
      // Here the threshold is height/width ≤ 4/3, not 1. For example, a 1000x1200 bitmap (ratio
      // 1.2) with an 800-high crop rect in a 1080-wide view gives 800/1200*1000/1080 ≈ 0.62, so
      // the image's height fills the rect.
      if (sourceRatio <= 1.3333334f) {
        scale = initialRect.height() / activity.sourceBitmap.getHeight() * activity.sourceBitmap.getWidth()
            / activity.cropView.getWidth();
      } else if (sourceRatio > viewRatio) {
        // Images taller than 4:3 and taller than the view fit by width instead. Ones in between
        // keep scale 1.
        scale = initialRect.width() / activity.sourceBitmap.getWidth() * activity.sourceBitmap.getHeight()
            / activity.cropView.getHeight();
      }
      // The sephiroth ImageViewTouch API takes the scale as the minimum zoom and 10 as the
      // maximum.
      activity.cropView.setImageBitmap(activity.sourceBitmap, null, scale, 10.0f);
    }

    activity.cropping = false;
    activity.continueButton.setEnabled(true);
  }
}
