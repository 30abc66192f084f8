/*
 * Click listener for the feed detail screen. It reads the timeline from feedAdapter at click time,
 * so it follows whatever feed is currently loaded.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Passes the timeline author's id to UserPageActivity.start.
 */
class FeedDetailAvatarClickListener
  implements View.OnClickListener
{
  final FeedDetailActivity activity;

  FeedDetailAvatarClickListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    UserPageActivity.start(this.activity, Long.valueOf(this.activity.feedAdapter.getTimeline().getUserId()));
  }
}
