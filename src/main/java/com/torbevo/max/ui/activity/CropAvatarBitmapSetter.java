/*
 * Runnable that holds a crop activity and a bitmap, and on run passes that bitmap to the
 * activity's writeBitmapToFile.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Bitmap;

class CropAvatarBitmapSetter implements Runnable
{
  final CropAvatarActivity activity;
  final Bitmap bitmap;

  CropAvatarBitmapSetter(CropAvatarActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  public void run() {
    activity.writeBitmapToFile(this.bitmap);
  }
}
