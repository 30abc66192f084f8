/*
 * Runnable that releases the crop view's image, recycles the captured bitmap, then returns the
 * result and closes the avatar crop screen.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Bitmap;

class CropAvatarRecycleTask implements Runnable
{
  final CropAvatarActivity activity;
  final Bitmap bitmap;

  CropAvatarRecycleTask(CropAvatarActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  public void run() {
    activity.cropView.releaseImage();
    bitmap.recycle();
    activity.finishWithResult();
    activity.finish();
  }
}
