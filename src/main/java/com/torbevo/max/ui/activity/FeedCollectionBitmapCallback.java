/*
 * Bitmap callback that blurs each loaded bitmap with BitmapUtils.blurBitmap at 6.0 and hands the
 * blurred copy to the collection activity's fadeBackground.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Bitmap;

import com.torbevo.max.utils.BitmapUtils;

class FeedCollectionBitmapCallback implements BitmapUtils.BitmapCallback
{
  final FeedCollectionActivity activity;

  FeedCollectionBitmapCallback(FeedCollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    activity.fadeBackground(BitmapUtils.blurBitmap(activity, bitmap, 6.0F));
  }
}
