/*
 * Click listener for the feed detail screen. It reads the timeline from feedAdapter at click time,
 * so it always uses the currently loaded feed.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

/**
 * Passes the timeline author's id to UserPageActivity.start.
 */
class FeedDetailUserClickListener
  implements View.OnClickListener
{
  final FeedDetailActivity activity;

  FeedDetailUserClickListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    UserPageActivity.start(this.activity, Long.valueOf(this.activity.feedAdapter.getTimeline().getUserId()));
  }
}
