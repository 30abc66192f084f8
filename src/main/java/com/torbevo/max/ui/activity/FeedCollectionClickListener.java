/*
 * Click listener that reloads the collection by calling the activity's loadFeed; the clicked view
 * is ignored.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class FeedCollectionClickListener
  implements View.OnClickListener
{
  final FeedCollectionActivity activity;

  FeedCollectionClickListener(FeedCollectionActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.loadFeed();
  }
}
