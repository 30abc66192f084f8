/*
 * Click listener that forwards any click to the feed-image crop activity's confirmGiveUp.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class CropFeedImageCancelListener implements View.OnClickListener
{
  final CropFeedImageActivity activity;

  CropFeedImageCancelListener(CropFeedImageActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
	activity.confirmGiveUp();
  }
}
