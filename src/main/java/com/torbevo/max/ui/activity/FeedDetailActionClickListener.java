package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.service.PostActionManager;

/**
 * Click listener that opens the feed detail for the adapter's current timeline through
 * PostActionManager, reading the timeline at click time.
 */
class FeedDetailActionClickListener
  implements View.OnClickListener
{
  final FeedDetailActivity activity;

  FeedDetailActionClickListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    PostActionManager.getInstance().openFeedDetail(this.activity, this.activity.feedAdapter.getTimeline());
  }
}
