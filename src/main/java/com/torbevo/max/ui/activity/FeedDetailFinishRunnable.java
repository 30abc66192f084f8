/*
 * Runnable that closes the feed detail activity when run.
 */
package com.torbevo.max.ui.activity;

class FeedDetailFinishRunnable
  implements Runnable
{
  final FeedDetailActivity activity;

  FeedDetailFinishRunnable(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.finish();
  }
}
