/*
 * Load-more policy for the comments list that delegates fetching to the activity's loadComments.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.RecyclerViewUtils;

class FeedDetailLoadMoreCallback
  implements RecyclerViewUtils.LoadMoreListener
{
  final FeedDetailActivity activity;

  FeedDetailLoadMoreCallback(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean isLoadMoreEnabled()
  {
    // False until at least one post is shown, even if hasMore is true; after that it follows the
    // adapter's hasMore flag.
    return (this.activity.feedAdapter.getPostCount() > 0) && (this.activity.feedAdapter.hasMore());
  }

  @Override
  public void onLoadMore()
  {
    this.activity.loadComments();
  }
}
