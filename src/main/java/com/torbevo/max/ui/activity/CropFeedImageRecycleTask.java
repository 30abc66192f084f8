/*
 * Runnable that frees the current crop's image and bitmap, then either moves on to the next image
 * or returns all results and closes.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Bitmap;

class CropFeedImageRecycleTask implements Runnable
{
  final CropFeedImageActivity activity;
  final Bitmap bitmap;

  CropFeedImageRecycleTask(CropFeedImageActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  public void run() {
    activity.cropView.releaseImage();
    bitmap.recycle();

    // More images remain while currentIndex is below the last index. With 3 results, index 0 or 1
    // calls showCurrentImage, and index 2 finishes.
    if (activity.currentIndex < activity.editResults.size() - 1) {
      activity.showCurrentImage();
    } else {
      activity.finishWithResult();
      activity.finish();
    }
  }
}
