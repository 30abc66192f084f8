/*
 * Click listener that forwards any click to the feed-image crop activity's saveCrop.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CropFeedImageSaveListener
  implements View.OnClickListener
{
  final CropFeedImageActivity activity;

  CropFeedImageSaveListener(CropFeedImageActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    activity.saveCrop();
  }
}
