/*
 * Click listener that toggles the favorite state of the shown feed. A user may not favorite their
 * own feed.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ToastUtils;

class FeedDetailFavoriteClickListener
  implements View.OnClickListener
{
  final FeedDetailActivity activity;

  FeedDetailFavoriteClickListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // The current session user owns this timeline, so no toggle request is made and only a toast
    // is shown.
    if (UserSessionManager.getInstance(this.activity.context).isCurrentUser(Long.valueOf(this.activity.feedAdapter.getTimeline().getUserId()))) {
      ToastUtils.showToast(R.string.toast_not_fav_self_feed);
      return;
    }
    // favButton is passed so PostActionManager can update it along with the timeline.
    PostActionManager.getInstance().toggleFavorite(this.activity, this.activity.favButton, this.activity.feedAdapter.getTimeline());
  }
}
