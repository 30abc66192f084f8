/*
 * Click listener that opens the comment input for a reply to the feed itself.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;

class FeedDetailReplyClickListener
  implements View.OnClickListener
{
  final FeedDetailActivity activity;

  FeedDetailReplyClickListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // Nothing happens until the timeline has loaded.
    if (this.activity.feedAdapter.getTimeline() == null) {
      return;
    }
    // -1 clears any post chosen by an earlier reply tap, and the hint is reset to match.
    this.activity.draftId = -1L;
    activity.commentInput.setHint(this.activity.context.getString(R.string.hint_say_sth));
    activity.showCommentInput();
  }
}
