/*
 * Send button listener that validates the comment text and sends it for the current timeline
 * through PostActionManager.
 */
package com.torbevo.max.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.PostActionManager;
import com.torbevo.max.utils.ToastUtils;

class FeedDetailSubmitReplyListener
  implements View.OnClickListener
{
  final FeedDetailActivity activity;

  FeedDetailSubmitReplyListener(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    String str = activity.commentInput.getText().toString().trim();
    // The text is trimmed first, so whitespace-only input counts as empty and only toasts.
    if (TextUtils.isEmpty(str)) {
      ToastUtils.showCustomToast(activity.context, activity.context.getString(R.string.toast_error_content_too_short));
      return;
    }
    TimelineEntity timeline = activity.feedAdapter.getTimeline();
    // draftId picks the target: -1 after the reply button, or a post id after a post's reply tap.
    PostActionManager.getInstance().sendComment(this.activity, timeline.getFeedId(), timeline.getThreadId(), timeline.getReplyCount(), str, this.activity.draftId, new FeedDetailReplySubmitCallback(this));
  }
}
