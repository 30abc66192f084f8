/*
 * Click listener that retries the feed load. It shows the list again, hides the network error
 * view, shows the loading view and calls loadFeed.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class FeedDetailShowEditorListener
  implements View.OnClickListener
{
  final FeedDetailActivity activity;

  FeedDetailShowEditorListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.recyclerView.setVisibility(View.VISIBLE);
    this.activity.networkErrorView.setVisibility(View.GONE);
    this.activity.loadingView.show(true);
    this.activity.loadFeed();
  }
}
